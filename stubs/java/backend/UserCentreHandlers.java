// Stand-in backend for the app's servers: the user centre's lists (collections' details, published houses, coupons, events, questions, reviews, subscriptions, push messages).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class UserCentreHandlers implements Backend.Area {

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            // collections and follows: delete, then the details of the collected ids
            case "ucaction.user.attetion.batchdelete":
                return data(remove(b, "attentions", user(q, b, "userid"), "attentionType", q.get("attentionType"), "attentionId", q.get("attentionIds")));
            case "ucaction.user.attetion.delete":
                return data(remove(b, "attentions", user(q, b, "userid"), "attentionType", q.get("attentionType"), "id", q.get("id")));
            case "homenhapi.newhouse.getHouseIntroByBid":
                return one("dataList", villages(b, q.get("bid")));
            case "homenhapi.housePriceResource.getHousePriceResourceById":
                JsonObject units = one("data", byIds(b, "housePriceResources", "id", q.get("ids")));
                units.addProperty("success", true);
                return units;
            case "homeoldapi.restful.inter.houselist":
                return data(houses(b, "oldHouses", q.get("ids")));
            case "renthouseapi.restful.inter.rentlist":
                return data(houses(b, "rentHouses", q.get("ids")));
            case "sns.inter.user.getForumInfo":
                return data(plates(b, q.get("ids")));
            case "cmsapi.getBrief":
            case "CMS.List.Get":
                return data(briefs(b, q.get("buildID")));
            case "homedecapi.decShop.getDecShopByShopIds":
                return data(shops(b, q.get("shopIds")));
            case "homedecapi.decCase.getDecCaseByCaseIds":
                return data(byIds(b, "decCases", "id", q.get("caseIds")));
            // published houses: lists by status, and the row actions
            case "homebaseapi.restful.inter.housesource.unionallhousepageofnuc":
                return data(sources(q, b, "3,4,5,6", false));
            case "homebaseapi.restful.inter.houserent.unionallpageofnuc":
                return data(sources(q, b, "3,4", false));
            case "homebaseapi.restful.inter.oldhouse.unionallpageofuc":
                return data(sources(q, b, "5,6", false));
            case "homebaseapi.restful.inter.oldhouse.invalidHouse":
                return data(sources(q, b, "3,4,5,6", true));
            case "homebaseapi.restful.inter.house.unpublic":
                return data(change(b, q.get("id"), "businessType", q.get("businessType"), "0", "publishState", "1"));
            case "renthouseapi.restful.inter.houserentdemand.resend":
                return data(change(b, q.get("id"), "delState", "0", "3,4", "publishState", "2"));
            case "renthouseapi.restful.inter.houserentdemand.delete":
                return data(change(b, q.get("id"), "userid", user(q, b, "userid"), "0", "delState", "1"));
            // the user's other lists, newest first
            case "servicecenterapi.order.getorderlist":
                return data(one("dataList", page(mine(b, "orders", user(q, b, "userId")), q.num("curpage", 1), q.num("pagesize", 10))));
            case "hd.active.list":
                JsonObject u = b.find("users", "userTokenId", q.get("tokenId"));
                return data(page(mine(b, "userActivities", u == null ? "-" : u.get("userid").getAsString()), q.num("pageTo", 1), q.num("pageSize", 5)));
            case "snsapi.inter.myqa.ask":
                return data(page(asked(b, user(q, b, "authorid")), q.num("curpage", 1), q.num("pagesize", 10)));
            case "snsapi.inter.myqa.answer":
                return data(page(answered(b, user(q, b, "authorid")), q.num("curpage", 1), q.num("pagesize", 10)));
            case "homenhapi.wordofmouth.gethouseComments":
                return data(one("content", page(mine(b, "houseReviews", user(q, b, "userid")), q.num("page", 1), q.num("pageSize", 10))));
            case "cmsapi.admin.columnManage.getSubscribeColumn":
                return data(one("content", page(mine(b, "columnSubscriptions", user(q, b, "userId")), q.num("pageNo", 1), q.num("pageSize", 10))));
            case "cmsapi.admin.columnManage.deleteColumnSubscriber":
                return one("success", remove(b, "columnSubscriptions", user(q, b, "userId"), "scid", null, "scid", q.get("scIds")) > 0);
            case "homenhapi.usercenter.getOrderInformationListByUserid":
                return data(page(mine(b, "houseSubscriptions", user(q, b, "userid")), q.num("curpage", 1), q.num("pagesize", 10)));
            case "homenhapi.usercenter.deleteOrderInformationList":
                return data(Math.min(1, remove(b, "houseSubscriptions", user(q, b, "userid"), "building", null, "building", q.get("building"))));
            case "ucaction.user.getmsg":
                return data(page(mine(b, "pushMessages", user(q, b, "userid")), q.num("currentPage", 1), q.num("rowsPerPage", 20)));
            case "ucaction.user.deletemsg":
                if (remove(b, "pushMessages", user(q, b, "userid"), "msgContid", null, "msgContid", q.get("msgContid")) == 0) {
                    throw new Backend.Fail("消息不存在");
                }
                return data("删除成功");
            default:
                return null;
        }
    }

    private static JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new com.google.gson.Gson().toJsonTree(value));
        return o;
    }

    private static JsonObject data(Object value) {
        return one("data", value);
    }

    /** The id of the existing user that a parameter names. */
    private static String user(Backend.Req q, Backend b, String param) {
        if (b.find("users", "userid", q.get(param)) == null) {
            throw new Backend.Fail("用户不存在", "isv.user-not-exist");
        }
        return q.get(param);
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    /** Records of a kind whose field is one of the comma-joined values, in the order the values name them. */
    private static List<JsonObject> find(Backend b, String kind, String field, String values) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String v : values.split(",")) {
            JsonObject o = b.find(kind, field, v.trim());
            if (o != null) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    private static JsonArray byIds(Backend b, String kind, String field, String values) {
        return Backend.array(find(b, kind, field, values));
    }

    /** The user's records of a kind (userid or userId), newest first. */
    private static List<JsonObject> mine(Backend b, String kind, String userId) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject o : b.where(kind, "", "")) {
            if (userId.equals(text(o, "userid")) || userId.equals(text(o, "userId"))) {
                l.add(o);
            }
        }
        return Backend.sort(l, "createTime", true);
    }

    private static JsonArray page(List<JsonObject> l, int page, int size) {
        return Backend.array(Backend.page(l, page, size));
    }

    /** Removes the user's records of a kind (of one type, when given) whose field is one of the values; answers how many. */
    private static int remove(Backend b, String kind, String userId, String typeField, String type, String field, String values) {
        List<String> wanted = Arrays.asList(values.split(","));
        int n = 0;
        for (JsonObject o : mine(b, kind, userId)) {
            if ((type == null || type.equals(text(o, typeField))) && wanted.contains(text(o, field))) {
                b.rows(kind).remove(o);
                n++;
            }
        }
        return n;
    }

    /** Communities by project id, as the follow lists show them. */
    private static JsonArray villages(Backend b, String ids) {
        JsonArray a = new JsonArray();
        for (JsonObject p : find(b, "projects", "id", ids)) {
            JsonObject v = one("BuildName", p.get("residentialName"));
            v.add("Address", p.get("address"));
            v.addProperty("Avegprice", p.get("averagePrice").getAsString());
            v.add("ImageUrl", p.get("coverImg"));
            v.add("houseSpecial", p.get("houseSpecial"));
            v.add("issaleout", p.get("issaleout"));
            v.addProperty("linkUrl", "http://" + p.get("pinyin").getAsString() + ".city.estate.example/");
            a.add(v);
        }
        return a;
    }

    /** Second-hand or rental houses by id; their labels as JSON text, the unit price computed. */
    private static JsonArray houses(Backend b, String kind, String ids) {
        JsonArray a = new JsonArray();
        for (JsonObject h : find(b, kind, "id", ids)) {
            h.addProperty("houseSpecial", h.get("houseSpecial").toString());
            if (h.has("totalPrice")) {
                h.addProperty("averagePrice", String.valueOf(Math.round(h.get("totalPrice").getAsDouble() * 10000 / h.get("acreage").getAsDouble())));
            }
            a.add(h);
        }
        return a;
    }

    /** Forum boards by fid, with the name of their group as the label. */
    private static JsonArray plates(Backend b, String ids) {
        JsonArray a = new JsonArray();
        for (String fid : ids.split(",")) {
            for (JsonObject group : b.where("forums", "", "")) {
                for (JsonElement e : group.getAsJsonArray("secMenu")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("fid").getAsString().equals(fid)) {
                        JsonObject p = one("fid", s.get("fid"));
                        p.add("name", s.get("name"));
                        p.add("url", s.get("url"));
                        p.add("label", group.get("name"));
                        a.add(p);
                    }
                }
            }
        }
        return a;
    }

    /** News items by id, as a collection (title, tag, time, page) and as a follow (contentid, linkname). */
    private static JsonArray briefs(Backend b, String ids) {
        JsonArray a = new JsonArray();
        for (JsonObject n : find(b, "news", "id", ids)) {
            JsonObject m = one("title", n.get("title"));
            m.add("contentid", n.get("id"));
            String tag = n.has("tag") && n.get("tag").isJsonObject() ? n.getAsJsonObject("tag").get("tagName").getAsString() : "";
            m.addProperty("regionname", tag);
            m.addProperty("linkname", tag);
            m.addProperty("published", n.get("time").getAsLong() * 1000);
            m.addProperty("murl", "http://news.m.housing.example" + n.get("detailUrl").getAsString());
            a.add(m);
        }
        return a;
    }

    /** Decoration shops by id, with how many cases each has. */
    private static JsonArray shops(Backend b, String ids) {
        JsonArray a = new JsonArray();
        for (JsonObject s : find(b, "decShops", "id", ids)) {
            s.addProperty("caseNum", b.where("decCases", "shopId", s.get("id").getAsString()).size());
            a.add(s);
        }
        return a;
    }

    /** A page of the user's published houses of the business types (3 求租, 4 求购, 5 出租, 6 出售), filtered by the states sent; expired ones alone, or not among those showing. */
    private static JsonArray sources(Backend.Req q, Backend b, String types, boolean expired) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject s : mine(b, "houseSources", user(q, b, "userid"))) {
            boolean gone = s.get("expireTime").getAsLong() < System.currentTimeMillis();
            if (types.contains(text(s, "businessType")) && (!expired || gone) && (expired || !gone || !"2".equals(q.get("publishState")))
                    && (q.get("publishState").isEmpty() || q.get("publishState").equals(text(s, "publishState")))
                    && (q.get("delState").isEmpty() || q.get("delState").equals(text(s, "delState")))) {
                l.add(s);
            }
        }
        return page(l, q.num("pages", 1), q.num("pagesize", 10));
    }

    /** Sets a field of the published house with the id when its check field matches (and its type is one of types, unless "0"); answers 1, or 0. */
    private static int change(Backend b, String id, String checkField, String check, String types, String field, String value) {
        JsonObject s = b.find("houseSources", "id", id);
        if (s == null || !check.equals(text(s, checkField)) || !"0".equals(types) && !types.contains(text(s, "businessType"))) {
            return 0;
        }
        s.addProperty(field, value);
        s.addProperty("updateTime", System.currentTimeMillis());
        return 1;
    }

    /** The questions an author asked, newest first, with their answer counts. */
    private static List<JsonObject> asked(Backend b, String authorId) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject t : Backend.sort(b.where("houseQuestions", "authorid", authorId), "gmt_created", true)) {
            JsonObject a = t.deepCopy();
            a.addProperty("replies", t.getAsJsonArray("answers").size());
            a.remove("answers");
            l.add(a);
        }
        return l;
    }

    /** An author's answers, newest first, each with its question. */
    private static List<JsonObject> answered(Backend b, String authorId) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject t : b.where("houseQuestions", "", "")) {
            for (JsonElement e : t.getAsJsonArray("answers")) {
                if (authorId.equals(text(e.getAsJsonObject(), "authorid"))) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    for (String f : new String[]{"tid", "subject", "bid", "buildname", "newhouseurl", "extra", "fakeviews"}) {
                        a.add(f, t.get(f));
                    }
                    a.addProperty("replies", t.getAsJsonArray("answers").size());
                    l.add(a);
                }
            }
        }
        return Backend.sort(l, "gmtCreated", true);
    }
}

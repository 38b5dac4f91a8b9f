// Stand-in backend for the app's servers: home decoration (hub, cases, shops, communities and their cases).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class DecorationHandlers implements Backend.Area {
    /** The district code that stands for every district. */
    private static final String ALL = "a000";
    private static final String SITE = "http://dec.m.homes.example/";

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "cmsapi.admin.decMIndex.getIndexData":
                return homepage(b);
            case "homedecapi.decCase.getSupervisionAskParams":
                return with("data", b.rows("decAsks").deepCopy());
            case "homedecapi.decCase.getMIndexActivityPost":
                return with("data", b.rows("decActivities").deepCopy());
            case "homedecapi.decCase.getAreaData":
                return with("data", areas(b));
            case "homedecapi.decCase.getAnliSopData":
                return b.data.getAsJsonObject("decDicts").deepCopy();
            case "homedecapi.decCase.getSupervisionDecCase":
                return with("decCaselist", Backend.array(hotCases(b)));
            case "homedecapi.decCase.getAnliListData":
                return with("decCaseList", page(cases(q, b), q, "pageNum"));
            case "homedecapi.decShop.getDecShopByCaseCondition":
                return with("retShopList", page(companies(q, b), q, "pageNum"));
            case "homedecapi.decCase.getMyClosestResidential":
                return with("resultList", page(closest(q, b), q, "pageNum"));
            case "homedecapi.decCase.getDecByName":
                return with("data", page(byName(q, b), q, "pageNum"));
            case "homedecapi.decCase.getCommunityInfo":
                return community(b, q.get("bid"));
            case "homedecapi.decCase.getDecListByBid":
                community(b, q.get("bid"));
                return with("decCaseList", page(b.where("decCases", "bid", q.get("bid")), q, "pageNum"));
            case "homeoldapi.restful.inter.keyword.getResidential":
                return "gw.portal.example".equals(q.host) ? with("data", suggestions(q, b)) : null;
            case "homedecapi.shop.getDecShopListByCondition":
                return with("dataList", page(shops(q, b), q, "pageNo"));
            case "homedecapi.shop.findDecShopByNameSearch":
                return with("searchDecShopList", shopNames(q, b));
            case "static.portal.example/decm/mock/hot-search.json":
                return Backend.json(hotLabels(b));
            case "static.portal.example/decm/mock/default-search.json":
                return Backend.json(with("name", hotLabels(b).get(0).getAsJsonObject().get("label")));
            default:
                return null;
        }
    }

    private static JsonObject with(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonArray page(List<JsonObject> l, Backend.Req q, String pageName) {
        return Backend.array(Backend.page(l, q.num(pageName, 1), q.num("pageSize", 10)));
    }

    private static boolean holds(JsonObject o, String field, String value) {
        return value.isEmpty() || value.equals(o.get(field).getAsString());
    }

    private static String text(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    /** The hub: its stored modules, with the two hottest cases as the hot-case module. */
    private Backend.Reply homepage(Backend b) {
        JsonObject home = b.data.getAsJsonObject("decHome").deepCopy();
        JsonArray hot = new JsonArray();
        for (JsonObject c : hotCases(b).subList(0, 2)) {
            JsonObject h = new JsonObject();
            h.add("caseId", c.get("id"));
            h.add("thumb", c.get("coverImgDisposeFourThree"));
            h.addProperty("url", SITE + "anli/" + text(c, "id") + ".html");
            h.add("wordTitle", c.get("caseName"));
            h.addProperty("description", c.get("score").getAsDouble() + "分");
            h.add("imgTitle", c.get("designStyle"));
            hot.add(h);
        }
        home.add("remenanli", with("dataList", hot));
        return Backend.json(with("resultData", home));
    }

    private static JsonArray areas(Backend b) {
        JsonArray a = new JsonArray();
        for (JsonObject d : b.where("districts", "", "")) {
            JsonObject area = new JsonObject();
            area.add("dictItemCode", d.get("code"));
            area.add("dictItemValue", d.get("name"));
            a.add(area);
        }
        return a;
    }

    /** The best-rated cases. */
    private static List<JsonObject> hotCases(Backend b) {
        List<JsonObject> l = Backend.sort(b.where("decCases", "", ""), "score", true);
        return l.subList(0, Math.min(4, l.size()));
    }

    /** The cases of the style, house type and stage asked for, in the order of the sort asked for. */
    private static List<JsonObject> cases(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject c : b.where("decCases", "", "")) {
            if (holds(c, "designStyleId", q.get("designStyleId")) && holds(c, "houseTypeId", q.get("houseTypeId"))
                    && holds(c, "constructionPartId", q.get("constructionPartId"))) {
                hits.add(c);
            }
        }
        for (JsonElement e : b.data.getAsJsonObject("decDicts").getAsJsonArray("sortTypeNodeList")) {
            JsonObject sort = e.getAsJsonObject();
            if (text(sort, "dictItemCode").equals(q.get("sortEnum"))) {
                Backend.sort(hits, text(sort, "field"), sort.get("desc").getAsBoolean());
            }
        }
        return hits;
    }

    /** A shop with its case count, page address and up to three of the given cases. */
    private static JsonObject shop(Backend b, JsonObject s, List<JsonObject> cases) {
        JsonObject o = s.deepCopy();
        JsonArray chosen = new JsonArray();
        for (JsonObject c : cases) {
            if (chosen.size() < 3 && text(c, "shopId").equals(text(s, "id"))) {
                JsonObject pick = new JsonObject();
                pick.add("caseId", c.get("id"));
                pick.add("coverImg", c.get("coverImgDisposeFourThree"));
                pick.add("baseName", b.find("decCommunities", "id", text(c, "bid")).get("residentialName"));
                pick.addProperty("caseURL", SITE + "anli/" + text(c, "id") + ".html");
                chosen.add(pick);
            }
        }
        o.addProperty("caseNum", b.where("decCases", "shopId", text(s, "id")).size());
        o.addProperty("decShopDetailUrl", SITE + "dianpu/" + text(s, "id") + ".html");
        o.add("selectionCaseList", chosen);
        return o;
    }

    /** The companies with cases that match the case filters, those with the most matches first. */
    private static List<JsonObject> companies(Backend.Req q, Backend b) {
        List<JsonObject> matches = cases(q, b), out = new ArrayList<JsonObject>();
        for (JsonObject s : b.where("decShops", "", "")) {
            JsonObject o = shop(b, s, matches);
            int n = 0;
            for (JsonObject c : matches) {
                n += text(c, "shopId").equals(text(s, "id")) ? 1 : 0;
            }
            o.addProperty("matches", n);
            if (n > 0) {
                out.add(o);
            }
        }
        return Backend.sort(out, "matches", true);
    }

    /** Squared distance in degrees from the position the request names (enough to order by). */
    private static double distance(JsonObject o, String lat, String lng) {
        double dy = o.get("lat").getAsDouble() - Double.parseDouble(lat), dx = o.get("lng").getAsDouble() - Double.parseDouble(lng);
        return dy * dy + dx * dx;
    }

    /** Shops of a district whose name holds the keyword: best rated, with most cases or nearest first. */
    private static List<JsonObject> shops(Backend.Req q, Backend b) {
        List<JsonObject> out = new ArrayList<JsonObject>(), all = b.where("decCases", "", "");
        for (JsonObject s : Backend.sort(b.where("decShops", "", ""), "score", true)) {
            if (holds(s, "districtCode", q.get("districtCode")) && text(s, "serviceProviderName").contains(q.get("searchKeyword"))) {
                JsonObject o = shop(b, s, all);
                if (!q.get("curLatitude").isEmpty()) {
                    o.addProperty("distance", distance(s, q.get("curLatitude"), q.get("curLongitude")));
                }
                out.add(o);
            }
        }
        if ("more_case".equals(q.get("sortType"))) {
            Backend.sort(out, "caseNum", true);
        } else if ("less_distance".equals(q.get("sortType"))) {
            Backend.sort(out, "distance", false);
        }
        return out;
    }

    private static JsonArray shopNames(Backend.Req q, Backend b) {
        JsonArray a = new JsonArray();
        for (JsonObject s : b.where("decShops", "", "")) {
            if (!q.get("keyWord").isEmpty() && text(s, "serviceProviderName").contains(q.get("keyWord"))) {
                JsonObject o = new JsonObject();
                o.add("decShopId", s.get("id"));
                o.add("decShopName", s.get("serviceProviderName"));
                o.addProperty("decShopURL", SITE + "dianpu/" + text(s, "id") + ".html");
                a.add(o);
            }
        }
        return a;
    }

    /** A community as its page, its grid cell and the suggestions read it; refused when it is unknown. */
    private static JsonObject community(Backend b, String id) {
        JsonObject c = b.find("decCommunities", "id", id);
        if (c == null) {
            throw new Backend.Fail("小区不存在");
        }
        JsonObject o = c.deepCopy();
        o.add("bid", c.get("id"));
        o.add("baseName", c.get("residentialName"));
        o.add("districtName", b.find("districts", "code", text(c, "districtId")).get("name"));
        o.addProperty("caseNum", b.where("decCases", "bid", id).size());
        o.addProperty("indexUrl", SITE + "xiaoqu/" + id + "/");
        o.add("thisHouseUrl", o.get("indexUrl"));
        return o;
    }

    /** The communities with cases whose name holds the keyword, in the district asked for ("a000": all). */
    private static List<JsonObject> communities(Backend b, String district, String keyword) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : b.where("decCommunities", "", "")) {
            JsonObject o = community(b, text(c, "id"));
            if (o.get("caseNum").getAsInt() > 0 && (ALL.equals(district) || holds(c, "districtId", district))
                    && text(c, "residentialName").contains(keyword)) {
                out.add(o);
            }
        }
        return Backend.sort(out, "caseNum", true);
    }

    /** A district's communities with cases; with no district, the one closest to the position sent. */
    private static List<JsonObject> closest(Backend.Req q, Backend b) {
        List<JsonObject> l = communities(b, q.get("dictItemCode"), "");
        if (!q.get("dictItemCode").isEmpty()) {
            return l;
        }
        List<JsonObject> nearest = new ArrayList<JsonObject>();
        for (JsonObject c : l) {
            if (!q.get("latitude").isEmpty() && (nearest.isEmpty()
                    || distance(c, q.get("latitude"), q.get("longitude")) < distance(nearest.get(0), q.get("latitude"), q.get("longitude")))) {
                nearest.clear();
                nearest.add(c);
            }
        }
        return nearest;
    }

    private static List<JsonObject> byName(Backend.Req q, Backend b) {
        return communities(b, q.get("dictItemCode").isEmpty() ? ALL : q.get("dictItemCode"), q.get("keyword"));
    }

    private static JsonArray suggestions(Backend.Req q, Backend b) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject c : b.where("decCommunities", "", "")) {
            if (!q.get("name").isEmpty() && text(c, "residentialName").contains(q.get("name"))) {
                l.add(community(b, text(c, "id")));
            }
        }
        return Backend.array(l);
    }

    /** The most viewed communities, as the hot labels of the community search. */
    private static JsonArray hotLabels(Backend b) {
        JsonArray a = new JsonArray();
        for (JsonObject c : Backend.page(Backend.sort(b.where("decCommunities", "", ""), "theWholeRowseNum", true), 1, 4)) {
            JsonObject label = new JsonObject();
            label.add("id", c.get("id"));
            label.add("label", c.get("residentialName"));
            label.addProperty("link", SITE + "xiaoqu/" + text(c, "id") + "/");
            a.add(label);
        }
        return a;
    }
}

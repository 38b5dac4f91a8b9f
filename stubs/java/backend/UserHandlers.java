// Stand-in backend for the app's servers: the user centre (log-in, points, published houses, follows, footprints).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class UserHandlers implements Backend.Area {

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "ucaction.login.normal.login":
                return login(q, b);
            case "ucaction.user.wealth.value.show":
                return wealth(q, b);
            case "homebaseapi.restful.inter.housesource.unionallhousepageofuc":
                return published(q, b);
            case "ucaction.user.attetion.show":
                return listOf(b, "attentions", "attentionType", q, "totalCount");
            case "ucaction.user.footprint.show":
                return listOf(b, "footprints", "catagoryId", q, "totalCounts");
            default:
                return null;
        }
    }

    /** The user named by userid; a token, when sent, must be the user's. */
    static JsonObject user(Backend.Req q, Backend b) {
        JsonObject u = b.find("users", "userid", q.get("userid"));
        if (u == null) {
            throw new Backend.Fail("用户不存在", "isv.user-not-exist");
        }
        String token = q.get("token");
        if (!token.isEmpty() && !token.equals(u.get("token").getAsString()) && !token.equals(u.get("userTokenId").getAsString())) {
            throw new Backend.Fail("无权操作", "isv.permission-denied");
        }
        return u;
    }

    /** Log-in by name or mobile number and password; answers the account and whether its mobile is verified. */
    private JsonObject login(Backend.Req q, Backend b) {
        String name = q.get("loginName");
        JsonObject u = b.find("users", "loginName", name);
        u = u != null ? u : b.find("users", "mobileNum", name);
        if (u == null || !u.get("passwd").getAsString().equals(Backend.sha256(q.get("userPasswd")))) {
            throw new Backend.Fail("用户名或密码错误", "isv.login-failed");
        }
        u.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject o = new JsonObject();
        o.add("data", account(u));
        o.addProperty("is_passed", u.get("mobileNum").getAsString().isEmpty() ? 0 : 1);
        return o;
    }

    /** An account as the app keeps it; avatarUrl is the sizes of the avatar as JSON text. */
    static JsonObject account(JsonObject u) {
        JsonObject a = u.deepCopy(), sizes = new JsonObject();
        a.remove("passwd");
        a.remove("forumRolePowers");
        sizes.add("small", u.get("avatar"));
        sizes.add("big", u.get("avatar"));
        a.addProperty("avatarUrl", sizes.toString());
        a.add("imgUrl", u.get("avatar"));
        return a;
    }

    /** Points (积分) and coins (酷币), in that order. */
    private JsonObject wealth(Backend.Req q, Backend b) {
        JsonObject u = user(q, b);
        JsonArray a = new JsonArray();
        String[][] kinds = {{"jifen", "积分"}, {"kubi", "酷币"}};
        for (String[] k : kinds) {
            JsonObject w = new JsonObject();
            w.addProperty("wealthType", k[0]);
            w.addProperty("wealthName", k[1]);
            w.add("wealthValue", u.get(k[0]));
            a.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    /** How many second-hand and rental listings the user has published. */
    private JsonObject published(Backend.Req q, Backend b) {
        String id = user(q, b).get("userid").getAsString();
        int total = b.where("oldHouses", "userid", id).size() + b.where("rentHouses", "userid", id).size();
        int size = q.num("pagesize", 10);
        JsonObject dto = new JsonObject();
        dto.addProperty("totaldatas", total);
        dto.addProperty("pages", q.num("pages", 1));
        dto.addProperty("pagesize", size);
        dto.addProperty("totalpages", (total + size - 1) / size);
        JsonObject o = new JsonObject();
        o.add("resdto", dto);
        return o;
    }

    /** One page of the user's follows or footprints (of one type when given, newest first) with the total. */
    private JsonObject listOf(Backend b, String kind, String typeKey, Backend.Req q, String totalKey) {
        List<JsonObject> hits = b.where(kind, "userid", user(q, b).get("userid").getAsString());
        for (int i = hits.size() - 1; i >= 0; i--) {
            if (!q.get(typeKey).isEmpty() && !q.get(typeKey).equals(hits.get(i).get(typeKey).getAsString())) {
                hits.remove(i);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", Backend.array(Backend.page(Backend.sort(hits, "createTime", true), q.num("currentPage", 1), q.num("rowsPerPage", 10))));
        o.addProperty(totalKey, hits.size());
        return o;
    }
}

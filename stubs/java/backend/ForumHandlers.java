// Stand-in backend for the app's servers: the forum (boards, hot boards, posts, user powers).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

class ForumHandlers implements Backend.Area {

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "snsapi.inter.getForumMenu":
                return data(Backend.array(Backend.page(Backend.sort(b.where("forums", "", ""), "displayorder", false), 1, 100)));
            case "bbs.housing.example/mBBSapi/hotForum":
                return hotForums(b);
            case "snsapi.inter.index.getPostList":
                return indexPosts(q, b);
            case "snsapi.inter.user.power":
                return power(q, b);
            case "snsapi.inter.user.forbid":
                return data(user(q, b).get("forbidpost"));
            default:
                return null;
        }
    }

    private static JsonObject data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static JsonObject user(Backend.Req q, Backend b) {
        JsonObject u = b.find("users", "userid", q.get("authorid"));
        if (u == null) {
            throw new Backend.Fail("用户不存在", "isv.user-not-exist");
        }
        return u;
    }

    /** The boards marked hot, from every group. */
    private Backend.Reply hotForums(Backend b) {
        JsonArray hot = new JsonArray();
        for (JsonObject group : b.where("forums", "", "")) {
            for (JsonElement sub : group.getAsJsonArray("secMenu")) {
                if (sub.getAsJsonObject().has("hot")) {
                    hot.add(sub);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("hotForum", hot);
        return Backend.json(o);
    }

    /** The front page: stuck posts first, then by last reply; each page carries its authors. */
    private JsonObject indexPosts(Backend.Req q, Backend b) {
        List<JsonObject> posts = Backend.sort(Backend.sort(b.where("posts", "isdelete", "1"), "lastpost", true), "stick", true);
        posts = Backend.page(posts, q.num("curpage", 1), q.num("pagesize", 15));
        if (posts.isEmpty()) {
            throw new Backend.Fail("没有更多帖子了", "result.is.null");
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JsonObject users = new JsonObject();
        for (JsonObject p : posts) {
            p.addProperty("lastpost_string", time.format(new Date(p.get("lastpost").getAsLong() * 1000)));
            for (JsonObject g : b.where("forums", "", "")) {
                for (JsonElement sub : g.getAsJsonArray("secMenu")) {
                    if (sub.getAsJsonObject().get("fid").getAsLong() == p.get("fid").getAsLong()) {
                        p.add("f_name", sub.getAsJsonObject().get("name"));
                    }
                }
            }
            JsonObject u = b.find("users", "userid", p.get("authorid").getAsString()), info = new JsonObject();
            info.add("userId", u.get("userid"));
            info.add("userName", u.get("loginName"));
            info.add("nickName", u.get("nickName"));
            info.add("headImageUrl", u.get("avatar"));
            info.add("memberLevel", u.get("userLevel"));
            info.add("userPoint", u.get("jifen"));
            info.add("forbidpost", u.get("forbidpost"));
            users.add(u.get("userid").getAsString(), info);
        }
        JsonObject d = new JsonObject();
        d.add("forumPostList", Backend.array(posts));
        d.add("userInfosMap", users);
        return data(d);
    }

    /** A user's board powers; a user without any gets data without forumRolePowersMap. */
    private JsonObject power(Backend.Req q, Backend b) {
        JsonObject u = user(q, b), d = new JsonObject();
        if (u.has("forumRolePowers")) {
            d.add("forumRolePowersMap", u.get("forumRolePowers"));
        }
        return data(d);
    }
}

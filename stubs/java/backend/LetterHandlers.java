// Stand-in backend for the app's servers: private letters between users, the users a user follows (friends), and users by id for the message centre.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LetterHandlers implements Backend.Area {

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "ucaction.user.get.all.personal.letters":
                return data(Backend.array(Backend.page(inbox(q, b), q.num("currentPage", 1), q.num("rowsPerPage", 20))));
            case "ucaction.user.get.dialogs":
                return dialogs(q, b);
            case "ucaction.user.send.personal.letters":
                return send(q, b);
            case "ucaction.user.readed.personal.letters":
                for (JsonObject l : dialog(b, peer(q, b), me(q, b))) {
                    if (l.get("toid").getAsString().equals(me(q, b))) {
                        l.addProperty("read", true);
                    }
                }
                return data(new JsonPrimitive("1"));
            case "ucaction.user.delete.personal.letters":
                return delete(q, b);
            case "ucaction.inter.user.show.friends":
                return friends(q, b);
            case "ucaction.inter.user.cancel.friend":
                return cancelFriend(q, b);
            case "ucaction.user.newhouse.getusersbyuseridsajax":
                return users(q, b);
            default:
                return null;
        }
    }

    private static JsonObject data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static String me(Backend.Req q, Backend b) {
        return UserHandlers.user(q, b).get("userid").getAsString();
    }

    /** The other user of a dialog (fid). */
    private static JsonObject peer(Backend.Req q, Backend b) {
        JsonObject u = b.find("users", "userid", q.get("fid"));
        if (u == null) {
            throw new Backend.Fail("用户不存在", "isv.user-not-exist");
        }
        return u;
    }

    /** The letters between the user and a peer that the user has not deleted, newest first. */
    private static List<JsonObject> dialog(Backend b, JsonObject peer, String me) {
        String other = peer.get("userid").getAsString();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : b.where("letters", "", "")) {
            String from = l.get("fromid").getAsString(), to = l.get("toid").getAsString();
            if ((from.equals(me) && to.equals(other) || from.equals(other) && to.equals(me))
                    && !(l.has("deletedBy") && l.getAsJsonArray("deletedBy").contains(new JsonPrimitive(me)))) {
                out.add(l);
            }
        }
        return Backend.sort(out, "time", true);
    }

    /** One entry per user the user has letters with: that user and the last letter, latest first. */
    private static List<JsonObject> inbox(Backend.Req q, Backend b) {
        String me = me(q, b);
        Map<String, JsonObject> last = new LinkedHashMap<String, JsonObject>();
        for (JsonObject l : b.where("letters", "", "")) {
            String other = l.get("fromid").getAsString().equals(me) ? l.get("toid").getAsString() : l.get("fromid").getAsString();
            JsonObject peer = b.find("users", "userid", other);
            List<JsonObject> dialog = peer == null ? new ArrayList<JsonObject>() : dialog(b, peer, me);
            if (!dialog.isEmpty()) {
                JsonObject letter = new JsonObject(), message = new JsonObject();
                letter.addProperty("fid", other);
                letter.add("nickName", peer.get("nickName"));
                letter.add("imgUrl", peer.get("avatar"));
                message.add("content", dialog.get(0).get("msg"));
                letter.add("message", message);
                letter.add("createTime", dialog.get(0).get("time"));
                last.put(other, letter);
            }
        }
        return Backend.sort(new ArrayList<JsonObject>(last.values()), "createTime", true);
    }

    /** One page of the letters with a peer, newest first, in groups by day. */
    private JsonObject dialogs(Backend.Req q, Backend b) {
        List<JsonObject> page = Backend.page(dialog(b, peer(q, b), me(q, b)), q.num("currentPage", 1), q.num("rowsPerPage", 20));
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (JsonObject l : page) {
            String[] when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(l.get("time").getAsLong()).split(" ");
            if (day == null || !day.get("day").getAsString().equals(when[0])) {
                day = new JsonObject();
                day.addProperty("day", when[0]);
                day.add("dialog", new JsonArray());
                days.add(day);
            }
            JsonObject d = new JsonObject();
            d.add("fromid", l.get("fromid"));
            d.add("msg", l.get("msg"));
            d.addProperty("time", when[1]);
            day.getAsJsonArray("dialog").add(d);
        }
        return data(days);
    }

    private JsonObject send(Backend.Req q, Backend b) {
        long id = 0;
        for (JsonObject l : b.where("letters", "", "")) {
            id = Math.max(id, l.get("id").getAsLong());
        }
        JsonObject l = new JsonObject();
        l.addProperty("id", id + 1);
        l.addProperty("fromid", me(q, b));
        l.add("toid", peer(q, b).get("userid"));
        l.addProperty("msg", q.get("content"));
        l.addProperty("time", System.currentTimeMillis());
        l.addProperty("read", false);
        b.rows("letters").add(l);
        return data(new JsonPrimitive("1"));
    }

    /** Deletes the dialog with a peer for the user only; the peer keeps it. */
    private JsonObject delete(Backend.Req q, Backend b) {
        List<JsonObject> letters = dialog(b, peer(q, b), me(q, b));
        if (letters.isEmpty()) {
            throw new Backend.Fail("信件不存在");
        }
        for (JsonObject l : letters) {
            if (!l.has("deletedBy")) {
                l.add("deletedBy", new JsonArray());
            }
            l.getAsJsonArray("deletedBy").add(me(q, b));
        }
        return data(new JsonPrimitive("删除成功"));
    }

    /** One page of the users the user follows, with their points and how many follow them. */
    private JsonObject friends(Backend.Req q, Backend b) {
        JsonArray out = new JsonArray();
        for (JsonObject f : Backend.page(b.where("friends", "userid", me(q, b)), q.num("currentPage", 1), q.num("rowsPerPage", 20))) {
            JsonObject u = b.find("users", "userid", f.get("friendid").getAsString());
            JsonObject friend = new JsonObject();
            friend.add("userid", u.get("userid"));
            friend.add("nickName", u.get("nickName"));
            friend.add("imgUrl", u.get("avatar"));
            friend.add("jifen", u.get("jifen"));
            friend.addProperty("concernersCounts", b.where("friends", "friendid", u.get("userid").getAsString()).size());
            out.add(friend);
        }
        return data(out);
    }

    private JsonObject cancelFriend(Backend.Req q, Backend b) {
        for (JsonObject f : b.where("friends", "userid", me(q, b))) {
            if (f.get("friendid").getAsString().equals(q.get("concernerId"))) {
                b.rows("friends").remove(f);
                return data(new JsonPrimitive("取消成功"));
            }
        }
        throw new Backend.Fail("未关注该用户");
    }

    /** The users of a comma list of ids, with the avatar's sizes as JSON text. */
    private JsonObject users(Backend.Req q, Backend b) {
        JsonArray out = new JsonArray();
        for (String id : q.get("userids").split(",")) {
            JsonObject u = b.find("users", "userid", id);
            if (u != null) {
                JsonObject user = new JsonObject(), avatar = new JsonObject();
                user.add("userid", u.get("userid"));
                user.add("nickName", u.get("nickName"));
                avatar.add("pc", u.get("avatar"));
                user.addProperty("avatarUrl", avatar.toString());
                out.add(user);
            }
        }
        return data(out);
    }
}

// Stand-in backend for the app's servers: the forum (boards and categories, side banners, posts and their pictures, replies, search, user powers and mutes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            case "snsapi.inter.forum.cateInfo":
                return cateInfo(q, b);
            case "bbs.housing.example/mBBSapi/getAllForumCateList":
                return allCates(b);
            case "snsapi.inter.forum.getSideBannerListByFid":
                return data(one("sideBannerList", Backend.array(b.where("sideBanners", "fid", q.get("fid")))));
            case "snsapi.inter.forum.getPostList":
                return boardPosts(q, b);
            case "snsapi.inter.forum.getSideBannerPosts":
                return bannerPosts(q, b);
            case "bbs.m.estate.example/thread":
                return thread(q, b);
            case "snsapi.inter.post.imgUpload":
                return upload(q, b);
            case "snsapi.inter.post.send":
                return send(q, b);
            case "snsapi.inter.search":
                return search(q, b);
            case "snsapi.inter.uc.getUserPosts":
                return userPosts(q, b);
            case "snsapi.inter.uc.getUserReply":
                return replies(q, b, true, false);
            case "snsapi.inter.uc.getUserComment":
                return replies(q, b, true, true);
            case "snsapi.inter.uc.getUserGetReply":
                return replies(q, b, false, false);
            case "snsapi.inter.uc.getUserGetComment":
                return replies(q, b, false, true);
            case "sns.inter.user.getMyThemeInfo":
                return themeInfo(q, b);
            default:
                JsonObject file = b.find("forumUploads", "url", "http://" + key.replaceFirst("@.*$", ""));
                return file == null ? null : new Backend.Reply(200, "image/jpeg", Base64.getDecoder().decode(file.get("bytes").getAsString()));
        }
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject data(JsonElement d) {
        return one("data", d);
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

    /** The front page: stuck posts first, then by last reply. */
    private JsonObject indexPosts(Backend.Req q, Backend b) {
        List<JsonObject> posts = Backend.sort(Backend.sort(b.where("posts", "isdelete", "1"), "lastpost", true), "stick", true);
        posts = Backend.page(posts, q.num("curpage", 1), q.num("pagesize", 15));
        if (posts.isEmpty()) {
            throw new Backend.Fail("没有更多帖子了", "result.is.null");
        }
        return postList(posts, "forumPostList", b);
    }

    /** One board's posts, of one category when given: "default" newest posted first, "newest" by last reply, "marrow" the digest ones. */
    private JsonObject boardPosts(Backend.Req q, Backend b) {
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject p : Backend.sort(b.where("posts", "fid", q.get("fid")), "newest".equals(q.get("orderby")) ? "lastpost" : "dateline", true)) {
            if (p.get("isdelete").getAsInt() == 1 && (q.get("cateId").isEmpty() || q.get("cateId").equals(p.get("cateId").getAsString()))
                    && (!"marrow".equals(q.get("orderby")) || p.get("digest").getAsInt() == 1)) {
                posts.add(p);
            }
        }
        return postList(Backend.page(posts, q.num("curpage", 1), q.num("pagesize", 20)), "forumPostList", b);
    }

    /** The posts a side banner gathers. */
    private JsonObject bannerPosts(Backend.Req q, Backend b) {
        List<JsonObject> posts = new ArrayList<JsonObject>();
        JsonObject banner = b.find("sideBanners", "bid", q.get("bid"));
        for (JsonElement tid : banner == null ? new JsonArray() : banner.getAsJsonArray("tids")) {
            JsonObject p = b.find("posts", "tid", tid.getAsString());
            if (p.get("isdelete").getAsInt() == 1) {
                posts.add(p.deepCopy());
            }
        }
        return postList(posts, "sideBannerPostList", b);
    }

    /** A page of posts with their board names and times, and their authors by id. */
    private static JsonObject postList(List<JsonObject> posts, String key, Backend b) {
        JsonObject users = new JsonObject();
        for (JsonObject p : posts) {
            p.addProperty("lastpost_string", time(p.get("lastpost").getAsLong() * 1000));
            p.add("f_name", board(b, p.get("fid").getAsString()).get("name"));
            users.add(p.get("authorid").getAsString(), info(b, p.get("authorid").getAsString()));
        }
        JsonObject d = one(key, Backend.array(posts));
        d.add("userInfosMap", users);
        return data(d);
    }

    /** A user as the forum shows one. */
    private static JsonObject info(Backend b, String userid) {
        JsonObject u = b.find("users", "userid", userid), info = new JsonObject();
        info.add("userId", u.get("userid"));
        info.add("userName", u.get("loginName"));
        info.add("nickName", u.get("nickName"));
        info.add("headImageUrl", u.get("avatar"));
        info.add("memberLevel", u.get("userLevel"));
        info.add("userPoint", u.get("jifen"));
        info.add("forbidpost", u.get("forbidpost"));
        return info;
    }

    /** The board (a group's sub-menu) with this fid, or null. */
    private static JsonObject board(Backend b, String fid) {
        for (JsonObject g : b.where("forums", "", "")) {
            for (JsonElement sub : g.getAsJsonArray("secMenu")) {
                if (sub.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A board's name and its categories. */
    private JsonObject cateInfo(Backend.Req q, Backend b) {
        JsonObject board = board(b, q.get("fid"));
        JsonArray cates = new JsonArray();
        for (JsonElement c : board.getAsJsonArray("cates")) {
            JsonObject cate = new JsonObject();
            cate.add("fid", board.get("fid"));
            cate.add("cid", c.getAsJsonObject().get("cid"));
            cate.add("name", c.getAsJsonObject().get("cname"));
            cates.add(cate);
        }
        JsonObject d = one("themeCategoryList", cates);
        d.add("snsForum", one("name", board.get("name")));
        return data(d);
    }

    /** Every board with its categories, for choosing where to post. */
    private Backend.Reply allCates(Backend b) {
        JsonArray list = new JsonArray();
        for (JsonObject g : b.where("forums", "", "")) {
            for (JsonElement sub : g.getAsJsonArray("secMenu")) {
                JsonObject board = one("fid", sub.getAsJsonObject().get("fid"));
                board.add("fname", sub.getAsJsonObject().get("name"));
                board.add("cates", sub.getAsJsonObject().get("cates"));
                list.add(board);
            }
        }
        return Backend.json(one("mapList", list));
    }

    /** A thread's page: the post, its replies by floor, and a reply box for the reader whose uc_userInfo and uc_token match. */
    private Backend.Reply thread(Backend.Req q, Backend b) {
        JsonObject p = b.find("posts", "tid", q.get("tid"));
        if (p == null) {
            return new Backend.Reply(404, "text/html", new byte[0]);
        }
        StringBuilder page = new StringBuilder("<html><body><h1>" + p.get("subject").getAsString() + "</h1><p>"
                + p.get("author").getAsString() + "</p><div>" + (p.has("message") ? p.get("message") : p.get("summary")).getAsString() + "</div>");
        for (JsonObject r : Backend.sort(b.where("forumReplies", "tid", q.get("tid")), "dateline", false)) {
            page.append("<p>").append(info(b, r.get("authorid").getAsString()).get("nickName").getAsString()).append("：")
                    .append(r.get("content").getAsString()).append("</p>");
        }
        JsonObject reader = b.find("users", "userid", q.get("uc_userInfo"));
        if (reader != null && reader.get("token").getAsString().equals(q.get("uc_token"))) {
            page.append("<textarea placeholder=\"以 ").append(reader.get("nickName").getAsString()).append(" 的身份回复\"></textarea>");
        }
        return new Backend.Reply("text/html;charset=UTF-8", page.append("</body></html>").toString());
    }

    /** Keeps an uploaded picture and answers the URL it is served at. */
    private Backend.Reply upload(Backend.Req q, Backend b) {
        JsonArray uploads = b.rows("forumUploads");
        String url = "http://bbs.housing.example/attachment/" + (uploads.size() + 1) + ".jpg";
        JsonObject file = one("url", new JsonPrimitive(url));
        file.addProperty("size", q.files.get("image").length);
        file.addProperty("bytes", Base64.getEncoder().encodeToString(q.files.get("image")));
        uploads.add(file);
        JsonArray urls = new JsonArray();
        urls.add(url);
        return Backend.json(data(urls));
    }

    /** Stores a new post in its board and category; a muted author or an unknown board is refused with code 1. */
    private JsonObject send(Backend.Req q, Backend b) {
        JsonObject u = user(q, b), board = board(b, q.get("fid")), o = new JsonObject();
        if (u.get("forbidpost").getAsInt() != 0 || board == null) {
            o.addProperty("code", 1);
            o.addProperty("msg", board == null ? "版块不存在" : "您已被禁言");
            return o;
        }
        long tid = 0, now = System.currentTimeMillis() / 1000;
        for (JsonObject p : b.where("posts", "", "")) {
            tid = Math.max(tid, p.get("tid").getAsLong());
        }
        String content = q.get("content");
        JsonArray pictures = new JsonArray();
        for (Matcher m = Pattern.compile("<img src=\"([^\"]+)\"").matcher(content); m.find(); ) {
            pictures.add(m.group(1));
        }
        JsonObject p = one("tid", new JsonPrimitive(tid + 1));
        p.addProperty("fid", Long.parseLong(q.get("fid")));
        p.addProperty("cateId", Long.parseLong(q.get("cateId")));
        p.addProperty("authorid", u.get("userid").getAsString());
        p.add("author", u.get("nickName"));
        p.addProperty("subject", q.get("subject"));
        p.addProperty("summary", content.replaceAll("<[^>]*>", " ").trim());
        p.addProperty("message", content);
        p.add("attachments", pictures);
        p.addProperty("dateline", String.valueOf(now));
        p.addProperty("lastpost", now);
        for (String zero : new String[]{"replies", "views", "fakeviews", "stick", "digest", "highlight", "shield"}) {
            p.addProperty(zero, 0);
        }
        p.addProperty("themetype", q.num("themetype", 0));
        p.addProperty("isdelete", 1);
        b.rows("posts").add(p);
        o.addProperty("code", 0);
        o.addProperty("msg", "发帖成功");
        o.add("data", one("tid", p.get("tid")));
        return o;
    }

    /** Posts whose title holds the keyword, in one board when fid is given; ten a page, newest first. */
    private JsonObject search(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject p : Backend.sort(b.where("posts", "fid", q.get("fid")), "dateline", true)) {
            if (p.get("isdelete").getAsInt() == 1 && p.get("subject").getAsString().contains(q.get("keyWords"))) {
                hits.add(p);
            }
        }
        JsonArray content = new JsonArray();
        for (JsonObject p : Backend.page(hits, q.num("curpage", 1), 10)) {
            JsonObject r = one("tid", p.get("tid"));
            r.add("fid", p.get("fid"));
            r.add("subject", p.get("subject"));
            r.add("content", p.get("summary"));
            r.add("author", p.get("author"));
            r.add("authorImgUrl", info(b, p.get("authorid").getAsString()).get("headImageUrl"));
            r.addProperty("dateline", time(p.get("dateline").getAsLong() * 1000));
            content.add(r);
        }
        JsonObject d = one("content", content);
        d.addProperty("totalCount", hits.size());
        return data(d);
    }

    private static String time(long millis) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return time.format(new Date(millis));
    }

    /** A user's posts, of one theme type when given, newest first, with their board names; isdelete here is 1 for a deleted post. */
    private JsonObject userPosts(Backend.Req q, Backend b) {
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject p : Backend.sort(b.where("posts", "authorid", q.get("userId")), "dateline", true)) {
            if (q.get("type").isEmpty() || q.get("type").equals(p.get("themetype").getAsString())) {
                posts.add(p);
            }
        }
        posts = Backend.page(posts, q.num("curpage", 1), q.num("pagesize", 10));
        for (JsonObject p : posts) {
            p.add("forumName", board(b, p.get("fid").getAsString()).get("name"));
            p.addProperty("dateline", p.get("dateline").getAsLong() * 1000);
            p.addProperty("isdelete", 1 - p.get("isdelete").getAsInt());
            p.addProperty("ispass", 1);
            p.add("comments", p.get("replies"));
        }
        return data(one("content", Backend.array(posts)));
    }

    /**
     * Replies (回贴, to a thread) or comments (回复, to a reply: they carry replyTo) that the user sent, or that others
     * sent to the user's threads or replies, newest first. userInfo is the other side: whom a sent one answers, who
     * sent a received one.
     */
    private JsonObject replies(Backend.Req q, Backend b, boolean sent, boolean comments) {
        String me = q.get("userId");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : Backend.sort(b.where("forumReplies", "", ""), "dateline", true)) {
            JsonObject post = b.find("posts", "tid", r.get("tid").getAsString());
            JsonObject target = r.has("replyTo") ? b.find("forumReplies", "pid", r.get("replyTo").getAsString()) : post;
            String author = r.get("authorid").getAsString(), answered = target.get("authorid").getAsString();
            if (r.has("replyTo") != comments || (sent ? !author.equals(me) : !answered.equals(me) || author.equals(me))) {
                continue;
            }
            JsonObject row = r.deepCopy();
            row.add("allContent", r.get("content"));
            row.add("subject", post.get("subject"));
            row.add("theme_subject", post.get("subject"));
            row.add("theme_authorid", post.get("authorid"));
            row.addProperty("theme_dateline", post.get("dateline").getAsLong() * 1000);
            row.add("theme_userInfo", info(b, post.get("authorid").getAsString()));
            row.add("userInfo", info(b, sent ? answered : author));
            if (comments) {
                row.add("reContent", target.get("content"));
                row.add("floor", target.get("floor"));
            }
            rows.add(row);
        }
        int size = q.num("pagesize", 10);
        JsonObject d = one("content", Backend.array(Backend.page(rows, q.num("curpage", 1), size)));
        d.addProperty("totalPage", (rows.size() + size - 1) / size);
        return data(d);
    }

    /** The posts with these tids (comma-separated), for the collections list. */
    private JsonObject themeInfo(Backend.Req q, Backend b) {
        JsonArray list = new JsonArray();
        for (String tid : q.get("ids").split(",")) {
            JsonObject p = b.find("posts", "tid", tid);
            if (p != null) {
                JsonObject t = one("tid", p.get("tid"));
                for (String field : new String[]{"fid", "subject", "summary", "author", "fakeviews"}) {
                    t.add(field, p.get(field));
                }
                t.addProperty("gmtCreated", p.get("dateline").getAsLong() * 1000);
                list.add(t);
            }
        }
        return data(list);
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

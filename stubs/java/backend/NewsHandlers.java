// Stand-in backend for the app's servers: the news app (channels, carousels, quick news, channel and tag news, news search, live posts, news pages).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

class NewsHandlers implements Backend.Area {
    /** The channel that gathers the recommended news of every channel. */
    private static final String RECOMMENDED = "1";
    /** The channel that lists the encyclopedia instead of news. */
    private static final String ENCYCLOPEDIA = "7";

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "cmsapi.admin.channelManage.getAppUserChannel":
                return userChannels(q, b);
            case "cmsapi.admin.newsManage.getQuickNewsFlows":
                return data(Backend.array(Backend.page(Backend.sort(b.where("quickNews", "", ""), "time", true),
                        q.num("pageNo", 1), q.num("pageSize", 10))));
            case "cmsapi.admin.hotTag.getCarouselImgs":
                return carousel(q, b);
            case "cmsapi.admin.newsManage.getChannelNewsFlows":
                return channelNews(q, b);
            case "cmsapi.admin.channelManage.getUnBindChannel":
                return unboundChannels(q, b);
            case "updateCustomChannel":
                return saveChannels(q, b);
            case "cmsapi.admin.newsManage.getNewsFlowsByTag":
                return tagNews(q, b);
            case "cmsapi.admin.wordsManage.selectAll":
                JsonObject pager = new JsonObject();
                pager.add("content", Backend.array(Backend.sort(b.where("hotWords", "", ""), "sort", false)));
                JsonObject words = new JsonObject();
                words.add("pager", pager);
                return words;
            case "cmsapi.search":
                return searchArticles(q, b);
            case "cmsapi.admin.newsManage.searchBBs":
                return searchPosts(q, b);
            case "snsapi.ymt.searchAskAnswerPost":
                return searchQuestions(q, b);
            case "cmsapi.admin.bkManage.getSearchData":
                return searchEncyclopedia(q, b);
            case "cmsapi.admin.newsDetail.getLiveContent":
                return data(show(q.get("showid"), b));
            case "cmsapi.admin.newsDetail.insertShow":
            case "cmsapi.admin.newsDetail.updateShow":
                return saveShow(key.endsWith("insertShow"), q, b);
            case "cmsapi.admin.newsManage.changeShowStatus":
                return liveStatus(q, b);
            case "news.m.newsapp.example/api/uploadFile":
                return upload(q, b);
            case "news.m.newsapp.example/api/getMPVideo":
                JsonObject video = b.find("mpVideos", "shareUrl", q.get("mPUrl"));
                JsonObject videos = new JsonObject();
                videos.addProperty("result", video == null ? "not found" : "success");
                videos.add("videos", new JsonArray());
                if (video != null) {
                    videos.getAsJsonArray("videos").add(video.get("videoUrl"));
                }
                return Backend.json(videos);
            default:
                return key.startsWith("upload.newsapp.example/") ? uploaded(key, b) : key.startsWith("news.m.housing.example/") ? newsPage(q, b) : null;
        }
    }

    private static JsonObject data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    /** The channels the user has bound, in that order; the default channels for a user who never chose. */
    private JsonObject userChannels(Backend.Req q, Backend b) {
        JsonObject chosen = b.data.getAsJsonObject("userChannels");
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (chosen.has(q.get("userId"))) {
            for (JsonElement id : chosen.getAsJsonArray(q.get("userId"))) {
                list.add(b.find("channels", "id", id.getAsString()));
            }
        } else {
            list = Backend.sort(b.where("channels", "def", "1"), "sort", false);
        }
        return data(Backend.array(Backend.page(list, 1, list.size())));
    }

    /** Every channel the user has not bound, in the channels' order. */
    private JsonObject unboundChannels(Backend.Req q, Backend b) {
        List<String> bound = new ArrayList<String>();
        for (JsonElement c : userChannels(q, b).getAsJsonArray("data")) {
            bound.add(c.getAsJsonObject().get("id").getAsString());
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : Backend.sort(b.where("channels", "", ""), "sort", false)) {
            if (!bound.contains(c.get("id").getAsString())) {
                list.add(c);
            }
        }
        return data(Backend.array(list));
    }

    /** Keeps the user's channels in the order sent (a JSON list of {id, name}); unknown ids are left out. */
    private Backend.Reply saveChannels(Backend.Req q, Backend b) {
        if (q.get("userId").isEmpty()) {
            throw new Backend.Fail("用户不存在");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement c : JsonParser.parseString(q.get("channelListStr")).getAsJsonArray()) {
            JsonElement id = c.getAsJsonObject().get("id");
            if (b.find("channels", "id", id.getAsString()) != null) {
                ids.add(id);
            }
        }
        b.data.getAsJsonObject("userChannels").add(q.get("userId"), ids);
        JsonObject o = new JsonObject();
        o.add("admin_channelManage_updateCustomChannel_response", data(ids));
        return Backend.json(o);
    }

    /** One page of the news with a tag, newest first. */
    private JsonObject tagNews(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject n : b.where("news", "", "")) {
            if (n.has("tag") && n.getAsJsonObject("tag").get("tagid").getAsString().equals(q.get("tagid"))) {
                hits.add(n);
            }
        }
        return data(Backend.array(Backend.page(Backend.sort(hits, "time", true), q.num("pageNo", 1), q.num("pageSize", 10))));
    }

    /** The news of one type whose title (or brief) holds the keyword, newest first; an empty keyword finds nothing. */
    private static List<JsonObject> matching(String type, String keyword, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject n : Backend.sort(b.where("news", "newsType", type), "time", true)) {
            if (!keyword.isEmpty() && (n.get("title").getAsString().contains(keyword)
                    || n.has("brief") && n.get("brief").getAsString().contains(keyword))) {
                hits.add(n);
            }
        }
        return hits;
    }

    private JsonObject searchArticles(Backend.Req q, Backend b) {
        JsonArray list = new JsonArray();
        for (JsonObject n : Backend.page(matching("article", q.get("key"), b), q.num("page", 1), q.num("perPageCount", 10))) {
            JsonObject a = new JsonObject();
            a.add("title", n.get("title"));
            a.addProperty("url", "http://news.m.housing.example" + n.get("detailUrl").getAsString());
            list.add(a);
        }
        return data(list);
    }

    /** The forum posts whose title or summary holds the keyword, newest first. */
    private JsonObject searchPosts(Backend.Req q, Backend b) {
        String keyword = q.get("keyWords");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject p : Backend.sort(b.where("posts", "isdelete", "1"), "dateline", true)) {
            if (!keyword.isEmpty() && (p.get("subject").getAsString().contains(keyword) || p.get("summary").getAsString().contains(keyword))) {
                hits.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : Backend.page(hits, q.num("curpage", 1), q.num("pageSize", 10))) {
            JsonObject r = new JsonObject();
            r.add("title", p.get("subject"));
            r.add("summary", p.get("summary"));
            r.add("headPic", b.find("users", "userid", p.get("authorid").getAsString()).get("avatar"));
            r.add("userName", p.get("author"));
            r.add("pv", p.get("fakeviews"));
            r.addProperty("time", p.get("dateline").getAsLong());
            r.addProperty("detailUrl", "/bbs/thread-" + p.get("tid").getAsString() + ".html");
            list.add(r);
        }
        return data(list);
    }

    private JsonObject searchQuestions(Backend.Req q, Backend b) {
        JsonArray list = new JsonArray();
        for (JsonObject n : Backend.page(matching("question", q.get("keyword"), b), q.num("page", 1), q.num("pageSize", 10))) {
            JsonObject r = new JsonObject();
            r.add("tid", n.get("id"));
            r.add("title", n.get("title"));
            r.add("bestAnswer", n.get("answer"));
            r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(n.get("time").getAsLong() * 1000)));
            r.add("fakeviews", n.get("pv"));
            r.add("nickName", n.get("answerName"));
            list.add(r);
        }
        return data(list);
    }

    /** The encyclopedia entries whose name holds the keyword. */
    private JsonObject searchEncyclopedia(Backend.Req q, Backend b) {
        JsonArray list = new JsonArray();
        for (JsonObject category : b.where("encyclopedias", "", "")) {
            for (JsonElement first : category.getAsJsonArray("firCatData")) {
                for (JsonElement entry : first.getAsJsonObject().getAsJsonArray("secCatData")) {
                    if (!q.get("keyWords").isEmpty() && entry.getAsJsonObject().get("entryname").getAsString().contains(q.get("keyWords"))) {
                        list.add(entry);
                    }
                }
            }
        }
        return data(list);
    }

    private static JsonObject show(String id, Backend b) {
        JsonObject show = b.find("liveShows", "id", id);
        if (show == null) {
            throw new Backend.Fail("直播内容不存在");
        }
        return show;
    }

    /** A new post on a live (liveContentStr: the post as URL-encoded JSON), or the new text of a post. */
    private JsonObject saveShow(boolean insert, Backend.Req q, Backend b) {
        JsonObject post;
        try {
            post = JsonParser.parseString(URLDecoder.decode(q.get("liveContentStr"), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new Backend.Fail("参数错误");
        }
        JsonObject show;
        if (insert) {
            JsonObject live = b.find("news", "id", post.get("contentid").getAsString());
            if (live == null || !"onlineShow".equals(live.get("newsType").getAsString())) {
                throw new Backend.Fail("直播不存在");
            }
            show = new JsonObject();
            show.addProperty("id", String.valueOf(9101 + b.rows("liveShows").size()));
            show.add("contentid", post.get("contentid"));
            show.add("publishId", post.get("publishId"));
            show.add("publishName", post.get("publishName"));
            show.addProperty("time", System.currentTimeMillis() / 1000);
            b.rows("liveShows").add(show);
        } else {
            show = show(post.get("id").getAsString(), b);
        }
        show.add("content", post.get("content"));
        show.add("videoUrl", post.get("videoUrl"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    /** Sets a live's status: 0 not started, 1 on air, 2 over. */
    private JsonObject liveStatus(Backend.Req q, Backend b) {
        JsonObject live = b.find("news", "id", q.get("id"));
        int status = q.num("liveStatus", -1);
        if (live == null || status < 0 || status > 2) {
            throw new Backend.Fail("参数错误");
        }
        live.addProperty("liveStatus", status);
        live.addProperty("statusText", new String[]{"未开始 ", "直播中 ", "已结束 "}[status]);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    /** Keeps an uploaded picture (field "files") and answers its address. */
    private Backend.Reply upload(Backend.Req q, Backend b) {
        byte[] file = q.files.get("files");
        if (file == null || file.length == 0) {
            throw new Backend.Fail("没有文件");
        }
        JsonObject picture = new JsonObject();
        picture.addProperty("url", "http://upload.newsapp.example/live/" + (b.rows("uploads").size() + 1) + ".jpg");
        picture.addProperty("data", Base64.getEncoder().encodeToString(file));
        b.rows("uploads").add(picture);
        JsonObject o = new JsonObject();
        o.add("imgs", new JsonArray());
        o.getAsJsonArray("imgs").add(picture.get("url"));
        return Backend.json(o);
    }

    private Backend.Reply uploaded(String key, Backend b) {
        JsonObject picture = b.find("uploads", "url", "http://" + key);
        return picture == null ? null : new Backend.Reply(200, "image/jpeg", Base64.getDecoder().decode(picture.get("data").getAsString()));
    }

    /** A news item's page: each opening counts a show (pv). */
    private Backend.Reply newsPage(Backend.Req q, Backend b) {
        JsonObject n = b.find("news", "detailUrl", q.path);
        if (n == null) {
            return null;
        }
        n.addProperty("pv", n.get("pv").getAsInt() + 1);
        return new Backend.Reply("text/html;charset=UTF-8", "<html><head><title>" + n.get("title").getAsString()
                + "</title></head><body><h1>" + n.get("title").getAsString() + "</h1></body></html>");
    }

    /** The carousel of one section ("5966?" as the forum sends it is section 5966). */
    private JsonObject carousel(Backend.Req q, Backend b) {
        JsonObject o = new JsonObject();
        o.add("result", Backend.array(Backend.page(Backend.sort(b.where("carousels", "sectionid", String.valueOf(q.num("sectionid", 0))),
                "sort", false), 1, 20)));
        return o;
    }

    /** One page of a channel's news, newest first; the encyclopedia channel lists its categories. */
    private JsonObject channelNews(Backend.Req q, Backend b) {
        String channel = q.get("channelId");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        if (ENCYCLOPEDIA.equals(channel)) {
            hits = b.where("encyclopedias", "", "");
        } else {
            for (JsonObject n : b.where("news", "", "")) {
                if (n.get("channelId").getAsString().equals(channel)
                        || RECOMMENDED.equals(channel) && n.has("recommend") && n.get("recommend").getAsBoolean()) {
                    hits.add(n);
                }
            }
            Backend.sort(hits, "time", true);
        }
        return data(Backend.array(Backend.page(hits, q.num("pageNo", 1), q.num("pageSize", 10))));
    }
}

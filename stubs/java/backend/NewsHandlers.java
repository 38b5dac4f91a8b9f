// Stand-in backend for the app's servers: the news app (channels, carousels, quick news, channel news).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
            default:
                return null;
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

// Stand-in backend for the app's servers: house search (new-house search, hot houses, name suggestions, search history).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SearchHandlers implements Backend.Area {

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "homenhapi.homepage.search":
                return newHouses(q, b);
            case "homenhapi.homepage.getRecommentHouses":
                return hotHouses(b);
            case "homeoldapi.restful.inter.keyword.getResidential":
                return suggestions(q, b);
            case "ucaction.user.searchprint.add":
                return addPrint(q, b);
            case "ucaction.user.searchprint.show":
                return prints(q, b);
            default:
                return null;
        }
    }

    /** New-house projects whose name or address holds residentialname, in a district when given, a page of 10. */
    private JsonObject newHouses(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject p : b.where("projects", "district", q.get("dictitemcode"))) {
            if (HouseHandlers.named(p, q.get("residentialname"), "residentialName", "address")
                    && (q.get("dictitemsubcode").isEmpty() || q.get("dictitemsubcode").equals(p.get("districtSub").getAsString()))) {
                hits.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : Backend.page(hits, q.num("currentPage", 1), 10)) {
            p.add("avgScore", new JsonObject());
            out.add(HouseHandlers.project(b, p));
        }
        return HouseHandlers.data(HouseHandlers.data(out));
    }

    /** A project as the suggestion lists read it. */
    private static JsonObject residential(Backend b, JsonObject p) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "pinyin", "residentialName", "address", "averagePrice"}) {
            o.add(field, p.get(field));
        }
        o.add("districtId", p.get("district"));
        o.addProperty("districtName", HouseHandlers.placeName(b, p.get("district").getAsString()));
        o.add("districtSubId", p.get("districtSub"));
        o.addProperty("districtSubName", HouseHandlers.placeName(b, p.get("districtSub").getAsString()));
        return o;
    }

    /** The hot houses: the projects the data file names under hotHouses, in that order. */
    private JsonObject hotHouses(Backend b) {
        JsonArray out = new JsonArray();
        for (JsonElement id : b.rows("hotHouses")) {
            JsonObject p = b.find("projects", "id", id.getAsString());
            if (p != null) {
                out.add(residential(b, p));
            }
        }
        return HouseHandlers.data(out);
    }

    /** The projects whose names hold the typed text: new-house projects for "11", all of them for "99". */
    private JsonObject suggestions(Backend.Req q, Backend b) {
        JsonArray out = new JsonArray();
        for (JsonObject p : b.where("projects", "resType", "11".equals(q.get("from")) ? "新房" : "")) {
            if (p.get("residentialName").getAsString().contains(q.get("name"))) {
                out.add(residential(b, p));
            }
        }
        return HouseHandlers.data(out);
    }

    /** Keeps a logged-in user's search; the same keyword in the same category moves to the top. */
    private JsonObject addPrint(Backend.Req q, Backend b) {
        String user = UserHandlers.user(q, b).get("userid").getAsString();
        JsonArray rows = b.rows("searchPrints");
        int id = 1;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject r = rows.get(i).getAsJsonObject();
            id = Math.max(id, r.get("id").getAsInt() + 1);
            if (r.get("userid").getAsString().equals(user) && r.get("catagoryId").getAsString().equals(q.get("catagoryId"))
                    && r.get("keyWord").getAsString().equals(q.get("keyWord"))) {
                rows.remove(i);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("userid", user);
        r.addProperty("catagoryId", q.get("catagoryId"));
        r.addProperty("keyWord", q.get("keyWord"));
        r.addProperty("createTime", System.currentTimeMillis());
        rows.add(r);
        return HouseHandlers.data(r.get("id"));
    }

    /** One page of the user's searches, newest first, of one category when given. */
    private JsonObject prints(Backend.Req q, Backend b) {
        List<JsonObject> hits = b.where("searchPrints", "userid", UserHandlers.user(q, b).get("userid").getAsString());
        for (int i = hits.size() - 1; i >= 0; i--) {
            if (!q.get("catagoryId").isEmpty() && !q.get("catagoryId").equals(hits.get(i).get("catagoryId").getAsString())) {
                hits.remove(i);
            }
        }
        return HouseHandlers.data(Backend.array(Backend.page(Backend.sort(hits, "createTime", true), q.num("currentPage", 1), q.num("rowsPerPage", 10))));
    }
}

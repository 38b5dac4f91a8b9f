// Stand-in backend for the app's servers: the house portal (adverts, upgrade, city filters, house lists).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class HouseHandlers implements Backend.Area {
    private static final String DOWNLOADS = "img3.housing.example/app_download/";

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "app.img.url":
                return adverts(b);
            case "homenhapi.homepage.getSearchCondition":
                return newHouseFilters(b);
            case "homeoldapi.restful.inter.oldhouse.getparameters":
                return oldHouseFilters(b);
            case "renthouseapi.restful.inter.houserent.getparameters":
                return rentFilters(b);
            case "homeoldapi.restful.inter.app.getdistictandsub":
                return districts(b);
            case "homeoldapi.restful.inter.res.findRes":
                return nearbyProjects(q, b);
            case "homeoldapi.restful.inter.oldhouse.getlist":
                return oldHouses(q, b);
            case "renthouseapi.restful.inter.houserent.pagelist":
                return rentHouses(q, b);
            case "homeapi.restful.inter.listrenthouse":
                return rentList(q, b);
            case "homeapi.restful.inter.app.homepage.menu":
                return homeMenu(b);
            case "homeapi.restful.inter.paramter":
                return parameters(q, b);
            case "homeapi.restful.inter.getnewhouse":
                return projectList(q, b, projects(q, b), true);
            case "homeapi.restful.inter.getplot":
                return projectList(q, b, projects(q, b), false);
            case "homeapi.restful.inter.listGuessLike":
                return guessLike(q, b);
            case "homeapi.restful.inter.getoldhouse":
                return secondaryHouses(q, b);
            case DOWNLOADS + "android_upgrade.xml":
                return upgradeInfo(b);
            case "NewHouse.SearchList.Get":
                return cityLists(q, b, "code", "Region", "dictItemCode", "dictItemValue");
            case "oldhouse.search.get":
            case "zufang.search.get":
                return cityLists(q, b, "ordinal", "listRegion", "id", "name");
            default:
                return key.equals(DOWNLOADS + upgrade(b, "apk")) ? apk(b) : null;
        }
    }

    // ---- adverts, upgrade, home page

    /** The launch advert (the first "start" advert) and the new-house and forum advert lists, in one wrapper. */
    private JsonObject adverts(Backend b) {
        JsonObject o = new JsonObject();
        List<JsonObject> start = Backend.sort(b.where("adverts", "place", "start"), "sort", false);
        if (!start.isEmpty()) {
            o.add("appimgurl", start.get(0).get("img"));
            o.add("appJumpurl", start.get(0).get("href"));
        }
        o.add("appNewHouseAdvertisement", adList(b, "newhouse", "appAdvertisementUrl", "appJumpAdvertisementUrl"));
        o.add("appForumAdvertisement", adList(b, "forum", "appAdvertisementUrl", "appJumpAdvertisementUrl"));
        return o;
    }

    private static JsonArray adList(Backend b, String place, String imgKey, String hrefKey) {
        JsonArray a = new JsonArray();
        for (JsonObject ad : Backend.sort(b.where("adverts", "place", place), "sort", false)) {
            JsonObject o = new JsonObject();
            o.add(imgKey, ad.get("img"));
            o.add(hrefKey, ad.get("href"));
            o.add("title", ad.get("title"));
            a.add(o);
        }
        return a;
    }

    /** Home page: the menus kept as they are, banners and discovery tiles from the adverts, top news from the newest news. */
    private JsonObject homeMenu(Backend b) {
        JsonObject o = b.data.getAsJsonObject("homeMenu").deepCopy();
        o.add("banner", adList(b, "home", "src", "href"));
        o.add("discovery", adList(b, "discovery", "img", "href"));
        JsonArray head = new JsonArray();
        for (JsonObject n : Backend.sort(b.where("news", "newsType", "article"), "time", true)) {
            if (n.getAsJsonArray("covers").size() > 0 && head.size() < 6) {
                JsonObject h = new JsonObject();
                h.add("title", n.get("title"));
                h.add("img", n.getAsJsonArray("covers").get(0));
                h.addProperty("href", "http://news.m.housing.example" + n.get("detailUrl").getAsString());
                head.add(h);
            }
        }
        o.add("headInfo", head);
        return data(o);
    }

    private static String upgrade(Backend b, String field) {
        return b.data.getAsJsonObject("upgrade").get(field).getAsString();
    }

    /** The upgrade check's XML: the latest version, what it brings and where to download it. */
    private Backend.Reply upgradeInfo(Backend b) {
        return new Backend.Reply("text/xml;charset=UTF-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<appInfo><version>"
                + xml(upgrade(b, "version")) + "</version><downloadUrl>http://" + DOWNLOADS + xml(upgrade(b, "apk"))
                + "</downloadUrl><desc>" + xml(upgrade(b, "desc")) + "</desc></appInfo>");
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The package the upgrade points at: an archive that names its version, with a body of the size the data gives. */
    private Backend.Reply apk(Backend b) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nImplementation-Version: " + upgrade(b, "version") + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[Integer.parseInt(upgrade(b, "size"))]);
            zip.close();
            return new Backend.Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A city's search lists, which the app caches when the city changes: the regions of the city with this code or ordinal. */
    private JsonObject cityLists(Backend.Req q, Backend b, String by, String list, String idKey, String nameKey) {
        JsonArray regions = new JsonArray();
        for (JsonObject c : b.where("cities", by, q.get("RegionID"))) {
            for (JsonElement e : c.getAsJsonArray("regions")) {
                JsonObject r = new JsonObject();
                r.add(idKey, e.getAsJsonObject().get("id"));
                r.add(nameKey, e.getAsJsonObject().get("name"));
                regions.add(r);
            }
        }
        JsonObject d = new JsonObject();
        d.add(list, regions);
        return data(d);
    }

    // ---- city filters

    private JsonObject newHouseFilters(Backend b) {
        JsonObject d = new JsonObject();
        d.add("acreageRange", ranges(b, "acreages", "name", "smallestAcreage", "largestAcreage"));
        d.add("avgpriceRanges", ranges(b, "newPrices", "priceName", "lowestAvgprice", "highestAvgprice"));
        for (String name : new String[]{"houseStyles", "housespecial", "sellinfos", "selltimes"}) {
            d.add(name, dict(b, name));
        }
        d.add("subwayLines", subwayLines(b));
        d.add("subwayStations", subwayStations(b));
        return data(d);
    }

    private JsonObject oldHouseFilters(Backend b) {
        JsonObject d = new JsonObject();
        d.add("acreages", ranges(b, "acreages", "name", "smallestAcreage", "largestAcreage"));
        d.add("prices", ranges(b, "oldPrices", "name", "lowestAvgprice", "highestAvgprice"));
        for (String name : new String[]{"houseStyles", "houseSourceTypes", "propertyRights", "propertyRightYears",
                "decorations", "floorNums", "propertyRightTypes"}) {
            d.add(name, dict(b, name));
        }
        d.add("subwayLines", subwayLines(b));
        d.add("subwayStations", subwayStations(b));
        return data(d);
    }

    private JsonObject rentFilters(Backend b) {
        JsonObject d = new JsonObject();
        d.add("acreages", ranges(b, "acreages", "name", "smallestAcreage", "largestAcreage"));
        d.add("prices", ranges(b, "rentPrices", "name", "lowestPrice", "highestPrice"));
        for (String name : new String[]{"decorations", "houseOrientations", "houseStyles",
                "rentHouseSpecials", "rentHouseTypes", "rentPayTypes", "rentRoomTypes"}) {
            d.add(name, dict(b, name));
        }
        d.add("floorNums", dict(b, "rentFloorNums"));
        d.add("subwayLines", subwayLines(b));
        JsonObject stations = subwayStations(b);
        for (String line : stations.keySet()) {
            // a line's stations begin with "不限" (the whole line), as the rental area panel reads them
            JsonArray all = new JsonArray();
            JsonObject none = new JsonObject();
            none.addProperty("subwayName", "不限");
            all.add(none);
            all.addAll(stations.getAsJsonArray(line));
            stations.add(line, all);
        }
        d.add("subwayStations", stations);
        return data(d);
    }

    /** Districts and, by district code, their sub-districts. */
    private JsonObject districts(Backend b) {
        JsonArray district = new JsonArray();
        JsonObject subs = new JsonObject();
        int i = 0;
        for (JsonElement e : b.rows("districts")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = item("district", ++i, r.get("code").getAsString(), r.get("name").getAsString());
            o.add("spell", r.get("spell"));
            o.add("shortCode", r.get("code"));
            district.add(o);
            JsonArray s = new JsonArray();
            int j = 0;
            s.add(item("districtSub", ++j, "", "不限"));
            for (JsonElement sub : r.getAsJsonArray("subs")) {
                s.add(item("districtSub", ++j, sub.getAsJsonArray().get(0).getAsString(), sub.getAsJsonArray().get(1).getAsString()));
            }
            subs.add(r.get("code").getAsString(), s);
        }
        JsonObject d = new JsonObject();
        d.add("district", district);
        d.add("districtSubs", subs);
        return data(d);
    }

    static JsonObject data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static JsonObject item(String cat, int i, String code, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i);
        o.addProperty("dictCatId", cat);
        o.addProperty("dictItemId", cat + "_" + i);
        o.addProperty("dictItemCode", code);
        o.addProperty("dictItemValue", value);
        o.addProperty("rank", i);
        o.addProperty("isValid", 1);
        return o;
    }

    /** A dictionary of the data file ([code, value] pairs) as dictionary items. */
    private static JsonArray dict(Backend b, String name) {
        JsonArray a = new JsonArray();
        for (JsonElement e : b.data.getAsJsonObject("dicts").getAsJsonArray(name)) {
            a.add(item(name, a.size() + 1, e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()));
        }
        return a;
    }

    /** A range list of the data file ([key, name, low, high]; 0 = open end) under the field names its bean reads. */
    private static JsonArray ranges(Backend b, String name, String nameKey, String lowKey, String highKey) {
        JsonArray a = new JsonArray();
        for (JsonElement e : b.data.getAsJsonObject("ranges").getAsJsonArray(name)) {
            JsonArray r = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.add("id", r.get(0));
            o.add("shortKey", r.get(0));
            o.add(nameKey, r.get(1));
            o.add(lowKey, r.get(2));
            o.add(highKey, r.get(3));
            o.addProperty("order", a.size() + 1);
            a.add(o);
        }
        return a;
    }

    private static JsonArray subwayLines(Backend b) {
        JsonArray a = new JsonArray();
        for (JsonElement e : b.rows("subway")) {
            JsonObject r = e.getAsJsonObject(), o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("shortKey", r.get("key"));
            o.add("subwayLinename", r.get("name"));
            o.addProperty("disabled", "0");
            o.addProperty("operateState", "1");
            a.add(o);
        }
        return a;
    }

    /** Stations by line short key. */
    private static JsonObject subwayStations(Backend b) {
        JsonObject map = new JsonObject();
        for (JsonElement e : b.rows("subway")) {
            JsonObject r = e.getAsJsonObject();
            JsonArray a = new JsonArray();
            for (JsonElement s : r.getAsJsonArray("stations")) {
                JsonObject o = new JsonObject();
                o.add("id", s.getAsJsonArray().get(0));
                o.add("subwayStationid", s.getAsJsonArray().get(0));
                o.add("shortKey", s.getAsJsonArray().get(0));
                o.add("subwayName", s.getAsJsonArray().get(1));
                o.add("lineId", r.get("id"));
                o.add("subwayLinename", r.get("name"));
                o.addProperty("orderNum", a.size() + 1);
                o.addProperty("disabled", "0");
                a.add(o);
            }
            map.add(r.get("key").getAsString(), a);
        }
        return map;
    }

    // ---- house lists

    /** The name of a district (or, with a sub code, of the sub-district) from the data file's districts. */
    static String placeName(Backend b, String code) {
        for (JsonElement e : b.rows("districts")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("code").getAsString().equals(code)) {
                return d.get("name").getAsString();
            }
            for (JsonElement s : d.getAsJsonArray("subs")) {
                if (s.getAsJsonArray().get(0).getAsString().equals(code)) {
                    return s.getAsJsonArray().get(1).getAsString();
                }
            }
        }
        return "";
    }

    /** New-house projects nearest to lat/lon first; _sort holds the distance in km. */
    private JsonObject nearbyProjects(Backend.Req q, Backend b) {
        double lat = Double.parseDouble(q.get("lat").isEmpty() ? "0" : q.get("lat"));
        double lon = Double.parseDouble(q.get("lon").isEmpty() ? "0" : q.get("lon"));
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject p : b.where("projects", "", "")) {
            p = p.deepCopy();
            double dLat = Math.toRadians(p.get("lat").getAsDouble() - lat), dLon = Math.toRadians(p.get("lon").getAsDouble() - lon);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(p.get("lat").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
            JsonArray sortKey = new JsonArray();
            sortKey.add(Math.round(12742 * Math.asin(Math.sqrt(h)) * 100) / 100.0);
            p.add("_sort", sortKey);
            p.addProperty("distance", sortKey.get(0).getAsDouble());
            all.add(project(b, p));
        }
        return data(Backend.array(Backend.page(Backend.sort(all, "distance", false), q.num("currentPage", 1), q.num("rowsPerPage", 10))));
    }

    /** A project as the lists show it: place names and its features as JSON text. */
    static JsonObject project(Backend b, JsonObject p) {
        p.addProperty("districtName", placeName(b, p.get("district").getAsString()));
        p.addProperty("districtSubName", placeName(b, p.get("districtSub").getAsString()));
        p.addProperty("houseSpecial", p.get("houseSpecial").toString());
        return p;
    }

    /** True when the number falls in the range named by its short key (an empty key matches all). */
    static boolean inRange(Backend b, String ranges, String key, double value) {
        if (key.isEmpty()) {
            return true;
        }
        for (JsonElement e : b.data.getAsJsonObject("ranges").getAsJsonArray(ranges)) {
            JsonArray r = e.getAsJsonArray();
            if (r.get(0).getAsString().equals(key)) {
                return value >= r.get(2).getAsDouble() && (r.get(3).getAsDouble() == 0 || value < r.get(3).getAsDouble());
            }
        }
        return false;
    }

    /** Text search of the app's "k9<name>" parameter in the listed fields. */
    static boolean named(JsonObject r, String name, String... fields) {
        name = name.startsWith("k9") ? name.substring(2) : name;
        for (String f : fields) {
            if (r.get(f).getAsString().contains(name)) {
                return true;
            }
        }
        return false;
    }

    // ---- new houses, second-hand houses and communities (buy-house list) with their filter panels

    /** A district's short key as the position panels know it: "a0" and the last two digits of its code. */
    private static String districtKey(String code) {
        return "a0" + code.substring(4);
    }

    /** A subway line's short key as the position panels know it: "x" and its id in three digits. */
    private static String lineKey(JsonObject line) {
        return String.format("x%03d", line.get("id").getAsInt());
    }

    /** [key, label, ...] rows by name, from the data file's ranges, dicts or house dictionaries. */
    private static JsonArray rows(Backend b, String name) {
        for (String group : new String[]{"ranges", "dicts", "houseDicts"}) {
            if (b.data.getAsJsonObject(group).has(name)) {
                return b.data.getAsJsonObject(group).getAsJsonArray(name);
            }
        }
        return new JsonArray();
    }

    private static JsonObject pair(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("shortKey", key);
        o.addProperty("value", value);
        return o;
    }

    /** A panel's items of [key, label] rows, after a "不限" that sends no key. */
    private static JsonArray items(JsonArray rows) {
        JsonArray a = new JsonArray();
        a.add(pair("", "不限"));
        for (JsonElement e : rows) {
            a.add(pair(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()));
        }
        return a;
    }

    /** The filter dictionaries of a list ("11" new houses, "12" second-hand, "99" communities), with its districts and subway lines. */
    private JsonObject parameters(Backend.Req q, Backend b) {
        JsonObject d = new JsonObject(), subs = new JsonObject(), stations = new JsonObject();
        JsonObject lists = b.data.getAsJsonObject("houseDicts").getAsJsonObject(q.get("from"));
        for (String name : lists.keySet()) {
            d.add(name, items(rows(b, lists.get(name).getAsString())));
        }
        JsonArray districts = new JsonArray(), lines = new JsonArray();
        for (JsonElement e : b.rows("districts")) {
            JsonObject r = e.getAsJsonObject();
            districts.add(pair(districtKey(r.get("code").getAsString()), r.get("name").getAsString()));
            subs.add(districtKey(r.get("code").getAsString()), items(r.getAsJsonArray("subs")));
        }
        for (JsonElement e : b.rows("subway")) {
            lines.add(pair(lineKey(e.getAsJsonObject()), e.getAsJsonObject().get("name").getAsString()));
            stations.add(lineKey(e.getAsJsonObject()), items(e.getAsJsonObject().getAsJsonArray("stations")));
        }
        d.add("districts", districts);
        d.add("districtSubs", subs);
        d.add("lines", lines);
        d.add("stations", stations);
        return d;
    }

    /** The lines and stations of a record's "stations" keys, with the short keys the panels send. */
    private static JsonArray subway(Backend b, JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonElement l : b.rows("subway")) {
            for (JsonElement s : l.getAsJsonObject().getAsJsonArray("stations")) {
                if (r.getAsJsonArray("stations").contains(s.getAsJsonArray().get(0))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("lineShortKey", lineKey(l.getAsJsonObject()));
                    o.add("lineName", l.getAsJsonObject().get("name"));
                    o.add("stationShortKey", s.getAsJsonArray().get(0));
                    o.add("stationName", s.getAsJsonArray().get(1));
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** True when the request names no place, or the record lies in the district, sub-district, line and station it names. */
    private static boolean placed(Backend b, Backend.Req q, JsonObject r) {
        boolean onLine = q.get("lineid").isEmpty() && q.get("station").isEmpty();
        for (JsonElement e : subway(b, r)) {
            JsonObject s = e.getAsJsonObject();
            onLine |= (q.get("lineid").isEmpty() || q.get("lineid").equals(s.get("lineShortKey").getAsString()))
                    && (q.get("station").isEmpty() || q.get("station").equals(s.get("stationShortKey").getAsString()));
        }
        return onLine && (q.get("dictitemcode").isEmpty() || q.get("dictitemcode").equals(districtKey(r.get("district").getAsString())))
                && (q.get("dictitemsubcode").isEmpty() || q.get("dictitemsubcode").equals(r.get("districtSub").getAsString()));
    }

    /** Kilometres from the request's location ("lng,lat", maybe after "lo") to the record; -1 when either has none. */
    private static double km(Backend.Req q, JsonObject r) {
        String[] at = q.get("location").replaceFirst("^lo", "").split(",");
        if (at.length < 2 || !r.has("lat")) {
            return -1;
        }
        double lat = Double.parseDouble(at[1]), dLat = Math.toRadians(r.get("lat").getAsDouble() - lat);
        double dLon = Math.toRadians(r.get("lon").getAsDouble() - Double.parseDouble(at[0]));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(r.get("lat").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** True when the request sets no distance ("d" and km), or the record lies within it. */
    private static boolean near(Backend.Req q, JsonObject r) {
        return q.get("distance").isEmpty() || (km(q, r) >= 0 && km(q, r) <= Double.parseDouble(q.get("distance").substring(1)));
    }

    /** True when the request leaves the condition out, or the record's field shows the label that the key has in the list. */
    private static boolean has(Backend b, Backend.Req q, String param, String list, JsonElement field) {
        String label = null;
        for (JsonElement e : rows(b, list)) {
            if (e.getAsJsonArray().get(0).getAsString().equals(q.get(param))) {
                label = e.getAsJsonArray().get(1).getAsString();
            }
        }
        return q.get(param).isEmpty() || (field != null && field.toString().contains("\"" + label + "\""));
    }

    /** True when some room type of the project has the rooms and the area asked. */
    private static boolean roomed(Backend b, Backend.Req q, JsonObject p) {
        for (JsonElement e : p.getAsJsonArray("housingTypeInfo")) {
            JsonObject t = e.getAsJsonObject();
            if ((q.get("roomno").isEmpty() || q.num("roomno", 0) == t.get("roomType").getAsInt())
                    && inRange(b, "acreages", q.get("acreage"), t.get("acreage").getAsDouble())) {
                return true;
            }
        }
        return false;
    }

    /** New-house projects (and communities) that meet every condition of the request, in id order. */
    private List<JsonObject> projects(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject p : b.where("projects", "", "")) {
            if (placed(b, q, p) && near(q, p) && roomed(b, q, p)
                    && inRange(b, "newPrices", q.get("price"), p.get("averagePrice").getAsDouble())
                    && (q.get("sellinfo").isEmpty() || q.get("sellinfo").equals("x20" + p.get("saleState").getAsInt()))
                    && has(b, q, "housespecial", "specialType", p.get("houseSpecial"))
                    && has(b, q, "propertytype", "propertyType", p.get("propertyParent"))
                    && has(b, q, "propertyrightyear", "propertyRightYears", p.get("propertyRightYear"))
                    && has(b, q, "decoration", "decorations", p.get("decoration"))
                    && has(b, q, "developer", "developers", p.get("developer"))
                    && has(b, q, "openTime", "openTimes", new JsonPrimitive(p.get("openTime").getAsString().substring(0, 4) + "年"))
                    && has(b, q, "from", "resTypes", p.get("resType"))) {
                hits.add(p);
            }
        }
        return Backend.sort(hits, "id", false);
    }

    /** A project as the house lists show it: places, sale state ("x20" + state), second-hand count, subway; room types and subway as JSON text when text. */
    private static JsonObject plot(Backend b, JsonObject p, boolean text) {
        project(b, p);
        p.add("newDistrictSubName", p.get("districtSubName"));
        p.addProperty("issaleout", "x20" + p.get("saleState").getAsInt());
        p.addProperty("houseTotal", b.where("oldHouses", "residentialId", p.get("id").getAsString()).size());
        p.add("subway", text ? new JsonPrimitive(subway(b, p).toString()) : subway(b, p));
        if (text) {
            p.addProperty("housingTypeInfo", p.get("housingTypeInfo").toString());
        }
        return p;
    }

    /** One page of projects as the list's bean reads them, under "list". */
    private JsonObject projectList(Backend.Req q, Backend b, List<JsonObject> hits, boolean text) {
        JsonArray list = new JsonArray();
        for (JsonObject p : Backend.page(hits, q.num("currentPage", 1), q.num("rowsPerPage", 10))) {
            list.add(plot(b, p, text));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Guess-you-like: the four projects nearest to the location. */
    private JsonObject guessLike(Backend.Req q, Backend b) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject p : b.where("projects", "", "")) {
            p = p.deepCopy();
            p.addProperty("distance", km(q, p));
            all.add(p);
        }
        return projectList(q, b, Backend.page(Backend.sort(all, "distance", false), 1, 4), false);
    }

    /** Second-hand listings that meet every condition of the request, newest first, one page under "list". */
    private JsonObject secondaryHouses(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject r : b.where("oldHouses", "", "")) {
            if (placed(b, q, r) && near(q, r) && (q.get("roomno").isEmpty() || q.num("roomno", 0) == r.get("room").getAsInt())
                    && inRange(b, "acreages", q.get("acreage"), r.get("acreage").getAsDouble())
                    && inRange(b, "oldPrices", q.get("totalPrice"), r.get("totalPrice").getAsDouble())
                    && has(b, q, "housespecial", "oldSpecialType", r.get("houseSpecial"))
                    && has(b, q, "propertyrightyear", "propertyRightYears", r.get("prAgeLimitDesc"))
                    && has(b, q, "propertyright", "propertyRights", r.get("prSituationDesc"))
                    && has(b, q, "housesource", "houseSourceTypes", r.get("infoFromTypeDesc"))) {
                hits.add(r);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : Backend.page(Backend.sort(hits, "updateTime", true), q.num("currentPage", 1), q.num("rowsPerPage", 10))) {
            r.addProperty("districtDesc", placeName(b, r.get("district").getAsString()));
            r.addProperty("districtSubDesc", placeName(b, r.get("districtSub").getAsString()));
            r.addProperty("averagePrice", Math.round(r.get("totalPrice").getAsDouble() * 10000 / r.get("acreage").getAsDouble()));
            r.add("subway", subway(b, r));
            list.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Second-hand listings, newest first, filtered by district, sub-district, rooms, price, area and name. */
    private JsonObject oldHouses(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject r : b.where("oldHouses", "district", q.get("dictitemcode"))) {
            if ((q.get("dictitemsubcode").isEmpty() || q.get("dictitemsubcode").equals(r.get("districtSub").getAsString()))
                    && (q.get("roomno").isEmpty() || q.num("roomno", 0) == r.get("room").getAsInt())
                    && inRange(b, "oldPrices", q.get("price"), r.get("totalPrice").getAsDouble())
                    && inRange(b, "acreages", q.get("acreage"), r.get("acreage").getAsDouble())
                    && named(r, q.get("name"), "residentialName", "houseTitle", "houseAddress")) {
                hits.add(r);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : Backend.page(Backend.sort(hits, "updateTime", true), q.num("currentPage", 1), q.num("rowsPerPage", 10))) {
            r.addProperty("districtDesc", placeName(b, r.get("district").getAsString()));
            r.addProperty("districtSubDesc", placeName(b, r.get("districtSub").getAsString()));
            r.addProperty("averagePrice", String.valueOf(Math.round(r.get("totalPrice").getAsDouble() * 10000 / r.get("acreage").getAsDouble())));
            r.addProperty("houseSpecial", r.get("houseSpecial").toString());
            out.add(r);
        }
        return data(out);
    }

    /** Rentals, newest first, filtered by district, rooms, rent and name. */
    private JsonObject rentHouses(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject r : b.where("rentHouses", "district", q.get("dictitemcode"))) {
            if ((q.get("roomno").isEmpty() || q.num("roomno", 0) == r.get("room").getAsInt())
                    && inRange(b, "rentPrices", q.get("price"), r.get("price").getAsDouble())
                    && named(r, q.get("name"), "residentialName", "houseTitle", "houseAddress")) {
                hits.add(r);
            }
        }
        return data(Backend.array(Backend.page(Backend.sort(hits, "updateTime", true), q.num("currentPage", 1), q.num("rowsPerPage", 10))));
    }

    /** A value as the rental list sends it, less its letter-digit prefix ("m501" = "1", "j30" = "0"); plain values stay. */
    private static String code(Backend.Req q, String name) {
        return q.get(name).replaceFirst("^[a-z]\\d0*(?=.)", "");
    }

    /** True when the number lies within min and max (either may be empty; a max of 0 is open). */
    private static boolean within(double v, String min, String max) {
        return (min.isEmpty() || v >= Double.parseDouble(min)) && (max.isEmpty() || Double.parseDouble(max) == 0 || v <= Double.parseDouble(max));
    }

    /** True when no code is asked, or the record's field holds the code's value in the dictionary. */
    private static boolean isDict(Backend b, String dict, String code, JsonObject r, String field) {
        for (JsonElement e : b.data.getAsJsonObject("dicts").getAsJsonArray(dict)) {
            if (e.getAsJsonArray().get(0).getAsString().equals(code)) {
                return e.getAsJsonArray().get(1).getAsString().equals(r.get(field).getAsString());
            }
        }
        return code.isEmpty();
    }

    /** True when the value is empty or equals the record's field. */
    private static boolean is(String value, JsonObject r, String field) {
        return value.isEmpty() || value.equals(r.get(field).getAsString());
    }

    /** The rental list and search: filtered by every condition sent, sorted by "u2"/"u3" (up/down) + field code, paged. */
    private JsonObject rentList(Backend.Req q, Backend b) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject r : b.where("rentHouses", "district", q.get("dictitemcode"))) {
            if (is(q.get("dictitemsubcode"), r, "districtSub") && is(q.get("lineid"), r, "line") && is(q.get("station"), r, "station")
                    && is(code(q, "renttype"), r, "rentType") && is(code(q, "housesource"), r, "infoFromType") && is(q.get("roomno"), r, "room")
                    && within(r.get("price").getAsDouble(), q.get("pricemin"), q.get("pricemax"))
                    && within(r.get("acreage").getAsDouble(), code(q, "acreagemin"), code(q, "acreagemax"))
                    && within(r.get("currentFloorNum").getAsDouble(), q.get("floornomin"), q.get("floornomax"))
                    && isDict(b, "rentHouseTypes", q.get("housetype"), r, "houseTypeDesc")
                    && isDict(b, "rentRoomTypes", q.get("roomtype"), r, "roomTypeDesc")
                    && isDict(b, "decorations", q.get("decoratetype"), r, "decorateTypeDesc")
                    && isDict(b, "houseOrientations", q.get("orientationtype"), r, "orientationDesc")
                    && named(r, q.get("name"), "residentialName", "houseTitle", "houseAddress")) {
                hits.add(r);
            }
        }
        String sort = q.get("sorttype");
        String field = sort.endsWith("34") ? "price" : sort.endsWith("36") ? "acreage" : "updateTime";
        JsonObject o = new JsonObject();
        o.add("list", Backend.array(Backend.page(Backend.sort(hits, field, !sort.startsWith("u2")), q.num("currentPage", 1), q.num("rowsPerPage", 10))));
        return o;
    }
}

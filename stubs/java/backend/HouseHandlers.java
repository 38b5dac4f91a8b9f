// Stand-in backend for the app's servers: the house portal (adverts, upgrade, city filters, house lists).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            case "homeapi.restful.inter.app.homepage.menu":
                return homeMenu(b);
            case DOWNLOADS + "android_upgrade.xml":
                return upgradeInfo(b);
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
        return o;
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

    /** The package the upgrade points at: an archive that names its version. */
    private Backend.Reply apk(Backend b) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nImplementation-Version: " + upgrade(b, "version") + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.close();
            return new Backend.Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
        for (String name : new String[]{"decorations", "floorNums", "houseOrientations", "houseStyles",
                "rentHouseSpecials", "rentHouseTypes", "rentPayTypes", "rentRoomTypes"}) {
            d.add(name, dict(b, name));
        }
        d.add("subwayLines", subwayLines(b));
        d.add("subwayStations", subwayStations(b));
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

    private static JsonObject data(JsonElement d) {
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
}

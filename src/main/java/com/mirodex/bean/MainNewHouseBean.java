/*
 * A mutable data holder made of text, number and list fields, each read and written through its
 * own getter and setter, plus two static nested element types and a helper that maps a star count
 * to a drawable id. No method checks, converts or copies what it is given. A list handed to a
 * setter is the same object the matching getter later returns, so the bean and whoever built the
 * list share it. Until a setter runs, each field keeps its Java default: null for objects and 0
 * for the int fields.
 */
package com.mirodex.bean;

import com.mirodex.R;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one is the only way to create it, and every
 * value arrives afterwards through setters in any order.
 */
public class MainNewHouseBean {
    private String address;
    private String coverImg;
    private String districtName;
    private String districtSubName;
    /**
     * propertyParent, issaleout and the other String fields below are stored exactly as passed; an
     * empty string and null stay distinct, and nothing trims or validates them.
     */
    private String propertyParent;
    private String issaleout;
    /**
     * oldAvgPrice, like averagePrice further down, is held as text, so any comparison or
     * arithmetic needs parsing first; a null or non-numeric value comes back from the getter
     * unchanged.
     */
    private String oldAvgPrice;
    private String pinyin;
    private String schools;
    private String raf;
    private String residentialName;
    /**
     * saleState is a primitive int, so an instance whose setter never ran reads 0, the same as one
     * where 0 was stored on purpose.
     */
    private int saleState;
    /**
     * id and _id are two independent fields with separate accessors; setting one never updates the
     * other.
     */
    private String id;
    private String averagePrice;
    private String _id;
    private int oldHouseTotal;
    /**
     * houseSpecial is a single String here, while MainRentHouseBean keeps a field of the same name
     * as a list of label objects, so the two cannot be copied across directly.
     */
    private String houseSpecial;
    private String openTime;
    /**
     * The list reference is kept as given; a null list stays null, and an empty list is kept as
     * empty rather than turned into null.
     */
    private List<ResidentialInfocolBean> residentialInfocol;

    /**
     * Elements are boxed Double, so a null element throws NullPointerException if it is
     * auto-unboxed into a double.
     */
    private List<Double> _sort;

    public String getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(String houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getOldHouseTotal() {
        return oldHouseTotal;
    }

    public void setOldHouseTotal(int oldHouseTotal) {
        this.oldHouseTotal = oldHouseTotal;
    }

    public String getDistrictSubName() {
        return districtSubName;
    }

    public void setDistrictSubName(String districtSubName) {
        this.districtSubName = districtSubName;
    }

    public String getPropertyParent() {
        return propertyParent;
    }

    public void setPropertyParent(String propertyParent) {
        this.propertyParent = propertyParent;
    }

    public String getIssaleout() {
        return issaleout;
    }

    public void setIssaleout(String issaleout) {
        this.issaleout = issaleout;
    }

    public String getOldAvgPrice() {
        return oldAvgPrice;
    }

    public void setOldAvgPrice(String oldAvgPrice) {
        this.oldAvgPrice = oldAvgPrice;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSchools() {
        return schools;
    }

    public void setSchools(String schools) {
        this.schools = schools;
    }

    public String getRaf() {
        return raf;
    }

    public void setRaf(String raf) {
        this.raf = raf;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public int getSaleState() {
        return saleState;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Returns the stored list itself, not a copy; adding to or removing from the result changes
     * this bean's list too.
     */
    public List<ResidentialInfocolBean> getResidentialInfocol() {
        return residentialInfocol;
    }

    /**
     * Keeps the caller's list object, so later edits the caller makes to that list show through
     * getResidentialInfocol.
     */
    public void setResidentialInfocol(List<ResidentialInfocolBean> residentialInfocol) {
        this.residentialInfocol = residentialInfocol;
    }

    public List<Double> get_sort() {
        return _sort;
    }

    public void set_sort(List<Double> _sort) {
        this._sort = _sort;
    }

    /**
     * Declared after the methods, which Java allows; the accessors below use it the same way as
     * the fields above, and it stays null until setSubway runs.
     */
    private List<SubwayBean> subway;

    public List<SubwayBean> getSubway() {
        return subway;
    }

    public void setSubway(List<SubwayBean> subway) {
        this.subway = subway;
    }

    // Maps a star count (0-5) to its drawable; any other value yields 0.
    public int getStarRes(int starNum) {
        // Starting at 0 gives the fallback: for starNum 6 or -1 no case matches, res is never
        // reassigned, and 0 is returned.
        int res = 0;
        // The cases match exact int values only; a fraction of a star cannot reach here, because
        // the parameter is already an int.
        switch (starNum) {
            case 0:
                res = R.mipmap.star_z;
                // Each break stops fall-through; without it, starNum 0 would run on into case 1
                // and return that case's value instead.
                break;
            case 1:
                res = R.mipmap.star_o;
                break;
            case 2:
                res = R.mipmap.star_t;
                break;
            case 3:
                res = R.mipmap.star_e;
                break;
            case 4:
                res = R.mipmap.star_f;
                break;
            case 5:
                res = R.mipmap.star_s;
                break;
        }
        return res;
    }

    /**
     * The static nested type needs no enclosing MainNewHouseBean instance and can be created on
     * its own as new MainNewHouseBean.ResidentialInfocolBean().
     */
    public static class ResidentialInfocolBean {
        private String id;
        /**
         * id and value are both free-form strings; nothing enforces that ids are unique within a
         * residentialInfocol list.
         */
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One element of the subway list; also static, so it holds no reference to the bean that lists
     * it.
     */
    public static class SubwayBean {
        private String lineId;
        private String lineName;
        private String lineShortKey;
        /**
         * sqlEnd and sqlStart are separate ints defaulting to 0, and no accessor checks that
         * sqlStart is less than or equal to sqlEnd.
         */
        private int sqlEnd;
        private String residentialId;
        private int sqlStart;
        private String residentialName;
        /**
         * sharding_id is stored verbatim under its underscore name, with matching getSharding_id
         * and setSharding_id accessors.
         */
        private String sharding_id;
        private int limit;
        /**
         * x_site and y_site are independent doubles that start at 0.0; setting one leaves the
         * other unchanged, so a half-set pair reads as 0.0 on the missing side.
         */
        private double x_site;
        private String stationName;
        private String id;
        private String stationId;
        private double y_site;
        private String stationShortKey;

        /**
         * The accessors are not in field order; in Java this has no effect on behaviour.
         */
        public String getStationShortKey() {
            return stationShortKey;
        }

        public void setStationShortKey(String stationShortKey) {
            this.stationShortKey = stationShortKey;
        }

        public double getY_site() {
            return y_site;
        }

        public void setY_site(double y_site) {
            this.y_site = y_site;
        }

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getLineShortKey() {
            return lineShortKey;
        }

        public void setLineShortKey(String lineShortKey) {
            this.lineShortKey = lineShortKey;
        }

        public int getSqlEnd() {
            return sqlEnd;
        }

        public void setSqlEnd(int sqlEnd) {
            this.sqlEnd = sqlEnd;
        }

        public String getResidentialId() {
            return residentialId;
        }

        public void setResidentialId(String residentialId) {
            this.residentialId = residentialId;
        }

        public int getSqlStart() {
            return sqlStart;
        }

        public void setSqlStart(int sqlStart) {
            this.sqlStart = sqlStart;
        }

        public String getResidentialName() {
            return residentialName;
        }

        public void setResidentialName(String residentialName) {
            this.residentialName = residentialName;
        }

        public String getSharding_id() {
            return sharding_id;
        }

        public void setSharding_id(String sharding_id) {
            this.sharding_id = sharding_id;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public double getX_site() {
            return x_site;
        }

        public void setX_site(double x_site) {
            this.x_site = x_site;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }
}

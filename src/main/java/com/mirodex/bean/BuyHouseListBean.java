/*
 * Models one residential entry of a for-sale listing as a Serializable bean of plain read/write
 * properties. It has scalar fields for names, district keys, prices and counts, plus lists of
 * tags, sort values, house-type records, id/value pairs and subway records. The three nested
 * static classes define those list elements and are Serializable themselves. There is no
 * constructor, and no setter copies or checks its argument, so every value stays 0 or null until
 * it is set.
 */
package com.mirodex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * list_售楼列表
 */

public class BuyHouseListBean implements Serializable {

    /**
     * The counts houseTotal, oldHouseTotal, rentHouseTotal, storeCount and officeCount are ints,
     * so an unset count reads as 0 and cannot be told apart from a real zero.
     */
    private int houseTotal;
    private String coverImg;
    private int storeCount;
    private String districtShortKey;
    private String propertyParent;
    /**
     * allImgs is a single String, unlike houseSpecial, which is a List. Any splitting of allImgs
     * into separate images happens in the caller.
     */
    private String allImgs;
    private String districtSubShortKey;
    /**
     * Price fields mix types: oldAvgPrice and rentUnitPrice are ints, but averagePrice is a String
     * and must be parsed before any numeric comparison or arithmetic.
     */
    private int oldAvgPrice;
    private String newDistrictSubName;
    private int raf;
    private String residentialName;
    /**
     * id and _id are two independent fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    private String id;
    private int rentUnitPrice;
    private int rentHouseTotal;
    private int officeCount;
    private String address;
    private String districtName;
    private int oldHouseTotal;
    private String districtSubName;
    /**
     * issaleout is a String, not a boolean, so any test on it compares text.
     */
    private String issaleout;
    private String pinyin;
    private String averagePrice;
    private String _id;
    private int rentRaf;
    /**
     * The List fields are null until their setters run, so callers must check for null before
     * iterating.
     */
    private List<String> houseSpecial;
    private List<Integer> _sort;
    /**
     * housingTypeInfo, residentialInfocol and subway are typed with the nested classes below, so
     * their elements must be instances of those classes.
     */
    private List<HousingTypeInfoBean> housingTypeInfo;

    private List<ResidentialInfocolBean> residentialInfocol;

    private List<SubwayBean> subway;

    public int getHouseTotal() {
        return houseTotal;
    }

    public void setHouseTotal(int houseTotal) {
        this.houseTotal = houseTotal;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this bean's contents.
     */
    public List<String> getHouseSpecial() {
        return houseSpecial;
    }

    /**
     * Keeps a reference to the given list. For Java serialization to succeed, the list object
     * itself must be Serializable, not just its elements; ArrayList is.
     */
    public void setHouseSpecial(List<String> houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public String getDistrictShortKey() {
        return districtShortKey;
    }

    public void setDistrictShortKey(String districtShortKey) {
        this.districtShortKey = districtShortKey;
    }

    public String getPropertyParent() {
        return propertyParent;
    }

    public void setPropertyParent(String propertyParent) {
        this.propertyParent = propertyParent;
    }

    public String getAllImgs() {
        return allImgs;
    }

    public void setAllImgs(String allImgs) {
        this.allImgs = allImgs;
    }

    public String getDistrictSubShortKey() {
        return districtSubShortKey;
    }

    public void setDistrictSubShortKey(String districtSubShortKey) {
        this.districtSubShortKey = districtSubShortKey;
    }

    public int getOldAvgPrice() {
        return oldAvgPrice;
    }

    public void setOldAvgPrice(int oldAvgPrice) {
        this.oldAvgPrice = oldAvgPrice;
    }

    public String getNewDistrictSubName() {
        return newDistrictSubName;
    }

    public void setNewDistrictSubName(String newDistrictSubName) {
        this.newDistrictSubName = newDistrictSubName;
    }

    public int getRaf() {
        return raf;
    }

    public void setRaf(int raf) {
        this.raf = raf;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRentUnitPrice() {
        return rentUnitPrice;
    }

    public void setRentUnitPrice(int rentUnitPrice) {
        this.rentUnitPrice = rentUnitPrice;
    }

    public int getRentHouseTotal() {
        return rentHouseTotal;
    }

    public void setRentHouseTotal(int rentHouseTotal) {
        this.rentHouseTotal = rentHouseTotal;
    }

    public int getOfficeCount() {
        return officeCount;
    }

    public void setOfficeCount(int officeCount) {
        this.officeCount = officeCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getIssaleout() {
        return issaleout;
    }

    public void setIssaleout(String issaleout) {
        this.issaleout = issaleout;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * These accessors keep the leading underscore, get_id and set_id, so they are distinct from
     * getId and setId.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getRentRaf() {
        return rentRaf;
    }

    public void setRentRaf(int rentRaf) {
        this.rentRaf = rentRaf;
    }

    /**
     * _sort holds Integer objects, so an element may be null, and unboxing a null element into an
     * int throws NullPointerException.
     */
    public List<Integer> get_sort() {
        return _sort;
    }

    public void set_sort(List<Integer> _sort) {
        this._sort = _sort;
    }

    public List<HousingTypeInfoBean> getHousingTypeInfo() {
        return housingTypeInfo;
    }

    public void setHousingTypeInfo(List<HousingTypeInfoBean> housingTypeInfo) {
        this.housingTypeInfo = housingTypeInfo;
    }

    public List<ResidentialInfocolBean> getResidentialInfocol() {
        return residentialInfocol;
    }

    public void setResidentialInfocol(List<ResidentialInfocolBean> residentialInfocol) {
        this.residentialInfocol = residentialInfocol;
    }

    /**
     * Returns the list that setSubway last received, or null if setSubway was never called.
     */
    public List<SubwayBean> getSubway() {
        return subway;
    }

    public void setSubway(List<SubwayBean> subway) {
        this.subway = subway;
    }

    /**
     * Element type of residentialInfocol: a bare pair of id and value Strings with no constructor
     * and no checks.
     */
    public static class ResidentialInfocolBean implements Serializable {

        private String id;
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
     * Element type of housingTypeInfo: one house type's description, room type, area and
     * bookkeeping fields. All are plain read/write properties that start at 0, 0.0 or null.
     */
    public static class HousingTypeInfoBean implements Serializable {

        private String orientation;
        private String decorationSituationId;
        private double acreage;
        private String roomTypeName;
        /**
         * sqlStart, sqlEnd and limit are independent ints; nothing here keeps sqlStart at or below
         * sqlEnd or bounds limit.
         */
        private int sqlEnd;
        /**
         * updateTime and createTime are longs here, wider than AccountBean's int createTime, so
         * values above 2147483647 fit.
         */
        private long updateTime;
        private String housingTypeName;
        private String roomTypeId;
        private int sqlStart;
        /**
         * residentialInfoId and residentialSubId are separate Strings, each set by its own setter
         * with no link between them.
         */
        private String residentialInfoId;
        private String housingDesc;
        private long createTime;
        /**
         * sellOut is a String rather than a boolean, like issaleout in the outer class.
         */
        private String sellOut;
        private String sharding_id;
        private String shortkey;
        private String residentialSubId;
        private int limit;
        private String houseTypeTag;
        private String houseLabel;
        private String id;
        private String roomType;

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getDecorationSituationId() {
            return decorationSituationId;
        }

        public void setDecorationSituationId(String decorationSituationId) {
            this.decorationSituationId = decorationSituationId;
        }

        public double getAcreage() {
            return acreage;
        }

        public void setAcreage(double acreage) {
            this.acreage = acreage;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
        }

        public int getSqlEnd() {
            return sqlEnd;
        }

        public void setSqlEnd(int sqlEnd) {
            this.sqlEnd = sqlEnd;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getHousingTypeName() {
            return housingTypeName;
        }

        public void setHousingTypeName(String housingTypeName) {
            this.housingTypeName = housingTypeName;
        }

        public String getRoomTypeId() {
            return roomTypeId;
        }

        public void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public int getSqlStart() {
            return sqlStart;
        }

        public void setSqlStart(int sqlStart) {
            this.sqlStart = sqlStart;
        }

        public String getResidentialInfoId() {
            return residentialInfoId;
        }

        public void setResidentialInfoId(String residentialInfoId) {
            this.residentialInfoId = residentialInfoId;
        }

        public String getHousingDesc() {
            return housingDesc;
        }

        public void setHousingDesc(String housingDesc) {
            this.housingDesc = housingDesc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getSellOut() {
            return sellOut;
        }

        public void setSellOut(String sellOut) {
            this.sellOut = sellOut;
        }

        public String getSharding_id() {
            return sharding_id;
        }

        public void setSharding_id(String sharding_id) {
            this.sharding_id = sharding_id;
        }

        public String getShortkey() {
            return shortkey;
        }

        public void setShortkey(String shortkey) {
            this.shortkey = shortkey;
        }

        public String getResidentialSubId() {
            return residentialSubId;
        }

        public void setResidentialSubId(String residentialSubId) {
            this.residentialSubId = residentialSubId;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getHouseTypeTag() {
            return houseTypeTag;
        }

        public void setHouseTypeTag(String houseTypeTag) {
            this.houseTypeTag = houseTypeTag;
        }

        public String getHouseLabel() {
            return houseLabel;
        }

        public void setHouseLabel(String houseLabel) {
            this.houseLabel = houseLabel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }
    }

    /**
     * Element type of subway: one station record with line and station ids, names and short keys,
     * the linked residential id and name, and x_site and y_site as doubles.
     */
    public static class SubwayBean implements Serializable {

        private String stationShortKey;
        /**
         * y_site and x_site are separate doubles with no range check; both read 0.0 until set.
         */
        private double y_site;
        private String lineId;
        private String lineName;
        private String lineShortKey;
        /**
         * These are the same independent sqlStart, sqlEnd and limit ints as in
         * HousingTypeInfoBean, with no relation enforced between them.
         */
        private int sqlEnd;
        private String residentialId;
        private int sqlStart;
        private String residentialName;
        /**
         * The accessors keep the underscore, getSharding_id and setSharding_id, matching the field
         * name.
         */
        private String sharding_id;
        private int limit;
        private double x_site;
        private String stationName;
        private String id;
        private String stationId;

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

        /**
         * stationId is independent of id; setting one does not change the other.
         */
        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }
}

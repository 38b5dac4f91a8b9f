/*
 * Describes one listing entry as a flat set of scalar fields plus three lists of nested records:
 * unit-type rows, id and value pairs, and transit rows. Every member is a plain field with
 * accessors, and nothing is computed, validated or defaulted beyond Java's own 0, false and null.
 * The lists are stored and handed back as the same objects, not copies, so a caller that changes a
 * list it got from a getter changes this entry too. The nested types are static and can be built
 * on their own before being put into those lists.
 */
package com.mirodex.bean;

import java.util.List;

public class GuessYouLikeBean {

    private String houseSpecial;//特色标签
    private String coverImg;//小区页 封面图
    private int storeCount;//门店数
    private String districtShortKey;//行政区域简码
    private String propertyParent;//物业公司
    /**
     * A single String rather than a list, so any splitting into separate images is left to whoever
     * reads it.
     */
    private String allImgs;//相册
    private String districtSubShortKey;//片区简码
    /**
     * Held as a whole-number int, so fractional prices cannot be kept, and an unset price reads 0,
     * the same as a real price of 0.
     */
    private int oldAvgPrice;//二手房参考均价
    private String newDistrictSubName;//新卖片区名称
    /**
     * A float, with the same precision limits described at rentUnitPrice.
     */
    private float raf;
    private String residentialName;//小区名称
    /**
     * Separate from _id further down; the two are set independently and nothing keeps them equal.
     */
    private String id;//小区id
    /**
     * A float keeps about seven significant digits: 123456.789 passed to the setter reads back as
     * 123456.79.
     */
    private float rentUnitPrice;//租金单价
    private int rentHouseTotal;//在租套数
    /**
     * An int with the same zero-when-unset behaviour as storeCount.
     */
    private int officeCount;
    private String address;//小区详细地址
    private String districtName;//行政区域名称
    private int oldHouseTotal;//二手在售房源总数
    private String districtSubName;//片区名称
    /**
     * A primitive boolean that defaults to false, while issaleout below is a String. The two flags
     * are read differently: this one with a direct test, the other by comparing its text.
     */
    private boolean isNew;//是否是新房
    private String issaleout;//是否售罄
    private String pinyin;//拼音简写
    private int averagePrice;//均价
    private String _id;
    /**
     * Holds boxed Doubles, so elements may be null. Reading one into a double unboxes it, which
     * throws NullPointerException on a null element.
     */
    private List<Double> _sort;
    /**
     * Null until setHousingTypeInfo is called, so a reader must treat both null and an empty list
     * as "no rows".
     */
    private List<HousingTypeInfoBean> housingTypeInfo;//新房户型
    private List<ResidentialInfocolBean> residentialInfocol;//拓展字段
    /**
     * Like the other two lists, this holds exactly the reference passed to setSubway.
     */
    private List<SubwayBean> subway;

    public String getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(String houseSpecial) {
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

    public float getRaf() {
        return raf;
    }

    public void setRaf(float raf) {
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

    public float getRentUnitPrice() {
        return rentUnitPrice;
    }

    public void setRentUnitPrice(float rentUnitPrice) {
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

    /**
     * The getter is isIsNew and the setter is setIsNew. JavaBeans introspection drops the "is"
     * prefix from a boolean getter and lowers the first letter, so both map to one property named
     * isNew.
     */
    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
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

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * Introspection keeps the leading underscore, so bean tools name this property _id, the same
     * as the field.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until set_sort has been called.
     */
    public List<Double> get_sort() {
        return _sort;
    }

    public void set_sort(List<Double> _sort) {
        this._sort = _sort;
    }

    public List<HousingTypeInfoBean> getHousingTypeInfo() {
        return housingTypeInfo;
    }

    public void setHousingTypeInfo(List<HousingTypeInfoBean> housingTypeInfo) {
        this.housingTypeInfo = housingTypeInfo;
    }

    /**
     * Any change a caller makes to the returned list, such as adding or removing rows, lands
     * directly in this entry.
     */
    public List<ResidentialInfocolBean> getResidentialInfocol() {
        return residentialInfocol;
    }

    public void setResidentialInfocol(List<ResidentialInfocolBean> residentialInfocol) {
        this.residentialInfocol = residentialInfocol;
    }

    public List<SubwayBean> getSubway() {
        return subway;
    }

    public void setSubway(List<SubwayBean> subway) {
        this.subway = subway;
    }

    /**
     * One unit-type row. acreage is a double, while prices in the outer type are int or float.
     * updateTime and createTime are raw longs with no unit fixed by this class.
     */
    public static class HousingTypeInfoBean {
        private String decorationSituationId;
        private String houseLabel;
        private long updateTime;
        private String housingTypeName;
        private String residentialInfoId;
        private String roomTypeId;
        private String residentialSubId;
        private String houseTypeTag;
        private String sharding_id;
        /**
         * Stored as a double, so values such as 89.5 keep their fraction, unlike the int prices in
         * the outer type.
         */
        private double acreage;
        private long createTime;
        private String shortkey;
        /**
         * A String rather than a boolean, the same as the outer issaleout, so its meaning depends
         * on the text the setter was given.
         */
        private String sellOut;
        private String roomTypeName;
        private String roomType;
        private String id;
        /**
         * limit, sqlStart and sqlEnd are independent ints, each 0 when unset; nothing here keeps
         * sqlStart below sqlEnd or ties either of them to limit.
         */
        private int limit;
        private int sqlStart;
        private int sqlEnd;

        public String getDecorationSituationId() {
            return decorationSituationId;
        }

        public void setDecorationSituationId(String decorationSituationId) {
            this.decorationSituationId = decorationSituationId;
        }

        public String getHouseLabel() {
            return houseLabel;
        }

        public void setHouseLabel(String houseLabel) {
            this.houseLabel = houseLabel;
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

        public String getResidentialInfoId() {
            return residentialInfoId;
        }

        public void setResidentialInfoId(String residentialInfoId) {
            this.residentialInfoId = residentialInfoId;
        }

        public String getRoomTypeId() {
            return roomTypeId;
        }

        public void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public String getResidentialSubId() {
            return residentialSubId;
        }

        public void setResidentialSubId(String residentialSubId) {
            this.residentialSubId = residentialSubId;
        }

        public String getHouseTypeTag() {
            return houseTypeTag;
        }

        public void setHouseTypeTag(String houseTypeTag) {
            this.houseTypeTag = houseTypeTag;
        }

        public String getSharding_id() {
            return sharding_id;
        }

        public void setSharding_id(String sharding_id) {
            this.sharding_id = sharding_id;
        }

        /**
         * Returns 0.0 when setAcreage was never called, which a reader cannot tell apart from a
         * real area of zero.
         */
        public double getAcreage() {
            return acreage;
        }

        public void setAcreage(double acreage) {
            this.acreage = acreage;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getShortkey() {
            return shortkey;
        }

        public void setShortkey(String shortkey) {
            this.shortkey = shortkey;
        }

        public String getSellOut() {
            return sellOut;
        }

        public void setSellOut(String sellOut) {
            this.sellOut = sellOut;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getSqlStart() {
            return sqlStart;
        }

        public void setSqlStart(int sqlStart) {
            this.sqlStart = sqlStart;
        }

        public int getSqlEnd() {
            return sqlEnd;
        }

        public void setSqlEnd(int sqlEnd) {
            this.sqlEnd = sqlEnd;
        }
    }

    /**
     * A plain pair of Strings. A List holding several of these does not stop two entries from
     * sharing an id, so a reader looking up by id must decide which match to use.
     */
    public static class ResidentialInfocolBean {
        private String value;
        private String id;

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
     * One transit row. It carries its own residentialId and residentialName, which are stored
     * separately and are never checked against the outer entry's id or residentialName.
     */
    public static class SubwayBean {
        private int limit;
        private String residentialId;
        private String sharding_id;
        private String lineId;
        private String stationId;
        /**
         * x_site and y_site are two separate doubles with nothing pairing them, so setting only
         * one leaves the other at 0.0.
         */
        private double x_site;
        private String lineShortKey;
        private String stationShortKey;
        private String id;
        private String stationName;
        /**
         * The same independent sqlStart, sqlEnd and limit trio as in HousingTypeInfoBean, each
         * defaulting to 0.
         */
        private int sqlStart;
        private String lineName;
        private double y_site;
        private String residentialName;
        private int sqlEnd;

        public String getStationShortKey() {
            return stationShortKey;
        }

        public void setStationShortKey(String stationShortKey) {
            this.stationShortKey = stationShortKey;
        }

        /**
         * Introspection lowers the first letter, so bean tools see this property as y_site,
         * matching the field.
         */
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

        /**
         * Returns the row's own copy of the residential id, which may differ from the outer
         * entry's id if the two were filled from different sources.
         */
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

        /**
         * The row's own id, kept apart from stationId, lineId and residentialId; the four are set
         * independently.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns null until setStationId is called; stationShortKey is held separately and is not
         * derived from it.
         */
        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }
}

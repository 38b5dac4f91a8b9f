/*
 * A plain holder for one listing row, with a getter and setter per field and no logic. The String
 * fields default to null and the int and float fields to 0, so an unset number cannot be told
 * apart from a real 0. There is no explicit constructor, so everything is filled through setters.
 */
package com.mirodex.bean;

public class NewHouseListBean{

    private String address;
    /**
     * allImgs is a single String. Any group of images is kept in whatever text form the caller
     * supplies, and nothing here splits it.
     */
    private String allImgs;
    /**
     * averagePrice, oldAvgPrice and the count fields are int, so a fractional value must be
     * rounded or cut before it is stored.
     */
    private int averagePrice;
    private String coverImg;
    private String districtName;
    /**
     * District names and their short keys are stored independently, and nothing checks that a key
     * matches its name.
     */
    private String districtShortKey;
    private String districtSubName;
    private String districtSubShortKey;
    private String houseSpecial;
    private String housingTypeInfo;
    private String id;
    /**
     * issaleout is kept as a String, not a boolean, and passes through unchanged.
     */
    private String issaleout;
    /**
     * limit, sqlStart and sqlEnd are plain ints with no range check. Nothing requires sqlStart to
     * be below sqlEnd, or either of them to be non-negative.
     */
    private int limit;
    private String newDistrictSubName;
    private int officeCount;
    private int oldAvgPrice;
    private int oldHouseTotal;
    private String pinyin;
    private String propertyParent;
    /**
     * raf and rentUnitPrice are float, which carries about seven significant digits. Larger or
     * more precise values lose accuracy when set.
     */
    private float raf;
    private int rentHouseTotal;
    private float rentUnitPrice;
    private String residentialInfocol;
    private String residentialName;
    /**
     * The underscore in sharding_id is kept in getSharding_id and setSharding_id, so the bean
     * property name is sharding_id exactly as written.
     */
    private String sharding_id;
    private int sqlEnd;
    private int sqlStart;
    private int storeCount;
    private String subway;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAllImgs() {
        return allImgs;
    }

    public void setAllImgs(String allImgs) {
        this.allImgs = allImgs;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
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

    public String getDistrictShortKey() {
        return districtShortKey;
    }

    public void setDistrictShortKey(String districtShortKey) {
        this.districtShortKey = districtShortKey;
    }

    public String getDistrictSubName() {
        return districtSubName;
    }

    public void setDistrictSubName(String districtSubName) {
        this.districtSubName = districtSubName;
    }

    public String getDistrictSubShortKey() {
        return districtSubShortKey;
    }

    public void setDistrictSubShortKey(String districtSubShortKey) {
        this.districtSubShortKey = districtSubShortKey;
    }

    public String getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(String houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    public String getHousingTypeInfo() {
        return housingTypeInfo;
    }

    public void setHousingTypeInfo(String housingTypeInfo) {
        this.housingTypeInfo = housingTypeInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssaleout() {
        return issaleout;
    }

    public void setIssaleout(String issaleout) {
        this.issaleout = issaleout;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getNewDistrictSubName() {
        return newDistrictSubName;
    }

    public void setNewDistrictSubName(String newDistrictSubName) {
        this.newDistrictSubName = newDistrictSubName;
    }

    public int getOfficeCount() {
        return officeCount;
    }

    public void setOfficeCount(int officeCount) {
        this.officeCount = officeCount;
    }

    public int getOldAvgPrice() {
        return oldAvgPrice;
    }

    public void setOldAvgPrice(int oldAvgPrice) {
        this.oldAvgPrice = oldAvgPrice;
    }

    public int getOldHouseTotal() {
        return oldHouseTotal;
    }

    public void setOldHouseTotal(int oldHouseTotal) {
        this.oldHouseTotal = oldHouseTotal;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPropertyParent() {
        return propertyParent;
    }

    public void setPropertyParent(String propertyParent) {
        this.propertyParent = propertyParent;
    }

    public float getRaf() {
        return raf;
    }

    public void setRaf(float raf) {
        this.raf = raf;
    }

    public int getRentHouseTotal() {
        return rentHouseTotal;
    }

    public void setRentHouseTotal(int rentHouseTotal) {
        this.rentHouseTotal = rentHouseTotal;
    }

    public float getRentUnitPrice() {
        return rentUnitPrice;
    }

    public void setRentUnitPrice(float rentUnitPrice) {
        this.rentUnitPrice = rentUnitPrice;
    }

    public String getResidentialInfocol() {
        return residentialInfocol;
    }

    public void setResidentialInfocol(String residentialInfocol) {
        this.residentialInfocol = residentialInfocol;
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

    public int getSqlEnd() {
        return sqlEnd;
    }

    public void setSqlEnd(int sqlEnd) {
        this.sqlEnd = sqlEnd;
    }

    public int getSqlStart() {
        return sqlStart;
    }

    public void setSqlStart(int sqlStart) {
        this.sqlStart = sqlStart;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }
}

/*
 * Carries nine String fields for one residential entry, such as address, district and
 * sub-district, and a price. The accessors store and return values unchanged, with no validation,
 * trimming or defaults beyond null.
 */
package com.mirodex.bean;

public class HouseAssociationBean {

    private String address;
    /**
     * districtId and districtName are independent fields. Setting one never updates the other, so
     * callers must keep an id and its name in step themselves.
     */
    private String districtId;
    private String pinyin;
    private String districtName;
    private String residentialName;
    private String districtSubName;
    /**
     * The sub-district id and name pair follows the same rule: the two are stored separately and
     * can disagree.
     */
    private String districtSubId;
    private String id;
    /**
     * averagePrice is a String, so any arithmetic needs parsing by the caller. A null or
     * non-numeric value only fails at that point, not here.
     */
    private String averagePrice;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public String getDistrictSubName() {
        return districtSubName;
    }

    public void setDistrictSubName(String districtSubName) {
        this.districtSubName = districtSubName;
    }

    public String getDistrictSubId() {
        return districtSubId;
    }

    public void setDistrictSubId(String districtSubId) {
        this.districtSubId = districtSubId;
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
}

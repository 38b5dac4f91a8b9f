/*
 * Holds one search-suggestion entry as plain mutable fields with one getter and one setter each,
 * with no validation or derived values. The two identifier fields, id and _id, are separate and
 * independent, so setting one never changes the other. Unset strings read as null and averagePrice
 * reads as 0.
 */
package com.mirodex.bean;

/**
 * 小区 关联搜索实体
 */

public class VillageCaseSearchAssociationBean {

    /**
     * averagePrice : 17084
     * districtId : -031360DF3BBD4B7C815B00E3E5590D98
     * districtName : 虹口
     * residentialName : 金沙飞天花底
     * residentialNickName : 飞天花底
     * id : 金沙飞天花底
     * _id : 金沙飞天花底
     */

    private String address;
    /**
     * An int defaulting to 0, so a missing price cannot be told apart from zero.
     */
    private int averagePrice;
    /**
     * Kept as a String; the sample value starts with a minus sign followed by hex-like characters,
     * so it cannot be parsed as a number.
     */
    private String districtId;
    private String districtName;
    private String residentialName;
    private String residentialNickName;

    /**
     * Neither this nor districtSubId is in the sample above, so a record without them leaves both
     * null.
     */
    private String districtSubName;
    private String districtSubId;

    /**
     * Two separate id fields that the sample shows holding the same text; this class does not keep
     * them in sync.
     */
    private String id;
    private String _id;
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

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

    public String getResidentialNickName() {
        return residentialNickName;
    }

    public void setResidentialNickName(String residentialNickName) {
        this.residentialNickName = residentialNickName;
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

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * The accessor names keep the leading underscore of the field, so they read get_id and set_id
     * rather than following the usual bean naming.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}

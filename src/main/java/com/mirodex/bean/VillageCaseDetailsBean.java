/*
 * Holds the details of one residential entry as ten plain mutable fields, each with one getter and
 * one setter, and no validation or derived values. Unset strings read as null and unset numbers as
 * 0. coverImg, thisHouseUrl, willOpeningTime and pinyin do not appear in the sample above, so a
 * record without them leaves those fields null.
 */
package com.mirodex.bean;

/**
 * 小区案例
 */

public class VillageCaseDetailsBean {
    /**
     * address : 古北路1558弄
     * averagePrice : 0
     * bid :
     * caseNum : 9
     * residentialName : 澳门城市花园
     * subwayDistance : 中山公园(2号线) 0.7km
     */

    private String address;
    /**
     * An int, so the sample value 0 and a missing value both read as 0 to callers.
     */
    private int averagePrice;
    private String bid;
    private int caseNum;
    private String coverImg;
    private String residentialName;
    /**
     * A single string that, in the sample, combines station, line and distance; any splitting or
     * distance parsing is left to callers.
     */
    private String subwayDistance;
    private String thisHouseUrl;
    /**
     * Kept as text with no date parsing or format check.
     */
    private String willOpeningTime;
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

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getCaseNum() {
        return caseNum;
    }

    public void setCaseNum(int caseNum) {
        this.caseNum = caseNum;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public String getSubwayDistance() {
        return subwayDistance;
    }

    public void setSubwayDistance(String subwayDistance) {
        this.subwayDistance = subwayDistance;
    }

    public String getWillOpeningTime() {
        return willOpeningTime;
    }

    public void setWillOpeningTime(String willOpeningTime) {
        this.willOpeningTime = willOpeningTime;
    }

    public String getThisHouseUrl() {
        return thisHouseUrl;
    }

    public void setThisHouseUrl(String thisHouseUrl) {
        this.thisHouseUrl = thisHouseUrl;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}

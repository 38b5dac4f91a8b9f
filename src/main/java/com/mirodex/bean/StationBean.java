/*
 * Holds one station record as ten plain mutable fields, with no checks, conversion or derived
 * values. An object is filled in one of three ways: all at once through the full constructor, by
 * name only through the one-argument constructor, or field by field through the setters after the
 * no-argument constructor. Each getter returns exactly what was last stored, or the Java default
 * (null or 0) if nothing was stored.
 */
package com.mirodex.bean;

/**
 * 地铁
 */

public class StationBean {
    /**
     * createTime : 1470465900385
     * disabled : F
     * id : 1470465900385S41T7pqvizEIVHRHyLPtW
     * lineId : 1470465900354L41TrYTCCq3j4YTigVyKw
     * orderNum : 2
     * shortKey : BTC
     * subwayLinename : 1号线
     * subwayName : 百塔寺
     * subwayStationid : 41TcspaWyrWfNSuIaQzUT
     * updateTime : 1470465900385
     */

    private long createTime;
    /**
     * Kept as text, not as a boolean, so any test of this flag is a string comparison made by the
     * caller; nothing here maps it to true or false.
     */
    private String disabled;
    private String id;
    private String lineId;
    /**
     * Defaults to 0 when never set, so an unset order cannot be told apart from an order that
     * really is 0.
     */
    private int orderNum;
    private String shortKey;
    private String subwayLinename;
    private String subwayName;
    private String subwayStationid;
    private long updateTime;

    public StationBean() {
    }

    /**
     * Only the name is filled. Every other getter on such an object returns null, or 0 for the
     * numeric fields.
     */
    public StationBean(String subwayName) {
        this.subwayName = subwayName;
    }

    /**
     * Assigns each argument straight to its field in the order listed. Several String parameters
     * sit next to each other, so swapped arguments still compile; keep call sites in this exact
     * order.
     */
    public StationBean(long createTime, String disabled, String id, String lineId, int orderNum, String shortKey, String subwayLinename, String subwayName, String subwayStationid, long updateTime) {
        this.createTime = createTime;
        this.disabled = disabled;
        this.id = id;
        this.lineId = lineId;
        this.orderNum = orderNum;
        this.shortKey = shortKey;
        this.subwayLinename = subwayLinename;
        this.subwayName = subwayName;
        this.subwayStationid = subwayStationid;
        this.updateTime = updateTime;
    }

    /**
     * Held as a long because values like the 13-digit sample above do not fit in an int.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getShortKey() {
        return shortKey;
    }

    public void setShortKey(String shortKey) {
        this.shortKey = shortKey;
    }

    public String getSubwayLinename() {
        return subwayLinename;
    }

    public void setSubwayLinename(String subwayLinename) {
        this.subwayLinename = subwayLinename;
    }

    public String getSubwayName() {
        return subwayName;
    }

    public void setSubwayName(String subwayName) {
        this.subwayName = subwayName;
    }

    public String getSubwayStationid() {
        return subwayStationid;
    }

    public void setSubwayStationid(String subwayStationid) {
        this.subwayStationid = subwayStationid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Holds one record of fifteen mutable fields, filled through the full constructor, the name-only
 * constructor or the setters. Nothing here checks values or works them out; each getter returns
 * exactly what was last stored. The field set repeats RentTranBean's and adds lineId, orderNum,
 * subwayName and subwayStationid, but no code converts between the two classes.
 */
package com.mirodex.bean;

public class RentStationBean {

    /**
     * createTime and updateTime are longs set independently; no code here compares them or reads
     * either from the clock.
     */
    private long createTime;
    /**
     * disabled and operateState are strings, not booleans or ints, so any check on them has to
     * compare text.
     */
    private String disabled;
    private String id ;
    private int limit;
    private String lineId;
    private String operateState;
    private int orderNum;
    private String sharding_id;
    private String shortKey;
    /**
     * sqlStart, sqlEnd and limit are plain ints with no enforced order; sqlStart may exceed
     * sqlEnd, and any of them may be negative.
     */
    private int sqlEnd;
    private int sqlStart;
    private String subwayLinename;
    private String subwayName;
    private String subwayStationid;
    private long updateTime;

    /**
     * Leaves strings null and numbers zero.
     */
    public RentStationBean() {

    }

    //只设置地铁站名字
    public RentStationBean(String subwayName) {
        this.subwayName = subwayName;
    }

    /**
     * Assigns all 15 parameters to their same-named fields. String and int parameters are mixed,
     * and String pairs such as subwayLinename and subwayName sit side by side, so swapping them
     * still compiles.
     */
    public RentStationBean(long createTime, String disabled, String id, int limit, String lineId, String operateState, int orderNum, String sharding_id, String shortKey, int sqlEnd, int sqlStart, String subwayLinename, String subwayName, String subwayStationid, long updateTime) {
        this.createTime = createTime;
        this.disabled = disabled;
        this.id = id;
        this.limit = limit;
        this.lineId = lineId;
        this.operateState = operateState;
        this.orderNum = orderNum;
        this.sharding_id = sharding_id;
        this.shortKey = shortKey;
        this.sqlEnd = sqlEnd;
        this.sqlStart = sqlStart;
        this.subwayLinename = subwayLinename;
        this.subwayName = subwayName;
        this.subwayStationid = subwayStationid;
        this.updateTime = updateTime;
    }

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

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getOperateState() {
        return operateState;
    }

    public void setOperateState(String operateState) {
        this.operateState = operateState;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getSharding_id() {
        return sharding_id;
    }

    public void setSharding_id(String sharding_id) {
        this.sharding_id = sharding_id;
    }

    public String getShortKey() {
        return shortKey;
    }

    public void setShortKey(String shortKey) {
        this.shortKey = shortKey;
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

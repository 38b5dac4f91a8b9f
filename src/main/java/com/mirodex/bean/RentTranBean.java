/*
 * Holds a record of eleven mutable fields, filled through the all-argument constructor or the
 * setters, and every getter returns exactly what was last stored, with no checks or values worked
 * out from others. Its fields share names and types with RentStationBean's, which has four more,
 * yet no code converts between the two.
 */
package com.mirodex.bean;

public class RentTranBean {
    private long createTime;
    /**
     * disabled is a String, not a boolean, so callers have to compare its text.
     */
    private String disabled;
    private String id ;
    private int limit;
    private String operateState;
    private String sharding_id;
    private String shortKey;
    /**
     * sqlEnd, sqlStart and limit have no range check, so negative values, or sqlStart above
     * sqlEnd, are stored unchanged.
     */
    private int sqlEnd;
    private int sqlStart;
    private String subwayLinename;
    private long updateTime;

    /**
     * Leaves strings null and numbers zero until the setters run.
     */
    public RentTranBean() {

    }

    /**
     * Assigns each parameter to its same-named field. Several String parameters sit side by side,
     * such as sharding_id and shortKey, so passing them in the wrong order compiles and silently
     * swaps the values.
     */
    public RentTranBean(long createTime, String disabled, String id, int limit, String operateState, String sharding_id, String shortKey, int sqlEnd, int sqlStart, String subwayLinename, long updateTime) {
        this.createTime = createTime;
        this.disabled = disabled;
        this.id = id;
        this.limit = limit;
        this.operateState = operateState;
        this.sharding_id = sharding_id;
        this.shortKey = shortKey;
        this.sqlEnd = sqlEnd;
        this.sqlStart = sqlStart;
        this.subwayLinename = subwayLinename;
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

    public String getOperateState() {
        return operateState;
    }

    public void setOperateState(String operateState) {
        this.operateState = operateState;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

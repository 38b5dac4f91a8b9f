/*
 * Holds one line record as seven plain mutable fields, with no validation or derived values. An
 * object can be filled all at once through the full constructor, or through the setters after the
 * no-argument constructor. Each getter returns the stored value unchanged, or null or 0 if nothing
 * was set.
 */
package com.mirodex.bean;

/**
 *           "createTime": 1470465924175,
 "disabled": "F",
 "id": "1470465924175a4qQn3aBGUm0b7BR69YPUN",
 "operateState": "正常",
 "shortKey": "BIT",
 "subwayLinename": "5号线",
 "updateTime": 1470465924175
 线路信息
 */
public class TranBean {

    /**
     * createTime : 1470465924175
     * disabled : F
     * id : 1470465924175a4qQn3aBGUm0b7BR69YPUN
     * operateState : 正常
     * shortKey : BIT
     * subwayLinename : 5号线
     * updateTime : 1470465924175
     */

    private long createTime;
    /**
     * Text rather than a boolean, so callers decide what counts as set; nothing in this class
     * reads or interprets it.
     */
    private String disabled;
    private String id;
    /**
     * Free text, stored as given; no list of allowed states is enforced here.
     */
    private String operateState;
    private String shortKey;
    private String subwayLinename;
    private long updateTime;

    public TranBean() {
    }

    /**
     * Three adjacent String parameters come right after id, so a swapped argument compiles
     * silently; keep call sites in this order.
     */
    public TranBean(long createTime, String disabled, String id, String operateState, String shortKey, String subwayLinename, long updateTime) {
        this.createTime = createTime;
        this.disabled = disabled;
        this.id = id;
        this.operateState = operateState;
        this.shortKey = shortKey;
        this.subwayLinename = subwayLinename;
        this.updateTime = updateTime;
    }

    /**
     * Stored as a long so that 13-digit values like the sample fit; this class does not convert
     * it.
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

    public String getOperateState() {
        return operateState;
    }

    public void setOperateState(String operateState) {
        this.operateState = operateState;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

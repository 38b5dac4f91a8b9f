/*
 * Holds the same eight fields as AcreageBean, all set only by the constructor and never changed
 * after. Only the name is readable; the bounds, times, order and key have no getter.
 */
package com.mirodex.bean;

public class AcreageRangeBean {
    private long createTime;
    private String id;
    private int largestAcreage;
    private String name;
    private int order;
    private String shortKey;
    private int smallestAcreage;
    private long updateTime;

    public AcreageRangeBean(long createTime, String id, int largestAcreage, String name, int order, String shortKey, int smallestAcreage, long updateTime) {
        this.createTime = createTime;
        this.id = id;
        this.largestAcreage = largestAcreage;
        this.name = name;
        this.order = order;
        this.shortKey = shortKey;
        this.smallestAcreage = smallestAcreage;
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }
}

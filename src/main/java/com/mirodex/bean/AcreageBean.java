/*
 * Holds one acreage range, bounded by smallest and largest acreage, with its name, key, order and
 * create and update times. Only the name can be read or changed; the other fields come in through
 * the eight-argument constructor.
 */
package com.mirodex.bean;

public class AcreageBean {
    private long createTime;
    private String id;
    private int largestAcreage;
    private String name;
    private int order;
    private String shortKey;
    private int smallestAcreage;
    private long updateTime;

    /**
     * Leaves numbers at 0 and strings at null.
     */
    public AcreageBean() {
    }

    public AcreageBean(long createTime, String id, int largestAcreage, String name, int order, String shortKey, int smallestAcreage, long updateTime) {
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

    public void setName(String name) {
        this.name = name;
    }

    public String[] getAcreageKey() {
        // Gives the bounds as decimal strings, smallest first, e.g. 60 and 90 give {"60", "90"}; a
        // default-built bean gives {"0", "0"}.
        return new String[]{String.valueOf(smallestAcreage), String.valueOf(largestAcreage)};
    }
}

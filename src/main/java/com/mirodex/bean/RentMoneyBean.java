/*
 * Rent price bracket with lowest and highest price, name, short key, order, limit, start and end
 * numbers and timestamps. It can be built empty or with every value at once, and after that only
 * name can be changed.
 */
package com.mirodex.bean;

public class RentMoneyBean {
    private long createTime;
    private int highestPrice;
    private String id;
    private int limit;
    private int lowestPrice;
    private String name;
    private int order;
    private String sharding_id;
    private String shortKey;
    /**
     * sqlEnd and sqlStart are stored exactly as passed, with no ordering checked between them or
     * between the two prices.
     */
    private int sqlEnd;
    private int sqlStart;
    private long updateTime;

    /**
     * The no-argument constructor leaves strings null and numbers zero.
     */
    public RentMoneyBean() {
    }

    public RentMoneyBean(long createTime, int highestPrice, String id, int limit, int lowestPrice, String name, int order, String sharding_id, String shortKey, int sqlEnd, int sqlStart, long updateTime) {
        this.createTime = createTime;
        this.highestPrice = highestPrice;
        this.id = id;
        this.limit = limit;
        this.lowestPrice = lowestPrice;
        this.name = name;
        this.order = order;
        this.sharding_id = sharding_id;
        this.shortKey = shortKey;
        this.sqlEnd = sqlEnd;
        this.sqlStart = sqlStart;
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortKey() {
        return shortKey;
    }
}

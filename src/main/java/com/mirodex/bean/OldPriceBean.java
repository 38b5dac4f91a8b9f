/*
 * Price bracket set once through the constructor. It holds an id, creation and update times,
 * highest and lowest average prices as strings, a name, a short key and an int order. Only
 * priceName has a getter.
 */
package com.mirodex.bean;

public class OldPriceBean {
    private String id;
    private String createTime;
    /**
     * Average prices are strings, so any numeric comparison must parse them first.
     */
    private String highestAvgprice;
    private String lowestAvgprice;
    private String priceName;
    private String shortKey;
    private String updateTime;
    private int order;

    public OldPriceBean(String id, String createTime, String highestAvgprice, String lowestAvgprice, String priceName, String shortKey, String updateTime, int order) {
        this.id = id;
        this.createTime = createTime;
        this.highestAvgprice = highestAvgprice;
        this.lowestAvgprice = lowestAvgprice;
        this.priceName = priceName;
        this.shortKey = shortKey;
        this.updateTime = updateTime;
        this.order = order;
    }

    public String getPriceName() {
        return priceName;
    }
}

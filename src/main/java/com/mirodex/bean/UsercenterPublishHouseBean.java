/*
 * Holds one integer total, exposed read-only through getTotaldatas.
 */
package com.mirodex.bean;

public class UsercenterPublishHouseBean {
    private int totaldatas;

    public int getTotaldatas() {
        return totaldatas;
    }
}

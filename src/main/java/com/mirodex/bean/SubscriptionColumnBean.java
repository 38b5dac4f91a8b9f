/*
 * Read-only column entry with an int scid, a name, a logo image and introduction text; scid reads
 * as zero when it is not filled.
 */
package com.mirodex.bean;

public class SubscriptionColumnBean {
    private int scid;
    private String name;
    private String logoImg;
    private String introduction;

    public int getScid() {
        return scid;
    }

    public String getName() {
        return name;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getIntroduction() {
        return introduction;
    }
}

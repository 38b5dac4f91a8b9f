/*
 * Read-only entry with a bid, a title, an icon URL and a background colour. The colour is kept as
 * a string and is not parsed here.
 */
package com.mirodex.bean;

public class ModeratorBean {
    private String bid;
    private String title;
    private String iconUrl;
    private String bgColor;

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgColor() {
        return bgColor;
    }
}

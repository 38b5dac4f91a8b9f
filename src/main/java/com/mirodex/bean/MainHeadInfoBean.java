/*
 * Read-only image, title and link strings; no setter or constructor in this class assigns them.
 */
package com.mirodex.bean;

public class MainHeadInfoBean {
    private String img;
    private String title;
    private String href;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }
}

/*
 * Read-only banner pair made of a thumbnail string and a target url.
 */
package com.mirodex.bean;

public class InformationBannerBean {
    private String thumb;
    private String url;

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}

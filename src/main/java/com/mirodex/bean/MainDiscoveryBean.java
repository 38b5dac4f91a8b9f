/*
 * Read-only image and link pair, both strings, null until filled.
 */
package com.mirodex.bean;

public class MainDiscoveryBean {
    private String img;
    private String href;

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }
}

/*
 * Read-only id and image URL pair, both held as strings.
 */
package com.mirodex.bean;

public class PictureCodeBean {
    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

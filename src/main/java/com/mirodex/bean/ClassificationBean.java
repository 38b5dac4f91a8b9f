/*
 * Groups a title, int picture and background values, and a textColor string as public fields. The
 * only constructor sets them, and they remain directly writable afterwards.
 */
package com.mirodex.bean;

public class ClassificationBean {

    public String title;
    public int picture;
    public int background;
    public String textColor;

    public ClassificationBean(String title, int picture, int background, String textColor) {
        this.title = title;
        this.picture = picture;
        this.background = background;
        this.textColor = textColor;
    }
}

/*
 * Immutable question entry holding a title, an int picture value and a details URL. The
 * constructor fixes all three, and getters expose them.
 */
package com.mirodex.bean;

public class QuestionBean {
    private String title;
    private int picture;
    private String detailsUrl;

    public QuestionBean(String title, int picture, String detailsUrl) {
        this.title = title;
        this.picture = picture;
        this.detailsUrl = detailsUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getPicture() {
        return picture;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}

/*
 * Holds an article's title and address, both read-only here.
 */
package com.mirodex.bean;

public class ArticleBean {
    private String url;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only pair of category id and keyword strings, null until filled.
 */
package com.mirodex.bean;

public class SearchHistoryBean {
    private String catagoryId;
    private String keyWord;

    public String getCatagoryId() {
        return catagoryId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}

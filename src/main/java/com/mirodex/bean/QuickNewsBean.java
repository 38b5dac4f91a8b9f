/*
 * Holds one title string, read-only, null until it is filled.
 */
package com.mirodex.bean;

public class QuickNewsBean {
    private String title;

    public String getTitle() {
        return title;
    }
}

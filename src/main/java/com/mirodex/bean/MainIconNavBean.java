/*
 * Read-only icon, title and link strings, null until they are set from outside this class.
 */
package com.mirodex.bean;

public class MainIconNavBean {
    private String icon;
    private String title;
    private String href;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }
}

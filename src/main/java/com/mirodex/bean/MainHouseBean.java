/*
 * Title and link with a nested list of sub-entries, each another read-only title and link pair.
 * Together they form a two-level structure, and sub is null if it is never filled.
 */
package com.mirodex.bean;

import java.util.List;

public class MainHouseBean {
    private String title;
    private String href;
    private List<SubBean> sub;

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public static class SubBean {
        private String title;
        private String href;

        public String getTitle() {
            return title;
        }

        public String getHref() {
            return href;
        }
    }
}

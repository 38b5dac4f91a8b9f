/*
 * Forum id and name with a nested list of categories, each a read-only cid and cname pair. cates
 * is null if it is never filled.
 */
package com.mirodex.bean;

import java.util.List;

public class ForumThemeCategory {
    private long fid;
    private String fname;
    private List<CatesBean> cates;

    public long getFid() {
        return fid;
    }

    public String getFname() {
        return fname;
    }

    public List<CatesBean> getCates() {
        return cates;
    }

    public static class CatesBean {
        private long cid;
        private String cname;

        public long getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }
    }
}

/*
 * Holds one encyclopedia entry as a flat item with name, URL and numeric id, the same three fields
 * as the nested entry type of EncyclopediasBean.
 */
package com.mirodex.bean;

public class EncyclopediasListBean {
    private String entryname;// 词条名称
    private String url;
    private int entryid;

    public String getEntryname() {
        return entryname;
    }

    public void setEntryname(String entryname) {
        this.entryname = entryname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getEntryid() {
        return entryid;
    }

    public void setEntryid(int entryid) {
        this.entryid = entryid;
    }
}

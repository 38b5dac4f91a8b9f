/*
 * Read-only community search hit with a title, a summary, a head picture, a user name, a page view
 * count, a time as a long and a detail URL.
 */
package com.mirodex.bean;

public class SearchCommunityListBean {
    private String title;
    private String summary;
    private String headPic;
    private String userName;
    private int pv;
    /**
     * time is a raw long, and no conversion to a date happens here.
     */
    private long time;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getUserName() {
        return userName;
    }

    public int getPv() {
        return pv;
    }

    public long getTime() {
        return time;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}

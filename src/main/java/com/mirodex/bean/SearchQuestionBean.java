/*
 * Read-only question search hit with a numeric tid, a title, a best answer, a creation time as a
 * string, a view count, and the asker's nickname and head image URL.
 */
package com.mirodex.bean;

public class SearchQuestionBean {
    private long tid;
    private String title;
    private String bestAnswer;
    private String createTime;
    /**
     * fakeviews reads as zero when it is not filled.
     */
    private int fakeviews;
    private String nickName;
    private String headImageUrl;

    public long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getBestAnswer() {
        return bestAnswer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFakeviews() {
        return fakeviews;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}

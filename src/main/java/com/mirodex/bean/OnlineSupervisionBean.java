/*
 * Read-only post summary with a subject, answer content, a preformatted creation string, view and
 * reply counts, and a URL.
 */
package com.mirodex.bean;

public class OnlineSupervisionBean {
    private String subject;
    private String answer_content;
    private String gmtCreatedStr;
    /**
     * fakeviews and replies are ints and read as zero when they are not filled.
     */
    private int fakeviews;
    private int replies;
    private String url;

    public String getSubject() {
        return subject;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public String getGmtCreatedStr() {
        return gmtCreatedStr;
    }

    public int getFakeviews() {
        return fakeviews;
    }

    public int getReplies() {
        return replies;
    }

    public String getUrl() {
        return url;
    }
}

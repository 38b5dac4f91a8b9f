/*
 * Search record built in one step from eight values: id, creation time, category id and name, user
 * agent, host IP, user id and keyword. Only createTime, catagoryId and keyWord have getters.
 */
package com.mirodex.bean;

public class NewHouseSearchBean {
    private String id;
    /**
     * createTime is a boxed Long, so it can be null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long createTime;
    private String catagoryId;
    private String userAgent;
    private String hostIp;
    private String catagoryName;
    private String userid;
    private String keyWord;

    public NewHouseSearchBean(String id, Long createTime, String catagoryId, String userAgent, String hostIp, String catagoryName, String userid, String keyWord) {
        this.id = id;
        this.createTime = createTime;
        this.catagoryId = catagoryId;
        this.userAgent = userAgent;
        this.hostIp = hostIp;
        this.catagoryName = catagoryName;
        this.userid = userid;
        this.keyWord = keyWord;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCatagoryId() {
        return catagoryId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}

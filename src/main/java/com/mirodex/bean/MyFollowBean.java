/*
 * Holds one record of seven string fields. They are filled either by the all-argument constructor
 * or by the no-argument constructor plus setters, and the getters return them unchanged. No field
 * is checked or converted, so any of them may be null, and createTime stays whatever text was
 * supplied.
 */
package com.mirodex.bean;

/**
 * The class does not override equals or hashCode. Two instances with the same id are therefore
 * unequal in sets and as map keys.
 */
public class MyFollowBean {
    private String userid;
    private String id;
    private String createTime;
    private String attentionName;
    private String attentionId;
    private String url;
    private String attentionType;

    public MyFollowBean() {
    }

    /**
     * The arguments follow field order, with userid before id. Because all seven are strings,
     * swapping two of them compiles without error but stores the values in the wrong fields.
     */
    public MyFollowBean(String userid, String id, String createTime, String attentionName, String attentionId, String url, String attentionType) {
        this.userid = userid;
        this.id = id;
        this.createTime = createTime;
        this.attentionName = attentionName;
        this.attentionId = attentionId;
        this.url = url;
        this.attentionType = attentionType;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAttentionName() {
        return attentionName;
    }

    public void setAttentionName(String attentionName) {
        this.attentionName = attentionName;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }
}

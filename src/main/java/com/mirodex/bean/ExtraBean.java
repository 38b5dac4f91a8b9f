/*
 * Groups extra details of an activity: an image URL, start and end times, the actDefined value, a
 * deadline and actLimitNum, all kept as strings with no parsing or checks.
 */
package com.mirodex.bean;

/**
 * <pre>
 * 文件描述：extra 实体类
 * </pre>
 */
public class ExtraBean {

    private String imgurl;
    private String actStartTime;
    private String actDefined;
    private String actEndTime;
    private String actDeadline;
    private String actLimitNum;

    /**
     * Leaves every field null until its setter runs.
     */
    public ExtraBean() {
    }

    /**
     * Parameters are all String and positional, in the order imgurl, actStartTime, actDefined,
     * actEndTime, actDeadline, actLimitNum; swapping two, such as actDefined and actEndTime, still
     * compiles and silently stores the wrong values.
     */
    public ExtraBean(String imgurl, String actStartTime, String actDefined, String actEndTime, String actDeadline, String actLimitNum) {
        this.imgurl = imgurl;
        this.actStartTime = actStartTime;
        this.actDefined = actDefined;
        this.actEndTime = actEndTime;
        this.actDeadline = actDeadline;
        this.actLimitNum = actLimitNum;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public String getActDefined() {
        return actDefined;
    }

    public void setActDefined(String actDefined) {
        this.actDefined = actDefined;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public String getActDeadline() {
        return actDeadline;
    }

    public void setActDeadline(String actDeadline) {
        this.actDeadline = actDeadline;
    }

    public String getActLimitNum() {
        return actLimitNum;
    }

    public void setActLimitNum(String actLimitNum) {
        this.actLimitNum = actLimitNum;
    }
}

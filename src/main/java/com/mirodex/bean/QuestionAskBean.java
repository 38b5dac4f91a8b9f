/*
 * Holds one question record as mutable fields with a getter and setter for each. Only the implicit
 * constructor exists, so strings start null and numbers start at zero. Setters store values as
 * given, and no method works out one field from another. It declares no equals or hashCode, so
 * instances compare by identity.
 */
package com.mirodex.bean;

//问答提问实体类
public class QuestionAskBean {

    private String subject;
    private String newhouseurl;
    private String authorid;
    private long tid;
    /**
     * ispass is a plain int like isdelete and shield, and no code here checks any of these flags
     * against a range.
     */
    private int ispass;
    private String buildname;
    private int replies;
    private String extra;
    private int isdelete;
    private String bid;
    /**
     * views and fakeviews are independent int counters; no code here adds or compares them, so a
     * caller that needs both must read each.
     */
    private int views;
    /**
     * The creation time is a long named gmt_created, which gives the accessor pair getGmt_created
     * and setGmt_created, unlike the gmtCreated pair in QuestionAnswerBean.
     */
    private long gmt_created;
    private int fakeviews;
    private int shield;
    
    public int getShield() {
    	return shield;
    }
    
    public void setShield(int shield) {
    	this.shield = shield;
    }
    
    public int getFakeviews() {
		return fakeviews;
	}

	public void setFakeviews(int fakeviews) {
		this.fakeviews = fakeviews;
	}

	public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getNewhouseurl() {
        return newhouseurl;
    }

    public void setNewhouseurl(String newhouseurl) {
        this.newhouseurl = newhouseurl;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public long getGmt_created() {
        return gmt_created;
    }

    public void setGmt_created(long gmt_created) {
        this.gmt_created = gmt_created;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}

/*
 * Holds one reply record of a question and answer thread as plain mutable fields, each with its
 * own getter and setter. No constructor is declared, so a new instance starts with null strings
 * and zero numbers until setters fill it. The setters store values exactly as given, with no
 * checks, and no method reads one field to work out another. It declares no equals or hashCode, so
 * two instances with equal fields still compare unequal, and unlike RenatalHouseListBean it does
 * not implement Serializable.
 */
package com.mirodex.bean;

//问答回复实体类
public class QuestionAnswerBean {

    private String subject;
    private String newhouseurl;
    /**
     * pid and tid are long while bid and authorid are strings, so ids of these two kinds cannot be
     * swapped without a conversion.
     */
    private long pid;
    private int replies;
    /**
     * theme_isdelete and isdelete, like theme_shield and shield, are separate int fields; setting
     * one never changes its partner.
     */
    private int theme_isdelete;
    private String extra;
    private String authorname;
    private int isdelete;
    private int floor;
    private String buildname;
    private String authorid;
    private String content;
    private int theme_shield;
    private long tid;
    private String bid;
    /**
     * gmtCreated and gmtCreated_long are both long and each has its own setter; nothing here keeps
     * them equal, so a caller that fills only one leaves the other at 0.
     */
    private long gmtCreated;
    private int fakeviews;
    private long gmtCreated_long;
    private int shield;
    
    public int getShield() {
    	return shield;
    }
    
    public void setShield(int shield) {
    	this.shield = shield;
    }
    public long getGmtCreated_long() {
		return gmtCreated_long;
	}

	public void setGmtCreated_long(long gmtCreated_long) {
		this.gmtCreated_long = gmtCreated_long;
	}

	public int getFakeviews() {
		return fakeviews;
	}

	public void setFakeviews(int fakeviews) {
		this.fakeviews = fakeviews;
	}

	public long getGmtCreated() {
		return gmtCreated;
	}

	public void setGmtCreated(long gmtCreated) {
		this.gmtCreated = gmtCreated;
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

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public int getTheme_shield() {
        return theme_shield;
    }

    public void setTheme_shield(int theme_shield) {
        this.theme_shield = theme_shield;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getTheme_isdelete() {
        return theme_isdelete;
    }

    public void setTheme_isdelete(int theme_isdelete) {
        this.theme_isdelete = theme_isdelete;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}

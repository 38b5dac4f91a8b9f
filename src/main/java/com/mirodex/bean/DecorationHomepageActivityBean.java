/*
 * Describes one activity shown on the decoration homepage: subject, remaining time, participant
 * count, link, and start and end times.
 */
package com.mirodex.bean;

public class DecorationHomepageActivityBean {

	private String subject;

	/**
	 * The remaining time is an int stored independently of the string start and end times; no
	 * setter derives one from the others, so whoever fills the object must keep them consistent.
	 */
	private int timeRemaining;

	private int activityUsersCount;

	private String url;
	
	private String actStartTime;
	private String actEndTime;

	public String getActStartTime() {
		return actStartTime;
	}

	public void setActStartTime(String actStartTime) {
		this.actStartTime = actStartTime;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getActEndTime() {
		return actEndTime;
	}

	public void setActEndTime(String actEndTime) {
		this.actEndTime = actEndTime;
	}

	public int getTimeRemaining() {
		return timeRemaining;
	}

	public void setTimeRemaining(int timeRemaining) {
		this.timeRemaining = timeRemaining;
	}

	public int getActivityUsersCount() {
		return activityUsersCount;
	}

	public void setActivityUsersCount(int activityUsersCount) {
		this.activityUsersCount = activityUsersCount;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

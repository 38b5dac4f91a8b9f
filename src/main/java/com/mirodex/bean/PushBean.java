/*
 * Holds one message record: a long creation time, a nested MsgBean and three strings, set through
 * the full constructor or the setters. getMsg returns the stored MsgBean reference itself, not a
 * copy.
 */
package com.mirodex.bean;

public class PushBean {
	
	/**
	 * Defaults to 0 when the bean is built with the no-argument constructor; this class doesn't
	 * fix its unit.
	 */
	private long createTime;
	
	private MsgBean msg;
	
	private String msgContent;
	
	private String msgContid;
	
	private String msgLabel;

	public PushBean() {
		super();
	}

	public PushBean(long createTime, MsgBean msg, String msgContent, String msgContid, String msgLabel) {
		super();
		this.createTime = createTime;
		this.msg = msg;
		this.msgContent = msgContent;
		this.msgContid = msgContid;
		this.msgLabel = msgLabel;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public void setMsg(MsgBean msg) {
		this.msg = msg;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getMsgContid() {
		return msgContid;
	}

	public void setMsgContid(String msgContid) {
		this.msgContid = msgContid;
	}

	public String getMsgLabel() {
		return msgLabel;
	}

	public void setMsgLabel(String msgLabel) {
		this.msgLabel = msgLabel;
	}	
	
}

/*
 * Holds a record of seven string fields, with plain accessors that read and write them unchanged.
 * It shares the createTime, disabled, id, shortKey, subwayLinename and updateTime field names with
 * OldStationBean but has no station fields, and neither class refers to the other.
 */
package com.mirodex.bean;

public class OldTranBean {
	
	private String createTime;
	
	private String disabled;
	
	private String id;
	
	private String operateState;
	
	private String shortKey;
	
	private String subwayLinename;    //地铁线路名称
	
	private String updateTime;
	
	public OldTranBean() {
		super();
	}

	/**
	 * All seven parameters are Strings in field declaration order, so passing two in the wrong
	 * order compiles without error.
	 */
	public OldTranBean( String createTime, String disabled, String id, String operateState, String shortKey,
			String subwayLinename, String updateTime) {
		super();
		this.createTime = createTime;
		this.disabled = disabled;
		this.id = id;
		this.operateState = operateState;
		this.shortKey = shortKey;
		this.subwayLinename = subwayLinename;
		this.updateTime = updateTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOperateState() {
		return operateState;
	}

	public void setOperateState(String operateState) {
		this.operateState = operateState;
	}

	public String getShortKey() {
		return shortKey;
	}

	public void setShortKey(String shortKey) {
		this.shortKey = shortKey;
	}

	public String getSubwayLinename() {
		return subwayLinename;
	}

	public void setSubwayLinename(String subwayLinename) {
		this.subwayLinename = subwayLinename;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	

}

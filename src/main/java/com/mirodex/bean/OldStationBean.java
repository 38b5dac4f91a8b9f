/*
 * Holds a record of string fields plus one int ordering value, and its accessors read and write
 * those fields unchanged. Unlike OldHouseCenterBean, it doesn't implement Serializable and keeps
 * createTime and updateTime as strings, so moving values between the two needs conversion by the
 * caller.
 */
package com.mirodex.bean;

public class OldStationBean {
	
	private String createTime;
	
	private String disabled;
	
	private String id;
	
	private String lineId;
	
	/**
	 * An int that defaults to 0; nothing here sorts by it or checks it for duplicates.
	 */
	private int orderNum;
	
	private String shortKey;
	
	private String subwayLinename;
	
	private String subwayName;
	
	private String subwayStationid;
	
	private String updateTime;

	public OldStationBean() {
		super();
	}
	
	/**
	 * Leaves every field but subwayName null and orderNum at 0, so such a bean carries only the
	 * name.
	 */
	public OldStationBean(String subwayName) {
		super();
		this.subwayName = subwayName;
	}

	/**
	 * Parameters follow the field declaration order, and most are Strings side by side, so
	 * swapping two of them compiles without error.
	 */
	public OldStationBean( String createTime, String disabled, String id, String lineId, int orderNum,
			String shortKey, String subwayLinename, String subwayName, String subwayStationid,
			String updateTime) {
		super();
		this.createTime = createTime;
		this.disabled = disabled;
		this.id = id;
		this.lineId = lineId;
		this.orderNum = orderNum;
		this.shortKey = shortKey;
		this.subwayLinename = subwayLinename;
		this.subwayName = subwayName;
		this.subwayStationid = subwayStationid;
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

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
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

	public String getSubwayName() {
		return subwayName;
	}

	public void setSubwayName(String subwayName) {
		this.subwayName = subwayName;
	}

	public String getSubwayStationid() {
		return subwayStationid;
	}

	public void setSubwayStationid(String subwayStationid) {
		this.subwayStationid = subwayStationid;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	

}

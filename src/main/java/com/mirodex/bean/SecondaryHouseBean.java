/*
 * Models one listing record for a house offered for sale, with typed numbers for size, price,
 * rooms and floors, text codes paired with display descriptions, and two timestamps held as longs.
 * Nested static types hold the coordinates, a list of feature labels and a list of nearby transit
 * lines and stations. Every accessor stores or returns its field directly, with no validation and
 * no copying. The object is therefore exactly what the last setter calls made it.
 */
package com.mirodex.bean;

import java.util.List;

public class SecondaryHouseBean {


	/**
	 * Sizes and prices are stored as given. A float keeps about seven significant digits, so a
	 * total price such as 12345678.9 reads back as 12345679.
	 */
	private float acreage;
	private String auditState;
	/**
	 * averagePrice is a double while totalPrice and acreage are floats. Nothing here derives one
	 * from the others, so the three can disagree if they are set separately.
	 */
	private double averagePrice;
	private String contact;
	private String contactPhone;
	private String coverImg;
	/**
	 * Floor numbers, hall, room, toilet and image count are ints that default to 0, so an unset
	 * value cannot be told apart from a real zero.
	 */
	private int currentFloorNum;
	private String decorateTypeDesc;
	private String districtDesc;
	private String districtSubDesc;
	private int hall;
	private String houseAddress;
	private String houseNo;
	private String houseTitle;
	private int imgNum;
	/**
	 * There are two distinct identifier fields: _id is reached only through get_id and set_id, and
	 * id only through getId and setId. Setting one never changes the other.
	 */
	private String _id;
	private String id;
	private String infoFromType;
	private String infoFromTypeDesc;
	private LocationBean location;
	private String operateLabel;
	private String operateLabelDesc;
	private String prAgeLimitDesc;
	private String prSituation;
	private String prSituationDesc;
	private String prTypeDesc;
	/**
	 * Both timestamps are raw longs that default to 0, and this class applies no unit or time zone
	 * to them.
	 */
	private long publicTime;
	private String residentialId;
	private String residentialName;
	private int room;
	private String topType;
	private String topTypeDis;
	private String topTypeSub;
	private int toilet;
	private int totalFloorNum;
	private float totalPrice;
	private String userid;
	/**
	 * Reference fields, including these lists and location, stay null until set, so callers should
	 * check them before iterating or reading coordinates.
	 */
	private List<HouseSpecialBean> houseSpecial;
	private long updateTime;
	private List<SubwayBean> subway;

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getPrSituationDesc() {
		return prSituationDesc;
	}

	public void setPrSituationDesc(String prSituationDesc) {
		this.prSituationDesc = prSituationDesc;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTopTypeSub() {
		return topTypeSub;
	}

	public void setTopTypeSub(String topTypeSub) {
		this.topTypeSub = topTypeSub;
	}

	public int getHall() {
		return hall;
	}

	public void setHall(int hall) {
		this.hall = hall;
	}

	public String getTopTypeDis() {
		return topTypeDis;
	}

	public void setTopTypeDis(String topTypeDis) {
		this.topTypeDis = topTypeDis;
	}

	public String getPrSituation() {
		return prSituation;
	}

	public void setPrSituation(String prSituation) {
		this.prSituation = prSituation;
	}

	public String getDistrictSubDesc() {
		return districtSubDesc;
	}

	public void setDistrictSubDesc(String districtSubDesc) {
		this.districtSubDesc = districtSubDesc;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getResidentialId() {
		return residentialId;
	}

	public void setResidentialId(String residentialId) {
		this.residentialId = residentialId;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public long getPublicTime() {
		return publicTime;
	}

	public void setPublicTime(long publicTime) {
		this.publicTime = publicTime;
	}

	public String getResidentialName() {
		return residentialName;
	}

	public void setResidentialName(String residentialName) {
		this.residentialName = residentialName;
	}

	public int getCurrentFloorNum() {
		return currentFloorNum;
	}

	public void setCurrentFloorNum(int currentFloorNum) {
		this.currentFloorNum = currentFloorNum;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public int getTotalFloorNum() {
		return totalFloorNum;
	}

	public void setTotalFloorNum(int totalFloorNum) {
		this.totalFloorNum = totalFloorNum;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	public String getHouseTitle() {
		return houseTitle;
	}

	public void setHouseTitle(String houseTitle) {
		this.houseTitle = houseTitle;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public int getImgNum() {
		return imgNum;
	}

	public void setImgNum(int imgNum) {
		this.imgNum = imgNum;
	}

	public String getTopType() {
		return topType;
	}

	public void setTopType(String topType) {
		this.topType = topType;
	}

	public String getDistrictDesc() {
		return districtDesc;
	}

	public void setDistrictDesc(String districtDesc) {
		this.districtDesc = districtDesc;
	}



	public float getAcreage() {
		return acreage;
	}

	public void setAcreage(float acreage) {
		this.acreage = acreage;
	}

	public String getInfoFromType() {
		return infoFromType;
	}

	public void setInfoFromType(String infoFromType) {
		this.infoFromType = infoFromType;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getRoom() {
		return room;
	}

	public void setRoom(int room) {
		this.room = room;
	}

	public String getInfoFromTypeDesc() {
		return infoFromTypeDesc;
	}

	public void setInfoFromTypeDesc(String infoFromTypeDesc) {
		this.infoFromTypeDesc = infoFromTypeDesc;
	}

	public int getToilet() {
		return toilet;
	}

	public void setToilet(int toilet) {
		this.toilet = toilet;
	}


	public String getDecorateTypeDesc() {
		return decorateTypeDesc;
	}

	public void setDecorateTypeDesc(String decorateTypeDesc) {
		this.decorateTypeDesc = decorateTypeDesc;
	}

	

	public LocationBean getLocation() {
		return location;
	}

	public void setLocation(LocationBean location) {
		this.location = location;
	}



	public double getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}
	public String get_id() {
		return _id;
	}

	/**
	 * The parameter is named id, but the assignment targets _id, not the id field that getId
	 * reads. Under JavaBeans naming this pair exposes a property called "_id".
	 */
	public void set_id(String id) {
		this._id = id;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}

	public String getOperateLabel() {
		return operateLabel;
	}

	public void setOperateLabel(String operateLabel) {
		this.operateLabel = operateLabel;
	}

	public String getOperateLabelDesc() {
		return operateLabelDesc;
	}

	public void setOperateLabelDesc(String operateLabelDesc) {
		this.operateLabelDesc = operateLabelDesc;
	}

	public String getPrAgeLimitDesc() {
		return prAgeLimitDesc;
	}

	public void setPrAgeLimitDesc(String prAgeLimitDesc) {
		this.prAgeLimitDesc = prAgeLimitDesc;
	}

	public String getPrTypeDesc() {
		return prTypeDesc;
	}

	public void setPrTypeDesc(String prTypeDesc) {
		this.prTypeDesc = prTypeDesc;
	}

	/**
	 * Returns the stored list itself, so adding or removing items through the result changes this
	 * object's contents.
	 */
	public List<HouseSpecialBean> getHouseSpecial() {
		return houseSpecial;
	}

	public void setHouseSpecial(List<HouseSpecialBean> houseSpecial) {
		this.houseSpecial = houseSpecial;
	}

	public List<SubwayBean> getSubway() {
		return subway;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list appear here.
	 */
	public void setSubway(List<SubwayBean> subway) {
		this.subway = subway;
	}

	/**
	 * Declares no members, so an instance carries no data.
	 */
	public static class SortBean {
	}

	/**
	 * The coordinates are doubles that default to 0.0. A location object whose values were never
	 * set therefore reads as 0,0 rather than as missing.
	 */
	public static class LocationBean {


		private double lon;
		private double lat;

		public double getLon() {
			return lon;
		}

		public void setLon(double lon) {
			this.lon = lon;
		}

		public double getLat() {
			return lat;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

	}

	/**
	 * One feature label of a listing: an id, a type code and a display description, all strings
	 * that default to null.
	 */
	public static class HouseSpecialBean {
		private String id;
		private String labelDesc;
		private String labelType;

		public String getLabelType() {
			return labelType;
		}

		public void setLabelType(String labelType) {
			this.labelType = labelType;
		}

		public String getLabelDesc() {
			return labelDesc;
		}

		public void setLabelDesc(String labelDesc) {
			this.labelDesc = labelDesc;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}

	/**
	 * Each list entry pairs a line (id, name, short key) with a station (id, name, short key). The
	 * six strings are independent, and none is checked against another.
	 */
	public static class SubwayBean {
	
		
		private String lineId;


		private String lineName;
		private String lineShortKey;
		private String stationId;
		private String stationName;
		private String stationShortKey;

		public String getStationShortKey() {
			return stationShortKey;
		}

		public void setStationShortKey(String stationShortKey) {
			this.stationShortKey = stationShortKey;
		}

		public String getLineId() {
			return lineId;
		}

		public void setLineId(String lineId) {
			this.lineId = lineId;
		}

		public String getLineName() {
			return lineName;
		}

		public void setLineName(String lineName) {
			this.lineName = lineName;
		}

		public String getLineShortKey() {
			return lineShortKey;
		}

		public void setLineShortKey(String lineShortKey) {
			this.lineShortKey = lineShortKey;
		}

		public String getStationName() {
			return stationName;
		}

		public void setStationName(String stationName) {
			this.stationName = stationName;
		}

		public String getStationId() {
			return stationId;
		}

		public void setStationId(String stationId) {
			this.stationId = stationId;
		}
	}

}

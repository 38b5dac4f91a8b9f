/*
 * Holds one listing record as a plain serializable data carrier with no logic of its own. Every
 * private field has a getter and setter that read or write it unchanged, with no validation,
 * copying or defaulting. Several values that look numeric, such as acreage and the prices, are
 * kept as text. Counts, floors and timestamps are primitives that read as 0 until set. Nothing in
 * the class ties fields together or needs calls in any order, so whoever fills it must keep
 * related fields consistent.
 */
package com.mirodex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's structure. Adding,
 * removing or retyping a field changes it, and earlier serialized forms then fail to load into the
 * new class.
 */
public class OldHouseCenterBean implements Serializable{

	/**
	 * Kept as text and returned exactly as given. OldHouseListBean holds a same-named value as a
	 * float, and no code here converts between the two.
	 */
	private String acreage;
	
	/**
	 * Code and description pairs such as auditState and auditStateDesc are stored independently.
	 * Setting one never updates the other, so both must be filled by whoever builds the bean.
	 */
	private String auditState;
	
	private String auditStateDesc;
	
	private String averagePrice;
	
	private String businessType;
	
	private String businessTypeDesc;
	
	private String classify;
	
	private String contact;
	
	private String contactPhone;
	
	private String contractHidden;
	
	private String coverImg;
	
	/**
	 * The four timestamps createTime, publicTime, recordTime and updateTime are long primitives
	 * that default to 0. An unset time can't be told from an explicit 0, and this class doesn't
	 * fix their unit.
	 */
	private long createTime;
	
	/**
	 * Floor, room, hall and toilet counts are ints with no range check, and nothing keeps
	 * currentFloorNum within totalFloorNum.
	 */
	private int currentFloorNum;
	
	private String decorateType;
	
	private String decorateTypeDesc;
	
	private String delState;
	
	private String district;
	
	private String districtDesc;
	
	private String districtShortKey;
	
	private String districtSub;
	
	private String districtSubDesc;
	
	private String districtSubShortKey;
	
	/**
	 * An int rather than a boolean, so any value is accepted, and 0 is also what a bean reports
	 * when this field was never set.
	 */
	private int elevator;
	
	private String floorType;
	
	private String floorTypeDesc;
	
	private int hall;
	
	private String houseAddress;
	
	private String houseDetailDesc;
	
	private String houseImg;
	
	private String houseLabel;
	
	private String houseNo;
	
	private String houseSpecial;
	
	private String houseTitle;
	
	private String id;
	
	/**
	 * imgNum is stored apart from houseImg and coverImg; nothing counts images to keep it in step
	 * with them.
	 */
	private int imgNum;
	
	private String infoFromType;
	
	private String infoFromTypeDesc;
	
	/**
	 * limit, pages, pagesize, sqlStart and sqlEnd are plain ints stored beside the listing fields.
	 * The class derives none of them from another and doesn't check that sqlStart is at most
	 * sqlEnd.
	 */
	private int limit;
	
	private String location;
	
	private int pages;
	
	private int pagesize;
	
	private String prSituation;
	
	private String prSituationDesc;
	
	private long publicTime;
	
	private String publishState;
	
	private String publishStateDesc;
	
	private long recordTime;
	
	private String residentialId;
	
	private String residentialName;
	
	private int room;
	
	/**
	 * The underscore carries into the accessor names getSharding_id and setSharding_id, so
	 * property-based tools see the property as sharding_id.
	 */
	private String sharding_id;
	
	private int sqlEnd;
	
	private int sqlStart;
	
	private String subway;
	
	private int toilet;
	
	private String topType;
	
	private String topTypeDis;
	
	private String topTypeSub;
	
	private int totalFloorNum;
	
	/**
	 * Like averagePrice, held as a String, so comparing two of these orders them as text:
	 * "900".compareTo("1200") is positive because '9' sorts after '1'. Parse them first if numeric
	 * order matters.
	 */
	private String totalPrice;
	
	private long updateTime;
	
	private String userid;
	
	/**
	 * The accessors are getXSite and setXSite. JavaBeans introspection leaves a property name
	 * unchanged when its first two letters are capitals, so such tools see XSite, while tools that
	 * map by field name see xSite.
	 */
	private double xSite;
	
	private double ySite;

	public String getAcreage() {
		return acreage;
	}

	public void setAcreage(String acreage) {
		this.acreage = acreage;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getAuditStateDesc() {
		return auditStateDesc;
	}

	public void setAuditStateDesc(String auditStateDesc) {
		this.auditStateDesc = auditStateDesc;
	}

	public String getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(String averagePrice) {
		this.averagePrice = averagePrice;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getBusinessTypeDesc() {
		return businessTypeDesc;
	}

	public void setBusinessTypeDesc(String businessTypeDesc) {
		this.businessTypeDesc = businessTypeDesc;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContractHidden() {
		return contractHidden;
	}

	public void setContractHidden(String contractHidden) {
		this.contractHidden = contractHidden;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getCurrentFloorNum() {
		return currentFloorNum;
	}

	public void setCurrentFloorNum(int currentFloorNum) {
		this.currentFloorNum = currentFloorNum;
	}

	public String getDecorateType() {
		return decorateType;
	}

	public void setDecorateType(String decorateType) {
		this.decorateType = decorateType;
	}

	public String getDecorateTypeDesc() {
		return decorateTypeDesc;
	}

	public void setDecorateTypeDesc(String decorateTypeDesc) {
		this.decorateTypeDesc = decorateTypeDesc;
	}

	public String getDelState() {
		return delState;
	}

	public void setDelState(String delState) {
		this.delState = delState;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrictDesc() {
		return districtDesc;
	}

	public void setDistrictDesc(String districtDesc) {
		this.districtDesc = districtDesc;
	}

	public String getDistrictShortKey() {
		return districtShortKey;
	}

	public void setDistrictShortKey(String districtShortKey) {
		this.districtShortKey = districtShortKey;
	}

	public String getDistrictSub() {
		return districtSub;
	}

	public void setDistrictSub(String districtSub) {
		this.districtSub = districtSub;
	}

	public String getDistrictSubDesc() {
		return districtSubDesc;
	}

	public void setDistrictSubDesc(String districtSubDesc) {
		this.districtSubDesc = districtSubDesc;
	}

	public String getDistrictSubShortKey() {
		return districtSubShortKey;
	}

	public void setDistrictSubShortKey(String districtSubShortKey) {
		this.districtSubShortKey = districtSubShortKey;
	}

	public int getElevator() {
		return elevator;
	}

	public void setElevator(int elevator) {
		this.elevator = elevator;
	}

	public String getFloorType() {
		return floorType;
	}

	public void setFloorType(String floorType) {
		this.floorType = floorType;
	}

	public String getFloorTypeDesc() {
		return floorTypeDesc;
	}

	public void setFloorTypeDesc(String floorTypeDesc) {
		this.floorTypeDesc = floorTypeDesc;
	}

	public int getHall() {
		return hall;
	}

	public void setHall(int hall) {
		this.hall = hall;
	}

	public String getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}

	public String getHouseDetailDesc() {
		return houseDetailDesc;
	}

	public void setHouseDetailDesc(String houseDetailDesc) {
		this.houseDetailDesc = houseDetailDesc;
	}

	public String getHouseImg() {
		return houseImg;
	}

	public void setHouseImg(String houseImg) {
		this.houseImg = houseImg;
	}

	public String getHouseLabel() {
		return houseLabel;
	}

	public void setHouseLabel(String houseLabel) {
		this.houseLabel = houseLabel;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	public String getHouseSpecial() {
		return houseSpecial;
	}

	public void setHouseSpecial(String houseSpecial) {
		this.houseSpecial = houseSpecial;
	}

	public String getHouseTitle() {
		return houseTitle;
	}

	public void setHouseTitle(String houseTitle) {
		this.houseTitle = houseTitle;
	}

	/**
	 * A String with no uniqueness or null check. equals and hashCode aren't overridden, so two
	 * beans with the same id are still unequal distinct objects.
	 */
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

	public String getInfoFromType() {
		return infoFromType;
	}

	public void setInfoFromType(String infoFromType) {
		this.infoFromType = infoFromType;
	}

	public String getInfoFromTypeDesc() {
		return infoFromTypeDesc;
	}

	public void setInfoFromTypeDesc(String infoFromTypeDesc) {
		this.infoFromTypeDesc = infoFromTypeDesc;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public String getPrSituation() {
		return prSituation;
	}

	public void setPrSituation(String prSituation) {
		this.prSituation = prSituation;
	}

	public String getPrSituationDesc() {
		return prSituationDesc;
	}

	public void setPrSituationDesc(String prSituationDesc) {
		this.prSituationDesc = prSituationDesc;
	}

	public long getPublicTime() {
		return publicTime;
	}

	public void setPublicTime(long publicTime) {
		this.publicTime = publicTime;
	}

	public String getPublishState() {
		return publishState;
	}

	public void setPublishState(String publishState) {
		this.publishState = publishState;
	}

	public String getPublishStateDesc() {
		return publishStateDesc;
	}

	public void setPublishStateDesc(String publishStateDesc) {
		this.publishStateDesc = publishStateDesc;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public String getResidentialId() {
		return residentialId;
	}

	public void setResidentialId(String residentialId) {
		this.residentialId = residentialId;
	}

	public String getResidentialName() {
		return residentialName;
	}

	public void setResidentialName(String residentialName) {
		this.residentialName = residentialName;
	}

	public int getRoom() {
		return room;
	}

	public void setRoom(int room) {
		this.room = room;
	}

	public String getSharding_id() {
		return sharding_id;
	}

	public void setSharding_id(String sharding_id) {
		this.sharding_id = sharding_id;
	}

	public int getSqlEnd() {
		return sqlEnd;
	}

	public void setSqlEnd(int sqlEnd) {
		this.sqlEnd = sqlEnd;
	}

	public int getSqlStart() {
		return sqlStart;
	}

	public void setSqlStart(int sqlStart) {
		this.sqlStart = sqlStart;
	}

	public String getSubway() {
		return subway;
	}

	public void setSubway(String subway) {
		this.subway = subway;
	}

	public int getToilet() {
		return toilet;
	}

	public void setToilet(int toilet) {
		this.toilet = toilet;
	}

	public String getTopType() {
		return topType;
	}

	public void setTopType(String topType) {
		this.topType = topType;
	}

	public String getTopTypeDis() {
		return topTypeDis;
	}

	public void setTopTypeDis(String topTypeDis) {
		this.topTypeDis = topTypeDis;
	}

	public String getTopTypeSub() {
		return topTypeSub;
	}

	public void setTopTypeSub(String topTypeSub) {
		this.topTypeSub = topTypeSub;
	}

	public int getTotalFloorNum() {
		return totalFloorNum;
	}

	public void setTotalFloorNum(int totalFloorNum) {
		this.totalFloorNum = totalFloorNum;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public double getXSite() {
		return xSite;
	}

	public void setXSite(double xSite) {
		this.xSite = xSite;
	}

	public double getYSite() {
		return ySite;
	}

	public void setYSite(double ySite) {
		this.ySite = ySite;
	}	
}

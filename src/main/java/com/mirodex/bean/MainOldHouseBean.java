/*
 * A mutable data holder of plain text, number and timestamp-like fields, each with a matching
 * getter and setter that store and return the value unchanged. There is no validation, no
 * conversion and no link between fields: descriptive "Desc" fields are kept apart from the code
 * fields they sit next to, and counts such as floors or rooms are not checked against one another.
 * Every field keeps its Java default until its setter is called: null for Strings, 0 for int and
 * long, and 0.0 for double.
 */
package com.mirodex.bean;

public class MainOldHouseBean {
    /**
     * acreage is a double here, while MainRentHouseBean stores acreage as a String, so moving a
     * value between the two needs a conversion.
     */
    private double acreage;
    private String auditState;
    /**
     * averagePrice is text but totalPrice is an int, so the two are read and compared differently;
     * nothing derives one from the other.
     */
    private String averagePrice;
    /**
     * contact and contactPhone are stored as given, with no format or length check on the phone
     * string.
     */
    private String contact;
    private String contactPhone;
    private String coverImg;
    /**
     * currentFloorNum and totalFloorNum are separate ints; nothing enforces current <= total, and
     * both read 0 when unset.
     */
    private int currentFloorNum;
    private String decorateTypeDesc;
    private String districtDesc;
    private String districtSubDesc;
    /**
     * hall and room are ints defaulting to 0, so an unset count cannot be told apart from a stored
     * zero.
     */
    private int hall;
    private String houseAddress;
    private String houseNo;
    private String houseSpecial;
    private String houseTitle;
    private String id;
    /**
     * imgNum is set on its own and is not counted from coverImg or any other field.
     */
    private int imgNum;
    /**
     * infoFromType and infoFromTypeDesc, like operateLabel/operateLabelDesc and
     * prSituation/prSituationDesc, are independent pairs; updating the code field leaves the
     * description as it was.
     */
    private String infoFromType;
    private String infoFromTypeDesc;
    /**
     * limit, sqlStart, sqlEnd and sharding_id are plain values with no range checks; for example,
     * sqlStart may exceed sqlEnd.
     */
    private int limit;
    private String operateLabel;
    private String operateLabelDesc;
    private String prSituation;
    private String prSituationDesc;
    /**
     * publicTime and updateTime are longs, so they hold values past the int range; topEndTime
     * below is only an int and tops out at 2147483647.
     */
    private long publicTime;
    private String residentialId;
    private String residentialName;
    private int room;
    /**
     * The underscore name is kept as is in the accessors getSharding_id and setSharding_id.
     */
    private String sharding_id;
    private int sqlEnd;
    private int sqlStart;
    /**
     * subway is a single String here, unlike the list of subway objects in MainNewHouseBean.
     */
    private String subway;
    private int topEndTime;
    /**
     * topType, topTypeDis and topTypeSub are three unrelated strings as far as this class is
     * concerned; no setter touches more than one.
     */
    private String topType;
    private String topTypeDis;
    private String topTypeSub;
    private int totalFloorNum;
    /**
     * As an int, totalPrice cannot hold values above 2147483647 and has no fractional part; a
     * caller passing a larger long must narrow it, and that conversion can wrap.
     */
    private int totalPrice;
    private long updateTime;
    /**
     * userid is stored under that exact spelling, with matching getUserid and setUserid accessors.
     */
    private String userid;
    /**
     * prAgeLimitDesc and prTypeDesc are description strings with no code field beside them in this
     * class.
     */
    private String prAgeLimitDesc;
    private String prTypeDesc;

    public double getAcreage() {
        return acreage;
    }

    public void setAcreage(double acreage) {
        this.acreage = acreage;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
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

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getCurrentFloorNum() {
        return currentFloorNum;
    }

    public void setCurrentFloorNum(int currentFloorNum) {
        this.currentFloorNum = currentFloorNum;
    }

    public String getDecorateTypeDesc() {
        return decorateTypeDesc;
    }

    public void setDecorateTypeDesc(String decorateTypeDesc) {
        this.decorateTypeDesc = decorateTypeDesc;
    }

    public String getDistrictDesc() {
        return districtDesc;
    }

    public void setDistrictDesc(String districtDesc) {
        this.districtDesc = districtDesc;
    }

    public String getDistrictSubDesc() {
        return districtSubDesc;
    }

    public void setDistrictSubDesc(String districtSubDesc) {
        this.districtSubDesc = districtSubDesc;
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

    public int getTopEndTime() {
        return topEndTime;
    }

    public void setTopEndTime(int topEndTime) {
        this.topEndTime = topEndTime;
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

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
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
}

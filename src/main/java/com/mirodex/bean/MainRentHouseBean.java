/*
 * A mutable data holder with getter/setter pairs that store and return values unchanged, plus a
 * static nested label type used as the element of a list field. Numeric text such as acreage stays
 * a String, while price is a double and counts are ints. The list is held by reference, so it is
 * shared with whoever passed it in or reads it back. Unset fields keep Java defaults: null, 0 or
 * 0.0.
 */
package com.mirodex.bean;

import java.util.List;

public class MainRentHouseBean {
    /**
     * _id and id are distinct fields with their own accessors; setting one never fills in the
     * other.
     */
    private String _id;
    private String houseAddress;
    /**
     * Stored as text, unlike the double acreage in MainOldHouseBean; parsing is left to whoever
     * reads it, and null or non-numeric text passes through unchanged.
     */
    private String acreage;
    private String contact;
    private String coverImg;
    /**
     * currentFloorNum and totalFloorNum are independent; no check keeps the current floor at or
     * below the total.
     */
    private int currentFloorNum;
    private int room;
    private String houseNo;
    private int totalFloorNum;
    private String houseTitle;
    private String id;
    private int hall;
    /**
     * imgNum is not derived from coverImg; the two can disagree.
     */
    private int imgNum;
    private String infoFromType;
    private String infoFromTypeDesc;
    private String residentialId;
    private String residentialName;
    private String topType;
    private String topTypeDis;
    private String topTypeSub;
    /**
     * rentType and rentTypeDesc, like infoFromType/infoFromTypeDesc, are separate fields, so
     * changing one leaves the other stale.
     */
    private String rentType;
    private String decorateTypeDesc;
    private String rentTypeDesc;
    private String houseTypeDesc;
    /**
     * updateTime is a long and reads 0 when never set.
     */
    private long updateTime;
    private String payTypeDesc;
    /**
     * houseSpecial is a list of label objects here, whereas the other listing beans keep a String
     * under the same name.
     */
    private List<HouseSpecialBean> houseSpecial;
    /**
     * price is a double defaulting to 0.0, so an unset price and a stored zero look the same.
     */
    private double price;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getTopTypeSub() {
        return topTypeSub;
    }

    public void setTopTypeSub(String topTypeSub) {
        this.topTypeSub = topTypeSub;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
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

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getResidentialId() {
        return residentialId;
    }

    public void setResidentialId(String residentialId) {
        this.residentialId = residentialId;
    }

    public int getCurrentFloorNum() {
        return currentFloorNum;
    }

    public void setCurrentFloorNum(int currentFloorNum) {
        this.currentFloorNum = currentFloorNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public int getTotalFloorNum() {
        return totalFloorNum;
    }

    public void setTotalFloorNum(int totalFloorNum) {
        this.totalFloorNum = totalFloorNum;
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

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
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

    public String getHouseTypeDesc() {
        return houseTypeDesc;
    }

    public void setHouseTypeDesc(String houseTypeDesc) {
        this.houseTypeDesc = houseTypeDesc;
    }

    public String getRentTypeDesc() {
        return rentTypeDesc;
    }

    public void setRentTypeDesc(String rentTypeDesc) {
        this.rentTypeDesc = rentTypeDesc;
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

    public String getDecorateTypeDesc() {
        return decorateTypeDesc;
    }

    public void setDecorateTypeDesc(String decorateTypeDesc) {
        this.decorateTypeDesc = decorateTypeDesc;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    /**
     * Returns the stored list itself; changes made through it alter this bean's data.
     */
    public List<HouseSpecialBean> getHouseSpecial() {
        return houseSpecial;
    }

    /**
     * Keeps the caller's list without copying, so both sides keep seeing the same elements.
     */
    public void setHouseSpecial(List<HouseSpecialBean> houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    /**
     * A static nested element type for houseSpecial, creatable without an enclosing bean; each
     * label carries three independent strings.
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
}

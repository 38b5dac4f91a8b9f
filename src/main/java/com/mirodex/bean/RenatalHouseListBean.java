/*
 * Carries one rental listing: single-value fields set through the full constructor or the setters,
 * plus a list of special-feature beans that callers append to. getpinjie walks that list, keeps
 * labels of at most four characters, caps how many it keeps when infoFromTypeDesc is set, and puts
 * that description in front. getTagList splits the joined string back into an array. Both tag
 * methods read the current field state on every call, so changes to houseSpecial or
 * infoFromTypeDesc show up the next time either one runs.
 */
package com.mirodex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RenatalHouseListBean implements Serializable {

    private String _id;
    private String acreage;//房屋面积
    private String contact;//联系人
    private String contactSex;//联系人性别
    private String coverImg;//封面图片
    private int currentFloorNum;//所在楼层
    private String decorateTypeDesc;//装修
    private int hall;//厅数
    private String houseAddress;//地址；
    private long houseNo;//编号
    /**
     * Starts as an empty ArrayList, so addRentalHouseSpecialBean works after either constructor,
     * because neither constructor touches it; only setHouseSpecial can replace it, and it can also
     * set it to null.
     */
    private List<RentalHouseSpecialBean> houseSpecial = new ArrayList<RentalHouseSpecialBean>();
    private String houseTitle;//房源描述
    private String houseTypeDesc;//房源类别描述
    private String id;//ID;
    private int imgNum;//图片数量
    private String infoFromType;//信息来源
    private String infoFromTypeDesc;//信息来源
    private String payTypeDesc;//支付方式描述
    private float price;//价格
    private String rentType;//租赁描述
    private String rentTypeDesc;//租方类型描述
    private String residentialId;//小区编号
    private String residentialName;//小区名称
    private int room;//室数

    private String roomTypeDesc;//房型（户型）描述

    private int totalFloorNum;//总共楼层
    private long updateTime;//跟新时间
    public RenatalHouseListBean() {

    }

    /**
     * Assigns all 26 parameters to their same-named fields and leaves houseSpecial as the empty
     * list from its initializer. Many adjacent parameters are String, so arguments passed in the
     * wrong order still compile.
     */
    public RenatalHouseListBean(String _id, String acreage, String contact, String contactSex, String coverImg, int currentFloorNum, String decorateTypeDesc, int hall, String houseAddress, long houseNo, String houseTitle, String houseTypeDesc, String id, int imgNum, String infoFromType, String infoFromTypeDesc, String payTypeDesc, float price, String rentType, String rentTypeDesc, String residentialId, String residentialName, int room, String roomTypeDesc, int totalFloorNum, long updateTime) {
        this._id = _id;
        this.acreage = acreage;
        this.contact = contact;
        this.contactSex = contactSex;
        this.coverImg = coverImg;
        this.currentFloorNum = currentFloorNum;
        this.decorateTypeDesc = decorateTypeDesc;
        this.hall = hall;
        this.houseAddress = houseAddress;
        this.houseNo = houseNo;
        this.houseTitle = houseTitle;
        this.houseTypeDesc = houseTypeDesc;
        this.id = id;
        this.imgNum = imgNum;
        this.infoFromType = infoFromType;
        this.infoFromTypeDesc = infoFromTypeDesc;
        this.payTypeDesc = payTypeDesc;
        this.price = price;
        this.rentType = rentType;
        this.rentTypeDesc = rentTypeDesc;
        this.residentialId = residentialId;
        this.residentialName = residentialName;
        this.room = room;
        this.roomTypeDesc = roomTypeDesc;
        this.totalFloorNum = totalFloorNum;
        this.updateTime = updateTime;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactSex() {
        return contactSex;
    }

    public void setContactSex(String contactSex) {
        this.contactSex = contactSex;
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

    public long getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(long houseNo) {
        this.houseNo = houseNo;
    }

    /**
     * Appends to the current list; if setHouseSpecial has put null there, this throws
     * NullPointerException.
     */
    public void addRentalHouseSpecialBean(RentalHouseSpecialBean rentalHouseSpecialBean) {
        this.houseSpecial.add(rentalHouseSpecialBean);
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what getpinjie sees.
     */
    public List<RentalHouseSpecialBean> getHouseSpecial() {
        return houseSpecial;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list are visible
     * here.
     */
    public void setHouseSpecial(List<RentalHouseSpecialBean> houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getHouseTypeDesc() {
        return houseTypeDesc;
    }

    public void setHouseTypeDesc(String houseTypeDesc) {
        this.houseTypeDesc = houseTypeDesc;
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

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getRentTypeDesc() {
        return rentTypeDesc;
    }

    public void setRentTypeDesc(String rentTypeDesc) {
        this.rentTypeDesc = rentTypeDesc;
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

    public String getRoomTypeDesc() {
        return roomTypeDesc;
    }

    public void setRoomTypeDesc(String roomTypeDesc) {
        this.roomTypeDesc = roomTypeDesc;
    }

    public int getTotalFloorNum() {
        return totalFloorNum;
    }

    public void setTotalFloorNum(int totalFloorNum) {
        this.totalFloorNum = totalFloorNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }



    /**
     * getTagList overwrites this on every call with the raw pieces from getpinjie, before pieces
     * equal to "null" are removed.
     */
    private String[] split;
    /**
     * Joins short labels with commas, and every label added carries a trailing comma. Labels
     * longer than 4 characters are dropped. When infoFromTypeDesc is non-null, at most three labels
     * follow it, and a non-empty one is placed first. Example: "个人" with labels 近地铁, 精装修, 押一付一, 拎包入住家具全 gives
     * "个人,近地铁,精装修,押一付一,". The result is never null.
     */
    public String getpinjie(){
        String str="";

        // With a null or empty feature list no labels are added, so the result is "" or, when
        // infoFromTypeDesc is non-empty, that description and a comma, such as "个人,".
        if(houseSpecial != null&&houseSpecial.size()!=0){
            // num counts every label that passes the length test, including those past the cap;
            // with five short labels and infoFromTypeDesc set, num reaches 5 but only the first
            // three are appended.
            int num = 0;
            for(int i = 0;i<houseSpecial.size();i++){
                // length() counts UTF-16 chars, so a character outside the Basic Multilingual
                // Plane counts twice toward the limit of 4. Each label text must be non-null,
                // because length() is called on it.
                if(houseSpecial.get(i).getLabelDesc().length()<=4){
                    num++;

                    // An empty infoFromTypeDesc still imposes the three-label cap, even though the
                    // step below then adds no prefix.
                    if (infoFromTypeDesc != null) {
                        if (num <= 3) {
                            str += houseSpecial.get(i).getLabelDesc() + ",";
                        }
                    } else {
                        str += houseSpecial.get(i).getLabelDesc() + ",";
                    }
                }
            }

        }
        // Prefixing after the loop puts the description first whatever the label order; with the
        // joined labels "近地铁," and description 个人 the result becomes "个人,近地铁,".
        if(infoFromTypeDesc!=null && infoFromTypeDesc.length()>0){
            str.split(",");
            str= infoFromTypeDesc+","+str;
        }

        return str;
    }
    /**
     * Splits the joined string on commas and drops pieces equal to the text "null". String.split
     * discards trailing empty strings, so the trailing comma leaves no empty last piece: "个人,近地铁,"
     * yields [个人, 近地铁].
     */
    public String[] getTagList(){
        List<String> list=new ArrayList<>();

        String[]tag=null;
        if(getpinjie()!=null){
            // An empty joined string splits into one empty piece, which is kept, so a listing with
            // no labels and no description yields a one-element array holding an empty string.
            split =getpinjie().split(",");
            for(int i=0; i < split.length; i++){
                String piece=split[i];
                if(!piece.equals("null")){
                    list.add(piece);
                }
            }
        }

        // null comes back only when no piece survives, for example when every piece is the text
        // "null" or the joined string is only commas, which split turns into an empty array.
        if(list.size()<1){
            return null;
        }else{
            tag = new String[list.size()];
            // Copies the list into an array of exactly its size in joined order: the description
            // first, then the labels in list order.
            for (int i = 0; i < list.size(); i++) {
                tag[i] = list.get(i);
            }
            return tag;
        }
        }
}

/*
 * Holds a rental entry whose fields are all strings, set through the seventeen-argument
 * constructor or left null by the no-arg one; the fields have getters but no setters. hasBiaoqian
 * checks whether any tag source is present, getpinjie joins source, image label and fitment into
 * one comma string, and getTagList splits that string and drops the "null" and empty pieces.
 * getpinjie writes imgLabel and getTagList writes split, so both of these methods change the
 * object's state.
 */
package com.mirodex.bean;

import com.mirodex.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RentalBean implements Serializable {

    private String fid;
    private String umitprice;
    private String xqname;
    private String districtname;
    private String publicdate;
    private String url;
    private String fitment;
    private String title;
    private String area;
    private String regionname;
    private String price;
    private String floors;
    private String isimage;
    private String address;
    private String src;
    private String imageurl;
    private String room;
    //标签,拼接字符串
    private String imgLabel;
    /**
     * Overwritten by each getTagList call that passes the hasBiaoqian check, and holds the pieces
     * before they are filtered.
     */
    private String[] split;

    public RentalBean() {

    }

    public RentalBean(String fid, String umitprice, String xqname, String districtname, String publicdate, String url, String fitment, String title, String area, String regionname, String price, String floors, String isimage, String address, String src, String imageurl, String room) {
        this.fid = fid;
        this.umitprice = umitprice;
        this.xqname = xqname;
        this.districtname = districtname;
        this.publicdate = publicdate;
        this.url = url;
        this.fitment = fitment;
        this.title = title;
        this.area = area;
        this.regionname = regionname;
        this.price = price;
        this.floors = floors;
        this.isimage = isimage;
        this.address = address;
        this.src = src;
        this.imageurl = imageurl;
        this.room = room;

    }

    public String getFid() {
        return fid;
    }

    public String getUmitprice() {
        return umitprice;
    }

    public String getXqname() {
        return xqname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public String getPublicdate() {
        return publicdate;
    }

    public String getUrl() {
        return url;
    }

    public String getFitment() {
        return fitment;
    }

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getRegionname() {
        return regionname;
    }

    public String getPrice() {
        return price;
    }

    public String getFloors() {
        return floors;
    }

    public String getIsimage() {
        return isimage;
    }

    public String getAddress() {
        return address;
    }

    public String getSrc() {
        return src;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getRoom() {
        return room;
    }

    /**
     * fitment must be non-null, because split is called on it directly; a fitment of "精装修,押一付一"
     * gives [精装修, 押一付一].
     */
    public String[]getfitment(){
        String[] s = null;
        s= fitment.split(",");
        return s;
    }


    //是否有任何标签
    public boolean hasBiaoqian(){
        // True when CommonUtils.isNullOrEmpty rejects at least one of fitment, src and imageurl;
        // the checks short-circuit from left to right.
        return !CommonUtils.isNullOrEmpty(fitment)||!CommonUtils.isNullOrEmpty(src)||!CommonUtils.isNullOrEmpty(imageurl);
    }

    /**
     * String concatenation writes a null field as "null": src null, imageurl non-empty and fitment
     * "精装修" give "null,有图,精装修". imgLabel is set only here and never cleared, so it stays null
     * until imageurl passes the check.
     */
    public String getpinjie(){
        if(!CommonUtils.isNullOrEmpty(imageurl)){
            imgLabel = "有图";
        }
        return src+","+imgLabel+","+fitment;
    }
    /**
     * Returns null when hasBiaoqian is false; otherwise returns the pieces in the order src, image
     * label, then the comma-separated parts of fitment.
     */
    public String[] getTagList(){
        List<String> list=new ArrayList<>();

        String[]tag=null;
        if(!hasBiaoqian()){
            return null;
        }else{
            split =getpinjie().split(",");
            //[小区代表图, 有图, 精装修]
            for (int i = 0; i < split.length; i++) {
                String piece=split[i];
                // Drops the "null" pieces, so the example above yields [有图, 精装修]. Empty pieces,
                // such as the one an empty src leaves, are dropped too.
                if(!piece.equals("null") && !piece.isEmpty()){
                    list.add(piece);
                }

            }

            // Reached when hasBiaoqian passed but every piece was "null" or empty.
            if(list.size()<1){
                return null;
            }else{
                tag = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    tag[i] = list.get(i);
                }
                return tag;
            }

        }
    }
    }

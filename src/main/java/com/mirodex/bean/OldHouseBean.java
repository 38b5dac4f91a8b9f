package com.mirodex.bean;

import com.mirodex.utils.CommonUtils;

import java.io.Serializable;

/**
 * 二手房列表对象
 */
public class OldHouseBean implements Serializable {

    private String fid;
    private String umitprice;           //每平米价格
    private String xqname;              //小区名字
    private String districtname;        //区县
    private String publicdate;
    private String url;                 //详情地址
    private String fitment;             //装修情况(精)
    private String title;               //标题
    private String area;                //面积
    private String regionname;
    private String price;               //总价
    private String floors;              //楼层
    private String isimage;             //(标签)是否有图
    private String address;             //小区地址
    private String src;                 //来源(标签)
    private String imageurl;            //图片地址
    private String room;                //户型

    public OldHouseBean() {

    }

    public OldHouseBean(String fid, String umitprice, String xqname, String districtname, String publicdate, String url, String fitment, String title, String area, String regionname, String price, String floors, String isimage, String address, String src, String imageurl, String room) {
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
     * True when at least one of fitment, src or imageurl is non-empty. These are the same three
     * values getpinjie joins.
     */
    public boolean hasBiaoqian() {
        return (!CommonUtils.isNullOrEmpty(fitment) || !CommonUtils.isNullOrEmpty(src) || !CommonUtils.isNullOrEmpty(imageurl));
    }

    /**
     * Joins src, fitment and an image tag with commas. A non-empty imageurl becomes "有图";
     * otherwise the raw value stays. A null field is treated as empty, so src "中介", fitment
     * null and imageurl "" give "中介,,".
     */
    public String getpinjie() {
        String imageTag = imageurl;
        if (!CommonUtils.isNullOrEmpty(imageurl)) {
            imageTag = "有图";
        }
        return (src == null ? "" : src) + "," + (fitment == null ? "" : fitment) + ","
                + (imageTag == null ? "" : imageTag);
    }

    public String[] getPinJie() {
        String s = getpinjie();
        // split drops trailing empty strings, so the example gives {"中介"}, and three empty
        // fields give an empty array. A comma inside src or fitment adds extra pieces.
        return s.split(",");
    }
}

/*
 * Holds one followed-residence record as plain mutable fields, plus a list of HouseSpecialBean
 * entries, each holding an id and a value. Every field has one getter and one setter, with no
 * validation, conversion or derived values, so each getter returns what was last stored, or null
 * or 0. Some fields start with a capital letter (Address, Avegprice, BuildName, ImageUrl, Phone),
 * and their setters assign without this, which works because the parameter names are lower-case.
 * Several numeric-looking values are kept as Strings while others are ints, so callers must parse
 * the String ones themselves.
 */
package com.mirodex.bean;

import java.util.List;

public class VillageFollowBean {

    /**
     * Address : 昌都路1425号
     * Avegprice : 24511
     * BuildName : 太阳城（长安）
     * decCaseCount : 0
     * houseSpecial : [{"id":"SZGX001","value":"交通便利"}]
     * house_sale_sale : 52
     * issaleout : 1
     * oldAvgPrice : 24000 元/平米
     * oldHouseCount : 59
     */

    private String Address;
    /**
     * A String even though the sample value is a plain number, so arithmetic or sorting on it
     * needs parsing by the caller.
     */
    private String Avegprice;
    private String BuildName;
    private String districtSubName;
    private String ImageUrl;
    /**
     * Text, not a boolean; the sample holds "1", and nothing here interprets it.
     */
    private String issaleout;
    /**
     * Holds a number followed by a unit in the sample, so it cannot be used as a number without
     * stripping that text.
     */
    private String oldAvgPrice;
    /**
     * A String even though the sample is numeric; compare this with oldHouseCount, which is an
     * int.
     */
    private String house_sale_sale;
    private String linkUrl;
    private String districtName;

    /**
     * An int defaulting to 0, so a missing count and a real zero look the same.
     */
    private int oldHouseCount;
    private String oldHouse_resource_url;
    private String nearSubwayLine;
    private String nearSubwayDistance;
    private String nearSubwayStation;
    /**
     * Declared as Object, so whatever value was set comes back untyped and callers must check its
     * runtime type before use.
     */
    private Object Phone;

    private int rentHouseTotal;
    private String zufang_resource_url;
    /**
     * Like rentHouseTotal, an int defaulting to 0 when no value was given.
     */
    private int rentUnitPrice;

    private int decCaseCount;
    /**
     * Stays null until set, so callers iterating it must handle null as well as an empty list.
     */
    private List<HouseSpecialBean> houseSpecial;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return Address;
    }

    /**
     * The field starts with a capital letter and the parameter does not, so the bare assignment
     * sets the field without needing this.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getDistrictSubName() {
        return districtSubName;
    }

    public void setDistrictSubName(String districtSubName) {
        this.districtSubName = districtSubName;
    }

    public int getOldHouseCount() {
        return oldHouseCount;
    }

    public void setOldHouseCount(int oldHouseCount) {
        this.oldHouseCount = oldHouseCount;
    }

    public String getOldHouse_resource_url() {
        return oldHouse_resource_url;
    }

    public void setOldHouse_resource_url(String oldHouse_resource_url) {
        this.oldHouse_resource_url = oldHouse_resource_url;
    }

    public String getNearSubwayLine() {
        return nearSubwayLine;
    }

    public void setNearSubwayLine(String nearSubwayLine) {
        this.nearSubwayLine = nearSubwayLine;
    }

    public String getNearSubwayDistance() {
        return nearSubwayDistance;
    }

    public void setNearSubwayDistance(String nearSubwayDistance) {
        this.nearSubwayDistance = nearSubwayDistance;
    }

    public String getNearSubwayStation() {
        return nearSubwayStation;
    }

    public void setNearSubwayStation(String nearSubwayStation) {
        this.nearSubwayStation = nearSubwayStation;
    }

    public String getIssaleout() {
        return issaleout;
    }

    public void setIssaleout(String issaleout) {
        this.issaleout = issaleout;
    }

    public String getOldAvgPrice() {
        return oldAvgPrice;
    }

    public void setOldAvgPrice(String oldAvgPrice) {
        this.oldAvgPrice = oldAvgPrice;
    }

    public String getHouse_sale_sale() {
        return house_sale_sale;
    }

    public void setHouse_sale_sale(String house_sale_sale) {
        this.house_sale_sale = house_sale_sale;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    /**
     * Returns the untyped value exactly as stored; no conversion to text is done.
     */
    public Object getPhone() {
        return Phone;
    }

    public void setPhone(Object phone) {
        Phone = phone;
    }

    public int getDecCaseCount() {
        return decCaseCount;
    }

    public void setDecCaseCount(int decCaseCount) {
        this.decCaseCount = decCaseCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getRentUnitPrice() {
        return rentUnitPrice;
    }

    public void setRentUnitPrice(int rentUnitPrice) {
        this.rentUnitPrice = rentUnitPrice;
    }

    public int getRentHouseTotal() {
        return rentHouseTotal;
    }

    public void setRentHouseTotal(int rentHouseTotal) {
        this.rentHouseTotal = rentHouseTotal;
    }

    public String getZufang_resource_url() {
        return zufang_resource_url;
    }

    public void setZufang_resource_url(String zufang_resource_url) {
        this.zufang_resource_url = zufang_resource_url;
    }

    /**
     * Returns the raw text; no numeric parsing happens here.
     */
    public String getAvegprice() {
        return Avegprice;
    }

    public void setAvegprice(String avegprice) {
        Avegprice = avegprice;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it are seen by
     * this object.
     */
    public List<HouseSpecialBean> getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(List<HouseSpecialBean> houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    /**
     * Static, so instances can be created without an enclosing VillageFollowBean; each holds one
     * id and value pair from the houseSpecial list.
     */
    public static class HouseSpecialBean {
        /**
         * id : SZGX001
         * value : 交通便利
         */

        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

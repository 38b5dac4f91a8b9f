/*
 * Holds one browsing record as five text fields: head, price, area, house type and address, each
 * with a getter and setter. Price and area are strings, so no number parsing or unit is implied
 * here.
 */
package com.mirodex.bean;

public class BrowsingRecordBean {
    private String head;
    private String price;
    private String area;
    private String houseType;
    private String address;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

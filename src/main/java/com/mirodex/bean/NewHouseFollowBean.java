/*
 * Holds six string fields, set through the all-argument constructor or setters and returned
 * unchanged by the getters. No value is checked, so each may be null.
 */
package com.mirodex.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no serialVersionUID, so the runtime derives one from the class
 * shape. Adding or removing a member then prevents reading instances serialized before the change.
 */
public class NewHouseFollowBean implements Serializable {
    private String id;

    private String Address;
    private String Avegprice;


    private String BuildName;
    private String BuildNickName;
    private String ImageUrl;

    public NewHouseFollowBean() {
    }

    /**
     * Arguments follow field order, with address and avegprice before the two name fields. All are
     * plain strings, so a swapped argument compiles without error.
     */
    public NewHouseFollowBean(String id, String address, String avegprice, String buildName, String buildNickName, String imageUrl) {
        this.id = id;
        Address = address;
        Avegprice = avegprice;
        BuildName = buildName;
        BuildNickName = buildNickName;
        ImageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAvegprice() {
        return Avegprice;
    }

    public void setAvegprice(String avegprice) {
        Avegprice = avegprice;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public String getBuildNickName() {
        return BuildNickName;
    }

    public void setBuildNickName(String buildNickName) {
        BuildNickName = buildNickName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}

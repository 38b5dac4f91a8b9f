/*
 * Holds three strings that can only be given through the three-argument constructor and read back
 * through getters, since there are no setters; the no-argument constructor leaves all three null.
 */
package com.mirodex.bean;

public class ThirdBean {

    private String data;
    private String userTokenId;
    private String userid;

    public ThirdBean() {
    }

    public ThirdBean(String data, String userTokenId, String userid) {
        this.data = data;
        this.userTokenId = userTokenId;
        this.userid = userid;
    }

    public String getData() {
        return data;
    }

    public String getUserTokenId() {
        return userTokenId;
    }

    public String getUserid() {
        return userid;
    }
}

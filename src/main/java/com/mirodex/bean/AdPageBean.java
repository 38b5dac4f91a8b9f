/*
 * Pairs an advertisement's image URL with the address it jumps to; the two-argument constructor
 * takes the image URL first and the jump URL second.
 */
package com.mirodex.bean;

/**
 * 广告
 */
public class AdPageBean {

    /**
     * appimgurl : #广告图片
     * appJumpurl ： 广告跳转地址
     */

    private String appimgurl;
    private String appJumpurl;

    public AdPageBean() {
    }

    /**
     * Both parameters are Strings, so swapped arguments still compile. AdvertisementBean's
     * constructor takes the same two URLs in the opposite order.
     */
    public AdPageBean(String appimgurl, String appJumpurl) {
        this.appimgurl = appimgurl;
        this.appJumpurl = appJumpurl;
    }

    public String getAppimgurl() {
        return appimgurl;
    }

    public void setAppimgurl(String appimgurl) {
        this.appimgurl = appimgurl;
    }

    public String getAppJumpurl() {
        return appJumpurl;
    }

    public void setAppJumpurl(String appJumpurl) {
        this.appJumpurl = appJumpurl;
    }
}

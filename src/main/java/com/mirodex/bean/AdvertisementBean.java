/*
 * Holds an advertisement's jump URL and image URL, set through either the two-argument constructor
 * or the individual setters.
 */
package com.mirodex.bean;

public class AdvertisementBean {
    public AdvertisementBean(){}
    /**
     * Takes the jump URL first and the image URL second, the reverse of AdPageBean's constructor.
     * Both are Strings, so a swapped call still compiles and stores each URL in the other's field.
     */
    public AdvertisementBean(String appJumpAdvertisementUrl,String appAdvertisementUrl){
        this.appJumpAdvertisementUrl = appJumpAdvertisementUrl;
        this.appAdvertisementUrl = appAdvertisementUrl;
    }
    public String getAppJumpAdvertisementUrl() {
        return appJumpAdvertisementUrl;
    }

    public void setAppJumpAdvertisementUrl(String appJumpAdvertisementUrl) {
        this.appJumpAdvertisementUrl = appJumpAdvertisementUrl;
    }

    public String getAppAdvertisementUrl() {
        return appAdvertisementUrl;
    }

    public void setAppAdvertisementUrl(String appAdvertisementUrl) {
        this.appAdvertisementUrl = appAdvertisementUrl;
    }

    private String appJumpAdvertisementUrl;//广告跳转地址
    private String appAdvertisementUrl;//广告图片地址
}

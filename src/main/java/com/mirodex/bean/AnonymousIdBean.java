/*
 * Holds a single user id string, readable only.
 */
package com.mirodex.bean;

public class AnonymousIdBean {
    private String userid;

    public String getUserid() {
        return userid;
    }
}

/*
 * Holds a channel's id and name, which can be set, plus a type and murl that can only be read.
 */
package com.mirodex.bean;

public class ChannelBean {
    private int id;
    private String name;
    private int type;
    /**
     * Read-only; no setter changes it after the object is filled.
     */
    private String murl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getMurl() {
        return murl;
    }
}

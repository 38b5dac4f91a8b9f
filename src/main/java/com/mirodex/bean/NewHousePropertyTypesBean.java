/*
 * Holds four string fields, set through the all-argument constructor or setters and returned
 * unchanged. propertyParent is a plain string with no link to another object, and nothing checks
 * that it matches any id.
 */
package com.mirodex.bean;

public class NewHousePropertyTypesBean {
    private String id;
    private String propertyName;
    private String propertyParent;
    private String shortKey;

    public NewHousePropertyTypesBean() {
    }

    /**
     * Arguments follow field order, and none is checked for null.
     */
    public NewHousePropertyTypesBean(String id, String propertyName, String propertyParent, String shortKey) {
        this.id = id;
        this.propertyName = propertyName;
        this.propertyParent = propertyParent;
        this.shortKey = shortKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyParent() {
        return propertyParent;
    }

    public void setPropertyParent(String propertyParent) {
        this.propertyParent = propertyParent;
    }

    public String getShortKey() {
        return shortKey;
    }

    public void setShortKey(String shortKey) {
        this.shortKey = shortKey;
    }
}

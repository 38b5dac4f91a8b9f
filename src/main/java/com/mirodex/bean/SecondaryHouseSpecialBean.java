/*
 * Holds one label description string, read-only.
 */
package com.mirodex.bean;

public class SecondaryHouseSpecialBean {
    private String labelDesc;

    public String getLabelDesc() {
        return labelDesc;
    }
}

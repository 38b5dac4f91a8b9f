/*
 * Serializable label with an id, a description and a type, all fixed at construction; only the
 * description has a getter.
 */
package com.mirodex.bean;

import java.io.Serializable;

public class RentalHouseSpecialBean implements Serializable {
    private String id;
    private String labelDesc;
    private String labelType;

    public RentalHouseSpecialBean(String id, String labelDesc, String labelType) {
        this.id = id;
        this.labelDesc = labelDesc;
        this.labelType = labelType;
    }

    public String getLabelDesc() {
        return labelDesc;
    }
}

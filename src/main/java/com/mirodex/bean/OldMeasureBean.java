/*
 * Holds one name string, read-only, null until it is filled.
 */
package com.mirodex.bean;

public class OldMeasureBean {
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Holds one name string, read-only, null until filled.
 */
package com.mirodex.bean;

public class RentBean {
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Holds one name string, read-only and null until filled.
 */
package com.mirodex.bean;

public class MsgHotSearchBean {
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Id and name pair fixed by the constructor; only the name has a getter.
 */
package com.mirodex.bean;

public class OldRegionBean {
    private String id;
    private String name;

    public OldRegionBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

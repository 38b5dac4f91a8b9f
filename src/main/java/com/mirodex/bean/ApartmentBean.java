/*
 * Pairs an id with a name; only the name is readable after construction.
 */
package com.mirodex.bean;

public class ApartmentBean {
    private String id;
    private String name;

    public ApartmentBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

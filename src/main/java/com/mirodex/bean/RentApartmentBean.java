/*
 * Id and name pair fixed by the constructor; only name is exposed.
 */
package com.mirodex.bean;

public class RentApartmentBean {
    private String id;
    private String name;

    public RentApartmentBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

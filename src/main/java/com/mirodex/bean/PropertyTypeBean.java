/*
 * Id, name and type strings fixed at construction; only name can be read back.
 */
package com.mirodex.bean;

public class PropertyTypeBean {
    private String id;
    private String name;
    private String type;

    public PropertyTypeBean(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}

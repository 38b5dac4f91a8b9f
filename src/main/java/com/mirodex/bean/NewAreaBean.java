/*
 * Serializable pair of a name string and a link string, both set once by the constructor.
 */
package com.mirodex.bean;

import java.io.Serializable;

public class NewAreaBean implements Serializable {
    private String name;
    private String link;

    public NewAreaBean(String name, String link) {
        this.name = name;
        this.link = link;
    }
}

/*
 * Pairs a name and a link, set once by the constructor and never read from here; Serializable lets
 * it be written with Java serialization.
 */
package com.mirodex.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {
    private String name;
    private String link;

    public AreaBean(String name, String link) {
        this.name = name;
        this.link = link;
    }
}

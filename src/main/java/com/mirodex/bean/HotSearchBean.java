/*
 * Mutable entry holding an id, a label and a link string, each assigned through its own setter.
 * Every field starts null.
 */
package com.mirodex.bean;

public class HotSearchBean {
    private String id;
    private String label;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

/*
 * Read-only pair of head and price values, both kept as strings.
 */
package com.mirodex.bean;

public class JsonTitleBean {
    private String head;
    private String price;

    public String getHead() {
        return head;
    }

    public String getPrice() {
        return price;
    }
}

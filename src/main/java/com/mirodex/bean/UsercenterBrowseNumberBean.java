/*
 * Holds one integer count that is only read here, never set.
 */
package com.mirodex.bean;

public class UsercenterBrowseNumberBean {
    private int totalCounts;

    public int getTotalCounts() {
        return totalCounts;
    }
}

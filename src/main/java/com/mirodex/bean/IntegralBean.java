/*
 * Holds one wealth value as an int, which is zero when never set.
 */
package com.mirodex.bean;

public class IntegralBean {
    private int wealthValue;

    public int getWealthValue() {
        return wealthValue;
    }
}

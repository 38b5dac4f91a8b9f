/*
 * A mutable pair of a numeric year count and its text label, each set separately and never
 * synchronised with the other.
 */
package com.mirodex.bean;

public class MortgageYear {
    private int yearNum;
    private String yearDsc;

    public int getYearNum() {
        return yearNum;
    }

    public void setYearNum(int yearNum) {
        this.yearNum = yearNum;
    }

    public String getYearDsc() {
        return yearDsc;
    }

    public void setYearDsc(String yearDsc) {
        this.yearDsc = yearDsc;
    }
}

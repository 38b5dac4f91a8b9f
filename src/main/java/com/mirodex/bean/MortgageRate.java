/*
 * A mutable holder for one named rate entry whose values are all kept as Strings, each with a
 * getter and setter that return it unchanged. No field is parsed, so arithmetic needs conversion
 * first, and a null or non-numeric value reaches the caller as is.
 */
package com.mirodex.bean;

public class MortgageRate {
    private String id;
    private String rateName;
    /**
     * The four ratio fields form two high/low pairs, but nothing keeps each low value at or below
     * its high one, and none is set from the others.
     */
    private String ratioPHigh;
    private String ratioBLow;
    /**
     * percent is text like the rest; it is not computed from the ratio fields.
     */
    private String percent;
    private String ratioPLow;
    private String ratioBHigh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getRatioBHigh() {
        return ratioBHigh;
    }

    public void setRatioBHigh(String ratioBHigh) {
        this.ratioBHigh = ratioBHigh;
    }

    public String getRatioBLow() {
        return ratioBLow;
    }

    public void setRatioBLow(String ratioBLow) {
        this.ratioBLow = ratioBLow;
    }

    public String getRatioPHigh() {
        return ratioPHigh;
    }

    public void setRatioPHigh(String ratioPHigh) {
        this.ratioPHigh = ratioPHigh;
    }

    public String getRatioPLow() {
        return ratioPLow;
    }

    public void setRatioPLow(String ratioPLow) {
        this.ratioPLow = ratioPLow;
    }
}

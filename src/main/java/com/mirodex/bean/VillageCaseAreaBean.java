/*
 * Holds one dictionary entry as a value and code pair of strings, set and read through plain
 * accessors, with no checks and null defaults.
 */
package com.mirodex.bean;

/**
 * 板块
 */
public class VillageCaseAreaBean {
    /**
     * dictItemValue : 五角场/延吉
     * dictItemCode : SHGB008
     */

    private String dictItemValue;
    /**
     * Stored as text and never validated; the sample shows letters followed by digits.
     */
    private String dictItemCode;

    public String getDictItemValue() {
        return dictItemValue;
    }

    public void setDictItemValue(String dictItemValue) {
        this.dictItemValue = dictItemValue;
    }

    public String getDictItemCode() {
        return dictItemCode;
    }

    public void setDictItemCode(String dictItemCode) {
        this.dictItemCode = dictItemCode;
    }
}

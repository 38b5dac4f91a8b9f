/*
 * Code and display value pair fixed by the constructor; both are readable, and neither can change
 * later.
 */
package com.mirodex.bean;

public class RentRegionBean {
    private String dictItemCode;
    private String dictItemValue;

    public RentRegionBean(String dictItemCode, String dictItemValue) {
        this.dictItemCode = dictItemCode;
        this.dictItemValue = dictItemValue;
    }

    public String getDictItemCode() {
        return dictItemCode;
    }

    public String getDictItemValue() {
        return dictItemValue;
    }
}

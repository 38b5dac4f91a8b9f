/*
 * Holds a code and value pair and returns them through the two getters that IMoreBaseBean
 * requires; the constructors and setters store the strings as given, and the no-arg constructor
 * leaves both null.
 */
package com.mirodex.bean;

public class RentalTypeBean implements IMoreBaseBean{

    private String dictItemCode;
    private String dictItemValue;

    public RentalTypeBean() {

    }

    public RentalTypeBean(String dictItemCode, String dictItemValue) {
        this.dictItemCode = dictItemCode;
        this.dictItemValue = dictItemValue;
    }

    @Override
    public String getDictItemCode() {
        return dictItemCode;
    }

    public void setDictItemCode(String dictItemCode) {
        this.dictItemCode = dictItemCode;
    }

    @Override
    public String getDictItemValue() {
        return dictItemValue;
    }

    public void setDictItemValue(String dictItemValue) {
        this.dictItemValue = dictItemValue;
    }
}

/*
 * Pairs a code with a display value and exposes both through IMoreBaseBean, so code written
 * against that interface can read either one. The no-argument constructor leaves both null until
 * the setters are called.
 */
package com.mirodex.bean;

/**
 * 二手房类型Bean
 */
public class HouseSourceTypesBean implements IMoreBaseBean{

    private String dictItemCode;
    private String dictItemValue;

    public HouseSourceTypesBean() {
    }

    public HouseSourceTypesBean(String dictItemCode, String dictItemValue) {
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

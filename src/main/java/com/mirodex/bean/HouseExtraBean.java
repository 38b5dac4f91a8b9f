/*
 * Read-only holder for one pinyin string, null until it is filled.
 */
package com.mirodex.bean;

public class HouseExtraBean {
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }
}

/*
 * Holds four lists of code and value pairs used as screening options: design styles, house styles,
 * decoration stages and sort types. There are no setters; each list is null until filled from
 * outside, for example by reflection.
 */
package com.mirodex.bean;

import java.util.List;

public class AllCaseScreeningBean {
    private List<DictBean> designStyleSopList;
    private List<DictBean> houseStyleSopList;
    private List<DictBean> decStageSopList;
    private List<DictBean> sortTypeNodeList;

    public List<DictBean> getDesignStyleSopList() {
        return designStyleSopList;
    }

    public List<DictBean> getHouseStyleSopList() {
        return houseStyleSopList;
    }

    public List<DictBean> getDecStageSopList() {
        return decStageSopList;
    }

    public List<DictBean> getSortTypeNodeList() {
        return sortTypeNodeList;
    }

    /**
     * One option: the code to send and the value to show, both read-only.
     */
    public static class DictBean {
        private String dictItemCode;
        private String dictItemValue;

        public String getDictItemCode() {
            return dictItemCode;
        }

        public String getDictItemValue() {
            return dictItemValue;
        }
    }
}

package com.mirodex.bean;

/**
 * Filter IBean interface
 */
public interface IMoreBaseBean {

    /**
     * 获得ItemCode
     *
     * @return ItemCode
     */
    String getDictItemCode();

    /**
     * 获得ItemValue
     *
     * @return ItemValue
     */
    String getDictItemValue();

}

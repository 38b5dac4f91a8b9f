package com.mirodex.bean;

/**
 * More interface
 */
public interface INewHouseMoreBaseBean {

    /**
     * CreatedBy
     */
    String getCreatedBy();

    /**
     * DictCatId
     */
    String getDictCatId();

    /**
     * DictItemCode
     */
    String getDictItemCode();

    /**
     * DictItemId
     */
    String getDictItemId();

    /**
     * DictItemValue
     */
    String getDictItemValue();

    /**
     * GmtCreated
     */
    long getGmtCreated();

    /**
     * GmtModified
     */
    long getGmtModified();

    /**
     * Id
     */
    int getId();

    /**
     * IsValid
     */
    int getIsValid();

    /**
     * ModifiedBy
     */
    String getModifiedBy();

    /**
     * Rank
     */
    int getRank();
}

/*
 * Holds one item of string, int and long fields. Every getter carries @Override and so implements
 * a method of INewHouseMoreBaseBean, and every field also has a setter. There is no logic: the
 * all-argument constructor and the setters store values unchanged, and the getters return them as
 * stored.
 */
package com.mirodex.bean;

public class NewHouseStylesBean implements INewHouseMoreBaseBean {
    private String createdBy;
    private String dictCatId;
    private String dictItemCode;
    private String dictItemId;
    private String dictItemValue;
    /**
     * gmtCreated and gmtModified are longs that default to 0 when not set. The class does no
     * conversion between them and any date form.
     */
    private long gmtCreated;
    private long gmtModified;
    /**
     * id is an int here, and isValid and rank are ints with no range check, so any value is
     * accepted.
     */
    private int id;
    private int isValid;
    private String modifiedBy;
    private int rank;

    public NewHouseStylesBean() {
    }

    /**
     * Takes all eleven fields in declaration order. The five leading String arguments, and the int
     * arguments id, isValid and rank, are easy to swap without a compile error, so call sites must
     * keep this order.
     */
    public NewHouseStylesBean(String createdBy, String dictCatId, String dictItemCode, String dictItemId, String dictItemValue, long gmtCreated, long gmtModified, int id, int isValid, String modifiedBy, int rank) {
        this.createdBy = createdBy;
        this.dictCatId = dictCatId;
        this.dictItemCode = dictItemCode;
        this.dictItemId = dictItemId;
        this.dictItemValue = dictItemValue;
        this.gmtCreated = gmtCreated;
        this.gmtModified = gmtModified;
        this.id = id;
        this.isValid = isValid;
        this.modifiedBy = modifiedBy;
        this.rank = rank;
    }

    @Override
    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public String getDictCatId() {
        return dictCatId;
    }

    public void setDictCatId(String dictCatId) {
        this.dictCatId = dictCatId;
    }

    @Override
    public String getDictItemCode() {
        return dictItemCode;
    }

    public void setDictItemCode(String dictItemCode) {
        this.dictItemCode = dictItemCode;
    }

    @Override
    public String getDictItemId() {
        return dictItemId;
    }

    public void setDictItemId(String dictItemId) {
        this.dictItemId = dictItemId;
    }

    @Override
    public String getDictItemValue() {
        return dictItemValue;
    }

    public void setDictItemValue(String dictItemValue) {
        this.dictItemValue = dictItemValue;
    }

    @Override
    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    @Override
    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    @Override
    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

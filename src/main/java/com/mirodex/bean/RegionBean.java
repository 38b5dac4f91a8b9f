/*
 * Region entry built in one step from thirteen values: codes and ids, a display value, creator and
 * modifier names, two timestamps, an id, a validity flag, a short code, a spelling and a remark.
 * Only dictItemValue has a getter.
 */
package com.mirodex.bean;

public class RegionBean {
    private String createdBy;
    private String dictCatId;
    private String dictItemCode;
    private String dictItemId;
    private String dictItemValue;
    /**
     * The created and modified times are primitive longs, so they cannot be null and are stored
     * without conversion.
     */
    private long gmtCreated;
    private long gmtModified;
    private int id;
    /**
     * isValid is an int rather than a boolean, and the constructor stores whatever number it
     * receives.
     */
    private int isValid;
    private String modifiedBy;
    private String shortCode;
    private String spell;
    private String remark;

    public RegionBean(String createdBy, String dictCatId, String dictItemCode, String dictItemId, String dictItemValue, long gmtCreated, long gmtModified, int id, int isValid, String modifiedBy, String shortCode, String spell, String remark) {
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
        this.shortCode = shortCode;
        this.spell = spell;
        this.remark = remark;
    }

    public String getDictItemValue() {
        return dictItemValue;
    }
}

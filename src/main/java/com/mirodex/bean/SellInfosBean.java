/*
 * Holds one dictionary item record: category and item identifiers, a code, a display value, audit
 * names and timestamps, a validity flag and a rank. The getters implement the accessors of
 * INewHouseMoreBaseBean, so code written against that interface can read this record without
 * knowing its concrete class. The setters and constructors only fill the same fields.
 */
package com.mirodex.bean;

public class SellInfosBean implements INewHouseMoreBaseBean {


	private String createdBy;

	private String dictCatId;

	private String dictItemCode;

	private String dictItemId;

	private String dictItemValue;

	/**
	 * Both timestamps are longs that stay 0 when only the no-argument constructor is used. No unit
	 * is applied to them here.
	 */
	private long gmtCreated;

	private long gmtModified;

	private int id;

	/**
	 * isValid is an int rather than a boolean, so any integer is accepted and stored unchanged.
	 */
	private int isValid;

	private String modifiedBy;

	private int rank;
	
	public SellInfosBean(){
		super();
	}

	/**
	 * Parameters follow the field declaration order, and several neighbouring parameters share a
	 * type. Swapping dictItemId and dictItemValue, or id and isValid, still compiles and silently
	 * puts each value in the wrong field.
	 */
	public SellInfosBean(String createdBy, String dictCatId,
			String dictItemCode, String dictItemId, String dictItemValue,
			long gmtCreated, long gmtModified, int id, int isValid,
			String modifiedBy, int rank) {
		super();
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

/*
 * Same shape as PropertyRightTypesBean: a code and value pair behind IMoreBaseBean's two getters,
 * with setters that replace either part unchecked. The two classes share no code, so a change to
 * one doesn't carry over to the other.
 */
package com.mirodex.bean;

public class PropertyRightYearsBean implements IMoreBaseBean{

	private String dictItemCode;
	
	private String dictItemValue;

	public PropertyRightYearsBean() {
		super();
	}

	public PropertyRightYearsBean(String dictItemCode, String dictItemValue) {
		super();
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

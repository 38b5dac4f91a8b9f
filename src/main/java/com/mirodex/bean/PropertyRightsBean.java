/*
 * A third code and value pair type, with the same fields and IMoreBaseBean getters as
 * PropertyRightTypesBean and PropertyRightYearsBean. Only the runtime class tells one of these
 * apart from the others.
 */
package com.mirodex.bean;

public class PropertyRightsBean implements IMoreBaseBean{

	private String dictItemCode;
	
	private String dictItemValue;

	public PropertyRightsBean() {
		super();
	}

	public PropertyRightsBean(String dictItemCode, String dictItemValue) {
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

/*
 * Holds one code and value pair and exposes it through the two getters IMoreBaseBean requires, so
 * it fits wherever that interface is expected. The setters replace either part after construction
 * without any check.
 */
package com.mirodex.bean;

public class PropertyRightTypesBean implements IMoreBaseBean {

	private String dictItemCode;
	
	private String dictItemValue;

	public PropertyRightTypesBean() {
		super();
	}

	public PropertyRightTypesBean(String dictItemCode, String dictItemValue) {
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

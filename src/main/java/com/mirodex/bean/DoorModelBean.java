/*
 * Holds one door-model dictionary item as a code and a display value, and implements IMoreBaseBean
 * so it can be passed wherever that type is expected.
 */
package com.mirodex.bean;

/**
* 文件描述：门型实体类
*/
public class DoorModelBean implements IMoreBaseBean {

	private String dictItemCode;

	private String dictItemValue;

	public DoorModelBean() {
	}

	/**
	 * Sets both fields at once; the no-argument constructor leaves them null.
	 */
	public DoorModelBean(String dictItemCode, String dictItemValue) {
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

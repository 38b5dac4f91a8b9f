/*
 * Holds one floor-count dictionary item as a code and value, and can split its code into two parts
 * around the first hyphen.
 */
package com.mirodex.bean;

/**
* 文件描述：楼层数
*/
public class FloorNumsBean implements IMoreBaseBean {

	private String dictItemCode;

	private String dictItemValue;

	public FloorNumsBean() {
	}

	public FloorNumsBean(String dictItemCode, String dictItemValue) {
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

	/**
	 * 按第一个"-"拆分dictItemCode，返回前后两段
	 */
	public String[] getKey() {
		String[] types = new String[2];
		// Splits at the first hyphen only: "a-b-c" gives ["a", "b-c"]; with no hyphen indexOf
		// returns -1 and substring throws, and a null code throws NullPointerException.
		types[0] = dictItemCode.substring(0, dictItemCode.indexOf("-"));
		types[1] = dictItemCode.substring(dictItemCode.indexOf("-") + 1, dictItemCode.length());
		return types;
	}
}

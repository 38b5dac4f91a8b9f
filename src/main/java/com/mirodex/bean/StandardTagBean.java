/*
 * Stores a tag's identifier, name, spelling, default flag and creation date, all as strings, with
 * two constructors and a getter and setter for each field.
 */
package com.mirodex.bean;

/**
 *@类名：StandardTagBean
 *@包名：com.mirodex.bean
 */
public class StandardTagBean {
	private String ID;
	private String Name;
	private String Spelling;
	private String IsDefault;
	private String CreateDate;


	public StandardTagBean() {
	}

	/**
	 * Only the ID parameter has the same name as its field, which is why it alone needs "this.".
	 * The other parameters start lower-case and so do not shadow the capitalized fields.
	 */
	public StandardTagBean(String ID, String name, String spelling, String isDefault, String createDate) {
		this.ID = ID;
		Name = name;
		Spelling = spelling;
		IsDefault = isDefault;
		CreateDate = createDate;
	}

	public String getID() {
		return ID;
	}

	public String getName() {
		return Name;
	}

	public String getSpelling() {
		return Spelling;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setSpelling(String spelling) {
		Spelling = spelling;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
}

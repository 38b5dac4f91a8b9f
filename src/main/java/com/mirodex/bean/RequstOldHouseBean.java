/*
 * Holds the filter, sort and paging values for a house search request as plain strings, each read
 * and replaced through its own getter and setter pair with no checking or conversion. Every field
 * starts as an empty string, so a new instance reports "" rather than null for any value not set.
 * Only a setter called with null can make a getter return null.
 */
package com.mirodex.bean;

//请求二手房参数bean
public class RequstOldHouseBean {
	/**
	 * Field initializers run before either constructor body, so both constructors leave these
	 * fields at "" unless something overwrites them. Code that builds a query from this object can
	 * therefore test for emptiness instead of null.
	 */
	private String dictitemcode ="";
	private String dictitemsubcode ="";
	private String lineid ="";
	private String station ="";
	private String price ="";
	private String acreage ="";
	private String roomno ="";
	private String decoratetype ="";
	private String floorno ="";
	private String housetype ="";
	private String propertyright ="";
	private String propertyrighttype ="";
	private String propertyrightyear ="";
	private String name ="";
	private String source ="";
	private String sorttype ="";
	private String businessType = "";
	/**
	 * The page size is held as text like every other field. Nothing here parses it, so a value
	 * such as "abc" is stored and returned unchanged.
	 */
	private String rowsPerPage = "";
	
	public RequstOldHouseBean(){
		super();
	}
	/**
	 * Sets only the name and leaves every other field at its empty-string initializer. It does not
	 * call the no-argument constructor, so anything later added there would not run for this path.
	 */
	public RequstOldHouseBean(String name){
		this.name=name;
	}
	public String getBusinessType() {
		return businessType;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public String getDictitemcode() {
		return dictitemcode;
	}
	public void setDictitemcode(String dictitemcode) {
		this.dictitemcode = dictitemcode;
	}
	public String getDictitemsubcode() {
		return dictitemsubcode;
	}
	public void setDictitemsubcode(String dictitemsubcode) {
		this.dictitemsubcode = dictitemsubcode;
	}
	public String getLineid() {
		return lineid;
	}
	public void setLineid(String lineid) {
		this.lineid = lineid;
	}
	public String getStation() {
		return station;
	}
	public void setStation(String station) {
		this.station = station;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getAcreage() {
		return acreage;
	}
	public void setAcreage(String acreage) {
		this.acreage = acreage;
	}
	public String getRoomno() {
		return roomno;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public String getDecoratetype() {
		return decoratetype;
	}
	public void setDecoratetype(String decoratetype) {
		this.decoratetype = decoratetype;
	}
	public String getFloorno() {
		return floorno;
	}
	public void setFloorno(String floorno) {
		this.floorno = floorno;
	}
	public String getHousetype() {
		return housetype;
	}
	public void setHousetype(String housetype) {
		this.housetype = housetype;
	}
	public String getPropertyright() {
		return propertyright;
	}
	public void setPropertyright(String propertyright) {
		this.propertyright = propertyright;
	}
	public String getPropertyrighttype() {
		return propertyrighttype;
	}
	public void setPropertyrighttype(String propertyrighttype) {
		this.propertyrighttype = propertyrighttype;
	}
	public String getPropertyrightyear() {
		return propertyrightyear;
	}
	public void setPropertyrightyear(String propertyrightyear) {
		this.propertyrightyear = propertyrightyear;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getSorttype() {
		return sorttype;
	}
	public void setSorttype(String sorttype) {
		this.sorttype = sorttype;
	}
	
	public String getRowsPerPage() {
		return rowsPerPage;
	}
	public void setRowsPerPage(String rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}
	
}

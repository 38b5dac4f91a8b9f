/*
 * Carries a rental-house search request: category codes, a transit line and station, ranges split
 * into separate minimum and maximum strings, several type filters, a name, a source, a sort choice
 * and paging values. No field has an initializer, so any value that is neither passed to the full
 * constructor nor set later reads back as null. The object only stores and returns what it is
 * given. It parses no numbers and does not compare the two ends of a range.
 */
package com.mirodex.bean;

public class RequstRentalHouseBean {
	/**
	 * The no-argument constructor leaves all of these null. The name-only constructor leaves all
	 * of them null except name.
	 */
	private String dictitemcode;
	private String dictitemsubcode;
	private String lineid;
	private String station;
	/**
	 * Each range is two independent strings. Nothing requires pricemin to be at most pricemax, and
	 * either end may be null or empty on its own.
	 */
	private String pricemin;
	private String pricemax;
	private String housetype;
	private String roomno;
	private String decoratetype;
	private String floornomin;
	private String floornomax;
	private String renttype;
	private String roomtype;
	private String paytype;
	private String orientationtype;
	private String housespecial;
	private String acreagemin;
	private String acreagemax;
	private String name;
	private String housesource;
	private String sorttype;
	/**
	 * Paging values are text, so a caller sending page "2" with rowsPerPage "20" passes them
	 * through exactly as given.
	 */
	private String currentPage;
	private String rowsPerPage;
	
	
	public RequstRentalHouseBean(){
		super();
	}
	
	/**
	 * Only name is set; every other field stays null.
	 */
	public RequstRentalHouseBean(String name){
		this.name=name;
	}

	/**
	 * Takes all 23 fields positionally, in the same order as the field declarations. Because every
	 * parameter is a String, swapping two arguments such as pricemin and pricemax still compiles
	 * and silently stores each in the other's field.
	 */
	public RequstRentalHouseBean(String dictitemcode, String dictitemsubcode,
			String lineid, String station, String pricemin, String pricemax,
			String housetype, String roomno, String decoratetype,
			String floornomin, String floornomax, String renttype,
			String roomtype, String paytype, String orientationtype,
			String housespecial, String acreagemin, String acreagemax,
			String name, String housesource, String sorttype,String currentPage,String rowsPerPage) {
		super();
		this.dictitemcode = dictitemcode;
		this.dictitemsubcode = dictitemsubcode;
		this.lineid = lineid;
		this.station = station;
		this.pricemin = pricemin;
		this.pricemax = pricemax;
		this.housetype = housetype;
		this.roomno = roomno;
		this.decoratetype = decoratetype;
		this.floornomin = floornomin;
		this.floornomax = floornomax;
		this.renttype = renttype;
		this.roomtype = roomtype;
		this.paytype = paytype;
		this.orientationtype = orientationtype;
		this.housespecial = housespecial;
		this.acreagemin = acreagemin;
		this.acreagemax = acreagemax;
		this.name = name;
		this.housesource = housesource;
		this.sorttype = sorttype;
		// The paging pair comes after sorttype. Adding a field means keeping the parameter order,
		// this assignment list and every caller in step.
		this.currentPage=currentPage;
		this.rowsPerPage=rowsPerPage;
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

	public String getPricemin() {
		return pricemin;
	}

	public void setPricemin(String pricemin) {
		this.pricemin = pricemin;
	}

	public String getPricemax() {
		return pricemax;
	}

	public void setPricemax(String pricemax) {
		this.pricemax = pricemax;
	}

	public String getHousetype() {
		return housetype;
	}

	public void setHousetype(String housetype) {
		this.housetype = housetype;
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

	public String getFloornomin() {
		return floornomin;
	}

	public void setFloornomin(String floornomin) {
		this.floornomin = floornomin;
	}

	public String getFloornomax() {
		return floornomax;
	}

	public void setFloornomax(String floornomax) {
		this.floornomax = floornomax;
	}

	public String getRenttype() {
		return renttype;
	}

	public void setRenttype(String renttype) {
		this.renttype = renttype;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getOrientationtype() {
		return orientationtype;
	}

	public void setOrientationtype(String orientationtype) {
		this.orientationtype = orientationtype;
	}

	public String getHousespecial() {
		return housespecial;
	}

	public void setHousespecial(String housespecial) {
		this.housespecial = housespecial;
	}

	public String getAcreagemin() {
		return acreagemin;
	}

	public void setAcreagemin(String acreagemin) {
		this.acreagemin = acreagemin;
	}

	public String getAcreagemax() {
		return acreagemax;
	}

	public void setAcreagemax(String acreagemax) {
		this.acreagemax = acreagemax;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHousesource() {
		return housesource;
	}

	public void setHousesource(String housesource) {
		this.housesource = housesource;
	}

	public String getSorttype() {
		return sorttype;
	}

	public void setSorttype(String sorttype) {
		this.sorttype = sorttype;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getRowsPerPage() {
		return rowsPerPage;
	}

	public void setRowsPerPage(String rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}
	
	
}

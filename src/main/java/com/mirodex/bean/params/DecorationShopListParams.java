/*
 * Collects a shop search's keyword, district, sort order, current coordinates and page number, and
 * flattens them into request parameters via wrapperRequestParamter, which keeps only non-empty
 * values under keys named like the fields.
 */
package com.mirodex.bean.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * function:装修找店铺网络请求参数类
 */
public class DecorationShopListParams {

	private String searchKeyword;
	private String districtCode;
	private String sortType;
	private String curLongitude;
	private String curLatitude;
	private int pageNo;

	public String getSearchKeyword() {
		return searchKeyword;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getCurLongitude() {
		return curLongitude;
	}

	public void setCurLongitude(String curLongitude) {
		this.curLongitude = curLongitude;
	}

	public String getCurLatitude() {
		return curLatitude;
	}

	public void setCurLatitude(String curLatitude) {
		this.curLatitude = curLatitude;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * pageNo is converted by string concatenation, so it is always sent, even as "0" when never
	 * set. The other five keys appear only when their value is non-null and non-empty.
	 */
	public Map<String, String> wrapperRequestParamter() {
		Map<String, String> map = new HashMap<String, String>();
		putParameter(map, "searchKeyword", searchKeyword);
		putParameter(map, "districtCode", districtCode);
		putParameter(map, "sortType", sortType);
		putParameter(map, "curLongitude", curLongitude);
		putParameter(map, "curLatitude", curLatitude);
		putParameter(map, "pageNo", pageNo + "");
		return map;
	}

	/**
	 * Leaves the map untouched for null or empty values. A value made only of spaces is not empty
	 * and is still put.
	 */
	private void putParameter(Map<String, String> map, String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			map.put(key, value);
		}
	}
}

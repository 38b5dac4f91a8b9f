/*
 * Holds the filter, sort, location, keyword and paging choices for a decoration case list query
 * and turns them into a string map of request parameters. Callers set fields through the setters,
 * then call wrapperRequestParamter, which copies each value under a key spelled like its field and
 * drops any value that is null or empty.
 */
package com.mirodex.bean.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * function:装修案例params
 */
public class DecorationAllOrVillageCaseParams {

	private String designStyleId;
	private String houseTypeId;
	private String constructionPartId;
	private String sortEnum;
	private int pageNum;
	private String dictItemCode;
	private String latitude;
	private String longitude;
	private String keyword;

    public String getDictItemCode() {
        return dictItemCode;
    }

    public void setDictItemCode(String dictItemCode) {
        this.dictItemCode = dictItemCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDesignStyleId() {
		return designStyleId;
	}

	public void setDesignStyleId(String designStyleId) {
		this.designStyleId = designStyleId;
	}

	public String getHouseTypeId() {
		return houseTypeId;
	}

	public void setHouseTypeId(String houseTypeId) {
		this.houseTypeId = houseTypeId;
	}

	public String getConstructionPartId() {
		return constructionPartId;
	}

	public void setConstructionPartId(String constructionPartId) {
		this.constructionPartId = constructionPartId;
	}

	public String getSortEnum() {
		return sortEnum;
	}

	public void setSortEnum(String sortEnum) {
		this.sortEnum = sortEnum;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}


	/**
	 * Builds a new HashMap on each call, so later setter calls do not change a map already
	 * returned. pageNum is always present because an int always converts to a non-empty string
	 * (for example 0 gives "0"), while every String field is optional.
	 */
	public Map<String, String> wrapperRequestParamter(){
		Map<String, String> map = new HashMap<String, String>();
		putParameter(map, "designStyleId", designStyleId);
		putParameter(map, "houseTypeId", houseTypeId);
		putParameter(map, "constructionPartId", constructionPartId);
		putParameter(map, "sortEnum", sortEnum);
		putParameter(map, "pageNum", pageNum + "");
		putParameter(map, "dictItemCode", dictItemCode);
		putParameter(map, "latitude", latitude);
		putParameter(map, "longitude", longitude);
		putParameter(map, "keyword", keyword);
		return map;
	}
	/**
	 * TextUtils.isEmpty is true for both null and a zero-length string, so either one leaves the
	 * key out of the map rather than sending it blank.
	 */
	private void putParameter(Map<String, String> map, String key, String value){
		if(!TextUtils.isEmpty(value)){
			map.put(key, value);
		}
	}
}

/*
 * Gathers the filter choices of a new or second-hand house search as strings: area, metro, price,
 * size, layout, features, property and source details, and location. It flattens them into request
 * parameters. Callers set only the filters in use; wrapperRequestParamter then copies each
 * non-empty value into a fresh map and skips the rest, so unset filters send no key at all. Most
 * keys repeat the field name, except the two trade-area fields.
 */
package com.mirodex.bean.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NewOrSecondaryHouseParams {

	/**
	 * Unlike the paging fields of the other param classes, the page is a String here, so it is
	 * left out of the request when null or empty.
	 */
	private String currentPage; //搜索页数
	private String dictitemcode; //商圈
	private String dictitemsubcode;//子商圈
	private String lineid;//地铁线
	private String station;//地铁站
	private String tradeArea;//新版商圈
	private String subTradeArea;//新版子商圈
	private String functionalarea; //商圈功能
	private String unlimited;//是否不限
	private String distance;//周边距离
	private String hotLandMark;//热门地标
	private String minavgprice;//最小price
	private String maxavgprice;//最大price
	private String price;//价格   区间的取值
	private String acreage;//面积 区间的取值
	private String roomno;//户型 一居-多居的包含的筛选
	private String housespecial; //特色  特色的id拼接
	private String propertytype;//物业类型  类型的id的拼接
	private String propertyrightyear;//产权年限
	private String sellinfo;//房源、报备情况
	private String from;//房源来源
	private String decoration;//装修状况
	private String openTime;//开盘时间
	private String developer;//开发商
	private String totalPrice;//总价
	private String propertyright;//产权
	private String housesource;//房源类型（二手房、租房）
	/**
	 * Sent under the key "location"; its format is whatever the caller sets, as nothing here
	 * checks it.
	 */
	private String location;
	
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getPropertyright() {
		return propertyright;
	}
	public void setPropertyright(String propertyright) {
		this.propertyright = propertyright;
	}
	public String getHousesource() {
		return housesource;
	}
	public void setHousesource(String housesource) {
		this.housesource = housesource;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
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

	public String getTradeArea() {
		return tradeArea;
	}

	public void setTradeArea(String tradeArea) {
		this.tradeArea = tradeArea;
	}

	public String getSubTradeArea() {
		return subTradeArea;
	}

	public void setSubTradeArea(String subTradeArea) {
		this.subTradeArea = subTradeArea;
	}

	public String getFunctionalarea() {
		return functionalarea;
	}
	public void setFunctionalarea(String functionalarea) {
		this.functionalarea = functionalarea;
	}
	public String getUnlimited() {
		return unlimited;
	}
	public void setUnlimited(String unlimited) {
		this.unlimited = unlimited;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getHotLandMark() {
		return hotLandMark;
	}
	public void setHotLandMark(String hotLandMark) {
		this.hotLandMark = hotLandMark;
	}
	public String getMinavgprice() {
		return minavgprice;
	}
	public void setMinavgprice(String minavgprice) {
		this.minavgprice = minavgprice;
	}
	public String getMaxavgprice() {
		return maxavgprice;
	}
	public void setMaxavgprice(String maxavgprice) {
		this.maxavgprice = maxavgprice;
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
	public String getHousespecial() {
		return housespecial;
	}
	public void setHousespecial(String housespecial) {
		this.housespecial = housespecial;
	}
	public String getPropertytype() {
		return propertytype;
	}
	public void setPropertytype(String propertytype) {
		this.propertytype = propertytype;
	}
	public String getPropertyrightyear() {
		return propertyrightyear;
	}
	public void setPropertyrightyear(String propertyrightyear) {
		this.propertyrightyear = propertyrightyear;
	}
	public String getSellinfo() {
		return sellinfo;
	}
	public void setSellinfo(String sellinfo) {
		this.sellinfo = sellinfo;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getDecoration() {
		return decoration;
	}
	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public String getDeveloper() {
		return developer;
	}
	public void setDeveloper(String developer) {
		this.developer = developer;
	}


	/**
	 * Returns a new HashMap each time, so a map already handed out keeps its contents when setters
	 * are called later. The result is empty if every field is null or blank.
	 */
	public Map<String, String> wrapperRequestParamter(){
		
		Map<String, String> map = new HashMap<String, String>();
		putParameter(map, "currentPage", currentPage);
		// The older area codes and the newer trade-area pair are independent keys, and both are
		// sent in one request when both are set.
		putParameter(map, "dictitemcode", dictitemcode);
		putParameter(map, "dictitemsubcode", dictitemsubcode);
		putParameter(map, "lineid", lineid);
		putParameter(map, "station", station);
		// The newer trade-area fields go out under "tradingarea" and "subtradingarea", not their
		// field names, so renaming either key changes the request while the getters stay the same.
		putParameter(map, "tradingarea", tradeArea);
		putParameter(map, "subtradingarea", subTradeArea);
		putParameter(map, "functionalarea", functionalarea);
		putParameter(map, "unlimited", unlimited);
		putParameter(map, "distance", distance);
		putParameter(map, "hotLandMark", hotLandMark);
		// The average-price bounds and the price range are separate keys. Nothing here checks that
		// the minimum is below the maximum or that they agree with price.
		putParameter(map, "minavgprice", minavgprice);
		putParameter(map, "maxavgprice", maxavgprice);
		putParameter(map, "price", price);
		putParameter(map, "acreage", acreage);
		putParameter(map, "roomno", roomno);
		// Multi-value filters such as features and property type arrive already joined into one
		// string, and this class forwards that string unchanged.
		putParameter(map, "housespecial", housespecial);
		putParameter(map, "propertytype", propertytype);
		putParameter(map, "propertyrightyear", propertyrightyear);
		putParameter(map, "sellinfo", sellinfo);
		putParameter(map, "from", from);
		putParameter(map, "decoration", decoration);
		putParameter(map, "openTime", openTime);
		putParameter(map, "developer", developer);
		putParameter(map, "totalPrice", totalPrice);
		putParameter(map, "propertyright", propertyright);
		putParameter(map, "housesource", housesource);
		// HashMap keeps no order, so the order of these calls does not decide the order of
		// parameters in the map.
		putParameter(map, "location", location);
		return map;
	}

	/**
	 * Puts the pair only when value is neither null nor zero length. A value of spaces still
	 * counts and is sent as is.
	 */
	private void putParameter(Map<String, String> map, String key, String value){
		if(!TextUtils.isEmpty(value)){
			map.put(key, value);
		}
	}

}

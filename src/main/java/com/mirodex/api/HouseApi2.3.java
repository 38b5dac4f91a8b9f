package com.mirodex.api;

import android.text.TextUtils;

import com.yifang.util.DateUtils;
import com.yifang.util.StringUtils;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.NewHouseSearchBean;
import com.mirodex.bean.OldHouseBean;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.RentalBean;
import com.mirodex.bean.RentalHouseSpecialBean;
import com.mirodex.bean.RequstRentalHouseBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseApi2 {

	public ApiResult loadOldHouseList(ArrayList<OldHouseBean> list, int pageIndex,
			String orderType, String regionId, String subwayId,
			String areaId, String priceId, String propertyType,
			String districtId, String src) {
		ApiResult apiResult = new ApiResult();
		// LinkedHashMap keeps the parameters in the order they are put.
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		// Seven rows per page, and Pageindex is the caller's page number as text. "0" is sent for
		// Discount, StationID, SalesFlag and Way, and "Oldhouse.List.Get" for method.
		paramaters.put("PageSize", "7");
		paramaters.put("Pageindex",pageIndex + "");
		paramaters.put("OrderType", orderType);
		paramaters.put("Discount", "0");
		paramaters.put("RegionID", regionId);
		paramaters.put("DistrictID", districtId);
		paramaters.put("SubwayID", subwayId);
		paramaters.put("StationID", "0");
		paramaters.put("AreaID", areaId);
		paramaters.put("PriceID", priceId);
		paramaters.put("PropertyType", propertyType);
		paramaters.put("SalesFlag", "0");
		paramaters.put("Src", src);
		paramaters.put("Way", "0");
		paramaters.put("method", "Oldhouse.List.Get");
		
		String json = post("http://fzoldhouse.m.api.example/", paramaters);
		JSONObject jo = parseResponse(json, apiResult);
		
		apiResult = parseOldHouseList(jo, apiResult, list);
		
		
		return apiResult;
	}
	/**
	 * Oldhouse.List.Get answers under the key "List_Get_response", which Zufang.List.Get also uses
	 * (see parseRentalList). Items are appended to the caller's list and never cleared, so the
	 * caller decides whether a page replaces or extends earlier results.
	 */
	private ApiResult parseOldHouseList(JSONObject jb,ApiResult apiResult,ArrayList<OldHouseBean> list){
		if(jb!=null){
			if(jb.has("List_Get_response")){
				// Status becomes 1 as soon as the wrapper key is present, even if "data" is
				// missing. In that case the list is left untouched and the call still reports
				// success.
				apiResult.setStatus(1);
				JSONObject jsonHome=jb.optJSONObject("List_Get_response");
				if(jsonHome!=null){
					JSONArray newHouseArray=jsonHome.optJSONArray("data");
					if(newHouseArray!=null){
						int length = newHouseArray.length();
						OldHouseBean oldHouseBean = null;
						for (int i = 0; i < length; i++) {
							try {
								JSONObject jsonOldHouserItem = newHouseArray.getJSONObject(i);
								oldHouseBean = new OldHouseBean(
										jsonOldHouserItem.optString("fid"),
										jsonOldHouserItem.optString("umitprice"),
										jsonOldHouserItem.optString("xqname"),
										jsonOldHouserItem.optString("districtname"),
										jsonOldHouserItem.optString("publicdate"),
										jsonOldHouserItem.optString("url"),
										jsonOldHouserItem.optString("fitment"),
										jsonOldHouserItem.optString("title"),
										jsonOldHouserItem.optString("area"),
										jsonOldHouserItem.optString("regionname"),
										jsonOldHouserItem.optString("price"),
										jsonOldHouserItem.optString("floors"),
										jsonOldHouserItem.optString("isimage"),
										jsonOldHouserItem.optString("address"),
										jsonOldHouserItem.optString("src"),
										jsonOldHouserItem.optString("imageurl"),
										jsonOldHouserItem.optString("room"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							list.add(oldHouseBean);
							}
							
					}
				}
			}else{
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
	}

	public ApiResult loadOldHouseListPage(String name, int currentPage) {
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();

		paramaters.put("name", name);
		paramaters.put("currentPage", currentPage +"");
		// The timestamp is the device's local time, formatted to whole seconds.
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("method", "homeoldapi.restful.inter.oldhouse.getlist");
		paramaters.put("v", "2.0");

		String json = post("http://gw.api.example/router/rest", paramaters);

		JSONObject jb = parseResponse(json, apiResult);

		if (jb != null) {
			if (jb.has("restful_inter_oldhouse_getlist_response")) {
				apiResult.setStatus(1);
				JSONObject jsonObject = jb
						.optJSONObject("restful_inter_oldhouse_getlist_response");
				if (jsonObject != null) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					// An absent or empty array returns with status 1 and no data set. Callers must
					// treat a null data as "no more rows", not as a failure.
					if (jsonArray == null || jsonArray.length() == 0) {
						return apiResult;
					}
					ArrayList<OldHouseListBean> oldHouseList = new ArrayList<OldHouseListBean>();
					// Gson maps each item by field name onto OldHouseListBean. JSON keys that
					// match no field are ignored.
					com.google.gson.Gson gson = new com.google.gson.Gson();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject oldHouseJs = jsonArray.optJSONObject(i);
						OldHouseListBean oldHouseListBean = gson.fromJson(
								oldHouseJs.toString(),
								OldHouseListBean.class);
						oldHouseList.add(oldHouseListBean);
					}
					apiResult.setData(oldHouseList);
				}
			}
		}

		return apiResult;
	}
	
	
	public ApiResult addOldHouseSearchHistory(String userId,String keyWord){
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		// catagoryId "0002" files this keyword under second-hand houses. The matching show call
		// filters on the same code.
		paramaters.put("userid", userId);
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//搜索的关键词
		paramaters.put("keyWord", keyWord);
		//种类 二手房：0002
		paramaters.put("catagoryId", "0002");
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.add");
		
		String json = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(json, apiResult);

		if (jb != null) {
			if(jb.has("user_searchprint_add_response")){
				apiResult.setStatus(1);
				// On success, the message holds the raw response object as JSON text rather than a
				// readable message.
				apiResult.setMessage(jb.optJSONObject("user_searchprint_add_response").toString());
			}
			else{
				// On failure, the message is the "msg" field of error_response.
				apiResult.setMessage(jb.optJSONObject("error_response").optString("msg"));
			}
		}	
		return apiResult;
	}
	
	
	public ApiResult loadOldHouseSearchHistory(List<String> list,String userId){
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		// Always the first page of 10 rows. A user with more history entries gets only the first
		// 10 before category filtering.
		paramaters.put("userid", userId);
		//当前页 从0开始
		paramaters.put("currentPage", "0");
		paramaters.put("rowsPerPage", "10");
		
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.show");
		
		String json = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(json, apiResult);

		if (jb != null) {
			if(jb.has("user_searchprint_show_response")){
				apiResult.setStatus(1);
				JSONObject jsonObject = jb.optJSONObject("user_searchprint_show_response");
				if(jsonObject!=null){
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					if(jsonArray!=null){
						int length = jsonArray.length();
						for(int i=0;i<length;i++){
							JSONObject jObject = jsonArray.optJSONObject(i);
							NewHouseSearchBean bean = new NewHouseSearchBean(
									jObject.optString("id"),
									Long.valueOf(jObject.optLong("createTime")),
									jObject.optString("catagoryId"), 
									jObject.optString("userAgent"),
									jObject.optString("hostIp"), 
									jObject.optString("catagoryName"),
									jObject.optString("userid"), 
									jObject.optString("keyWord"));
							// Android's optString turns a JSON null into the four-letter text
							// "null", so this check drops entries whose keyword was stored as
							// null.
							if(!bean.getKeyWord().equals("null")){
								// The show request carries no catagoryId, so the server returns
								// history for every category. Only second-hand house entries
								// ("0002") are kept here. Of the 10 rows fetched, fewer may reach
								// the list.
								if(bean.getCatagoryId().equals("0002")){
									list.add(bean.getKeyWord());
								}
							}
							
						}
						
					}
				}
			}
			else{
				apiResult.setMessage(jb.optJSONObject("error_response").optString("msg"));
			}
		}	
		return apiResult;
		
	}
	
	public ApiResult loadRentalHouseList(RequstRentalHouseBean rentalHouseBean,ArrayList<RenatalHouseListBean> list,String currentPager){
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("method", "homeapi.restful.inter.listrenthouse");
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		
		// Blank fields are left out of the request entirely rather than sent as empty values. Only
		// the filters the user actually set reach the server.
		if(!TextUtils.isEmpty(rentalHouseBean.getDictitemcode())){
			//区域Code
			paramaters.put("dictitemcode", rentalHouseBean.getDictitemcode());	
		} 
		
		if(!TextUtils.isEmpty(rentalHouseBean.getDictitemsubcode())){
			//区域子ID
			paramaters.put("dictitemsubcode", rentalHouseBean.getDictitemsubcode());	
		} 
		
		if(!TextUtils.isEmpty(rentalHouseBean.getLineid())){
			//地铁线路ID
			paramaters.put("lineid", rentalHouseBean.getLineid());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getStation())){
			//站点ID
			paramaters.put("station", rentalHouseBean.getStation());	
		} 
		
		if(!TextUtils.isEmpty(rentalHouseBean.getPricemin())){
			//价格最小值
			paramaters.put("pricemin", rentalHouseBean.getPricemin());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getPricemax())){
			//价格最大值
			paramaters.put("pricemax", rentalHouseBean.getPricemax());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getHousetype())){
			paramaters.put("housetype", rentalHouseBean.getHousetype());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getRoomno())){
			paramaters.put("roomno", rentalHouseBean.getRoomno());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getDecoratetype())){
			paramaters.put("decoratetype", rentalHouseBean.getDecoratetype());	
		} 
		
		if(!TextUtils.isEmpty(rentalHouseBean.getFloornomin())){
			paramaters.put("floornomin", rentalHouseBean.getFloornomin());	
		} 
		
		if(!TextUtils.isEmpty(rentalHouseBean.getFloornomax())){
			paramaters.put("floornomax", rentalHouseBean.getFloornomax());	
		} 
		
		if(!TextUtils.isEmpty(rentalHouseBean.getRenttype())){
			paramaters.put("renttype", rentalHouseBean.getRenttype());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getRoomtype())){
			paramaters.put("roomtype", rentalHouseBean.getRoomtype());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getPaytype())){
			paramaters.put("paytype", rentalHouseBean.getPaytype());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getOrientationtype())){
			paramaters.put("orientationtype", rentalHouseBean.getOrientationtype());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getHousespecial())){
			paramaters.put("housespecial", rentalHouseBean.getHousespecial());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getAcreagemin())){
			paramaters.put("acreagemin", rentalHouseBean.getAcreagemin());	
		} 
		if(!TextUtils.isEmpty(rentalHouseBean.getAcreagemax())){
			paramaters.put("acreagemax", rentalHouseBean.getAcreagemax());	
		} 
		
		if(!TextUtils.isEmpty(rentalHouseBean.getName())){
			paramaters.put("name", rentalHouseBean.getName());	
		}
		
		if(!TextUtils.isEmpty(rentalHouseBean.getHousesource())){
			paramaters.put("housesource", rentalHouseBean.getHousesource());	
		}
		
		if(!TextUtils.isEmpty(rentalHouseBean.getSorttype())){
			paramaters.put("sorttype", rentalHouseBean.getSorttype());	
		}
		// currentPager is sent exactly as the caller formats it. Unlike the filters above, it is
		// always present.
		paramaters.put("currentPage", currentPager);	
		paramaters.put("rowsPerPage", "j220");
		
		String json = post("http://gw.api.example/router/rest", paramaters);

		JSONObject jb = parseResponse(json, apiResult);

		if (jb != null) {
			if(jb.has("restful_inter_listrenthouse_response")){
				apiResult.setStatus(1);
				JSONObject jObject = jb.optJSONObject("restful_inter_listrenthouse_response");
				if(jObject!=null){
					JSONArray jsonArray = jObject.optJSONArray("list");
					if(jsonArray!=null){
						int length = jsonArray.length();
						for(int i=0;i<length;i++){
							JSONObject rentalObject = jsonArray.optJSONObject(i);
							
							RenatalHouseListBean rb = new RenatalHouseListBean(
									rentalObject.optString("_id"),
									rentalObject.optString("acreage"),
									rentalObject.optString("contact"),
									rentalObject.optString("contactSex"),
									rentalObject.optString("coverImg"),
									rentalObject.optInt("currentFloorNum"),
									rentalObject.optString("decorateTypeDesc"),
									rentalObject.optInt("hall"),
									rentalObject.optString("houseAddress"),
									rentalObject.optLong("houseNo"),
									rentalObject.optString("houseTitle"),
									rentalObject.optString("houseTypeDesc"),
									rentalObject.optString("id"),
									rentalObject.optInt("imgNum"),
									rentalObject.optString("infoFromType"),
									rentalObject.optString("infoFromTypeDesc"),
									rentalObject.optString("payTypeDesc"),
									rentalObject.optInt("price"),
									rentalObject.optString("rentType"),
									rentalObject.optString("rentTypeDesc"),
									rentalObject.optString("residentialId"),
									rentalObject.optString("residentialName"),
									rentalObject.optInt("room"),
									rentalObject.optString("roomTypeDesc"),
									rentalObject.optInt("totalFloorNum"),
									rentalObject.optLong("updateTime"));
							
							// Each listing is added exactly once, whether or not it has
							// houseSpecial labels. When labels exist, they are attached before the
							// bean is added.
							JSONArray specialArray = rentalObject.optJSONArray("houseSpecial");
							if(specialArray!=null){
								int specialLength = specialArray.length();
								for(int k=0;k<specialLength;k++){
									JSONObject specialObject = specialArray.optJSONObject(k);
									RentalHouseSpecialBean specialBean = new RentalHouseSpecialBean(
											specialObject.optString("id"),
										specialObject.optString("labelDesc"),
										specialObject.optString("labelType"));
									rb.addRentalHouseSpecialBean(specialBean);
								}
								
								list.add(rb);
							}
							else{
								list.add(rb);
							}
							
						}
					}
				}
			}
		}
		
		return apiResult;
	}
	
	public ApiResult loadRentalHouseListByName(String houseName,ArrayList<RenatalHouseListBean> list,String currentPager){
		// Uses the same request path and parser as loadRentalHouseList, with the request bean
		// built from houseName alone.
		RequstRentalHouseBean requstRentalHouseBean = new RequstRentalHouseBean(houseName);
		return loadRentalHouseList(requstRentalHouseBean, list, currentPager);
	}
	
	public ApiResult loadRentalList(ArrayList<RentalBean> list, int pageIndex,
			String orderType, String regionId, String subwayId, String areaId, String priceId, String propertyType, String stationId, String districtId,String way,String src) {
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		// Same paging and fixed values as loadOldHouseList, but Way and Src come from the caller
		// and method is "Zufang.List.Get".
		paramaters.put("PageSize", "7");
		paramaters.put("Pageindex",pageIndex + "");
		paramaters.put("OrderType", orderType);
		paramaters.put("Discount", "0");
		paramaters.put("RegionID", regionId);
		paramaters.put("DistrictID", districtId);
		paramaters.put("SubwayID", subwayId);
		// Unlike loadOldHouseList, the station is taken from the caller, after passing through
		// StringUtils.normalize.
		paramaters.put("StationID", StringUtils.normalize(stationId));
		paramaters.put("AreaID", areaId);
		paramaters.put("PriceID", priceId);
		paramaters.put("PropertyType", propertyType);
		paramaters.put("SalesFlag", "0");
		paramaters.put("Way", way);
		paramaters.put("Src", src);
		paramaters.put("method", "Zufang.List.Get");

		String json = post("http://fzoldhouse.m.api.example/", paramaters);
		JSONObject jo = parseResponse(json, apiResult);
		
		apiResult = parseRentalList(jo, apiResult, list);
		return apiResult;
	}
	
	
	/**
	 * Parses both Zufang.List.Get responses, from loadRentalList and from
	 * loadRentalListByCondition. Items are appended to the caller's list, and an absent "data"
	 * array still leaves status 1.
	 */
	private ApiResult parseRentalList(JSONObject jb,ApiResult apiResult,ArrayList<RentalBean> list){
		if(jb!=null){
			if(jb.has("List_Get_response")){
				apiResult.setStatus(1);
				JSONObject jsonHome=jb.optJSONObject("List_Get_response");
				if(jsonHome!=null){
					JSONArray newHouseArray=jsonHome.optJSONArray("data");
					if(newHouseArray!=null){
						int length = newHouseArray.length();
						RentalBean rentalHouseBean = null;
						for (int i = 0; i < length; i++) {
							try {
								JSONObject jsonOldHouserItem = newHouseArray.getJSONObject(i);
								rentalHouseBean = new RentalBean(
										jsonOldHouserItem.optString("fid"),
										jsonOldHouserItem.optString("umitprice"),
										jsonOldHouserItem.optString("xqname"),
										jsonOldHouserItem.optString("districtname"),
										jsonOldHouserItem.optString("publicdate"),			
										jsonOldHouserItem.optString("url"),
										jsonOldHouserItem.optString("fitment"),
										jsonOldHouserItem.optString("title"),
										jsonOldHouserItem.optString("area"),
										jsonOldHouserItem.optString("regionname"),
										jsonOldHouserItem.optString("price"),
										jsonOldHouserItem.optString("floors"),
										jsonOldHouserItem.optString("isimage"),
										jsonOldHouserItem.optString("address"),
										jsonOldHouserItem.optString("src"),
										jsonOldHouserItem.optString("imageurl"),
										jsonOldHouserItem.optString("room"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							list.add(rentalHouseBean);
							}
							
					}
				}
			}else{
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
		
	}
	
	
	public ApiResult loadRentalListByCondition(ArrayList<RentalBean> list,String regionId,String subwayId,int cityId,String priceId,String propertyType,String discount,String keyWord){
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		//设置页大小
		paramaters.put("PageSize","10");
		//设置页码
		paramaters.put("Pageindex","1");
		//设置排序条件
		paramaters.put("OrderType","1");
		//优惠
		paramaters.put("Discount",discount);
		//城市/区域
		paramaters.put("RegionID",regionId);
		//行政区
		paramaters.put("DistrictID","0");
		//地铁ID
		paramaters.put("SubwayID",subwayId);
		//地铁站点ID
		paramaters.put("StationID","0");
		//面积/户型ID
		paramaters.put("AreaID","0");
		//单价ID
		paramaters.put("PriceID",priceId);
		//物业/板块ID
		paramaters.put("PropertyType",propertyType);
		//现房、期房
		paramaters.put("SalesFlag","0");
		//来源
		paramaters.put("Src","1");
		//关键词
		paramaters.put("Keyword",keyWord);
		paramaters.put("Way","0");
		paramaters.put("method", "Zufang.List.Get");
		// regionId must parse as an int, or Integer.valueOf throws before any request goes out.
		// Values above 0 go to the fzoldhouse host and 0 or less to the oldhouse host. Both hosts
		// get the same parameters and the same parser.
		if(Integer.valueOf(regionId)>0){
			String url="http://fzoldhouse.m.api.example/";
			String jsonHome=post(url, paramaters);
			JSONObject jb = parseResponse(jsonHome,apiResult);
			apiResult = parseRentalList(jb, apiResult, list);
		}
		else{
			String url="http://oldhouse.m.api.example/";
			String jsonHome=post(url, paramaters);
			JSONObject jb = parseResponse(jsonHome,apiResult);
			apiResult = parseRentalList(jb, apiResult, list);
		}
		return apiResult;
	}
	
	
	public ApiResult addRentalSearchHistory(String userId,String keyWord){
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		// catagoryId "0003" files this keyword under rentals. loadRentalSearchHistory keeps only
		// entries with this code.
		paramaters.put("userid", userId);
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//搜索的关键词
		paramaters.put("keyWord", keyWord);
		//种类 租房：0003
		paramaters.put("catagoryId", "0003");
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.add");
		
		String json = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(json, apiResult);

		if (jb != null) {
			if(jb.has("user_searchprint_add_response")){
				apiResult.setStatus(1);
				// On success, the message holds the raw response object as JSON text.
				apiResult.setMessage(jb.optJSONObject("user_searchprint_add_response").toString());
			}
			else{
				// On failure, the message is the "msg" field of error_response.
				apiResult.setMessage(jb.optJSONObject("error_response").optString("msg"));
			}
		}	
		return apiResult;
		
	
		
	}
	
	
	public ApiResult loadRentalSearchHistory(List<String> list,String userId){
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		// Always the first page of 10 rows, fetched before the rental-only filter is applied.
		paramaters.put("userid", userId);
		//当前页 从0开始
		paramaters.put("currentPage", "0");
		paramaters.put("rowsPerPage", "10");
		
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.show");
		
		String json = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(json, apiResult);

		if (jb != null) {
			if(jb.has("user_searchprint_show_response")){
				apiResult.setStatus(1);
				JSONObject jsonObject = jb.optJSONObject("user_searchprint_show_response");
				if(jsonObject!=null){
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					if(jsonArray!=null){
						int length = jsonArray.length();
						for(int i=0;i<length;i++){
							JSONObject jObject = jsonArray.optJSONObject(i);
							NewHouseSearchBean bean = new NewHouseSearchBean(
									jObject.optString("id"),
									Long.valueOf(jObject.optLong("createTime")),
									jObject.optString("catagoryId"), 
									jObject.optString("userAgent"),
									jObject.optString("hostIp"), 
									jObject.optString("catagoryName"),
									jObject.optString("userid"), 
									jObject.optString("keyWord"));
							// A keyword stored as JSON null comes back from optString as the text
							// "null", and is skipped.
							if(!bean.getKeyWord().equals("null")){
								// Only rental entries ("0003") are kept from the mixed-category
								// page. The same history call serves the second-hand house screen
								// with "0002".
								if(bean.getCatagoryId().equals("0003")){
									list.add(bean.getKeyWord());
								}
							}
							
						}
						
					}
				}
			}
			else{
				apiResult.setMessage(jb.optJSONObject("error_response").optString("msg"));
			}
		}	
		return apiResult;
		
	}
	
	
	public ApiResult cacheOldHouseDistricts() {
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		paramaters.put("method", "homeoldapi.restful.inter.app.getdistictandsub");
		paramaters.put("from", "old");
		String json = post(AppConfig.houseApiUrl, paramaters);
		JSONObject jb = parseResponse(json, apiResult);
		if (jb != null) {
			if (jb.has("restful_inter_app_getdistictandsub_response")) {
				apiResult.setStatus(1);
				JSONObject data = jb.optJSONObject("restful_inter_app_getdistictandsub_response").
						optJSONObject("data");
				// This path expects "data" to carry a "district" array and a "districtSubs"
				// object. Both are stored as their JSON text.
				String district = data.optJSONArray("district").toString();
				String districtSubs = data.optJSONObject("districtSubs").toString();
				
				// The same district data fetched with from=old is stored under both the
				// second-hand keys and the rental keys. The rent* entries always mirror this call.
				if (!CommonUtils.isNullOrEmpty(districtSubs)) {
					 PreferenceUtils.putString("disctrictSubsJson", districtSubs);
				}
				if (!CommonUtils.isNullOrEmpty(district)) {
					 PreferenceUtils.putString("disctrictsJson", district);
				}
				if (!CommonUtils.isNullOrEmpty(districtSubs)) {
					 PreferenceUtils.putString("rentDisctrictSubsJson", districtSubs);
				}
				if (!CommonUtils.isNullOrEmpty(district)) {
					 PreferenceUtils.putString("rentDisctrictsJson", district);
				}
			} else {
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
	}
	
	public ApiResult cacheNewHouseDistricts() {
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		paramaters.put("method", "homeoldapi.restful.inter.app.getdistictandsub");
		// from=new selects the new-house district set, which is cached under districtJson and
		// secDistrictJson. These are separate from the keys written by cacheOldHouseDistricts.
		paramaters.put("from", "new");
		String json = post(AppConfig.houseApiUrl, paramaters);
		JSONObject jb = parseResponse(json, apiResult);
		if (jb != null) {
			if (jb.has("restful_inter_app_getdistictandsub_response")) {
				apiResult.setStatus(1);
				JSONObject data = jb.optJSONObject("restful_inter_app_getdistictandsub_response").
						optJSONObject("data");
				String district = data.optJSONArray("district").toString();
				String districtSubs = data.optJSONObject("districtSubs").toString();
				if (!CommonUtils.isNullOrEmpty(district)) {
					PreferenceUtils.putString("districtJson", district);
				}
				if (!CommonUtils.isNullOrEmpty(districtSubs)) {
					PreferenceUtils.putString("secDistrictJson", districtSubs);
				}	
			} else {
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
	}
	
	
	
	public ApiResult loadSearchCondition(){
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("timestamp", DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		paramaters.put("method", "homenhapi.homepage.getSearchCondition");
		String json = post("http://gw.api.example/router/rest", paramaters);
		JSONObject jb = parseResponse(json, apiResult);
		if(jb!=null){
			if(jb.has("homepage_getSearchCondition_response")){
				apiResult.setStatus(1);
				JSONObject dataObject = jb.optJSONObject("homepage_getSearchCondition_response").optJSONObject("data");
				String acreageRanges = dataObject.optJSONArray("acreageRange").toString();
				String avgpriceRanges = dataObject.optJSONArray("avgpriceRanges").toString();
				String disricts = null;
				String houseStyles = dataObject.optJSONArray("houseStyles").toString();
				String housespecials = dataObject.optJSONArray("housespecial").toString();
				String saleTypes = "";
				String saleinfos = null;
				String sellinfos = dataObject.optJSONArray("sellinfos").toString();
				String selltimes = dataObject.optJSONArray("selltimes").toString();
				String subwayLines = dataObject.optJSONArray("subwayLines").toString();
				String subwayStations = dataObject.optJSONObject("subwayStations").toString();
				// Only the arrays read above come from the response. disricts and saleinfos are
				// passed as null and saleTypes as an empty string.
				AppDataCache.getInstance().saveNewHouseFilters(acreageRanges, avgpriceRanges, disricts, 
						houseStyles, housespecials, saleTypes, saleinfos, sellinfos, selltimes, 
						subwayLines, subwayStations);
				
			}
			else {
				apiResult.setMessage("数据返回错误!");
			}
		}
		
		return apiResult;
	}
	
	
	public ApiResult cacheNewHouseSearchList(final String cityId) {

		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		paramaters.put("RegionID", cityId);
		paramaters.put("method", "NewHouse.SearchList.Get");
		String url = "http://fzhouse.m.api.example/";
		String jsonHome = post(url, paramaters);
		JSONObject jb = parseResponse(jsonHome, apiResult);
		if (jb != null) {
			if (jb.has("SearchList_Get_response")) {
				apiResult.setStatus(1);
				// The whole response object is cached, wrapper key included. Readers of the cached
				// string must step into SearchList_Get_response themselves.
				AppDataCache.getInstance().saveSearchString(jb.toString());
			} else {
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
	}

}

/*
 * Wraps the home-decoration backend calls behind one shared client, where each public method
 * builds a parameter map, sends it and turns the JSON reply into beans inside an ApiResult.
 * Requests go through get or post, then execute, which fills in the query string or the body
 * before running an HttpRequest. Each reply is then passed to parseResponse, which copies the
 * response code into the result and returns the parsed root object, or null. Most methods look for
 * one method-specific key in that root, set status 1, and use Gson to map either a nested array
 * into a list or a whole object into a single bean. The hot and default search methods skip this
 * path and fetch static JSON files directly through downloadText.
 */
package com.mirodex.api;

import android.util.Log;

import com.yifang.dialog.DateUtils;
import com.yifang.log.Logger;
import com.yifang.net.HttpRequest;
import com.yifang.net.HttpResponse;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.AllCaseScreeningBean;
import com.mirodex.bean.DecShopSearchAssociationBean;
import com.mirodex.bean.DecorationHomepageActivityBean;
import com.mirodex.bean.DecorationHomepageBean;
import com.mirodex.bean.DecorationShopListBean;
import com.mirodex.bean.DecorationShopListTwoBean;
import com.mirodex.bean.HotSearchBean;
import com.mirodex.bean.NewHouseSearchBean;
import com.mirodex.bean.OnlineSupervisionBean;
import com.mirodex.bean.VillageCaseAreaBean;
import com.mirodex.bean.VillageCaseBean;
import com.mirodex.bean.VillageCaseDetailsBean;
import com.mirodex.bean.VillageCaseSearchAssociationBean;
import com.mirodex.bean.params.DecorationAllOrVillageCaseParams;
import com.mirodex.bean.params.DecorationShopListParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state besides the singleton reference, so every method builds its own
 * ApiResult, parameter map and Gson instance, and concurrent calls share nothing mutable here.
 */
public class DecorationApiClient {

	/**
	 * Created lazily by getInstance and never reset, so the first caller creates the object used
	 * by every later caller.
	 */
	private static DecorationApiClient instance;

	/**
	 * Synchronized so that two threads calling at the same moment cannot both see null and create
	 * two clients.
	 */
	public synchronized static DecorationApiClient getInstance() {
		if (instance == null) {
			instance = new DecorationApiClient();
		}

		return instance;
	}

	/**
	 * Shared by every backend call except the two static-file ones: the result always gets the
	 * response code, and a root object is returned only when the code is at least 1 and the body
	 * parses as a JSON object. A caller that receives null returns its result with only the code
	 * set, and no status or message.
	 */
	private JSONObject parseResponse(HttpResponse response, ApiResult result) {
		JSONObject responseObj = null;
		int code = response.code;
		result.setCode(code);
		Logger.log("net code -->"+code);
		// A code below 1 skips parsing entirely, so the body is never read or logged in that case.
		if(code >= 1){
			try{
				Logger.log(response.body);
				responseObj = new JSONObject(response.body);
			}catch(JSONException ex){
				// A body that is not valid JSON is only logged; the method still returns null and
				// does not rethrow.
				Logger.log(ex.getMessage());
			}
		}
		return responseObj;
	}

	/**
	 * Private so that instances come only from getInstance.
	 */
	private DecorationApiClient() {
	}

	/**
	 * Uses the cmsapi host rather than the gw host used by the other backend calls, and expects
	 * its payload under resultData as a single object rather than an array.
	 */
	public ApiResult getHomepageData(){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "cmsapi.admin.decMIndex.getIndexData");
		HttpResponse response=get("http://cmsapi.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("resultData")){
				// Status becomes 1 as soon as the key exists, even if its value is not an object
				// and no data gets set below.
				result.setStatus(1);
				JSONObject juObject=responeObj.optJSONObject("resultData");
				if(juObject!=null){
	                DecorationHomepageBean bean=null;
					com.google.gson.Gson gson=new com.google.gson.Gson();
					bean=new DecorationHomepageBean();
					// Each pass maps the whole resultData object rather than one entry, so the
					// bean ends up as that single mapping. An empty resultData skips the loop, and
					// the new empty DecorationHomepageBean is returned as data.
					for(int i=0;i<juObject.length();i++){
        				
        				bean = gson.fromJson(juObject.toString(), DecorationHomepageBean.class);
        			}
					result.setData(bean);
				}
			}else{
				// When the expected key is missing, only the message is set, so status keeps
				// whatever default ApiResult gives it.
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	
	/**
	 * Takes no input and maps each element of decCase_getSupervisionAskParams_response.data into
	 * an OnlineSupervisionBean, in array order.
	 */
	public ApiResult getSupervisionAskList(){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homedecapi.decCase.getSupervisionAskParams");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getSupervisionAskParams_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getSupervisionAskParams_response").optJSONArray("data");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<OnlineSupervisionBean> list=new ArrayList<OnlineSupervisionBean>();
					// Each element is turned back into a JSON string and parsed again by Gson,
					// because Gson cannot read org.json objects directly.
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						OnlineSupervisionBean b=gson.fromJson(juObject.toString(), OnlineSupervisionBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	
	/**
	 * Follows the same array-to-list path as getSupervisionAskList, but produces
	 * DecorationHomepageActivityBean items from decCase_getMIndexActivityPost_response.data.
	 */
	public ApiResult getMIndexActivityList(){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homedecapi.decCase.getMIndexActivityPost");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getMIndexActivityPost_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getMIndexActivityPost_response").optJSONArray("data");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<DecorationHomepageActivityBean> list=new ArrayList<DecorationHomepageActivityBean>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						DecorationHomepageActivityBean b=gson.fromJson(juObject.toString(), DecorationHomepageActivityBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	/**
	 * Starts from the map built by the params object. Because method and pageSize are put
	 * afterwards, they replace any entries with the same keys, so the page size is always 10.
	 * Items come from the decCaseList array.
	 */
	public ApiResult getAnliList(DecorationAllOrVillageCaseParams params){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=params.wrapperRequestParamter();
		nameValuePairs.put("method", "homedecapi.decCase.getAnliListData");
		nameValuePairs.put("pageSize", "10");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getAnliListData_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getAnliListData_response").optJSONArray("decCaseList");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<AllCaseBean> list=new ArrayList<AllCaseBean>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						AllCaseBean b=gson.fromJson(juObject.toString(), AllCaseBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	/**
	 * Loads the area options as VillageCaseAreaBean items from the data array, with no filter
	 * parameters.
	 */
	public ApiResult getAreaList(){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homedecapi.decCase.getAreaData");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getAreaData_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getAreaData_response").optJSONArray("data");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<VillageCaseAreaBean> list=new ArrayList<VillageCaseAreaBean>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						VillageCaseAreaBean b=gson.fromJson(juObject.toString(), VillageCaseAreaBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}

	/**
	 * Same flow as getAnliList, with a fixed page size of 10, but it reads the resultList array
	 * into VillageCaseBean items.
	 */
	public ApiResult getClosestResidentialList(DecorationAllOrVillageCaseParams params){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=params.wrapperRequestParamter();
		nameValuePairs.put("method", "homedecapi.decCase.getMyClosestResidential");
		nameValuePairs.put("pageSize", "10");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getMyClosestResidential_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getMyClosestResidential_response").optJSONArray("resultList");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<VillageCaseBean> list=new ArrayList<VillageCaseBean>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						VillageCaseBean b=gson.fromJson(juObject.toString(), VillageCaseBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	/**
	 * Maps the whole decCase_getCommunityInfo_response object into one VillageCaseDetailsBean. If
	 * that object has no entries, the loop never runs and a new empty bean is returned.
	 */
	public ApiResult getCommunityInfo(String bid){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homedecapi.decCase.getCommunityInfo");
		nameValuePairs.put("bid", bid);
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getCommunityInfo_response")){
				result.setStatus(1);
				JSONObject juObject=responeObj.optJSONObject("decCase_getCommunityInfo_response");
				if(juObject!=null){
						com.google.gson.Gson gson=new com.google.gson.Gson();
						VillageCaseDetailsBean list=new VillageCaseDetailsBean();
						// Every pass maps the same full object, so the bean kept after the loop
						// matches a single mapping.
						for(int i=0;i<juObject.length();i++){
							VillageCaseDetailsBean b=gson.fromJson(juObject.toString(), VillageCaseDetailsBean.class);
							list=b;
						}
						result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	/**
	 * Always asks for the first page of 20 cases for the given bid, so there is no way here to
	 * page further.
	 */
	public ApiResult getDecListByBid(String bid){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homedecapi.decCase.getDecListByBid");
		nameValuePairs.put("bid", bid);
		nameValuePairs.put("pageNum", "1");
		nameValuePairs.put("pageSize", "20");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getDecListByBid_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getDecListByBid_response").optJSONArray("decCaseList");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<AllCaseBean> list=new ArrayList<AllCaseBean>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						AllCaseBean b=gson.fromJson(juObject.toString(), AllCaseBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	/**
	 * The array key is decCaselist with a lowercase l, unlike the decCaseList read by getAnliList
	 * and getDecListByBid. Changing either spelling changes which array is found.
	 */
	public ApiResult getSupervisionDecCaseList(){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homedecapi.decCase.getSupervisionDecCase");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getSupervisionDecCase_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getSupervisionDecCase_response").optJSONArray("decCaselist");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<AllCaseBean> list=new ArrayList<AllCaseBean>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						AllCaseBean b=gson.fromJson(juObject.toString(), AllCaseBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	
	/**
	 * Maps the whole decCase_getAnliSopData_response object into one AllCaseScreeningBean, in the
	 * same single-object way as getHomepageData.
	 */
	public ApiResult getAnliSopData(){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homedecapi.decCase.getAnliSopData");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getAnliSopData_response")){
				result.setStatus(1);
				JSONObject juObject=responeObj.optJSONObject("decCase_getAnliSopData_response");
				if(juObject!=null){
	                AllCaseScreeningBean bean=null;
					com.google.gson.Gson gson=new com.google.gson.Gson();
					bean=new AllCaseScreeningBean();
					// An empty response object skips the loop and leaves the new empty
					// AllCaseScreeningBean as data.
					for(int i=0;i<juObject.length();i++){
        				
        				bean = gson.fromJson(juObject.toString(), AllCaseScreeningBean.class);
        			}
					result.setData(bean);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	/**
	 * Same parameter handling as getAnliList, with pageSize forced to 10, but it calls the
	 * getDecByName method and reads its data array as VillageCaseBean items.
	 */
	public ApiResult getDecListByName(DecorationAllOrVillageCaseParams params){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=params.wrapperRequestParamter();
		nameValuePairs.put("method", "homedecapi.decCase.getDecByName");
		nameValuePairs.put("pageSize", "10");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decCase_getDecByName_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decCase_getDecByName_response").optJSONArray("data");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<VillageCaseBean> list=new ArrayList<VillageCaseBean>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						VillageCaseBean b=gson.fromJson(juObject.toString(), VillageCaseBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}
	/**
	 * Sends the typed name with the fixed from value, and returns the matches from the data array
	 * as VillageCaseSearchAssociationBean items.
	 */
	public ApiResult getResidentialSuggestions(String name){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<String, String>();
		nameValuePairs.put("method", "homeoldapi.restful.inter.keyword.getResidential");
		nameValuePairs.put("from", "99");
		nameValuePairs.put("name", name);
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("restful_inter_keyword_getResidential_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("restful_inter_keyword_getResidential_response").optJSONArray("data");
				if(juArray!=null){
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<VillageCaseSearchAssociationBean> list=new ArrayList<VillageCaseSearchAssociationBean>();
					for(int i=0;i<juArray.length();i++){
						JSONObject juObject=juArray.optJSONObject(i);
						VillageCaseSearchAssociationBean b=gson.fromJson(juObject.toString(), VillageCaseSearchAssociationBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}

	/**
	 * A LinkedHashMap keeps the parameters in insertion order for the request body. On success,
	 * the message holds the raw JSON text of the response object instead of a bean.
	 */
	public ApiResult addSearchPrint(String userId,String keyWord){
		ApiResult result=new ApiResult();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("userid", userId);
	    params.put("userType", "1");
	    params.put("v", "1.1");
	    // The timestamp is the local time of the call, formatted down to the second.
	    params.put("timestamp",DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
	    params.put("keyWord", keyWord);
	    // Category 00011 is the same value used by deleteSearchPrint and the filter in
	    // loadSearchPrints, so those three calls act on the same set of records.
	    params.put("catagoryId", "00011");
	    params.put("method", "ucaction.user.searchprint.add");
	    HttpResponse response=post(AppConfig.apiUrlN,params);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("user_searchprint_add_response")){
				result.setStatus(1);
				JSONObject juObject=responeObj.optJSONObject("user_searchprint_add_response");
				result.setMessage(juObject.toString());
			}else{
				// Without the success key, the reply is read as an error: its msg becomes the
				// message and status is left unset.
				JSONObject juObject=responeObj.optJSONObject("error_response");
				String msg=juObject.optString("msg");
				
				result.setMessage(msg);
			}
		}
		
		return result;
	}
	
	/**
	 * Sent as GET, so the three parameters go into the query string. Only status is set on
	 * success, and a failure leaves both status and message unset.
	 */
	public ApiResult deleteSearchPrint(String userId){
		ApiResult result=new ApiResult();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("userid", userId);
	    params.put("catagoryId", "00011");
	    params.put("method", "ucaction.user.searchprint.del");
	    HttpResponse response=get(AppConfig.apiUrlN,params);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("user_searchprint_del_response")){
				result.setStatus(1);
			}
		}
		
		return result;
	}
	/**
	 * 获得搜索记录
	 * @param ls
	 */
	public ApiResult loadSearchPrints(List<String>ls,String userId){
		// Keywords are appended to the caller's list ls, and are not set as result data, so
		// callers read ls after the call. The list is not cleared first, and repeated keywords are
		// kept. The request asks for page 0 with 10 rows.
		ApiResult result=new ApiResult();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("userid", userId);
	    params.put("currentPage", "0");
	    params.put("rowsPerPage", "10");
	    params.put("userType", "1");
	    params.put("v", "1.1");
	    params.put("timestamp",DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
	    params.put("method", "ucaction.user.searchprint.show");
	    HttpResponse response=post(AppConfig.apiUrlN,params);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("user_searchprint_show_response")){
				result.setStatus(1);
				JSONObject juObject=responeObj.optJSONObject("user_searchprint_show_response");
				if(juObject!=null){
					JSONArray juArray=juObject.optJSONArray("data");
					if(juArray!=null){
						int length=juArray.length();
						for(int i=0;i<length;i++){
							// Reuses the juObject variable for each array element; the response
							// object is no longer needed once its data array has been read.
							juObject=juArray.optJSONObject(i);
							String id=juObject.optString("id");
							Long createTime=juObject.optLong("createTime");
							String catagoryId=juObject.optString("catagoryId");
							String userAgent=juObject.optString("userAgent");
				    		String hostIp=juObject.optString("hostIp");
				    		String catagoryName=juObject.optString("catagoryName");
				    		String userid=juObject.optString("userid");
				    		String keyWord=juObject.optString("keyWord");
				    		NewHouseSearchBean b=new NewHouseSearchBean(id, createTime, catagoryId, userAgent, hostIp, catagoryName, userid, keyWord);
				    		// Entries whose keyword is the literal text "null" are skipped, and
				    		// only category 00011 records are kept. For example, a record with
				    		// keyWord "kitchen" and catagoryId 00011 adds "kitchen" to ls.
				    		if(!b.getKeyWord().equals("null")){
				    			if(b.getCatagoryId().equals("00011")){
				    				ls.add(b.getKeyWord());
				    			}
				    		}
					    	
						}
					}
				}
			}else{
				JSONObject juObject=responeObj.optJSONObject("error_response");
				String msg=juObject.optString("msg");
				
				result.setMessage(msg);
			}
		}
		
		return result;
	}
	
	/**
	 * Reads a static JSON array instead of calling the backend, so there is no response code in
	 * the result. A download failure leaves response null and the result empty.
	 */
	public ApiResult getHotSearch(){
		ApiResult result=new ApiResult();
		String response=null;
		try {
			response = downloadText("http://static.portal.example/decm/mock/hot-search.json");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.log("http://static.portal.example/decm/mock/hot-search.json");
		// String.valueOf lets a failed download log as the text "null" instead of throwing.
		Logger.log(String.valueOf(response));
		if(response!=null){
			List<HotSearchBean> list=new ArrayList<>();
			try {
				// Status and data are set only after every element has been read. A body that is
				// not a JSON array jumps to the catch block and leaves both unset.
				JSONArray juArray=new JSONArray(response.toString());
				for(int i = 0;i<juArray.length();i++){
					JSONObject juObject=juArray.optJSONObject(i);
					// Fields are copied one by one, and org.json's optString gives an empty string
					// for a missing label, link or id.
					HotSearchBean hotSearchBean = new HotSearchBean();
					hotSearchBean.setLabel(juObject.optString("label"));
					hotSearchBean.setLink(juObject.optString("link"));
					hotSearchBean.setId(juObject.optString("id"));
					list.add(hotSearchBean);
				}
				result.setStatus(1);
				result.setData(list);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns only the name field of a static JSON object as a String. When that field is missing,
	 * optString still gives an empty string with status 1.
	 */
	public ApiResult getDefaultSearch(){
		ApiResult result=new ApiResult();
		String response=null;
		try {
			response = downloadText("http://static.portal.example/decm/mock/default-search.json");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.log("http://static.portal.example/decm/mock/default-search.json");
		Logger.log(String.valueOf(response));
		if(response!=null){
			try {
				JSONObject hotSearchObj = new JSONObject(response.toString());
				String name = hotSearchObj.optString("name");
				result.setStatus(1);
				result.setData(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Blocking call that reads the whole body into memory in 1024-byte chunks. On Android it must
	 * run off the main thread. Any connection or read error is thrown to the caller, who in this
	 * file catches it.
	 */
	public static String downloadText(String url) throws Exception {  
		ByteArrayOutputStream bos = new ByteArrayOutputStream();  
		byte[] buffer = new byte[1024];  
		HttpURLConnection urlConn = (HttpURLConnection) new URL(url)  
				.openConnection();  
		InputStream inStream = null;
		try {
			inStream = urlConn.getInputStream();  
			int len = -1;  
			while ((len = inStream.read(buffer)) != -1) {  
				bos.write(buffer, 0, len);  
			}  
		} finally {
			if (inStream != null) {
				inStream.close();
			}
			urlConn.disconnect();
		}
		// Bytes are decoded with the platform default charset.
		return new String(bos.toByteArray());  
	}  
	
	/**
	 * Copies each filter straight from params into a new map, so a getter returning null puts a
	 * null value under its key. pageNo is turned into text by string concatenation, and pageSize
	 * is fixed at 10.
	 */
	public ApiResult getShopList(DecorationShopListParams params){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs= new HashMap();
		nameValuePairs.put("method", "homedecapi.shop.getDecShopListByCondition");
		nameValuePairs.put("searchKeyword", params.getSearchKeyword());
		nameValuePairs.put("districtCode",params.getDistrictCode());
		nameValuePairs.put("sortType", params.getSortType());
		nameValuePairs.put("curLongitude", params.getCurLongitude());
		nameValuePairs.put("curLatitude", params.getCurLatitude());
		nameValuePairs.put("pageNo", params.getPageNo()+"");
		nameValuePairs.put("pageSize", 10+"");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("shop_getDecShopListByCondition_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("shop_getDecShopListByCondition_response").optJSONArray("dataList");
				if(juArray!=null){
					
					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<DecorationShopListBean> list=new ArrayList<>();
					for(int i=0;i<juArray.length();i++){
						
						JSONObject juObject=juArray.optJSONObject(i);
						DecorationShopListBean b=gson.fromJson(juObject.toString(), DecorationShopListBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}
		
		return result;
	}

	/**
	 * Sends the keyword as-is and maps searchDecShopList entries into DecShopSearchAssociationBean
	 * items for the shop-name suggestions.
	 */
	public ApiResult searchShopByName(String keyWord){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=new HashMap<>();
		nameValuePairs.put("method", "homedecapi.shop.findDecShopByNameSearch");
		nameValuePairs.put("keyWord", keyWord);
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("shop_findDecShopByNameSearch_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("shop_findDecShopByNameSearch_response").optJSONArray("searchDecShopList");
				if(juArray!=null){

					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<DecShopSearchAssociationBean> list=new ArrayList<>();
					for(int i=0;i<juArray.length();i++){

						JSONObject juObject=juArray.optJSONObject(i);
						DecShopSearchAssociationBean b=gson.fromJson(juObject.toString(), DecShopSearchAssociationBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}

		return result;
	}

	/**
	 * Uses the same case params as getAnliList, but reads shops from retShopList into
	 * DecorationShopListTwoBean items, with pageSize forced to 10.
	 */
	public ApiResult getDecShopByCase(DecorationAllOrVillageCaseParams params){
		ApiResult result=new ApiResult();
		Map<String, String> nameValuePairs=params.wrapperRequestParamter();
		nameValuePairs.put("method", "homedecapi.decShop.getDecShopByCaseCondition");
		nameValuePairs.put("pageSize", "10");
		HttpResponse response=get("http://gw.portal.example/router/rest",nameValuePairs);
		JSONObject responeObj=parseResponse(response,result);
		if(responeObj!=null){
			if(responeObj.has("decShop_getDecShopByCaseCondition_response")){
				result.setStatus(1);
				JSONArray juArray=responeObj.optJSONObject("decShop_getDecShopByCaseCondition_response").optJSONArray("retShopList");
				if(juArray!=null){

					com.google.gson.Gson gson=new com.google.gson.Gson();
					List<DecorationShopListTwoBean> list=new ArrayList<>();
					for(int i=0;i<juArray.length();i++){

						JSONObject juObject=juArray.optJSONObject(i);
						DecorationShopListTwoBean b=gson.fromJson(juObject.toString(), DecorationShopListTwoBean.class);
						list.add(b);
					}
					result.setData(list);
				}
			}else{
				result.setMessage("返回数据错误");
			}
		}

		return result;
	}

	/**
	 * The HTTP verb is the only thing post and get decide; execute uses it to choose where the
	 * parameters go.
	 */
	private HttpResponse post(String url,Map<String, String> params) {
		return execute(url,"POST",params);
	}
	private HttpResponse get(String url,Map<String,String> params) {
		return execute(url,"GET",params);
	}

	/**
	 * Upper-cases the verb before comparing, so "get" and "GET" are handled the same way.
	 */
	private HttpResponse execute(String tUrl,String httpType,Map<String,String> params){
		
		HttpRequest request = new HttpRequest();
		
		// GET and DELETE carry their parameters in the query string
		if (httpType.toUpperCase(Locale.getDefault()).equals("GET") || httpType.toUpperCase(Locale.getDefault()).equals("DELETE")) {
			// For GET, the URL becomes the base plus "?" plus the encoded parameters, which is the
			// URL that gets logged below.
			tUrl += "?" + request.buildQuery(params, true);
		} else {
			// Other verbs leave the URL unchanged and hand the map to the request as body
			// parameters.
			request.setParams(params, false);
		}
		
		// The request is opened with the final URL, so the query string must be added before this
		// line.
		request.open(httpType, tUrl);
		Logger.log("tUrl:"+tUrl);
		// Logs the full URL, including every query parameter, at error level through Android Log
		// as well as through Logger.
		Log.e("URL", tUrl);
		return request.execute();
	}
	
}

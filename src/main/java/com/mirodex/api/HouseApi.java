/*
 * Calls one REST gateway for house listings, guess-you-like entries and filter parameters, and
 * turns each JSON reply into an ApiResult. Each request method builds a parameter map that names
 * the remote operation and sends it through get or post to execute. Execute either appends the
 * parameters to the URL or puts them in the body. The HttpResponse then goes to parseResponse,
 * which records the code on the result and parses the body. The request method then looks for its
 * own response key, sets status to 1 and fills data with a bean list, or stores the filter JSON in
 * preferences.
 */
package com.mirodex.api;

import android.util.Log;

import com.yifang.log.Logger;
import com.mirodex.bean.BuyHouseListBean;
import com.mirodex.bean.GuessYouLikeBean;
import com.mirodex.bean.NewHouseListBean;
import com.mirodex.bean.SecondaryHouseBean;
import com.mirodex.bean.params.NewOrSecondaryHouseParams;
import com.yifang.net.HttpRequest;
import com.yifang.net.HttpResponse;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* <p>Title: HouseApi</p>
* <p>Description:房源信息 </p>
 */
public class HouseApi {
	/**
	 * Every request goes to this one URL; the "method" parameter in the map selects the remote
	 * operation.
	 */
	private static final String restapi="http://gw.api.example/router/rest";
	private static HouseApi instance;

	/**
	 * The instance is created on first use while holding the class lock, so concurrent first
	 * callers get the same object.
	 */
	public static HouseApi getInstance() {
		synchronized (HouseApi.class) {
			if (instance == null) {
				instance = new HouseApi();
			}
		}
		return instance;
	}

	private HouseApi() {
	}

	/**
	 * 
	 * @Title: parseResponse
	 * @Description: 设置网络连接状态
	 * @param httpResponse
	 * @param resultObj
	 * @return JSONObject
	 */
	private JSONObject parseResponse(HttpResponse httpResponse,
			ApiResult resultObj) {
		JSONObject resultJson = null;
		// The code is copied before any check so that ApiResult.validate can report a network
		// failure even when no JSON is returned.
		resultObj.setCode(httpResponse.code);
		Logger.debug("net code -->" + httpResponse.code);
		// A code below 1 skips parsing and returns null; a body that is not a JSON object is
		// logged and also returns null, so the caller returns a result with status 0.
		if (httpResponse.code >= 1) {
			try {
				// 获取返回的JSON
				Logger.debug(httpResponse.body);
				resultJson = new JSONObject(httpResponse.body);
			} catch (JSONException e) {
				Logger.debug(e.getMessage());
			}
		}

		return resultJson;
	}

	/**
	 * 
	 * @Title: post
	 * @Description: POST请求
	 * @param url
	 * @param parameters
	 * @return HttpResponse
	 */
	private HttpResponse post(String url, Map<String, String> parameters) {
		return execute(url, "POST", parameters);
	}

	/**
	 * 
	 * @Title: get
	 * @Description: get请求
	 * @param url
	 * @param parameters
	 * @return HttpResponse
	 */
	private HttpResponse get(String url, Map<String, String> parameters) {
		return execute(url, "GET", parameters);
	}

	/**
	 * 
	 * @Title: execute
	 * @Description: 请求的实际访问
	 * @param url
	 * @param requestMethod
	 * @param urlParameters
	 * @return HttpResponse
	 */
	private HttpResponse execute(String url, String requestMethod,
			Map<String, String> urlParameters) {
		HttpRequest request = new HttpRequest();
		String tUrl = url;
		// The method name is upper-cased before comparison, so "get" or "delete" also take the
		// query-string path.
		if (requestMethod.toUpperCase(Locale.getDefault()).equals("GET")
				|| requestMethod.toUpperCase(Locale.getDefault()).equals(
						"DELETE")) {
			// 如果是get或delete请求，参数拼接到url上
			String parameter = request.buildQuery(urlParameters, true);
			tUrl = tUrl + "?" + parameter;

		} else {
			// 其他请求(如post)，参数放在请求体中
			request.setParams(urlParameters, false);

		}

	// Open is called after the URL is final, because GET and DELETE parameters have already been
	// appended to tUrl.
	request.open(requestMethod, tUrl);
		
		Logger.debug("tUrl:" + tUrl);
		Log.e("URL", tUrl);
		// The raw response is returned unparsed; every caller passes it straight to parseResponse.
		HttpResponse response = request.execute();

		return response;
	}

	/**
	 * 
	 * @Title: getBuyHouseList
	 * @Description: 获取买房列表
	 * @param parameters
	 * @return ApiResult
	 */
	public ApiResult getBuyHouseList(NewOrSecondaryHouseParams parameters) {
		ApiResult result = new ApiResult();
		// "method" and "rowsPerPage" are put after the wrapper's entries, so they replace any same
		// keys the params object supplied.
		Map<String, String> map = parameters.wrapperRequestParamter();
		map.put("method", "homeapi.restful.inter.getplot");
		map.put("rowsPerPage", "j210");

		JSONObject jSON = parseResponse(post(restapi, map), result);

		// A null JSON, from a bad code or an unparsable body, leaves status at 0 so validate
		// fails.
		if (jSON == null) {
			return result;
		}

		JSONObject response = jSON
				.optJSONObject("restful_inter_getplot_response");
		// A missing response section also leaves status 0, but unlike the other methods no message
		// is set.
		if (response == null) {
			return result;
		}
		JSONArray array = response.optJSONArray("list");
		List<BuyHouseListBean> list = new ArrayList<BuyHouseListBean>();
		// A missing "list" array yields an empty list that is still returned with status 1.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jsonObject = array.optJSONObject(i);
			BuyHouseListBean buyHouseBean = new BuyHouseListBean();
			buyHouseBean.setCoverImg(jsonObject.optString("coverImg"));
			buyHouseBean.setResidentialName(jsonObject
					.optString("residentialName"));
			buyHouseBean.setHouseTotal(jsonObject.optInt("houseTotal"));
			buyHouseBean.setIssaleout(jsonObject.optString("issaleout"));
			buyHouseBean.setDistrictName(jsonObject.optString("districtName"));
			buyHouseBean.setNewDistrictSubName(jsonObject
					.optString("newDistrictSubName"));
			buyHouseBean.setAveragePrice(jsonObject.optString("averagePrice"));
			buyHouseBean.setPinyin(jsonObject.optString("pinyin"));
			// houseSpecial arrives as a string and is parsed as a JSON array. If it is absent,
			// optString gives an empty string and the JSONArray constructor throws. The catch then
			// skips both houseSpecial and subway, but the bean is still added with its plain
			// fields.
			try {
				List<String> houseSpecialList = new ArrayList<String>();
				JSONArray houseSpecialArray = new JSONArray(
						jsonObject.optString("houseSpecial"));
				for (int j = 0; j < houseSpecialArray.length(); j++) {
					JSONObject houseobject = houseSpecialArray.getJSONObject(j);
					houseSpecialList.add(houseobject.optString("value"));
				}
				buyHouseBean.setHouseSpecial(houseSpecialList);

				JSONArray subways = jsonObject.optJSONArray("subway");
				BuyHouseListBean.SubwayBean subwayBean;
				List<BuyHouseListBean.SubwayBean> subwayList = new ArrayList<BuyHouseListBean.SubwayBean>();
				// A missing subway array gives an empty subway list rather than null.
				for (int j = 0; subways != null && j < subways.length(); j++) {
					JSONObject jsonSubways = subways.optJSONObject(j);
					subwayBean = new BuyHouseListBean.SubwayBean();
					subwayBean.setLineName(jsonSubways.optString("lineName"));
					subwayBean.setStationName(jsonSubways
							.optString("stationName"));
					subwayList.add(subwayBean);
				}
				buyHouseBean.setSubway(subwayList);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			list.add(buyHouseBean);
		}
		// Status is set only after the whole list is built, so any early return above leaves it at
		// 0.
		result.setStatus(1);
		result.setData(list);

		return result;

	}

	/**
	 * 
	 * @Title: getNewHouseList
	 * @Description: 获取新房信息列表
	 * @param parameters
	 * @return ApiResult
	 */
	public ApiResult getNewHouseList(NewOrSecondaryHouseParams parameters) {

		ApiResult result = new ApiResult();
		Map<String, String> map = parameters.wrapperRequestParamter();
		map.put("method", "homeapi.restful.inter.getnewhouse");
		map.put("rowsPerPage", "j210");

		JSONObject jSON = parseResponse(post(restapi, map), result);
		// Here status becomes 1 as soon as the response key is present. If "list" is missing, data
		// stays null while validate still passes.
		if (jSON != null) {
			if (jSON.has("restful_inter_getnewhouse_response")) {
				result.setStatus(1);
				JSONObject response = jSON
						.optJSONObject("restful_inter_getnewhouse_response");
				JSONArray array = response.optJSONArray("list");
				if (array != null) {
					// Each element is turned back into a string and mapped by Gson, so bean fields
					// follow the JSON field names instead of being read one by one.
					com.google.gson.Gson gson = new com.google.gson.Gson();
					List<NewHouseListBean> lists = new ArrayList<NewHouseListBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						NewHouseListBean filteLists = gson.fromJson(obj.toString(),
								NewHouseListBean.class);
						lists.add(filteLists);
					}
					result.setData(lists);
				}

			} else {
				// Only this case sets a message. Status stays 0, so validate logs the message and
				// shows its generic server toast.
				result.setMessage("返回数据错误");
			}
		}

		return result;
	}

	public ApiResult getGuessYouLikeList(String location) {
		ApiResult result = new ApiResult();
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "homeapi.restful.inter.listGuessLike");
		map.put("location", location);

		// Sends a GET with only the operation name and location, without a params wrapper or
		// rowsPerPage.
		JSONObject jSON = parseResponse(get(restapi, map), result);
		if (jSON != null) {
			if (jSON.has("restful_inter_listGuessLike_response")) {
				result.setStatus(1);
				JSONObject response = jSON
						.optJSONObject("restful_inter_listGuessLike_response");
				JSONArray array = response.optJSONArray("list");
				if (array != null) {
					com.google.gson.Gson gson = new com.google.gson.Gson();
					List<GuessYouLikeBean> guessList = new ArrayList<GuessYouLikeBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						GuessYouLikeBean gybean = gson.fromJson(obj.toString(),
								GuessYouLikeBean.class);
						guessList.add(gybean);
					}
					result.setData(guessList);
				}

			} else {
				result.setMessage("返回数据错误");
			}
		}

		return result;
	}

	/**
	 * 
	 * @Title: getSecondaryHouseList
	 * @Description: 获取二手房信息列表
	 * @param parameters
	 * @return ApiResult
	 */
	public ApiResult getSecondaryHouseList(NewOrSecondaryHouseParams parameters) {

		ApiResult result = new ApiResult();
		Map<String, String> map = parameters.wrapperRequestParamter();
		map.put("method", "homeapi.restful.inter.getoldhouse");
		map.put("rowsPerPage", "j210");

		// Uses GET, while getNewHouseList sends the same kind of parameter map by POST.
		JSONObject jSON = parseResponse(get(restapi, map), result);
		if (jSON != null) {
			if (jSON.has("restful_inter_getoldhouse_response")) {
				result.setStatus(1);
				JSONObject response = jSON
						.optJSONObject("restful_inter_getoldhouse_response");
				JSONArray array = response.optJSONArray("list");
				if (array != null) {
					com.google.gson.Gson gson = new com.google.gson.Gson();
					List<SecondaryHouseBean> secondaryHouseList = new ArrayList<SecondaryHouseBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						SecondaryHouseBean secondaryBean = gson.fromJson(
								obj.toString(), SecondaryHouseBean.class);
						secondaryHouseList.add(secondaryBean);
					}
					result.setData(secondaryHouseList);
				}

			} else {
				result.setMessage("返回数据错误");
			}
		}

		return result;
	}

	/**
	 * 
	 * @Title: fetchParameters
	 * @Description: 获取筛选条件参数
	 * @param tag
	 * @return ApiResult
	 */
	public ApiResult fetchParameters(String tag) {
		ApiResult result = new ApiResult();
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "homeapi.restful.inter.paramter");
		map.put("from", tag);

		// On success data is left unset; the filter object is kept in preferences for callers to
		// read.
		JSONObject jSON = parseResponse(get(restapi, map), result);
		if (jSON != null) {
			if (jSON.has("restful_inter_paramter_response")) {
				result.setStatus(1);
				JSONObject parameterJSONObject = jSON
						.optJSONObject("restful_inter_paramter_response");
				if (parameterJSONObject != null) {

					// The tag picks the preference key: "11" stores under newHouse, "12" under
					// oldHouse, and any other value under village. The whole response object is
					// saved as a string and replaces the earlier entry for that key.
					if (tag.equals("11"))
					{
						PreferenceUtils.put(
								"newHouse",
								parameterJSONObject.toString());
					}

					else if (tag.equals("12"))
					{
						PreferenceUtils.put(
								"oldHouse",
								parameterJSONObject.toString());
					}

					else
					{
						PreferenceUtils.put(
								"village",
								parameterJSONObject.toString());
					}
				}

			} else {
				result.setMessage("返回数据错误");
			}
		}

		return result;
	}

}

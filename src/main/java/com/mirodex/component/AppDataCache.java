/*
 * Singleton store for the signed-in user's session data and for the house-search filter
 * dictionaries, kept in PreferenceUtils and in a few in-memory fields. For login, credentials,
 * tokens and flags go to preferences, but the parsed UserBean lives only in memory and is handed
 * out only while the "isLogin" preference is true. For filters, each save method writes raw JSON
 * strings under fixed preference keys and skips null or empty values, so older cached values
 * survive. Each get method parses those strings again on every call into fresh bean lists or maps,
 * and falls back to an empty result when a key is unset or cannot be parsed. It also records the
 * app's version state once per process, the forum menu state, and whether the advertising image
 * URL changed.
 */
package com.mirodex.component;

import android.content.Context;
import android.text.TextUtils;

import com.yifang.log.Logger;
import com.yifang.dialog.FileUtils;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.AcreageBean;
import com.mirodex.bean.AcreageRangeBean;
import com.mirodex.bean.ApartmentBean;
import com.mirodex.bean.DoorModelBean;
import com.mirodex.bean.FloorNumsBean;
import com.mirodex.bean.ForumMenuBean;
import com.mirodex.bean.HouseSourceTypesBean;
import com.mirodex.bean.HouseSpecialBean;
import com.mirodex.bean.IMoreBaseBean;
import com.mirodex.bean.INewHouseMoreBaseBean;
import com.mirodex.bean.NewHousePropertyTypesBean;
import com.mirodex.bean.NewHouseStylesBean;
import com.mirodex.bean.OldPriceBean;
import com.mirodex.bean.OldRegionBean;
import com.mirodex.bean.OldStationBean;
import com.mirodex.bean.OldTranBean;
import com.mirodex.bean.PriceBean;
import com.mirodex.bean.PropertyRightTypesBean;
import com.mirodex.bean.PropertyRightYearsBean;
import com.mirodex.bean.PropertyRightsBean;
import com.mirodex.bean.PropertyTypeBean;
import com.mirodex.bean.RegionBean;
import com.mirodex.bean.RentApartmentBean;
import com.mirodex.bean.RentMoneyBean;
import com.mirodex.bean.RentRegionBean;
import com.mirodex.bean.RentStationBean;
import com.mirodex.bean.RentTranBean;
import com.mirodex.bean.RentalTypeBean;
import com.mirodex.bean.SellInfosBean;
import com.mirodex.bean.SellTimesBean;
import com.mirodex.bean.StandardTagBean;
import com.mirodex.bean.StationBean;
import com.mirodex.bean.ThirdBean;
import com.mirodex.bean.TranBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.im.ImLoginManager;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.Constants;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached only through getInstance(). Preference-backed data survives a restart, but the fields
 * below (user, imLoggedIn, versionState, forum data) start over with each new process.
 */
public class AppDataCache {

	/**
	 * STATE_FIRST_RUN and STATE_SUCCESS both equal 1, the same value as STATE_NEW_INSTALL, so a
	 * versionState of 1 matches all three. Only NEW_INSTALL, UPGRADED and UNCHANGED are ever
	 * assigned to versionState.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_FIRST_RUN = 1;
	public static final int STATE_SUCCESS = 1;

	/**
	 * 第一次安装
	 */
	public static final int STATE_NEW_INSTALL = 1;
	/**
	 * 发生版本升级
	 */
	public static final int STATE_UPGRADED = 2;
	/**
	 * 通常启动，版本没变化
	 */
	public static final int STATE_UNCHANGED = 3;
	
	/**
	 * Kept in memory only. It is false at the start of each process, and neither saveCredentials
	 * nor clearUserData changes it; only setImLoggedIn does.
	 */
	private boolean imLoggedIn;
	public void setImLoggedIn(boolean imLoggedIn) {
		this.imLoggedIn = imLoggedIn;
	}
	public boolean isImLoggedIn() {
		return imLoggedIn;
	}
	
	/**
	 * Holder idiom: the JVM builds INSTANCE when getInstance() first touches SingletonHolder, and
	 * class initialisation guarantees a single instance even when threads race.
	 */
	private static class SingletonHolder {
		public final static AppDataCache INSTANCE = new AppDataCache();
	}
	
	public static AppDataCache getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	
	/**
	 * Writes both values to preferences before it calls ImLoginManager.login(), so they are
	 * already stored when that call runs.
	 */
	public void saveCredentials(String user, String pwd) {
		PreferenceUtils.put(Constants.KEY_USERNAME, user);
		PreferenceUtils.put(Constants.KEY_PASSWORD, pwd);
		ImLoginManager.getInstance().login();
	}
	/**
	 * Returns "" if nothing was saved yet or after clearUserData has blanked the entry.
	 */
	public String getUsername() {
		return PreferenceUtils.get(Constants.KEY_USERNAME, "");
	}
	/**
	 * The token is only set through setYunxinToken, and clearUserData blanks it.
	 */
	public String getYunxinToken() {
		return PreferenceUtils.get(Constants.KEY_YUNXIN_TOKEN, "");
	}
	/**
	 * Uses the literal key "decodeUserId" rather than a Constants key. clearUserData does not
	 * reset this entry.
	 */
	public String getDecodeUserId() {
		return PreferenceUtils.get("decodeUserId", "");
	}
	public void setYunxinToken(String str) {
		PreferenceUtils.put(Constants.KEY_YUNXIN_TOKEN, str);
	}
	public void setDecodeUserId(String str) {
		PreferenceUtils.put("decodeUserId", str);
	}
	/**
	 * Reads Constants.KEY_LOGIN_STATE, which is a different preference from the "isLogin" flag
	 * behind isLogin(). The two are written by different methods, and clearUserData resets only
	 * "isLogin".
	 */
	public boolean getLoginState(){
		return PreferenceUtils.get(Constants.KEY_LOGIN_STATE, false);
	}
	public void setLoginState(boolean loginstate){
		PreferenceUtils.put(Constants.KEY_LOGIN_STATE, loginstate);
	}
	/**
	 * Returns null when logged out. When logged in it returns the strings in the "data" array of
	 * the stored bindInfo JSON, for example {"data":["qq","wx"]} gives ["qq","wx"].
	 */
	public List<String> getBindInfoList()
	{
		List<String> bindInfoList = new ArrayList<String>();
		if(isLogin())
		{
			try {
				// If bindInfo was never saved, the stored value is "". new JSONObject("") then
				// throws, and the catch block logs the user out even though "isLogin" was true.
				JSONObject obj = new JSONObject(PreferenceUtils.get("bindInfo", ""));
				JSONArray arr = obj.optJSONArray("data");
				// The null check inside the loop condition covers a missing or non-array "data"
				// member; optJSONArray returns null for it, and the result is an empty list.
				for(int i=0;arr != null && i< arr.length();i++){
					bindInfoList.add(arr.getString(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any parse failure wipes the whole session (preferences, in-memory user, IM
				// login). Entries added before the failure stay in the returned list.
				clearUserData();
				Logger.error("绑定解析失败");
			}
		}
		else
		{
			// Callers can tell "logged out" (null) apart from "logged in with nothing bound"
			// (empty list).
			bindInfoList = null;
		}
		return bindInfoList;
	}
	
	/**
	 * Filled only by saveUserInfo, saveUserInfoWithoutPassed or setUser. Nothing in this class
	 * rebuilds it from preferences, so it is null in a new process until one of those runs.
	 */
	private UserBean user;
	/**
	 * The "isLogin" preference gates the field. A stale user object stays hidden after the flag
	 * turns false, and null is returned while the flag is true but no user has been saved in this
	 * process.
	 */
	public UserBean getUser() {
		if(isLogin())
			return user;
		else 
			return null;
	}
	public void setUser(UserBean user) {
		this.user = user;
	}
	/**
	 * Replaces the in-memory user with a new bean built from obj. A null obj leaves the previous
	 * user untouched. Missing keys become "" or 0 through org.json's opt* getters. This method
	 * does not set the "isLogin" preference, so getUser() still returns null unless the flag was
	 * set elsewhere.
	 */
	public void saveUserInfo(JSONObject obj, boolean loginByThird, int isPassed) {
		if(obj != null)
		{
			user = new UserBean();
			// Set before the branch, so third-party and normal logins both carry isPassed.
			user.setIsPassed(isPassed);
			if(loginByThird)
			{
				// Third-party logins also keep the raw "data" string, together with userTokenId
				// and userid, in a ThirdBean attached to the user.
				ThirdBean bean = new ThirdBean(
						obj.optString("data"),
						obj.optString("userTokenId"),
						obj.optString("userid"));
				user.setThirdBean(bean);
				user.setAttentionMeCounts(obj.optInt("attentionMeCounts"));
				user.setAvatarUrl(obj.optString("avatarUrl"));
				user.setCreateTime(obj.optString("createTime"));
				user.setJifen(obj.optInt("jifen"));
				user.setKubi(obj.optInt("kubi"));
				user.setMobileNum(obj.optString("mobileNum"));
				user.setMsgCount(obj.optInt("msgCount"));
				user.setNickName(obj.optString("nickName"));
				user.setRoleId(obj.optString("roleId"));
				user.setToken(obj.optString("token"));
				user.setUserLevel(obj.optInt("userLevel"));
				// Read back from the ThirdBean. These are the same "userTokenId" and "userid" keys
				// the normal branch reads directly, so both branches end up with equal ids.
				user.setUserTokenId(bean.getUserTokenId());
				user.setUserid(bean.getUserid());
				user.setImgUrl(obj.optString("imgUrl"));
				user.setEmail(obj.optString("email"));
				user.setSsq(obj.optString("ssq"));
				user.setUpdateTime(obj.optString("updateTime"));
				user.setUserName(obj.optString("userName"));
				user.setBirth(obj.optString("birthday"));
				user.setSex(obj.optString("sex"));
			}
			else
			{
				user.setAttentionMeCounts(obj.optInt("attentionMeCounts"));
				user.setAvatarUrl(obj.optString("avatarUrl"));
				user.setCreateTime(obj.optString("createTime"));
				user.setJifen(obj.optInt("jifen"));
				user.setKubi(obj.optInt("kubi"));
				user.setMobileNum(obj.optString("mobileNum"));
				user.setMsgCount(obj.optInt("msgCount"));
				user.setNickName(obj.optString("nickName"));
				user.setRoleId(obj.optString("roleId"));
				user.setToken(obj.optString("token"));
				user.setUserLevel(obj.optInt("userLevel"));
				user.setUserTokenId(obj.optString("userTokenId"));
				user.setUserid(obj.optString("userid"));
				user.setImgUrl(obj.optString("imgUrl"));
				user.setEmail(obj.optString("email"));
				user.setSsq(obj.optString("ssq"));
				user.setUpdateTime(obj.optString("updateTime"));
				user.setUserName(obj.optString("userName"));
				user.setBirth(obj.optString("birthday"));
				user.setSex(obj.optString("sex"));
				user.setIsPassed(isPassed);
			}
		}
	}
	
	//不设置isPassed字段的保存方式，并标记为已登录
	public void saveUserInfoWithoutPassed(JSONObject obj, boolean loginByThird) {
		// Builds the user the same way saveUserInfo does, but leaves isPassed at the bean's
		// default. Unlike saveUserInfo, it also sets "isLogin" to true, so getUser() starts
		// returning this user at once. A null obj changes nothing, including the flag.
		if(obj != null)
		{
			user = new UserBean();
			if(loginByThird)
			{
				ThirdBean bean = new ThirdBean(
						obj.optString("data"),
						obj.optString("userTokenId"),
						obj.optString("userid"));
				user.setThirdBean(bean);
				user.setAttentionMeCounts(obj.optInt("attentionMeCounts"));
				user.setAvatarUrl(obj.optString("avatarUrl"));
				user.setCreateTime(obj.optString("createTime"));
				user.setJifen(obj.optInt("jifen"));
				user.setKubi(obj.optInt("kubi"));
				user.setMobileNum(obj.optString("mobileNum"));
				user.setMsgCount(obj.optInt("msgCount"));
				user.setNickName(obj.optString("nickName"));
				user.setRoleId(obj.optString("roleId"));
				user.setToken(obj.optString("token"));
				user.setUserLevel(obj.optInt("userLevel"));
				user.setUserTokenId(bean.getUserTokenId());
				user.setUserid(bean.getUserid());
				user.setImgUrl(obj.optString("imgUrl"));
				user.setEmail(obj.optString("email"));
				user.setSsq(obj.optString("ssq"));
				user.setUpdateTime(obj.optString("updateTime"));
				user.setUserName(obj.optString("userName"));
				user.setBirth(obj.optString("birthday"));
				user.setSex(obj.optString("sex"));
			}
			else
			{
				user.setAttentionMeCounts(obj.optInt("attentionMeCounts"));
				user.setAvatarUrl(obj.optString("avatarUrl"));
				user.setCreateTime(obj.optString("createTime"));
				user.setJifen(obj.optInt("jifen"));
				user.setKubi(obj.optInt("kubi"));
				user.setMobileNum(obj.optString("mobileNum"));
				user.setMsgCount(obj.optInt("msgCount"));
				user.setNickName(obj.optString("nickName"));
				user.setRoleId(obj.optString("roleId"));
				user.setToken(obj.optString("token"));
				user.setUserLevel(obj.optInt("userLevel"));
				user.setUserTokenId(obj.optString("userTokenId"));
				user.setUserid(obj.optString("userid"));
				user.setImgUrl(obj.optString("imgUrl"));
				user.setEmail(obj.optString("email"));
				user.setSsq(obj.optString("ssq"));
				user.setUpdateTime(obj.optString("updateTime"));
				user.setUserName(obj.optString("userName"));
				user.setBirth(obj.optString("birthday"));
				user.setSex(obj.optString("sex"));
			}
			// Written only after the bean is complete, so isLogin() turns true only once the user
			// object exists.
			PreferenceUtils.put("isLogin", true);
		}
	}
	
	/**
	 * Stores the raw bind JSON that getBindInfoList parses, and marks the session logged in. Null
	 * or empty input is ignored entirely, so it neither overwrites the old value nor sets the
	 * flag.
	 */
	public void saveBindInfo(String str){
		if(!CommonUtils.isNullOrEmpty(str))
		{
			PreferenceUtils.put("bindInfo", str);
			PreferenceUtils.put("isLogin", true);
		}
	}
	
	/**
	 * Drops the in-memory user and blanks the session preferences, so isLogin() returns false and
	 * getUser() returns null from now on. The password, decodeUserId and KEY_LOGIN_STATE entries
	 * are not touched here.
	 */
	public void clearUserData(){
		user = null;
		
		PreferenceUtils.put("userInfo", "");
		PreferenceUtils.put("bindInfo", "");
		PreferenceUtils.put("isLogin", false);
		PreferenceUtils.put(Constants.KEY_USERNAME, "");
		PreferenceUtils.put(Constants.KEY_YUNXIN_TOKEN, "");
		// IM logout runs last, after the local session data is already gone.
		ImLoginManager.getInstance().logout();
	}
	
	/**
	 * This flag is the single gate used by getUser() and getBindInfoList(). It defaults to false
	 * when never written.
	 */
	public boolean isLogin(){
		return PreferenceUtils.get("isLogin", false);
	}
	
	//=====================新房筛选条件=========================
	public void saveNewHouseFilters(String newHouseStr0, String newHouseStr1,
			String newHouseStr2, String newHouseStr3, String newHouseStr4,
			String newHouseStr5, String newHouseStr6, String newHouseStr7,
			String newHouseStr8, String newHouseStr9, String newHouseStr10) {
		// Parameter order fixes the preference key: argument 0 is the acreage ranges, 1 the
		// average-price ranges, and so on up to 10 for subway stations. Null or empty arguments
		// are skipped, so passing "" at position 3 keeps the previously cached "houseStyleJson".
		if(!CommonUtils.isNullOrEmpty(newHouseStr0))
			PreferenceUtils.put("acreageRangeJson", newHouseStr0);
		if(!CommonUtils.isNullOrEmpty(newHouseStr1))
			PreferenceUtils.put("avgpriceRangesJson", newHouseStr1);
		if(!CommonUtils.isNullOrEmpty(newHouseStr2))
			PreferenceUtils.put("districtJson", newHouseStr2);
		if(!CommonUtils.isNullOrEmpty(newHouseStr3))
			PreferenceUtils.put("houseStyleJson", newHouseStr3);
		if(!CommonUtils.isNullOrEmpty(newHouseStr4))
			PreferenceUtils.put("housespecialJson", newHouseStr4);
		if(!CommonUtils.isNullOrEmpty(newHouseStr5))
			PreferenceUtils.put("propertyTypesJson", newHouseStr5);
		if(!CommonUtils.isNullOrEmpty(newHouseStr6))
			PreferenceUtils.put("secDistrictJson", newHouseStr6);
		if(!CommonUtils.isNullOrEmpty(newHouseStr7))
			PreferenceUtils.put("sellinfosJson", newHouseStr7);
		if(!CommonUtils.isNullOrEmpty(newHouseStr8))
			PreferenceUtils.put("selltimesJson", newHouseStr8);
		if(!CommonUtils.isNullOrEmpty(newHouseStr9))
			PreferenceUtils.put("subwayLineJson", newHouseStr9);
		if(!CommonUtils.isNullOrEmpty(newHouseStr10))
			PreferenceUtils.put("subwayStationJson", newHouseStr10);
	}
	
	/**
	 * Stores the raw search response that getSearchRegions reads from "searchStrFZ". Empty input
	 * keeps the older value.
	 */
	public void saveSearchString(String searchString){
		if(!CommonUtils.isNullOrEmpty(searchString))
			PreferenceUtils.put("searchStrFZ", searchString);
	}
	
	//=====================旧房筛选条件=========================
	public void saveOldHouseFilters(String newHouseStr0, String newHouseStr1,
			String newHouseStr2, String newHouseStr3, String newHouseStr4,
			String newHouseStr5, String newHouseStr6, String newHouseStr7,
			String newHouseStr8, String newHouseStr9, String newHouseStr10,
			String newHouseStr11, String newHouseStr12) {
		// Same positional scheme as saveNewHouseFilters, with thirteen keys. Argument 0 feeds
		// getOldSubwayStationsMap, 9 feeds getFloorNums, 10 feeds getOldRegions, 12 feeds
		// getOldPrices, and so on. Empty arguments leave older values in place.
		if(!CommonUtils.isNullOrEmpty(newHouseStr0))
			PreferenceUtils.put("subwayStationsJson", newHouseStr0);
		if(!CommonUtils.isNullOrEmpty(newHouseStr1))
			PreferenceUtils.put("houseStylesJson", newHouseStr1);
		if(!CommonUtils.isNullOrEmpty(newHouseStr2))
			PreferenceUtils.put("disctrictSubsJson", newHouseStr2);
		if(!CommonUtils.isNullOrEmpty(newHouseStr3))
			PreferenceUtils.put("houseSourceTypesJson", newHouseStr3);
		if(!CommonUtils.isNullOrEmpty(newHouseStr4))
			PreferenceUtils.put("propertyRightsJson", newHouseStr4);
		if(!CommonUtils.isNullOrEmpty(newHouseStr5))
			PreferenceUtils.put("acreagesJson", newHouseStr5);
		if(!CommonUtils.isNullOrEmpty(newHouseStr6))
			PreferenceUtils.put("propertyRightYearsJson", newHouseStr6);
		if(!CommonUtils.isNullOrEmpty(newHouseStr7))
			PreferenceUtils.put("decorationsJson", newHouseStr7);
		if(!CommonUtils.isNullOrEmpty(newHouseStr8))
			PreferenceUtils.put("subwayLinesJson", newHouseStr8);
		if(!CommonUtils.isNullOrEmpty(newHouseStr9))
			PreferenceUtils.put("floorNumsJson", newHouseStr9);
		if(!CommonUtils.isNullOrEmpty(newHouseStr10))
			PreferenceUtils.put("disctrictsJson", newHouseStr10);
		if(!CommonUtils.isNullOrEmpty(newHouseStr11))
			PreferenceUtils.put("propertyRightTypesJson", newHouseStr11);
		if(!CommonUtils.isNullOrEmpty(newHouseStr12))
			PreferenceUtils.put("pricesJson", newHouseStr12);
	}
	
	/**
	 * Stores a string under "oldMoreStr", which none of the getters here read.
	 */
	public void saveOldMoreString(String oldMoreString){
		if(!CommonUtils.isNullOrEmpty(oldMoreString))
			PreferenceUtils.put("oldMoreStr", oldMoreString);
	}
	
	/**
	 * Source string for getOldSearchRegions. Empty input is ignored.
	 */
	public void saveOldSearchString(String oldStrFZ){
		if(!CommonUtils.isNullOrEmpty(oldStrFZ))
			PreferenceUtils.put("oldStrFZ", oldStrFZ);
	}
	
	//=====================租房筛选条件=========================
	public void saveRentFilters(String rentHouseStr0, String rentHouseStr1,
			String rentHouseStr2, String rentHouseStr3, String rentHouseStr4,
			String rentHouseStr5, String rentHouseStr6, String rentHouseStr7,
			String rentHouseStr8, String rentHouseStr9, String rentHouseStr10,
			String rentHouseStr11, String rentHouseStr12, String rentHouseStr13) {
		// Fourteen positional rent filter strings, each stored under its "rent…Json" key when
		// non-empty. For example, argument 7 feeds getRentPrices and argument 13 feeds
		// getRentSubwayStationsMap.
		if(!CommonUtils.isNullOrEmpty(rentHouseStr0))
			PreferenceUtils.put("rentAcreagesJson", rentHouseStr0);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr1))
			PreferenceUtils.put("rentDecorationsJson", rentHouseStr1);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr2))
			PreferenceUtils.put("rentDisctrictSubsJson", rentHouseStr2);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr3))
			PreferenceUtils.put("rentDisctrictsJson", rentHouseStr3);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr4))
			PreferenceUtils.put("rentFloorNumsJson", rentHouseStr4);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr5))
			PreferenceUtils.put("rentHouseOrientationsJson", rentHouseStr5);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr6))
			PreferenceUtils.put("rentHouseStylesJson", rentHouseStr6);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr7))
			PreferenceUtils.put("rentPricesJson", rentHouseStr7);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr8))
			PreferenceUtils.put("rentRentHouseSpecialsJson", rentHouseStr8);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr9))
			PreferenceUtils.put("rentRentHouseTypesJson", rentHouseStr9);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr10))
			PreferenceUtils.put("rentRentPayTypesJson", rentHouseStr10);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr11))
			PreferenceUtils.put("rentRentRoomTypesJson", rentHouseStr11);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr12))
			PreferenceUtils.put("rentSubwayLinesJson", rentHouseStr12);
		if(!CommonUtils.isNullOrEmpty(rentHouseStr13))
			PreferenceUtils.put("rentSubwayStationsJson", rentHouseStr13);
	}
	
	/**
	 * Stores the string read by getRentSearchRegions. Empty input keeps the previous value.
	 */
	public void saveRentSearchString(String rentStrFZ){
		if(!CommonUtils.isNullOrEmpty(rentStrFZ))
			PreferenceUtils.put("rentStrFZ", rentStrFZ);
	}
	
	//============================新房项目数据============================
	public ArrayList<INewHouseMoreBaseBean> getNewHouseStyles() {
		// Parses the "houseStyleJson" array into dictionary-item beans, one per element in array
		// order. If the key is unset, the stored "" makes new JSONArray throw, the exception is
		// caught, and the list comes back empty.
		ArrayList<INewHouseMoreBaseBean> list = new ArrayList<INewHouseMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("houseStyleJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					// Each element maps its eleven dictionary fields by name. Absent string keys
					// become "", and absent numeric ones become 0.
					list.add(new NewHouseStylesBean(
							obj.optString("createdBy"),
							obj.optString("dictCatId"),
							obj.optString("dictItemCode"),
							obj.optString("dictItemId"),
							obj.optString("dictItemValue"),
							obj.optLong("gmtCreated"),
							obj.optLong("gmtModified"),
							obj.optInt("id"),
							obj.optInt("isValid"),
							obj.optString("modifiedBy"),
							obj.optInt("rank")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads "acreageRangeJson" from saveNewHouseFilters. The smallest and largest acreage come
	 * from optInt, so a fractional bound such as 89.5 is truncated to 89.
	 */
	public ArrayList<AcreageRangeBean> getAcreageRanges() {
		ArrayList<AcreageRangeBean> list = new ArrayList<AcreageRangeBean>();
		try {
			String str = PreferenceUtils.get("acreageRangeJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new AcreageRangeBean(
							obj.optLong("createTime"),
							obj.optString("id"),
							obj.optInt("largestAcreage"),
							obj.optString("name"),
							obj.optInt("order"),
							obj.optString("shortKey"),
							obj.optInt("smallestAcreage"),
							obj.optLong("updateTime")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Only the four string fields id, propertyName, propertyParent and shortKey are kept for each
	 * property type. Malformed or unset JSON gives an empty list.
	 */
	public ArrayList<NewHousePropertyTypesBean> getNewHousePropertyTypes() {
		ArrayList<NewHousePropertyTypesBean> list = new ArrayList<NewHousePropertyTypesBean>();
		try {
			String str = PreferenceUtils.get("propertyTypesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new NewHousePropertyTypesBean(
							obj.optString("id"),
							obj.optString("propertyName"),
							obj.optString("propertyParent"),
							obj.optString("shortKey")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same eleven-field dictionary mapping as getNewHouseStyles, read from "housespecialJson" and
	 * wrapped as HouseSpecialBean.
	 */
	public ArrayList<INewHouseMoreBaseBean> getNewHouseSpecials() {
		ArrayList<INewHouseMoreBaseBean> list = new ArrayList<INewHouseMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("housespecialJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new HouseSpecialBean(
							obj.optString("createdBy"),
							obj.optString("dictCatId"),
							obj.optString("dictItemCode"),
							obj.optString("dictItemId"),
							obj.optString("dictItemValue"),
							obj.optLong("gmtCreated"),
							obj.optLong("gmtModified"),
							obj.optInt("id"),
							obj.optInt("isValid"),
							obj.optString("modifiedBy"),
							obj.optInt("rank")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Sale-time dictionary items from "selltimesJson". Elements that are not objects make
	 * getJSONObject throw, which ends parsing and keeps only the items read so far.
	 */
	public ArrayList<INewHouseMoreBaseBean> getSellTimes() {
		ArrayList<INewHouseMoreBaseBean> list = new ArrayList<INewHouseMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("selltimesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new SellTimesBean(
							obj.optString("createdBy"),
							obj.optString("dictCatId"),
							obj.optString("dictItemCode"),
							obj.optString("dictItemId"),
							obj.optString("dictItemValue"),
							obj.optLong("gmtCreated"),
							obj.optLong("gmtModified"),
							obj.optInt("id"),
							obj.optInt("isValid"),
							obj.optString("modifiedBy"),
							obj.optInt("rank")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Sale-info dictionary items from "sellinfosJson", parsed with the same field mapping as the
	 * other new-house dictionaries.
	 */
	public ArrayList<INewHouseMoreBaseBean> getSellInfos() {
		ArrayList<INewHouseMoreBaseBean> list = new ArrayList<INewHouseMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("sellinfosJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new SellInfosBean(
							obj.optString("createdBy"),
							obj.optString("dictCatId"),
							obj.optString("dictItemCode"),
							obj.optString("dictItemId"),
							obj.optString("dictItemValue"),
							obj.optLong("gmtCreated"),
							obj.optLong("gmtModified"),
							obj.optInt("id"),
							obj.optInt("isValid"),
							obj.optString("modifiedBy"),
							obj.optInt("rank")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads "acreagesJson", which saveOldHouseFilters writes, using the same field layout as
	 * getAcreageRanges.
	 */
	public ArrayList<AcreageBean> getAcreages() {
		ArrayList<AcreageBean> list = new ArrayList<AcreageBean>();
		try {
			String str = PreferenceUtils.get("acreagesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new AcreageBean(
							obj.optLong("createTime"),
							obj.optString("id"),
							obj.optInt("largestAcreage"),
							obj.optString("name"),
							obj.optInt("order"),
							obj.optString("shortKey"),
							obj.optInt("smallestAcreage"),
							obj.optLong("updateTime")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	//===================旧房更多==========================================
	
	public ArrayList<IMoreBaseBean> getDecorations() {
		// Decoration options from "decorationsJson". Only dictItemCode and dictItemValue are kept,
		// and they are wrapped as RentalTypeBean behind the IMoreBaseBean interface.
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("decorationsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new RentalTypeBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Floor-count options from "floorNumsJson", code and display value only.
	 */
	public ArrayList<IMoreBaseBean> getFloorNums() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("floorNumsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new FloorNumsBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * House-source types from "houseSourceTypesJson", code and display value only. An unset key
	 * yields an empty list.
	 */
	public ArrayList<IMoreBaseBean> getHouseSourceTypes() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("houseSourceTypesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new HouseSourceTypesBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Property-right options from "propertyRightsJson", reduced to code and value.
	 */
	public ArrayList<IMoreBaseBean> getPropertyRights() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("propertyRightsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new PropertyRightsBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Property-right type options from "propertyRightTypesJson", reduced to code and value.
	 */
	public ArrayList<IMoreBaseBean> getPropertyRightTypes() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("propertyRightTypesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new PropertyRightTypesBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Property-right year options from "propertyRightYearsJson", reduced to code and value.
	 */
	public ArrayList<IMoreBaseBean> getPropertyRightYears() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("propertyRightYearsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new PropertyRightYearsBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}	
	
	//===================新房项目数据==========================================

	

	public ArrayList<RegionBean> getRegions(){
		// Top-level new-house districts from "districtJson". The broad Exception catch also covers
		// runtime failures, so the caller still gets whatever was parsed before the failure.
		ArrayList<RegionBean> regionList = new ArrayList<RegionBean>();
		
		try {
			String str = PreferenceUtils.get("districtJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					regionList.add(new RegionBean(
							obj.optString("createdBy"),
							obj.optString("dictCatId"),
							obj.optString("dictItemCode"),
							obj.optString("dictItemId"),
							obj.optString("dictItemValue"),
							obj.optLong("gmtCreated"),
							obj.optLong("gmtModified"),
							obj.optInt("id"),
							obj.optInt("isValid"),
							obj.optString("modifiedBy"),
							obj.optString("shortCode"),
							obj.optString("spell"),
							obj.optString("remark")
							));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("新房地区列表解析失败！");
		}
		
		return regionList;
	}
	
	/**
	 * Turns "secDistrictJson", an object keyed by district code whose values are arrays of
	 * sub-districts, into a map. For example, {"10":[a,b],"11":[]} gives "10" mapped to two beans
	 * and "11" mapped to an empty list.
	 */
	public HashMap<String, ArrayList<RegionBean>> getSecRegionsMap(){
		HashMap<String, ArrayList<RegionBean>> secregions = new HashMap<String, ArrayList<RegionBean>>();
		
		try{
			String str = PreferenceUtils.get("secDistrictJson", "");
			JSONObject obj = new JSONObject(str);
			if(obj != null)
			{
				Iterator<?> list = obj.keys();
				while(list.hasNext()){
					String key = list.next().toString();
					// The list goes in before the array is read, so keys with empty arrays still
					// appear in the map. If getJSONArray fails because a value is not an array,
					// that key stays with an empty list and parsing stops there.
					secregions.put(key, new ArrayList<RegionBean>());
					JSONArray arr = obj.getJSONArray(key);
					if(arr != null)
					{
						int arrlength = arr.length();
						for(int i=0; i<arrlength; i++)
						{
							JSONObject ichild = arr.getJSONObject(i);
							RegionBean bean = new RegionBean(
									ichild.optString("createdBy"),
									ichild.optString("dictCatId"),
									ichild.optString("dictItemCode"),
									ichild.optString("dictItemId"),
									ichild.optString("dictItemValue"),
									ichild.optLong("gmtCreated"),
									ichild.optLong("gmtModified"),
									ichild.optInt("id"),
									ichild.optInt("isValid"),
									ichild.optString("modifiedBy"),
									ichild.optString("shortCode"),
									ichild.optString("spell"),
									ichild.optString("remark")
									);
							secregions.get(key).add(bean);
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.error("新房片区列表解析失败！");
		}
		
		return secregions;
	}
	
	/**
	 * Region entries come from the "Region" array nested in SearchList_Get_response.data inside
	 * the stored "searchStrFZ" string.
	 */
	public ArrayList<RegionBean> getSearchRegions(){
		ArrayList<RegionBean> regionList = new ArrayList<RegionBean>();
		
		try {
			String str = PreferenceUtils.get("searchStrFZ", "");
			JSONObject obj = new JSONObject(str);
			// If either wrapper object is missing, optJSONObject returns null and the next call
			// throws NullPointerException. A missing "Region" makes getJSONArray throw. The broad
			// catch turns both cases into an empty list.
			JSONArray arr = obj.optJSONObject("SearchList_Get_response").optJSONObject("data").getJSONArray("Region");
			
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject jobj = arr.getJSONObject(i);
					regionList.add(new RegionBean(
							jobj.optString("createdBy"),
							jobj.optString("dictCatId"),
							jobj.optString("dictItemCode"),
							jobj.optString("dictItemId"),
							jobj.optString("dictItemValue"),
							jobj.optLong("gmtCreated"),
							jobj.optLong("gmtModified"),
							jobj.optInt("id"),
							jobj.optInt("isValid"),
							jobj.optString("modifiedBy"),
							jobj.optString("shortCode"),
							jobj.optString("spell"),
							jobj.optString("remark")
							));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("分站地区列表解析失败！");
		}
		
		return regionList;
	}
	
	/**
	 * New-house subway lines from "subwayLineJson". createTime and updateTime are read as longs
	 * and default to 0 when missing.
	 */
	public ArrayList<TranBean> getSubwayLines(){
		ArrayList<TranBean> lineList = new ArrayList<TranBean>();
		
		try {
			String str = PreferenceUtils.get("subwayLineJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					lineList.add(new TranBean(
							obj.optLong("createTime"),
							obj.optString("disabled"),
							obj.optString("id"),
							obj.optString("operateState"),
							obj.optString("shortKey"),
							obj.optString("subwayLinename"),
							obj.optLong("updateTime")
							));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("新房地铁列表解析失败！");
		}

		return lineList;
	}
	
	/**
	 * Builds a map from line key to station list out of the "subwayStationJson" object. Lines with
	 * an empty array get no entry at all, because addStation runs only per station.
	 */
	public HashMap<String, ArrayList<StationBean>> getSubwayStationsMap(){
		HashMap<String, ArrayList<StationBean>> stationslists = new HashMap<String, ArrayList<StationBean>>();
		
		try {
			String str = PreferenceUtils.get("subwayStationJson", "");
			JSONObject obj = new JSONObject(str);
			if(obj != null)
			{
				Iterator<?> list = obj.keys();
				while(list.hasNext()){
					String key = list.next().toString();
					JSONArray arr = obj.getJSONArray(key);
					if(arr != null)
					{
						int arrlength = arr.length();
						for(int i=0; i<arrlength; i++)
						{
							JSONObject ichild = arr.getJSONObject(i);
							// Each station goes through addStation, which puts an unrestricted
							// placeholder at the head of every line's list.
							addStation(stationslists, key, new StationBean(
									ichild.optLong("createTime"),
									ichild.optString("disabled"),
									ichild.optString("id"),
									ichild.optString("lineId"),
									ichild.optInt("orderNum"),
									ichild.optString("shortKey"),
									ichild.optString("subwayLinename"),
									ichild.optString("subwayName"),
									ichild.optString("subwayStationid"),
									ichild.optLong("updateTime")
									));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("新房站点列表解析失败！");
		}
		
		return stationslists;
	}

	/**
	 * On the first station for a key, it creates the list and inserts a "不限" StationBean at index
	 * 0. For a line with stations A and B, the final list is [不限, A, B], so real stations start at
	 * index 1.
	 */
	private void addStation(HashMap<String, ArrayList<StationBean>> stationslists, String key, StationBean stationBean) {
		if (stationslists.containsKey(key) == false)
		{
			stationslists.put(key, new ArrayList<StationBean>());
			stationslists.get(key).add(new StationBean("不限"));
		}
		
		stationslists.get(key).add(stationBean);
	}
	
	/**
	 * Price ranges from "avgpriceRangesJson". Every field except order is read with optString, so
	 * a numeric price such as 15000 is kept as the string "15000".
	 */
	public ArrayList<PriceBean> getAvgPrices(){
		ArrayList<PriceBean> priceList = new ArrayList<PriceBean>();
		
		try {
			String str = PreferenceUtils.get("avgpriceRangesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					priceList.add(new PriceBean(
							obj.optString("id"),
							obj.optString("createTime"),
							obj.optString("highestAvgprice"),
							obj.optString("lowestAvgprice"),
							obj.optString("priceName"),
							obj.optString("shortKey"),
							obj.optString("updateTime"),
							obj.optInt("order")
							));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error("新房价格列表解析失败！");
		}

		return priceList;
	}
	
	public ArrayList<PriceBean> createEmptyPriceList(String priceName){
		ArrayList<PriceBean> priceList = new ArrayList<PriceBean>();
		return priceList;
	}
	
	/**
	 * Reads the "PropertyType" array from SearchList_Get_response.data under the "searchStr" key.
	 * That key is separate from the "searchStrFZ" key that saveSearchString writes.
	 */
	public ArrayList<PropertyTypeBean> getPropertyTypes(){
		ArrayList<PropertyTypeBean> list = new ArrayList<PropertyTypeBean>();
		try {
			String str = PreferenceUtils.get("searchStr", "");
			JSONObject obj = new JSONObject(str);
			JSONArray arr = obj.optJSONObject("SearchList_Get_response").optJSONObject("data").optJSONArray("PropertyType");
			
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject jobj = arr.getJSONObject(i);
					list.add(new PropertyTypeBean(
							jobj.optString("ID"),
							jobj.optString("Name"),
							jobj.optString("Type")
							));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads the "StandardTag" array from the same "searchStr" payload. IsDefault and CreateDate
	 * are kept as strings, whatever their JSON type.
	 */
	public ArrayList<StandardTagBean> getStandardTags(){
		ArrayList<StandardTagBean> list = new ArrayList<StandardTagBean>();
		try {
			String str = PreferenceUtils.get("searchStr", "");
			JSONObject obj = new JSONObject(str);
			JSONArray arr = obj.optJSONObject("SearchList_Get_response").optJSONObject("data").optJSONArray("StandardTag");
			
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject jobj = arr.getJSONObject(i);
					list.add(new StandardTagBean(
							jobj.optString("ID"),
							jobj.optString("Name"),
							jobj.optString("Spelling"),
							jobj.optString("IsDefault"),
							jobj.optString("CreateDate")
							));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//	旧房
	public ArrayList<OldRegionBean> getOldRegions(){
		// Old-house districts from "disctrictsJson", which saveOldHouseFilters writes from its
		// argument 10. Only code and value are kept.
		ArrayList<OldRegionBean> regionList = new ArrayList<OldRegionBean>();
		
		try {
			String str = PreferenceUtils.get("disctrictsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					regionList.add(new OldRegionBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("二手房地区列表解析失败！");
		}
		
		return regionList;
	}
	
	/**
	 * Same keyed-map scheme as getSecRegionsMap, applied to "disctrictSubsJson". Every key gets a
	 * list, even when its array is empty, and each entry keeps only code and value.
	 */
	public HashMap<String, ArrayList<OldRegionBean>> getOldSecRegionsMap(){
		HashMap<String, ArrayList<OldRegionBean>> secregions = new HashMap<String, ArrayList<OldRegionBean>>();
		
		try{
			String str = PreferenceUtils.get("disctrictSubsJson", "");
			JSONObject obj = new JSONObject(str);
			if(obj != null)
			{
				Iterator<?> list = obj.keys();
				while(list.hasNext()){
					String key = list.next().toString();
					secregions.put(key, new ArrayList<OldRegionBean>());
					JSONArray arr = obj.getJSONArray(key);
					if(arr != null)
					{
						int arrlength = arr.length();
						for(int i=0; i<arrlength; i++)
						{
							JSONObject ichild = arr.getJSONObject(i);
							OldRegionBean bean = new OldRegionBean(
									ichild.optString("dictItemCode"),
									ichild.optString("dictItemValue"));
							secregions.get(key).add(bean);
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.error("二手房片区列表解析失败！");
		}
		
		return secregions;
	}
	
	/**
	 * Parses the "oldStrFZ" search payload. Its regions use "id" and "name", which fill the two
	 * OldRegionBean slots that dictItemCode and dictItemValue fill elsewhere.
	 */
	public ArrayList<OldRegionBean> getOldSearchRegions(){
		ArrayList<OldRegionBean> regionList = new ArrayList<OldRegionBean>();
		
		try {
			String str = PreferenceUtils.get("oldStrFZ", "");
			JSONObject obj = new JSONObject(str);
			// This path sits under "search_get_response", not the SearchList_Get_response wrapper
			// used by the new-house search. A missing level ends in an exception that the catch
			// turns into an empty list.
			JSONArray arr = obj.optJSONObject("search_get_response").optJSONObject("data").getJSONArray("listRegion");
			
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject jobj = arr.getJSONObject(i);
					regionList.add(new OldRegionBean(
							jobj.optString("id"),
							jobj.optString("name")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("二手房地区列表解析失败！");
		}
		
		return regionList;
	}
	
	/**
	 * Old-house subway lines from "subwayLinesJson". Unlike TranBean, the timestamps are read with
	 * optString, so a numeric createTime becomes its decimal string.
	 */
	public ArrayList<OldTranBean> getOldSubwayLines(){
		ArrayList<OldTranBean> lineList = new ArrayList<OldTranBean>();
		
		try {
			String str = PreferenceUtils.get("subwayLinesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					lineList.add(new OldTranBean(
							obj.optString("createTime"),
							obj.optString("disabled"),
							obj.optString("id"),
							obj.optString("operateState"),
							obj.optString("shortKey"),
							obj.optString("subwayLinename"),
							obj.optString("updateTime")
							));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("二手房地铁列表解析失败！");
		}
		
		return lineList;
	}
	
	/**
	 * Builds a map from line key to station list out of "subwayStationsJson". Unlike
	 * getSubwayStationsMap, no placeholder is added, so index 0 holds the first real station.
	 */
	public HashMap<String, ArrayList<OldStationBean>> getOldSubwayStationsMap(){
		HashMap<String, ArrayList<OldStationBean>> stationslists = new HashMap<String, ArrayList<OldStationBean>>();
		
		try {
			String str = PreferenceUtils.get("subwayStationsJson", "");
			JSONObject obj = new JSONObject(str);
			if(obj != null)
			{
				Iterator<?> list = obj.keys();
				while(list.hasNext()){
					String key = list.next().toString();
					JSONArray arr = obj.getJSONArray(key);
					if(arr != null)
					{
						int arrlength = arr.length();
						for(int i=0; i<arrlength; i++)
						{
							JSONObject ichild = arr.getJSONObject(i);
							addOldStation(stationslists, key, new OldStationBean(
									ichild.optString("createTime"),
									ichild.optString("disabled"),
									ichild.optString("id"),
									ichild.optString("lineId"),
									ichild.optInt("orderNum"),
									ichild.optString("shortKey"),
									ichild.optString("subwayLinename"),
									ichild.optString("subwayName"),
									ichild.optString("subwayStationid"),
									ichild.optString("updateTime")
									));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("二手房站点列表解析失败！");
		}
		
		return stationslists;
	}

	/**
	 * Creates the list lazily for the first station of a key and appends in JSON array order.
	 */
	private void addOldStation(HashMap<String, ArrayList<OldStationBean>> stationslists, String key, OldStationBean stationBean) {
		if (stationslists.containsKey(key) == false)
		{
			stationslists.put(key, new ArrayList<OldStationBean>());
		}
		
		stationslists.get(key).add(stationBean);
	}
	
	/**
	 * Old-house price ranges from "pricesJson". The display name comes from "name", while the
	 * new-house version reads "priceName".
	 */
	public ArrayList<OldPriceBean> getOldPrices(){
		ArrayList<OldPriceBean> priceList = new ArrayList<OldPriceBean>();
		
		try {
			String str = PreferenceUtils.get("pricesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					priceList.add(new OldPriceBean(
							obj.optString("id"),
							obj.optString("createTime"),
							obj.optString("highestAvgprice"),
							obj.optString("lowestAvgprice"),
							obj.optString("name"),
							obj.optString("shortKey"),
							obj.optString("updateTime"),
							obj.optInt("order")
							));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error("二手房价格列表解析失败！");
		}

		return priceList;
	}
	
	/**
	 * Old-house layout options from "houseStylesJson", kept as code and value pairs.
	 */
	public ArrayList<ApartmentBean> getOldApartments(){
		ArrayList<ApartmentBean> list = new ArrayList<ApartmentBean>();
		
		try {
			String str = PreferenceUtils.get("houseStylesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					list.add(new ApartmentBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error("二手房户型列表解析失败！");
		}

		return list;
	}

	//租房
	public ArrayList<RentRegionBean> getRentRegions(){
		// Rent districts from "rentDisctrictsJson", code and value only. An unset key gives an
		// empty list through the caught parse exception.
		ArrayList<RentRegionBean> regionList = new ArrayList<RentRegionBean>();
		
		try {
			String str = PreferenceUtils.get("rentDisctrictsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					regionList.add(new RentRegionBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("租房地区列表解析失败！");
		}
		
		return regionList;
	}
	
	/**
	 * Keyed sub-district map from "rentDisctrictSubsJson". As in the other region maps, every key
	 * is present even when its array is empty.
	 */
	public HashMap<String, ArrayList<RentRegionBean>> getRentSecRegionsMap(){
		HashMap<String, ArrayList<RentRegionBean>> secregions = new HashMap<String, ArrayList<RentRegionBean>>();
		
		try{
			String str = PreferenceUtils.get("rentDisctrictSubsJson", "");
			JSONObject obj = new JSONObject(str);
			if(obj != null)
			{
				Iterator<?> list = obj.keys();
				while(list.hasNext()){
					String key = list.next().toString();
					secregions.put(key, new ArrayList<RentRegionBean>());
					JSONArray arr = obj.getJSONArray(key);
					if(arr != null)
					{
						int arrlength = arr.length();
						for(int i=0; i<arrlength; i++)
						{
							JSONObject ichild = arr.getJSONObject(i);
							RentRegionBean bean = new RentRegionBean(
									ichild.optString("dictItemCode"),
									ichild.optString("dictItemValue"));
							secregions.get(key).add(bean);
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.error("租房片区列表解析失败！");
		}
		
		return secregions;
	}
	
	/**
	 * Reads "listRegion" from the search_get_response.data wrapper in the "rentStrFZ" payload,
	 * using "id" and "name". Any missing level ends with an empty or partial list.
	 */
	public ArrayList<RentRegionBean> getRentSearchRegions(){
		ArrayList<RentRegionBean> regionList = new ArrayList<RentRegionBean>();
		
		try {
			String str = PreferenceUtils.get("rentStrFZ", "");
			JSONObject obj = new JSONObject(str);
			JSONArray arr = obj.optJSONObject("search_get_response").optJSONObject("data").getJSONArray("listRegion");
			
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject jobj = arr.getJSONObject(i);
					regionList.add(new RentRegionBean(
							jobj.optString("id"),
							jobj.optString("name")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("租房地区列表解析失败！");
		}
		
		return regionList;
	}
	
	/**
	 * Rent subway lines from "rentSubwayLinesJson". The paging fields limit, sqlStart and sqlEnd,
	 * along with sharding_id, are passed through unchanged and default to 0 or "".
	 */
	public ArrayList<RentTranBean> getRentSubwayLines(){
		ArrayList<RentTranBean> lineList = new ArrayList<RentTranBean>();
		
		try {
			String str = PreferenceUtils.get("rentSubwayLinesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					lineList.add(new RentTranBean(
							obj.optLong("createTime"),
							obj.optString("disabled"),
							obj.optString("id"),
							obj.optInt("limit"),
							obj.optString("operateState"),
							obj.optString("sharding_id"),
							obj.optString("shortKey"),
							obj.optInt("sqlEnd"),
							obj.optInt("sqlStart"),
							obj.optString("subwayLinename"),
							obj.optLong("updateTime")
							));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("租房地铁列表解析失败！");
		}

		return lineList;
	}
	
	/**
	 * Keyed station map from "rentSubwayStationsJson". Stations keep the same paging and sharding
	 * fields as the lines. No placeholder is inserted.
	 */
	public HashMap<String, ArrayList<RentStationBean>> getRentSubwayStationsMap(){
		HashMap<String, ArrayList<RentStationBean>> stationslists = new HashMap<String, ArrayList<RentStationBean>>();
		
		try {
			String str = PreferenceUtils.get("rentSubwayStationsJson", "");
			JSONObject obj = new JSONObject(str);
			if(obj != null)
			{
				Iterator<?> list = obj.keys();
				while(list.hasNext()){
					String key = list.next().toString();
					JSONArray arr = obj.getJSONArray(key);
					if(arr != null)
					{
						int arrlength = arr.length();
						for(int i=0; i<arrlength; i++)
						{
							JSONObject ichild = arr.getJSONObject(i);
							addRentStation(stationslists, key, new RentStationBean(
									ichild.optLong("createTime"),
									ichild.optString("disabled"),
									ichild.optString("id"),
									ichild.optInt("limit"),
									ichild.optString("lineId"),
									ichild.optString("operateState"),
									ichild.optInt("orderNum"),
									ichild.optString("sharding_id"),
									ichild.optString("shortKey"),
									ichild.optInt("sqlEnd"),
									ichild.optInt("sqlStart"),
									ichild.optString("subwayLinename"),
									ichild.optString("subwayName"),
									ichild.optString("subwayStationid"),
									ichild.optLong("updateTime")
									));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("租房站点列表解析失败！");
		}
		
		return stationslists;
	}

	/**
	 * Same lazy list creation as addOldStation, for rent stations.
	 */
	private void addRentStation(HashMap<String, ArrayList<RentStationBean>> stationslists, String key, RentStationBean stationBean) {
		if (stationslists.containsKey(key) == false)
		{
			stationslists.put(key, new ArrayList<RentStationBean>());
		}
		
		stationslists.get(key).add(stationBean);
	}
	
	/**
	 * Rent price bands from "rentPricesJson". lowestPrice and highestPrice come from optInt, so a
	 * value such as 1500.5 becomes 1500.
	 */
	public ArrayList<RentMoneyBean> getRentPrices(){
		ArrayList<RentMoneyBean> list = new ArrayList<RentMoneyBean>();
		
		try {
			String str = PreferenceUtils.get("rentPricesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					list.add(new RentMoneyBean(
							obj.optLong("createTime"),
							obj.optInt("highestPrice"), 
							obj.optString("id"), 
							obj.optInt("limit"), 
							obj.optInt("lowestPrice"), 
							obj.optString("name"), 
							obj.optInt("order"), 
							obj.optString("sharding_id"), 
							obj.optString("shortKey"), 
							obj.optInt("sqlEnd"), 
							obj.optInt("sqlStart"), 
							obj.optLong("updateTime")
							));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("租房租金列表解析失败！");
		}
		
		return list;
	}
	
	/**
	 * Reads "listunit" from search_get_response.data inside the "rentStr" key, which is separate
	 * from the "rentStrFZ" key that saveRentSearchString writes. Any missing level gives an empty
	 * list.
	 */
	public ArrayList<RentApartmentBean> getRentApartments(){
		ArrayList<RentApartmentBean> list = new ArrayList<RentApartmentBean>();
		
		try {
			String str = PreferenceUtils.get("rentStr", "");
			JSONObject obj = new JSONObject(str);
			JSONArray arr = obj.optJSONObject("search_get_response").optJSONObject("data").getJSONArray("listunit");
			
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject jobj = arr.getJSONObject(i);
					list.add(new RentApartmentBean(
							jobj.optString("id"),
							jobj.optString("name")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("租房户型列表解析失败！");
		}
		
		return list;
	}
	
	/**
	 * Rent acreage bands from "rentAcreagesJson", with the same field mapping as getAcreages.
	 */
	public ArrayList<AcreageBean> getRentAcreages() {
		ArrayList<AcreageBean> list = new ArrayList<AcreageBean>();
		try {
			String str = PreferenceUtils.get("rentAcreagesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new AcreageBean(
							obj.optLong("createTime"),
							obj.optString("id"),
							obj.optInt("largestAcreage"),
							obj.optString("name"),
							obj.optInt("order"),
							obj.optString("shortKey"),
							obj.optInt("smallestAcreage"),
							obj.optLong("updateTime")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Rent house types from "rentRentHouseTypesJson", wrapped as RentalTypeBean with code and
	 * value only.
	 */
	public ArrayList<IMoreBaseBean> getRentHouseTypes() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("rentRentHouseTypesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new RentalTypeBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Rent room types from "rentRentRoomTypesJson", with the same code and value mapping.
	 */
	public ArrayList<IMoreBaseBean> getRentRoomTypes() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("rentRentRoomTypesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr!=null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new RentalTypeBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Rent layouts from "rentHouseStylesJson", wrapped as DoorModelBean. A parse failure is also
	 * logged.
	 */
	public ArrayList<IMoreBaseBean> getRentDoorModels() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("rentHouseStylesJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null)
			{
				int arrlength = arr.length();
				for(int i=0; i<arrlength; i++)
				{
					JSONObject obj = arr.getJSONObject(i);
					list.add(new DoorModelBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error("租房户型列表解析失败！");
		}

		return list;
	}
	
	/**
	 * Rent floor-count options from "rentFloorNumsJson", reduced to code and value.
	 */
	public ArrayList<IMoreBaseBean> getRentFloorNums() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("rentFloorNumsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new FloorNumsBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Rent decoration options from "rentDecorationsJson", reduced to code and value.
	 */
	public ArrayList<IMoreBaseBean> getRentDecorations() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("rentDecorationsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new RentalTypeBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Rent orientation options from "rentHouseOrientationsJson", reduced to code and value.
	 */
	public ArrayList<IMoreBaseBean> getRentOrientations() {
		ArrayList<IMoreBaseBean> list = new ArrayList<IMoreBaseBean>();
		try {
			String str = PreferenceUtils.get("rentHouseOrientationsJson", "");
			JSONArray arr = new JSONArray(str);
			if(arr != null && arr.length() != 0){
				for(int i=0; i<arr.length(); i++){
					JSONObject obj = arr.getJSONObject(i);
					list.add(new RentalTypeBean(
							obj.optString("dictItemCode"),
							obj.optString("dictItemValue")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	private boolean initialized = false;
	public void initWithContext(Context ctx) {
	}
	
	/**
	 * Starts as UNCHANGED, so hasVersionChanged() reports false until initVersionState() has run.
	 */
	private int versionState = STATE_UNCHANGED;
	/**
	 * Runs its comparison once per process, because versionChecked makes later calls do nothing.
	 * For example, with "2.1.0" stored and the app at "2.2.0", the state becomes UPGRADED and
	 * "2.2.0" is stored, so the next process start sees UNCHANGED.
	 */
	public void initVersionState() {
		if(!versionChecked){
			versionChecked = true;
			
			String lastVersion = PreferenceUtils.get("lastVersion", "");
			String version = CommonUtils.getAppVersionName();
			// An empty stored version counts as a fresh install, and the current version is
			// recorded so later launches can compare against it.
			if(TextUtils.isEmpty(lastVersion)){
				versionState = STATE_NEW_INSTALL;
				PreferenceUtils.put("lastVersion", version);
			}else{
				// Any string difference counts as an upgrade, including a move to a lower version
				// name.
				if(!version.equals(lastVersion)){
					versionState = STATE_UPGRADED;
					PreferenceUtils.put("lastVersion", version);
				}else{
					versionState = STATE_UNCHANGED;
				}
			}
		}
	}
	
	/**
	 * Declared after initVersionState but set to false when the instance is created, like every
	 * field initialiser.
	 */
	private boolean versionChecked = false;
	/**
	 * True both for a fresh install and for an upgrade.
	 */
	public boolean hasVersionChanged(){
		return versionState != STATE_UNCHANGED;
	}
	/**
	 * True only when initVersionState found no stored version during this process.
	 */
	public boolean isFirstInstall(){
		return versionState == STATE_NEW_INSTALL ? true : false;
	}
	
	//========================论坛相关================================
	private boolean forumReady;
	/**
	 * Holds the list reference passed to setForumMenus as is. It is null until set and is not
	 * persisted.
	 */
	private ArrayList<ForumMenuBean> forumMenus;
	public void setForumMenus(ArrayList<ForumMenuBean> menus){
		forumMenus = menus;
	}
	public ArrayList<ForumMenuBean> getForumMenus(){
		return forumMenus;
	}
	/**
	 * In-memory flag that starts false in each process. Nothing in this class sets it except this
	 * method.
	 */
	public void setForumReady(boolean isReady){
		forumReady = isReady;
	}
	public boolean isForumReady(){
		return forumReady;
	}
	
	
	//========================广告相关================================
	public boolean updateAdImgUrl(String newUrl){
		// When the image file exists, the URL is rewritten only if it differs: stored "a" with new
		// "a" returns false, and new "b" stores "b" and returns true. When the file is missing, it
		// always stores the URL and returns true, even if the URL is unchanged.
		if(FileUtils.exists(AppConfig.getAdImagePath())){
			String oldUrl = PreferenceUtils.get("adImgUrl", "");
			// The stored URL defaults to "", so the first call with a non-empty URL counts as a
			// change.
			if(oldUrl.equals(newUrl)){
				return false;
			}else{
				PreferenceUtils.put("adImgUrl", newUrl);
				return true;
			}
		}else{
			PreferenceUtils.put("adImgUrl", newUrl);
			return true;
		}
	}
}

package com.mirodex.api;

import com.google.gson.Gson;
import com.yifang.util.DateUtils;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.AdPageBean;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.AnonymousIdBean;
import com.mirodex.bean.BuyHouseListBean;
import com.mirodex.bean.MainNewHouseBean;
import com.mirodex.bean.MainOldHouseBean;
import com.mirodex.bean.MyFollowBean;
import com.mirodex.bean.NewHouseFollowBean;
import com.mirodex.bean.NewHouseParameter;
import com.mirodex.bean.PictureCodeBean;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.VillageFollowBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络接口类
 */
@SuppressWarnings("unchecked")
public class HouseApi2 {

    /**
     * 校验登录名
     *
     * @param loginName 登录名
     */
    public ApiResult checkLoginName(String loginName) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "ucaction.login.checkname");
        map.put("loginName", loginName);
        JSONObject jsonObject = handleResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("login_checkname_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("login_checkname_response");
                result.setMessage(object.optString("data"));
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }

        return result;
    }

    /**
     * 发送短信验证码
     */
    public ApiResult sendSmsCode(String mobile, String securityCode, String securityCodeId, String uid) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "picgif.oauth.sms.sendcode");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("mobile", mobile);
        map.put("bizLine", "00");
        map.put("bizLineName", "用户中心");
        map.put("code", securityCode);
        map.put("codeId", securityCodeId);
        map.put("uid", uid);
        JSONObject jsonObject = handleResponse(get("http://captcha.estate.example/sec", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("oauth_sms_sendcode_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("oauth_sms_sendcode_response");
                result.setMessage(object.optString("code"));
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

    /**
     * 创建匿名ID
     *
     * @return data是AnonymousIdBean
     */
    public ApiResult createAnonymousId() {
        ApiResult result = new ApiResult();
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "ucaction.anonymous.create.anonymousID");
        JSONObject jsonObject = handleResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("anonymous_create_anonymousID_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("anonymous_create_anonymousID_response").optJSONObject("data");
                if (object != null) {
                    Gson gson = new Gson();
                    AnonymousIdBean bean = new AnonymousIdBean();
                    for (int i = 0; i < object.length(); i++) {
                        bean = gson.fromJson(object.toString(), AnonymousIdBean.class);
                    }
                    result.setData(bean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取图形验证码
     *
     * @return data是PictureCodeBean
     */
    public ApiResult createIdentifyCode(String uid) {
        ApiResult result = new ApiResult();
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "ucaction.create.identifycode");
        map.put("uid", uid);
        JSONObject jsonObject = handleResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("create_identifycode_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("create_identifycode_response").optJSONObject("data");
                if (object != null) {
                    Gson gson = new Gson();
                    PictureCodeBean bean = new PictureCodeBean();
                    for (int i = 0; i < object.length(); i++) {
                        bean = gson.fromJson(object.toString(), PictureCodeBean.class);
                    }
                    result.setData(bean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 重新绑定手机号
     */
    public ApiResult rebindPhone(String phone, String securityCode, String userId) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "ucaction.user.phone.rebind");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("phone", phone);
        map.put("securityCode", securityCode);
        map.put("userid", userId);
        JSONObject jsonObject = handleResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("user_phone_rebind_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("user_phone_rebind_response");
                result.setMessage(object.optString("data"));
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

    /**
     * 验证码匹配
     */
    public ApiResult verifySmsCode(String mobile, String securityCode) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "picgif.oauth.sms.verifycode");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("mobile", mobile);
        map.put("code", securityCode);
        JSONObject jsonObject = handleResponse(get("http://captcha.estate.example/sec", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("oauth_sms_verifycode_response")) {
                result.setStatus(1);
                result.setMessage((jsonObject.optJSONObject("oauth_sms_verifycode_response")).optString("code"));
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

    /***
     * 发送手机绑定验证码
     */
    public ApiResult sendMobileBindCode(String userId, String mobileNum) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "ucaction.mobilebinding.sendverifycode");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("userid", userId);
        map.put("mobileNum", mobileNum);
        JSONObject jsonObject = handleResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("mobilebinding_sendverifycode_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("mobilebinding_sendverifycode_response");
                result.setMessage(object.toString());
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }
    
    /**
     * 添加关注
     */
    public ApiResult addAttention(String userId, String attentionId, String attentionType, String attentionname,
                                  String url) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userid", userId);
        map.put("attentionId", attentionId);
        map.put("attentionType", attentionType);
        map.put("attentionName", attentionname);
        map.put("userType", "1");
        map.put("url", url);
        map.put("v", "3.0");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("method", "ucaction.user.attention.add");
        JSONObject jsonObject = handleResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("user_attention_add_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("user_attention_add_response");
                if (object != null) {
                    if ("1".equals(object.optString("data"))) {
                        result.setData("1");
                    } else if ("0".equals(object.optString("data"))) {
                        result.setData("0");
                    }
                }
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

    /**
     * 判断是否已关注
     */
    public ApiResult judgeAttention(String userId, String attentionId, String attentionType) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userid", userId);
        map.put("attentionId", attentionId);
        map.put("attentionType", attentionType);
        map.put("userType", "1");
        map.put("v", "3.0");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("method", "ucaction.user.attention.judge");
        JSONObject jsonObject = handleResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("user_attention_judge_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("user_attention_judge_response");
                if (object != null) {
                    if ("1".equals(object.optString("data"))) {
                        result.setData("1");
                    } else if ("0".equals(object.optString("data"))) {
                        result.setData("0");
                    }
                }
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

    /**
     * 获取主页广告图地址
     */
    public ApiResult getImageUrl() {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "app.img.url");
        JSONObject jsonObject = handleResponse(post("http://mobile-api.estate.example/", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("img_url_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("img_url_response");
                Gson gson = new Gson();
                if (object != null) {
                    AdPageBean adPageBean = gson.fromJson(object.toString(), AdPageBean.class);
                    result.setData(adPageBean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 根据经纬度推荐楼盘
     *
     * @param latitude
     * @param longitude
     * @return data是List<MainNewHouseBean>
     */
    public ApiResult findNearbyNewHouses(double latitude, double longitude) {
        ApiResult result = new ApiResult();
        LinkedHashMap map = new LinkedHashMap();

        map.put("method", "homeoldapi.restful.inter.res.findRes");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "1000");
        map.put("lat", latitude + "");
        map.put("lon", longitude + "");
        map.put("rowsPerPage", "3");
        map.put("currentPage", "1");

        JSONObject jsonObject = handleResponse(get(AppConfig.houseApiUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("restful_inter_res_findRes_response")) {
                result.setStatus(1);
                JSONArray array = jsonObject.optJSONObject("restful_inter_res_findRes_response").optJSONArray("data");
                if (array != null) {
                    Gson gson = new Gson();

                    List<MainNewHouseBean> houseBeans = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        MainNewHouseBean bean = gson.fromJson(array.optJSONObject(i).toString(), MainNewHouseBean.class);
                        houseBeans.add(bean);
                    }
                    result.setData(houseBeans);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }

        return result;
    }

    /**
     * 精选二手房
     */
    public ApiResult getOldHouseList() {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homeoldapi.restful.inter.oldhouse.getlist");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "1000");
        map.put("rowsPerPage", "j23");
        map.put("currentPage", "i21");

        JSONObject jsonObject = handleResponse(get(AppConfig.houseApiUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("restful_inter_oldhouse_getlist_response")) {
                result.setStatus(1);
                JSONArray array = jsonObject.optJSONObject("restful_inter_oldhouse_getlist_response").optJSONArray("data");
                if (array != null) {
                    Gson gson = new Gson();
                    List<MainOldHouseBean> listBeans = new ArrayList<MainOldHouseBean>();
                    for (int i = 0; i < array.length(); i++) {
                        MainOldHouseBean houseBean = gson.fromJson(array.optJSONObject(i).toString(), MainOldHouseBean.class);
                        listBeans.add(houseBean);
                    }
                    result.setData(listBeans);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取优秀项目数据
     *
     * @param parameter
     * @return data是List<BuyHouseListBean>
     */
    public ApiResult getNewHousePlots(NewHouseParameter parameter) {
        ApiResult result = new ApiResult();
        Map<String, String> map = parameter.wrapperRequestParamter();
        map.put("method", "homeapi.restful.inter.getplot");

        JSONObject jsonObject = handleResponse(post("http://gateway.estate.example/router/rest", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("restful_inter_getplot_response")) {
                result.setStatus(1);
                JSONArray array = jsonObject.optJSONObject("restful_inter_getplot_response").optJSONArray("list");

                if (array != null) {
                    Gson gson = new Gson();
                    List<BuyHouseListBean> listBeans = new ArrayList<BuyHouseListBean>();
                    for (int i = 0; i < array.length(); i++) {
                        BuyHouseListBean houseBean = gson.fromJson(array.optJSONObject(i).toString(), BuyHouseListBean.class);
                        listBeans.add(houseBean);
                    }
                    result.setData(listBeans);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取出租楼盘列表
     */
    public ApiResult getRentalHouseList() {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "renthouseapi.restful.inter.houserent.pagelist");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "1000");
        map.put("rowsPerPage", "j23");
        map.put("currentPage", "i21");

        JSONObject jsonObject = handleResponse(get(AppConfig.houseApiUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("restful_inter_houserent_pagelist_response")) {
                result.setStatus(1);
                JSONArray array = jsonObject.optJSONObject("restful_inter_houserent_pagelist_response").optJSONArray("data");
                if (array != null) {
                    Gson gson = new Gson();
                    List<RenatalHouseListBean> listBeans = new ArrayList<RenatalHouseListBean>();
                    for (int i = 0; i < array.length(); i++) {
                        RenatalHouseListBean houseBean = gson.fromJson(array.optJSONObject(i).toString(), RenatalHouseListBean.class);
                        listBeans.add(houseBean);
                    }
                    result.setData(listBeans);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取首页菜单
     */
    public ApiResult getHomeMenu() {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homeapi.restful.inter.app.homepage.menu");

        JSONObject jsonObject = handleResponse(get(AppConfig.houseApiUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("restful_inter_app_homepage_menu_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("restful_inter_app_homepage_menu_response").optJSONObject("data");
                if (object != null) {
                    result.setData(object);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 首页广告图地址(新房)
     *
     * @return = List<AdvertisementBean>
     */
    public ApiResult getNewHouseAdvertisements() {
        List<AdvertisementBean> advertisements = new ArrayList<AdvertisementBean>();
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "app.img.url");
        JSONObject jsonObject = handleResponse(post("http://mobile-api.estate.example", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("img_url_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("img_url_response");
                if (object != null) {
                    JSONArray array = object.optJSONArray("appNewHouseAdvertisement");
                    if (array != null) {
                        int length = array.length();
                        JSONObject itemJson = null;
                        for (int i = 0; i < length; i++) {
                            itemJson = array.optJSONObject(i);
                            AdvertisementBean bean = new AdvertisementBean(itemJson.optString("appJumpAdvertisementUrl"),
                                    itemJson.optString("appAdvertisementUrl"));
                            advertisements.add(bean);
                        }
                        result.setData(advertisements);
                    }
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 生活航线
     *
     * @return = List<AdvertisementBean>
     */
    public ApiResult getCarouselAdvertisements() {
        List<AdvertisementBean> advertisements = new ArrayList<AdvertisementBean>();
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        JSONObject jsonObject = handleResponse(get("http://cms.estate.example/router/rest?method=cmsapi.admin.hotTag.getCarouselImgs&sectionid=5966", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("admin_hotTag_getCarouselImgs_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("admin_hotTag_getCarouselImgs_response");
                if (object != null) {
                    JSONArray array = object.optJSONArray("result");
                    if (array != null) {
                        int length = array.length();
                        JSONObject itemJson = null;
                        for (int i = 0; i < length; i++) {
                            itemJson = array.optJSONObject(i);
                            AdvertisementBean bean = new AdvertisementBean(itemJson.optString("url"),
                                    "http://files.estate.example/" + itemJson.optString("thumb")+"@750w_232h_1e_1c");
                            advertisements.add(bean);
                        }
                        result.setData(advertisements);
                    }
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 论坛广告
     *
     * @return = List<AdvertisementBean>
     */
    public ApiResult getForumAdvertisements() {
        List<AdvertisementBean> advertisements = new ArrayList<AdvertisementBean>();
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "app.img.url");
        JSONObject jsonObject = handleResponse(post("http://mobile-api.estate.example", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("img_url_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("img_url_response");
                if (object != null) {
                    JSONArray array = object.optJSONArray("appForumAdvertisement");
                    if (array != null) {
                        int length = array.length();
                        JSONObject itemJson = null;
                        for (int i = 0; i < length; i++) {
                            itemJson = array.optJSONObject(i);
                            AdvertisementBean bean = new AdvertisementBean(itemJson.optString("appJumpAdvertisementUrl"),
                                    itemJson.optString("appAdvertisementUrl"));
                            advertisements.add(bean);
                        }
                        result.setData(advertisements);
                    }
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取关注列表
     *
     * @param type 关注类型
     * @return = List<MyFollowBean>
     */
    public ApiResult getAttentionList(String userId, String type) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userid", userId);
        map.put("v", "3.0");
        map.put("userType", "1");
        map.put("attentionType", type);
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        map.put("method", "ucaction.user.attetion.show");
        JSONObject jsonObject = handleResponse(post(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("user_attetion_show_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("user_attetion_show_response");

                if (object != null) {
                    JSONArray array = object.optJSONArray("data");
                    if (array == null || array.length() == 0) {
                        return result;
                    }

                    List<MyFollowBean> listBeans = new ArrayList<MyFollowBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemJson = array.optJSONObject(i);
                        MyFollowBean bean = new Gson().fromJson(itemJson.toString(), MyFollowBean.class);
                        listBeans.add(bean);
                    }
                    result.setData(listBeans);
                }
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

    /**
     * 获取新房的关注详情
     *
     * @param bids
     * @return = List<NewHouseFollowBean>
     */
    public ApiResult getHouseDetail(String bids) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homenhapi.homepage.getHouseDetail");
        map.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("bids", bids);
        map.put("OrderType", "1");
        map.put("v", "1000");
        JSONObject jsonObject = handleResponse(post("http://gateway.estate.example/router/rest", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("homepage_getHouseDetail_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("homepage_getHouseDetail_response");

                if (object != null) {
                    JSONArray array = object.optJSONArray("data");
                    if (array == null || array.length() == 0) {
                        return result;
                    }

                    List<NewHouseFollowBean> listBeans = new ArrayList<NewHouseFollowBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemJson = array.optJSONObject(i);
                        NewHouseFollowBean bean = new Gson().fromJson(itemJson.toString(), NewHouseFollowBean.class);
                        listBeans.add(bean);
                    }
                    result.setData(listBeans);
                }
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

    /***
     * 获取楼盘的关注详情
     * @param bid
     * @return = List<VillageFollowBean>
     */
    public ApiResult getVillageIntro(String bid) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homenhapi.newhouse.getHouseIntroByBid");
        map.put("bid", bid);

        JSONObject jsonObject = handleResponse(get("http://gateway.estate.example/router/rest", map), result);
        if (jsonObject != null) {
            if (jsonObject.has("newhouse_getHouseIntroByBid_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("newhouse_getHouseIntroByBid_response");

                if (object != null) {
                    JSONArray array = object.optJSONArray("dataList");
                    if (array == null || array.length() == 0) {
                        return result;
                    }

                    List<VillageFollowBean> listBeans = new ArrayList<VillageFollowBean>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemJson = array.optJSONObject(i);
                        VillageFollowBean bean = new Gson().fromJson(itemJson.toString(), VillageFollowBean.class);
                        listBeans.add(bean);
                    }
                    result.setData(listBeans);
                }
            } else {
                JSONObject object_error = jsonObject.optJSONObject("error_response");
                result.setMessage(object_error.optString("msg"));
            }
        }
        return result;
    }

}

package com.mirodex.api;

import com.google.gson.Gson;
import com.mirodex.utils.CommonUtils;
import com.yifang.utils.ToastUtil;
import com.mirodex.bean.BindEmailBean;
import com.mirodex.bean.UserBean;
import java.util.LinkedHashMap;
import org.json.JSONObject;
import com.mirodex.app.AppConfig;
import com.mirodex.component.AppDataCache;

//二手房、租房及用户中心的接口
public class HouseApi2 {

    //获得二手房参数
    public ApiResult getOldHouseParameters(){
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.getGatewayUrl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("method", "homeoldapi.restful.inter.oldhouse.getparameters");
        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("restful_inter_oldhouse_getparameters_response")) {
                result.setStatus(1);
                jsonObject = jsonObject.optJSONObject("restful_inter_oldhouse_getparameters_response").optJSONObject("data");
                String subwayStations = jsonObject.optJSONObject("subwayStations").toString();
                String houseStyles = jsonObject.optJSONArray("houseStyles").toString();
                String houseUsageTypes = null;
                String houseSourceTypes = jsonObject.optJSONArray("houseSourceTypes").toString();
                String propertyRights = jsonObject.optJSONArray("propertyRights").toString();
                String acreages = jsonObject.optJSONArray("acreages").toString();
                String propertyRightYears = jsonObject.optJSONArray("propertyRightYears").toString();
                String decorations = jsonObject.optJSONArray("decorations").toString();
                String subwayLines = jsonObject.optJSONArray("subwayLines").toString();
                String floorNums = jsonObject.optJSONArray("floorNums").toString();
                String houseOrientations = null;
                String propertyRightTypes = jsonObject.optJSONArray("propertyRightTypes").toString();
                String prices = jsonObject.optJSONArray("prices").toString();
                AppDataCache.getInstance().saveOldHouseFilters(subwayStations, houseStyles, houseUsageTypes,
                        houseSourceTypes, propertyRights, acreages, propertyRightYears, decorations,
                        subwayLines, floorNums, houseOrientations, propertyRightTypes, prices);

            } else {
                result.setMessage("数据返回错误!");
            }
        }
        return result;
    }
    //二手房搜索
    public ApiResult searchOldHouse(String regionId){
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = "http://listings-api.example/";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("RegionID", regionId);
        params.put("method", "oldhouse.search.get");
        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("search_get_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveOldSearchString(jsonObject.toString());

            } else {
                result.setMessage("数据返回错误!");
            }
        }
        return result;
    }
    //获得租房参数
    public ApiResult getRentHouseParameters(){
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = "http://gateway.example/router/rest";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("method", "renthouseapi.restful.inter.houserent.getparameters");
        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("restful_inter_houserent_getparameters_response")) {
                result.setStatus(1);
                jsonObject = jsonObject.optJSONObject("restful_inter_houserent_getparameters_response").optJSONObject("data");
                String acreages = jsonObject.optJSONArray("acreages").toString();
                String decorations = jsonObject.optJSONArray("decorations").toString();
                String floorNums = jsonObject.optJSONArray("floorNums").toString();
                String houseOrientations = jsonObject.optJSONArray("houseOrientations").toString();
                String houseStyles = jsonObject.optJSONArray("houseStyles").toString();
                String prices = jsonObject.optJSONArray("prices").toString();
                String rentHouseSpecials = jsonObject.optJSONArray("rentHouseSpecials").toString();
                String rentHouseTypes = jsonObject.optJSONArray("rentHouseTypes").toString();
                String rentPayTypes = jsonObject.optJSONArray("rentPayTypes").toString();
                String rentRoomTypes = jsonObject.optJSONArray("rentRoomTypes").toString();
                String subwayLines = jsonObject.optJSONArray("subwayLines").toString();
                String subwayStations = jsonObject.optJSONObject("subwayStations").toString();
                String rentHouseUsageTypes = null;
                String houseSourceTypes = null;
                AppDataCache.getInstance().saveRentFilters(acreages, decorations,rentHouseUsageTypes,houseSourceTypes,floorNums,houseOrientations,
                        houseStyles,prices,rentHouseSpecials,rentHouseTypes,rentPayTypes,rentRoomTypes,subwayLines,subwayStations);

            } else {
                result.setMessage("数据返回错误!");
            }
        }
        return result;
    }
    //租房搜索
    public ApiResult searchRentHouse(String regionId){
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = "http://listings-api.example/";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("RegionID", regionId);
        params.put("method", "zufang.search.get");
        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("search_get_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveRentSearchString(jsonObject.toString());

            } else {
                result.setMessage("数据返回错误!");
            }
        }
        return result;
    }
    //用户上传图片
    public ApiResult uploadUserImage(String userId, String fileName){
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.img.upload");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);
        params.put("sourceFrom", "3");

        if ((jsonObject = uploadImage(params, fileName)) != null) {

            result.setStatus(1);
            result.setCode(1);
            if (jsonObject.optString("code").equals("200")) {
                result.setData(jsonObject.optString("m_source"));
                result.setMessage(jsonObject.optString("m_source").toString());
            } else if (jsonObject.optString("code").equals("0")) {
                result.setMessage(jsonObject.optString("msg").toString());
            }
        }
        return result;
    }
    //获取UserInfo
    public ApiResult fetchUserInfo(String userId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.getuserinfobyid");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);

        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("user_getuserinfobyid_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveUserInfoWithoutPassed(jsonObject.optJSONObject("user_getuserinfobyid_response").optJSONObject("data"), false);
                result.setData(AppDataCache.getInstance().getUser());
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //获取UserInfo，保存时第二个参数为true
    public ApiResult fetchUserInfoMerged(String userId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.getuserinfobyid");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);

        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("user_getuserinfobyid_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveUserInfoWithoutPassed(jsonObject.optJSONObject("user_getuserinfobyid_response").optJSONObject("data"), true);
                result.setData(AppDataCache.getInstance().getUser());
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //校验昵称是否可用
    public ApiResult checkNickname(String nickname) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.userinfo.check.nickname");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "1000");
        params.put("nickName", nickname);
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("userinfo_check_nickname_response")) {
                result.setStatus(1);
                result.setData(true);
            } else {
                result.setStatus(1);
                result.setData(false);
                ToastUtil.show(jsonObject.optJSONObject("error_response").optString("msg"));
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //修改用户profile
    public ApiResult modifyUserInfo(UserBean user) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.modifyuserinfo");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", user.getUserid());
        params.put("nickName", user.getNickName());
        params.put("userName", user.getUserName());
        params.put("birthday", user.getBirth());
        params.put("sex", user.getSex());


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("user_modifyuserinfo_response")) {
                result.setStatus(1);
                result.setMessage(jsonObject.optJSONObject("user_modifyuserinfo_response").optJSONObject("data").optString("msg"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //第三方手机登录
    public ApiResult loginByMobileThirdParty(String mobile, String VerifyCode, String loginType, String userOpenId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.login.mobile.login");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("openId", userOpenId);
        params.put("loginType", loginType);
        params.put("mobileNum", mobile);
        params.put("verifyCode", VerifyCode);
        params.put("anomymousId", "");
        params.put("registerFrom", "");


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("login_mobile_login_response")) {
                result.setStatus(1);
                result.setData(jsonObject.optJSONObject("login_mobile_login_response"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //手机登录
    public ApiResult loginByMobile(String mobile, String VerifyCode) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.login.mobile.login");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("mobileNum", mobile);
        params.put("verifyCode", VerifyCode);
        params.put("anomymousId", "");
        params.put("registerFrom", "");


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("login_mobile_login_response")) {
                result.setStatus(1);
                result.setData(jsonObject.optJSONObject("login_mobile_login_response"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //用户名和密码登录
    public ApiResult loginByPassword(String userName, String password) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.login.normal.login");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("loginName", userName);
        params.put("userPasswd", password);


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("login_normal_login_response")) {
                result.setStatus(1);
                result.setData(jsonObject.optJSONObject("login_normal_login_response"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //解码userid
    public ApiResult decodeUserId(String encodeString) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.userid.decode");
        params.put("id", encodeString);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("user_userid_decode_response")) {
                result.setStatus(1);
                result.setData(jsonObject.optJSONObject("user_userid_decode_response").optString("tid"));
                String decodeUserId = jsonObject.optJSONObject("user_userid_decode_response").optString("tid");
                AppDataCache.getInstance().setDecodeUserId(decodeUserId);

            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //获得IM TOKEN
    public ApiResult fetchImToken(String userId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlL;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "webimapi.im.login");
        params.put("r", "public/appgettoken");
        params.put("userId", userId);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("im_login_response")) {
                result.setStatus(1);
                String yunxinToken = jsonObject.optJSONObject("im_login_response").optJSONObject("data").optString("imToken");
                AppDataCache.getInstance().setYunxinToken(yunxinToken);
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //获得个人中心绑定信息
    public ApiResult getBindingSettings(String userId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.setting.binding.show");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("user_setting_binding_show_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveBindInfo(jsonObject.optJSONObject("user_setting_binding_show_response").toString());
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //第三方注册
    public ApiResult registerThirdParty(String mobile, String VerifyCode,String openId, String loginType, String nickName) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.third.regist");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("channel", "app.android");
        params.put("mobileNum", mobile);
        params.put("verifyCode", VerifyCode);
        params.put("userRole", "11");
        params.put("openid", openId);
        params.put("loginType", loginType);
        params.put("nickName", nickName);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("inter_app_third_regist_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveUserInfoWithoutPassed(jsonObject.optJSONObject("inter_app_third_regist_response"), true);
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //绑定account
    public ApiResult bindThirdPartyLogin(String loginName,String userPw,String openid,String loginType) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.third.binding.login");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("loginName", loginName);
        params.put("userPasswd", userPw);
        params.put("openid", openid);
        params.put("loginType", loginType);

        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("inter_app_third_binding_login_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveUserInfoWithoutPassed(jsonObject.optJSONObject("inter_app_third_binding_login_response"), true);
                result.setData(jsonObject.optJSONObject("inter_app_third_binding_login_response").optString("userTokenId"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //通过openId获取userid
    public ApiResult getUserIdByOpenId(String openId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.getuseridbyopenid");
        params.put("openId", openId);

        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.optString("status").equals("0")) {
                result.setMessage(jsonObject.optString("data").toString());
            } else if (jsonObject.optString("status").equals("1")) {
                result.setData(jsonObject);
                result.setMessage(jsonObject.optString("data").toString());
            }
        }
        return result;
    }
    //检查邮箱绑定
    public ApiResult checkEmailBinding(String userId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.emailbinding.selectisemailbinding");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("emailbinding_selectisemailbinding_response")) {
                result.setStatus(1);
                jsonObject = jsonObject.optJSONObject("emailbinding_selectisemailbinding_response");
                if (jsonObject == null || !"1".equals(jsonObject.optString("status"))) {
                    return result;
                }
                Gson gson = new Gson();
                jsonObject = jsonObject.optJSONObject("data");
                if (jsonObject != null) {
                    BindEmailBean bean = gson.fromJson(jsonObject.toString(), BindEmailBean.class);
                    result.setData(bean);
                }
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("data"));
            }
        }
        return result;
    }
    //绑定邮箱
    public ApiResult bindEmailWithoutVerify(String email, String userId) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.emailbinding.emailbindingnoemail");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("email", email);
        params.put("userid", userId);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("emailbinding_emailbindingnoemail_response")) {
                result.setStatus(1);
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("data"));
            }
        }
        return result;
    }
    //通过手机设置密码和设置帐号
    public ApiResult addUserByMobile(String userName, String mobile,String password, String verifyCode) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.adduserbymobile");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("mobileNum", mobile);
        params.put("userPasswd", password);
        params.put("verifyCode", verifyCode);
        params.put("loginName", userName);


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("user_adduserbymobile_response")) {
                result.setStatus(1);
                result.setMessage(jsonObject.optJSONObject("user_adduserbymobile_response").optJSONObject("data").optString("msg"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //手机注册
    public ApiResult registerByPhone(String mobile,String password, String verifyCode) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.registerbyphone");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("channel", "app.android");
        params.put("mobileNum", mobile);
        params.put("userPasswd",password);
        params.put("verifyCode", verifyCode);
        params.put("userRole", "11");


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("user_registerbyphone_response")) {
                result.setStatus(1);
                result.setMessage(jsonObject.optJSONObject("user_registerbyphone_response").optJSONObject("data").optString("msg"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //检验手机号码绑定
    public ApiResult checkMobileBinding(String mobile, String userId,String verifyCode) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.mobilebinding.checkmobilebinding");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("mobileNum", mobile);
        params.put("userid", userId);
        params.put("verifyCode", verifyCode);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("mobilebinding_checkmobilebinding_response")) {
                result.setStatus(1);
                result.setMessage(jsonObject.optJSONObject("mobilebinding_checkmobilebinding_response").toString());
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //重置密码接口
    public ApiResult resetPassword(String mobile, String password, String verifyCode) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.reset.passwd");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("channel", "app.android");
        params.put("mobileNum", mobile);
        params.put("passwd",password);
        params.put("verify", verifyCode);


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("inter_app_reset_passwd_response")) {
                result.setStatus(1);
                result.setMessage(jsonObject.optJSONObject("inter_app_reset_passwd_response").optString("data"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //修改用户的密码
    public ApiResult updatePassword(String userId, String password) {
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.passwordset.updatepassword");
        params.put("timestamp", CommonUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);
        params.put("userPasswd",password);


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("passwordset_updatepassword_response")) {
                result.setStatus(1);
                result.setMessage(jsonObject.optJSONObject("passwordset_updatepassword_response").optString("data"));
            } else {
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
}

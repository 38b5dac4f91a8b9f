package com.mirodex.api;

import android.util.Log;
import android.util.Xml;
import com.google.gson.Gson;
import com.yifang.log.Logger;
import com.yifang.net.HttpRequest;
import com.yifang.net.HttpResponse;
import com.yifang.net.RequestParamsBuilder;
import com.yifang.util.DateUtils;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.ActivityArea;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.AppUpgradeInfo;
import com.mirodex.bean.CollectionDecorationShopBean;
import com.mirodex.bean.CollectionMessageBean;
import com.mirodex.bean.CollectionNewHouseBean;
import com.mirodex.bean.ForumMyReplyPostBean;
import com.mirodex.bean.ForumMyReplyReplyBean;
import com.mirodex.bean.IntegralBean;
import com.mirodex.bean.SimpleUserInfo;
import com.mirodex.bean.UsercenterBrowseNumberBean;
import com.mirodex.bean.UsercenterCollectionNumberBean;
import com.mirodex.bean.UsercenterPublishHouseBean;
import com.mirodex.bean.params.MortgageCalcParams;
import com.mirodex.bean.params.TaxationCalcParams;
import com.mirodex.component.AppDataCache;
import com.mirodex.utils.CommonUtils;

import java.io.IOException;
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
import org.xmlpull.v1.XmlPullParser;

public class HouseApi2 {

    public List<ActivityArea> fetchHotActivities() {
        InputStream is = null;
        HttpURLConnection conn = null;
        List<ActivityArea> areas = null;
        try {
            URL url = new URL("http://static.housing.example/app/json/hotactive.json");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                areas = parseActivityAreas(is);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return areas;
    }

    private List<ActivityArea> parseActivityAreas(InputStream is) {
        List<ActivityArea> areas = new ArrayList<ActivityArea>();
        String json = CommonUtils.readStream(is);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Gson gson = new Gson();
            areas.add(parseActivityArea(gson, jsonObject, "ad"));
            areas.add(parseActivityArea(gson, jsonObject, "ad1"));
            areas.add(parseActivityArea(gson, jsonObject, "ad2"));
            areas.add(parseActivityArea(gson, jsonObject, "ad3"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return areas;
    }

    private ActivityArea parseActivityArea(Gson gson, JSONObject jsonObject, String key) {
        JSONObject jObj = jsonObject.optJSONObject(key);
        ActivityArea area = gson.fromJson(jObj.toString(), ActivityArea.class);
        return area;
    }

    public AppUpgradeInfo fetchAppUpgradeInfo() {
        InputStream is = null;
        HttpURLConnection conn = null;
        AppUpgradeInfo upgradeInfo = null;
        try {
            URL url = new URL("http://img3.housing.example/app_download/android_upgrade.xml");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                upgradeInfo = parseUpgradeInfo(is);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return upgradeInfo;
    }

    public AppUpgradeInfo parseUpgradeInfo(InputStream is) {
        AppUpgradeInfo upgradeInfo = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("appInfo".equals(parser.getName())) {
                            upgradeInfo = new AppUpgradeInfo();
                        } else if ("version".equals(parser.getName())) {
                            upgradeInfo.setVersion(parser.nextText());
                        } else if ("downloadUrl".equals(parser.getName())) {
                            upgradeInfo.setApkUrl(parser.nextText());
                        } else if ("desc".equals(parser.getName())) {
                            upgradeInfo.setDescription(parser.nextText());
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
        }
        return upgradeInfo;
    }

    public ApiResult fetchSimpleUsers(String... userIds) {
        ApiResult result = new ApiResult();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; userIds != null && i < userIds.length; i++) {
            sb.append(userIds[i]);
            if (i != userIds.length - 1) {
                sb.append(",");
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userids", sb.toString());
        params.put("method", "ucaction.user.newhouse.getusersbyuseridsajax");
        HttpResponse response = get("http://gw.housing.example/router/rest", params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            JSONObject jObj = json.optJSONObject("user_newhouse_getusersbyuseridsajax_response");
            if (jObj != null) {
                JSONArray jArr = jObj.optJSONArray("data");
                if (jArr != null) {
                    Gson gson = new Gson();
                    List<SimpleUserInfo> users = new ArrayList<SimpleUserInfo>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jO = jArr.optJSONObject(i);
                        SimpleUserInfo user = gson.fromJson(jO.toString(), SimpleUserInfo.class);
                        users.add(user);
                    }
                    result.setData(users);
                }
            }
        }
        return result;
    }

    public ApiResult fetchInterestRates() {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "homebaseapi.restful.inter.interestrate.getyearandrate");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        HttpResponse res = get("http://test.homeapi.housing.example/router/rest", params);

        JSONObject json = parseResponse(res, result);
        if (json != null) {
            if (json.has("restful_inter_interestrate_getyearandrate_response")) {
                result.setStatus(1);
                result.setData(json.optJSONObject("restful_inter_interestrate_getyearandrate_response"));
            } else {
                result.setMessage(json.optJSONObject("error_response").optString("msg"));
            }
        }

        return result;
    }

    public ApiResult calcMortgage(MortgageCalcParams params) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homebaseapi.restful.inter.interestrate.mortgagecaculate");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("payType", params.getPayType());
        map.put("loanType", params.getLoanType());
        map.put("loanB", params.getLoanB());
        map.put("loanP", params.getLoanP());
        map.put("year", params.getYear());
        map.put("mortgageRateB", params.getMortgageRateB());
        map.put("mortgageRateP", params.getMortgageRateP());

        HttpResponse res = get("http://test.homeapi.housing.example/router/rest", map);

        JSONObject json = parseResponse(res, result);
        if (json != null) {
            if (json.has("restful_inter_interestrate_mortgagecaculate_response")) {
                result.setStatus(1);
                result.setData(json.optJSONObject("restful_inter_interestrate_mortgagecaculate_response"));
            } else {
                result.setMessage(json.optJSONObject("error_response").optString("msg"));
            }
        }

        return result;
    }

    public ApiResult calcTaxation(TaxationCalcParams params) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homebaseapi.restful.inter.interestrate.taxCaculate");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("source", params.getSource());
        map.put("price", params.getPrice());
        map.put("acreage", params.getAcreage());
        map.put("isHomeOnly", params.getIsHomeOnly());
        map.put("isVilla", params.getIsVilla());
        map.put("isTwoYears", params.getIsTwoYears());

        HttpResponse res = get("http://test.homeapi.housing.example/router/rest", map);

        JSONObject json = parseResponse(res, result);
        if (json != null) {
            if (json.has("restful_inter_interestrate_taxCaculate_response")) {
                result.setStatus(1);
                result.setData(json.optJSONObject("restful_inter_interestrate_taxCaculate_response"));
            } else {
                result.setMessage(json.optJSONObject("error_response").optString("msg"));
            }
        }

        return result;
    }

    private JSONObject parseResponse(HttpResponse response, ApiResult result) {
        JSONObject json = null;
        result.setCode(response.code);
        Logger.i("net code -->" + response.code);
        if (response.code >= 1) {
            try {
                Logger.i(response.body);
                json = new JSONObject(response.body);
            } catch (JSONException e) {
                Logger.i(e.getMessage());
            }
        }
        return json;
    }

    private HttpResponse post(String url, Map<String, String> params) {
        return request(url, "POST", params);
    }

    private HttpResponse get(String url, Map<String, String> params) {
        return request(url, "GET", params);
    }

    private HttpResponse request(String tUrl, String method, Map<String, String> tParams) {
        HttpRequest request = new HttpRequest();
        if (method.toUpperCase(Locale.getDefault()).equals("GET") || method.toUpperCase(Locale.getDefault()).equals("DELETE")) {
            tUrl = tUrl + "?" + request.buildQuery(tParams, true);
        } else {
            request.setParams(tParams, false);
        }
        request.open(method, tUrl);
        // the query string may carry the user's token, so only the address without it is logged
        String loggedUrl = tUrl.split("\\?")[0];
        Logger.i("tUrl:" + loggedUrl);

        Log.e("URL", loggedUrl);

        return request.execute();
    }

    public JSONObject uploadImage(LinkedHashMap<String, String> map, String picPath) {
        Logger.i("上传图片本地路径：" + picPath);
        ApiResult result = new ApiResult();
        RequestParamsBuilder requestParams = new RequestParamsBuilder();
        requestParams.setParams(map, AppConfig.imgUploadUrl);
        HttpResponse res = requestParams.upload("image", CommonUtils.loadImage(picPath));
        return parseResponse(res, result);
    }

    public ApiResult fetchWealthValue() {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.wealth.value.show");
        params.put("token", AppDataCache.getInstance().getToken());
        params.put("userid", AppDataCache.getInstance().getUserId());

        HttpResponse response = get(AppConfig.apiUrlN, params);

        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("user_wealth_value_show_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("user_wealth_value_show_response");
                JSONArray jArr = jObj.optJSONArray("data");
                if (jArr != null) {
                    Gson gson = new Gson();
                    List<IntegralBean> values = new ArrayList<IntegralBean>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jo = jArr.optJSONObject(i);
                        IntegralBean value = gson.fromJson(jo.toString(), IntegralBean.class);
                        values.add(value);
                    }
                    result.setData(values);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchPublishedHouses() {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "homebaseapi.restful.inter.housesource.unionallhousepageofuc");
        params.put("pages", "1");
        params.put("pagesize", "10");
        params.put("token", AppDataCache.getInstance().getToken());
        params.put("userid", AppDataCache.getInstance().getUserId());
        params.put("v", "1000");

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("restful_inter_housesource_unionallhousepageofuc_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("restful_inter_housesource_unionallhousepageofuc_response");
                JSONObject jo = jObj.optJSONObject("resdto");
                if (jo != null) {
                    UsercenterPublishHouseBean bean = new Gson().fromJson(jo.toString(), UsercenterPublishHouseBean.class);
                    result.setData(bean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchAttention(String pageNo, String type) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.attetion.show");
        params.put("attentionType", type);
        params.put("currentPage", pageNo);
        params.put("rowsPerPage", "10");
        params.put("userType", "1");
        params.put("token", AppDataCache.getInstance().getToken());
        params.put("userid", AppDataCache.getInstance().getUserId());
        params.put("v", "3");

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("user_attetion_show_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("user_attetion_show_response");
                if (jObj != null) {
                    UsercenterCollectionNumberBean bean = new Gson().fromJson(jObj.toString(), UsercenterCollectionNumberBean.class);
                    result.setData(bean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchAttentionZx(String pageNo, String type) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.attetion.showzx");
        params.put("attentionType", type);
        params.put("currentPage", pageNo);
        params.put("rowsPerPage", "10");
        params.put("userType", "1");
        params.put("token", AppDataCache.getInstance().getToken());
        params.put("userid", AppDataCache.getInstance().getUserId());
        params.put("v", "3");

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("user_attetion_showzx_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("user_attetion_showzx_response");
                if (jObj != null) {
                    UsercenterCollectionNumberBean bean = new Gson().fromJson(jObj.toString(), UsercenterCollectionNumberBean.class);
                    result.setData(bean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchFootprints() {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.footprint.show");
        params.put("currentPage", "1");
        params.put("rowsPerPage", "10");
        params.put("userType", "1");
        params.put("token", AppDataCache.getInstance().getToken());
        params.put("userid", AppDataCache.getInstance().getUserId());
        params.put("v", "1000");

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("user_footprint_show_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("user_footprint_show_response");
                if (jObj != null) {
                    UsercenterBrowseNumberBean bean = new Gson().fromJson(jObj.toString(), UsercenterBrowseNumberBean.class);
                    result.setData(bean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchHousePriceResources(String ids) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "homenhapi.housePriceResource.getHousePriceResourceById");
        params.put("ids", ids);

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("housePriceResource_getHousePriceResourceById_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("housePriceResource_getHousePriceResourceById_response");
                if (jObj != null) {
                    CollectionNewHouseBean bean = new Gson().fromJson(jObj.toString(), CollectionNewHouseBean.class);
                    result.setData(bean);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchBriefs(String businessId) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cmsapi.getBrief");
        params.put("buildID", businessId);
        params.put("OrderType", "1");
        params.put("pageIndex", "1");
        params.put("pageSize", "10");

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("getBrief_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("getBrief_response");
                JSONArray jArr = jObj.optJSONArray("data");
                if (jArr != null) {
                    Gson gson = new Gson();
                    List<CollectionMessageBean> messages = new ArrayList<CollectionMessageBean>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jo = jArr.optJSONObject(i);
                        CollectionMessageBean msg = gson.fromJson(jo.toString(), CollectionMessageBean.class);
                        messages.add(msg);
                    }
                    result.setData(messages);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchDecShops(String shopIds) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "homedecapi.decShop.getDecShopByShopIds");
        params.put("shopIds", shopIds);

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("decShop_getDecShopByShopIds_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("decShop_getDecShopByShopIds_response");
                JSONArray jArr = jObj.optJSONArray("data");
                if (jArr != null) {
                    Gson gson = new Gson();
                    List<CollectionDecorationShopBean> decorationShopBeans = new ArrayList<CollectionDecorationShopBean>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jo = jArr.optJSONObject(i);
                        CollectionDecorationShopBean decShops = gson.fromJson(jo.toString(), CollectionDecorationShopBean.class);
                        decorationShopBeans.add(decShops);
                    }
                    result.setData(decorationShopBeans);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchDecCases(String caseIds) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "homedecapi.decCase.getDecCaseByCaseIds");
        params.put("caseIds", caseIds);

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("decCase_getDecCaseByCaseIds_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("decCase_getDecCaseByCaseIds_response");
                JSONArray jArr = jObj.optJSONArray("data");
                if (jArr != null) {
                    Gson gson = new Gson();
                    List<AllCaseBean> decCases = new ArrayList<AllCaseBean>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jo = jArr.optJSONObject(i);
                        AllCaseBean decCase = gson.fromJson(jo.toString(), AllCaseBean.class);
                        decCases.add(decCase);
                    }
                    result.setData(decCases);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchUserReplies(String currentPage) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.uc.getUserReply");
        params.put("curpage", currentPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getUserId());

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("inter_uc_getUserReply_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("inter_uc_getUserReply_response");
                JSONObject jObjData = jObj.optJSONObject("data");
                JSONArray jArr = jObjData.optJSONArray("content");
                if (jArr != null) {
                    Gson gson = new Gson();
                    List<ForumMyReplyPostBean> posts = new ArrayList<ForumMyReplyPostBean>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jo = jArr.optJSONObject(i);
                        ForumMyReplyPostBean post = gson.fromJson(jo.toString(), ForumMyReplyPostBean.class);
                        posts.add(post);
                    }
                    result.setData(posts);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    public ApiResult fetchUserComments(String currentPage) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.uc.getUserComment");
        params.put("curpage", currentPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getUserId());

        HttpResponse response = get(AppConfig.apiUrlN, params);
        JSONObject json = parseResponse(response, result);
        if (json != null) {
            if (json.has("inter_uc_getUserComment_response")) {
                result.setStatus(1);
                JSONObject jObj = json.optJSONObject("inter_uc_getUserComment_response");
                JSONObject jObjData = jObj.optJSONObject("data");
                JSONArray jArr = jObjData.optJSONArray("content");
                if (jArr != null) {
                    Gson gson = new Gson();
                    List<ForumMyReplyReplyBean> replies = new ArrayList<ForumMyReplyReplyBean>();
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jo = jArr.optJSONObject(i);
                        ForumMyReplyReplyBean reply = gson.fromJson(jo.toString(), ForumMyReplyReplyBean.class);
                        replies.add(reply);
                    }
                    result.setData(replies);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }
}

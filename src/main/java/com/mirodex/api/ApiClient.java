/*
 * Turns the news backend's HTTP endpoints into calls that each return an ApiResult holding the
 * HTTP code, a status, a message and parsed data. Most methods fill a parameter map whose method
 * entry names the remote operation. They send it through get or post into execute and HttpRequest,
 * then pass the response to parseResponse, which records the code and parses the body as JSON. The
 * list and detail calls then look for their own operation-specific response key, set status 1 when
 * it is present, and map the data with Gson into beans. getVideo instead reads raw text through
 * fetchText, and uploadImages sends files through RequestParamsBuilder.
 */
package com.mirodex.api;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.yifang.net.HttpRequest;
import com.yifang.net.HttpResponse;
import com.yifang.net.RequestParamsBuilder;
import com.yifang.log.Logger;
import com.mirodex.bean.ArticleBean;
import com.mirodex.bean.ChannelBean;
import com.mirodex.bean.ChannelNewsFlowsBean;
import com.mirodex.bean.EncyclopediasBean;
import com.mirodex.bean.EncyclopediasListBean;
import com.mirodex.bean.GetVideoBean;
import com.mirodex.bean.InformationBannerBean;
import com.mirodex.bean.LiveContentBean;
import com.mirodex.bean.MsgHotSearchBean;
import com.mirodex.bean.QuickNewsBean;
import com.mirodex.bean.SearchCommunityListBean;
import com.mirodex.bean.SearchQuestionBean;
import com.mirodex.utils.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields besides the singleton, so every request builds its own parameter map and
 * ApiResult, and calls share no data with each other.
 */
public class ApiClient {
    private static ApiClient instance;

    /**
     * Lazily creates the one shared instance. It is synchronized so that two threads calling it
     * first at the same moment cannot each construct their own copy.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private ApiClient() {

    }


    /**
     * Copies the HTTP code into result before anything else, so callers see the code even when the
     * body is unusable. The body is parsed only when the code is 1 or more. A lower code, or a
     * body that is not a JSON object, yields null, and a JSON error is only logged. Callers treat
     * null as a reason to leave status and data as ApiResult created them.
     */
    private JSONObject parseResponse(HttpResponse response, ApiResult result) {
        JSONObject jObject = null;
        result.setCode(response.code);
        Logger.log("net code -->" + response.code);
        if (response.code >= 1) {
            try {
                Logger.log(response.body);
                jObject = new JSONObject(response.body);
            } catch (JSONException e) {
                Logger.log(e.getMessage());
            }
        }
        return jObject;
    }

    /**
     * Thin wrapper that fixes the verb, so the parameters go through setParams rather than into
     * the URL.
     */
    private HttpResponse post(String url, Map<String, String> params) {
        return execute(url, "POST", params);
    }

    /**
     * Thin wrapper that fixes the verb, so the parameters are appended to the URL as a query
     * string.
     */
    private HttpResponse get(String url, Map<String, String> params) {
        return execute(url, "GET", params);
    }

    private HttpResponse execute(String url, String method, Map<String, String> params) {
        HttpRequest req = new HttpRequest();
        String p2url;
        if (!(method.toUpperCase(Locale.getDefault()).equals("GET")) && !(method.toUpperCase(Locale.getDefault()).equals("DELETE"))) {
            req.setParams(params, false);
            p2url = url;
        } else {
            // Parameter order follows the map's iteration order. A HashMap gives no fixed order,
            // while a LinkedHashMap keeps insertion order.
            p2url = url + "?" + req.buildQuery(params, true);
        }
        req.open(method, p2url);
        Logger.log("tUrl:" + p2url);
        Log.e("URL", p2url);
        return req.execute();
    }

    /**
     * 获取所有可用的栏目列表
     */
    public ApiResult getAllChannels() {
        // Follows the pattern of every list call here. Status becomes 1 as soon as the wrapper key
        // is present, even if its data array is missing, in which case data stays unset. A parsed
        // body without the key sets only the error message. A null parse changes neither status
        // nor message.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.channelManage.getAllChannel");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_channelManage_getAllChannel_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_channelManage_getAllChannel_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    // Each element is turned back into text and handed to Gson, so the ChannelBean
                    // field names must match the JSON keys. The list keeps the server's element
                    // order.
                    Gson gson = new Gson();
                    List<ChannelBean> list = new ArrayList<ChannelBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ChannelBean r = gson.fromJson(object.toString(), ChannelBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取用户当前已绑定的栏目列表
     */
    public ApiResult getUserChannels(String userId) {
        // Parses exactly like getAllChannels. It differs only in the method name, the userId
        // parameter and the wrapper key it looks for.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.channelManage.getAppUserChannel");
        params.put("userId", userId);

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_channelManage_getAppUserChannel_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_channelManage_getAppUserChannel_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<ChannelBean> list = new ArrayList<ChannelBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ChannelBean r = gson.fromJson(object.toString(), ChannelBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取用户待绑定的栏目列表
     */
    public ApiResult getUnboundChannels(String userId) {
        // Same flow as getUserChannels, but asks for the channels the user has not yet bound,
        // under its own wrapper key.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.channelManage.getUnBindChannel");
        params.put("userId", userId);

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_channelManage_getUnBindChannel_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_channelManage_getUnBindChannel_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<ChannelBean> list = new ArrayList<ChannelBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ChannelBean r = gson.fromJson(object.toString(), ChannelBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 更新用户栏目信息
     */
    public ApiResult updateUserChannels(String userId, String channelListStr) {
        // Unlike the other calls, this POSTs to its own path instead of the shared router URL, so
        // execute passes the parameters to setParams rather than the query string. The
        // LinkedHashMap keeps them in the order method, userId, channelListStr.
        ApiResult result = new ApiResult();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("method", "updateCustomChannel");
        params.put("userId", userId);
        params.put("channelListStr", channelListStr);

        HttpResponse response = post("http://gw.newsapp.example/cmsapi/updateCustomChannel", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            // On success the message carries the whole response object as JSON text, not readable
            // prose. When the key is absent, neither message nor status is touched and data is
            // never set.
            if (jObject.has("admin_channelManage_updateCustomChannel_response")) {
                result.setStatus(1);
                result.setMessage(jObject.optJSONObject("admin_channelManage_updateCustomChannel_response").toString());
            }
        }
        return result;
    }

    /**
     * 获取快讯列表
     */
    public ApiResult getQuickNews() {
        // Always requests page 1 with 6 items, so quick news has no paging. Parsing matches
        // getAllChannels but yields QuickNewsBean items.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsManage.getQuickNewsFlows");
        params.put("pageNo", "1");
        params.put("pageSize", "6");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_newsManage_getQuickNewsFlows_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_newsManage_getQuickNewsFlows_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<QuickNewsBean> list = new ArrayList<QuickNewsBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        QuickNewsBean r = gson.fromJson(object.toString(), QuickNewsBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     *  根据栏目id获取轮播图列表
     * @param sectionId 栏目id
     * @return ApiResult
     */
    public ApiResult getCarouselImages(int sectionId) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.hotTag.getCarouselImgs");
        // The int is turned into text by concatenation, so 12 becomes "12". It is sent under the
        // lowercase key sectionid.
        params.put("sectionid", sectionId + "");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_hotTag_getCarouselImgs_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_hotTag_getCarouselImgs_response");
                // Carousel entries sit under result rather than data, unlike the other list calls.
                // A missing result array leaves data unset while status is already 1.
                JSONArray jsonArray = rsps.optJSONArray("result");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<InformationBannerBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        InformationBannerBean r = gson.fromJson(object.toString(), InformationBannerBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }
            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取栏目新闻列表
     * @param pageNo 页码
     * @param channelId 栏目id
     * @return ApiResult
     */
    public ApiResult getChannelNews(String pageNo, String channelId) {
        // Pages are fixed at 10 items, and pageNo is passed through as given.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsManage.getChannelNewsFlows");
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        params.put("channelId", channelId);

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_newsManage_getChannelNewsFlows_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_newsManage_getChannelNewsFlows_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();

                    // Channel "7" is matched as text, and its items are mapped to
                    // EncyclopediasBean. Any other channel id yields ChannelNewsFlowsBean items,
                    // so callers must cast data according to the channel they asked for.
                    if ("7".equals(channelId)) {

                        List<EncyclopediasBean> list = new ArrayList<EncyclopediasBean>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            EncyclopediasBean r = gson.fromJson(object.toString(), EncyclopediasBean.class);
                            list.add(r);
                            // Data is assigned inside the loop, so the list is stored once its
                            // first element is added. An empty array leaves data unset even though
                            // status is already 1.
                            result.setData(list);
                        }

                    } else {

                        List<ChannelNewsFlowsBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            ChannelNewsFlowsBean r = gson.fromJson(object.toString(), ChannelNewsFlowsBean.class);
                            list.add(r);
                            result.setData(list);
                        }

                    }

                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 根据标签id获取关联新闻列表
     * @param pageNo 页码
     * @param tagId 标签id
     * @return ApiResult
     */
    public ApiResult getNewsByTag(String pageNo, String tagId) {
        // Mirrors the non-"7" branch of getChannelNews. It filters by the lowercase key tagid and
        // always returns ChannelNewsFlowsBean items, 10 per page.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsManage.getNewsFlowsByTag");
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        params.put("tagid", tagId);

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_newsManage_getNewsFlowsByTag_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_newsManage_getNewsFlowsByTag_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<ChannelNewsFlowsBean> list = new ArrayList<ChannelNewsFlowsBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ChannelNewsFlowsBean r = gson.fromJson(object.toString(), ChannelNewsFlowsBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 获取热搜词
     */
    public ApiResult getHotSearchWords() {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        // Sends no paging or filter parameters, so the server decides how many words come back.
        params.put("method", "cmsapi.admin.wordsManage.selectAll");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_wordsManage_selectAll_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_wordsManage_selectAll_response");
                // Hot words sit one level deeper than in the other list calls: under pager, then
                // content.
                JSONObject pager = rsps.optJSONObject("pager");
                JSONArray jsonArray = pager.optJSONArray("content");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<MsgHotSearchBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        MsgHotSearchBean r = gson.fromJson(object.toString(), MsgHotSearchBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 搜索文章
     * @param key 关键词
     * @param page 页码
     */
    public ApiResult searchArticles(String key, String page) {
        // Uses a different host from the other router calls and expects the wrapper key
        // search_response. Page size goes out as perPageCount=10 rather than pageSize.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.search");
        params.put("key", key);
        params.put("page", page);
        params.put("perPageCount", "10");
        // isApp is fixed to "0" here, as in the other search calls.
        params.put("isApp", "0");

        HttpResponse response = get("http://cmsapi.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("search_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("search_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<ArticleBean> list = new ArrayList<ArticleBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ArticleBean r = gson.fromJson(object.toString(), ArticleBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 搜索圈子列表
     */
    public ApiResult searchCommunities(String keyWords, String curpage) {
        // Paging uses the key curpage with a fixed pageSize of 10. Items are parsed as
        // SearchCommunityListBean.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsManage.searchBBs");
        params.put("keyWords", keyWords);
        params.put("curpage", curpage);
        params.put("pageSize", "10");
        params.put("isApp", "0");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_newsManage_searchBBs_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_newsManage_searchBBs_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<SearchCommunityListBean> list = new ArrayList<SearchCommunityListBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        SearchCommunityListBean r = gson.fromJson(object.toString(), SearchCommunityListBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 搜索问答
     */
    public ApiResult searchQuestions(String keyword, String page) {
        // Uses the shared router URL but an snsapi method name, so the expected response key lacks
        // the admin_ prefix that most other calls use.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "snsapi.ymt.searchAskAnswerPost");
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("pageSize", "10");
        params.put("isApp", "0");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("ymt_searchAskAnswerPost_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("ymt_searchAskAnswerPost_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<SearchQuestionBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        SearchQuestionBean r = gson.fromJson(object.toString(), SearchQuestionBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 搜索百科列表
     * @param keyWords 搜索关键字
     * @return ApiResult
     */
    public ApiResult getEncyclopedias(String keyWords) {
        // Sends no paging parameters, so every matching EncyclopediasListBean the server returns
        // for keyWords ends up in one list.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.bkManage.getSearchData");
        params.put("keyWords", keyWords);
        params.put("isApp", "0");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_bkManage_getSearchData_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_bkManage_getSearchData_response");
                JSONArray jsonArray = rsps.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<EncyclopediasListBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        EncyclopediasListBean r = gson.fromJson(object.toString(), EncyclopediasListBean.class);
                        list.add(r);
                    }
                    result.setData(list);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 调用直播内容接口
     */
    public ApiResult getLiveContent(String showid) {
        // Here data is a single JSON object, not an array, so the result holds one LiveContentBean
        // rather than a list. A missing data object leaves data unset while status is 1.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsDetail.getLiveContent");
        params.put("showid", showid);
        params.put("isApp", "0");

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject != null) {
            if (jObject.has("admin_newsDetail_getLiveContent_response")) {

                result.setStatus(1);

                JSONObject rsps = jObject.optJSONObject("admin_newsDetail_getLiveContent_response");
                JSONObject object = rsps.optJSONObject("data");
                if (object != null) {
                    Gson gson = new Gson();
                    LiveContentBean r = gson.fromJson(object.toString(), LiveContentBean.class);
                    result.setData(r);
                }

            } else {
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * 调用获取视频接口
     */
    public ApiResult getVideo(String MPUrl) {
        // Bypasses HttpRequest and parseResponse entirely. Neither an HTTP code nor a status is
        // recorded, only data or a message.
        ApiResult result = new ApiResult();

        // Uri.encode percent-escapes the whole MPUrl, including its ":" and "/" characters, so the
        // URL travels as one query value.
        String url = "https://news.m.newsapp.example/api/getMPVideo?mPUrl=" + Uri.encode(MPUrl);
        String videoJson = fetchText(url);

        // Success is judged by the substring "success" appearing anywhere in the raw text, not by
        // a parsed field. Without that substring, only the error message is set.
        if (videoJson.contains("success")) {
            Gson gson = new Gson();
            GetVideoBean r = gson.fromJson(videoJson, GetVideoBean.class);
            // Only the first video is kept. An empty list stores an empty String instead, so data
            // is either the first element of getVideos() or "".
            if (r.getVideos().size() > 0) {
                result.setData(r.getVideos().get(0));
            } else {
                result.setData("");
            }
        } else {
            result.setMessage("调用后端服务错误");
        }
        return result;
    }

    /**
     * 在后台线程读取地址内容并等待结果；等待失败时返回 null
     */
    public static String fetchText(final String url) {
        // The read runs on a newly started thread while the caller blocks in futureTask.get().
        // Connect or read errors are caught inside the task, so they do not produce null. Instead,
        // the text gathered so far is returned, possibly an empty string.
        StringBuilder sb = null;
        // The task reaches this builder through its final reference. Only the worker thread
        // appends to it, and get() makes the appended text visible to the caller afterwards.
        final StringBuilder finalSb = new StringBuilder();
        FutureTask<String> futureTask = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                URL u;
                URLConnection conn;
                BufferedReader reader = null;
                InputStreamReader isr = null;
                String line;
                try {
                    u = new URL(url);
                    conn = u.openConnection();
                    conn.connect();
                    isr = new InputStreamReader(conn.getInputStream());
                    reader = new BufferedReader(isr);
                    // readLine drops line terminators, so lines are joined with no separator. For
                    // example, lines "{a" and "b}" become "{ab}".
                    while ((line = reader.readLine()) != null) {
                        finalSb.append(line);
                    }
                    System.out.println(finalSb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing is attempted only once the reader exists. Closing the BufferedReader
                    // also closes the InputStreamReader it wraps, so the second close has nothing
                    // left to release.
                    if (reader != null) {
                        try {
                            if (reader != null)
                                reader.close();
                            if (isr != null)
                                isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return finalSb.toString();
            }
        });
        // A new thread is started for every call; nothing here pools or limits these threads.
        new Thread(futureTask).start();
        try {
            String data = futureTask.get();
            sb = new StringBuilder(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // string stays null only when get() threw, for example on interruption. Otherwise it
        // copies the task's text.
        String string = null;
        if (sb != null) string = sb.toString();
        return string;
    }


    /**
     *  修改直播状态
     */
    public ApiResult changeShowStatus(String liveStatus, String id) {
        // Data is a Boolean on every path: false when the body did not parse, otherwise the
        // success flag below. This method never sets status.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsManage.changeShowStatus");
        params.put("liveStatus", liveStatus);
        params.put("id", id);

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject == null) {
            result.setData(false);
            return result;
        }

        // optBoolean turns an absent or non-boolean success into false. When the wrapper is
        // missing, the server's error_response is read instead and its msg becomes the message.
        JSONObject object = jObject.optJSONObject("admin_newsManage_changeShowStatus_response");
        if (object != null) {
            result.setData(object.optBoolean("success"));
        } else {
            result.setData(false);
            object = jObject.optJSONObject("error_response");
            result.setMessage(object.optString("msg"));
        }
        return result;
    }

    /**
     * 上传封面图片
     */
    public ApiResult uploadImages(Map<Integer, String> paths) {
        // Uploads each file in its own request under the form field files, keyed by the caller's
        // integer key. Every response goes through parseResponse with the same result, so the code
        // left in result is the last upload's. Entries whose response does not parse or has no
        // imgs are skipped, so the map can hold fewer keys than paths. For example, {0=a.jpg,
        // 1=b.jpg} where only the first returns imgs gives {0=first url}. Status is never set.
        ApiResult result = new ApiResult();
        // The same empty parameter map is handed to every builder, so each upload sends only the
        // file.
        HashMap<String,String> params = new HashMap<>();
        HashMap<Integer, Object> map = new HashMap<>();

        for (Map.Entry<Integer, String> entry : paths.entrySet()) {
            RequestParamsBuilder request = new RequestParamsBuilder();
            request.setParams(params, "https://news.m.newsapp.example/api/uploadFile");
            HttpResponse response = request.upload("files", new java.io.File(entry.getValue()));
            JSONObject jObject = parseResponse(response, result);
            if (jObject != null) {
                JSONArray array = jObject.optJSONArray("imgs");
                if (array == null || array.length() == 0) continue;
                // Every returned URL is collected, but only the first is stored against the
                // caller's key.
                List<String> li = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    li.add(array.optString(i).toString());
                }
                map.put(entry.getKey(), li.get(0));
            }
        }
        result.setData(map);
        return result;
    }

    /**
     * 添加直播
     */
    public ApiResult insertLiveShow(String liveContentStr) {
        // The whole live-show description travels as one liveContentStr query parameter on a GET.
        // Results are handled like changeShowStatus: data is a Boolean, and on failure the message
        // comes from error_response's msg.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsDetail.insertShow");
        params.put("liveContentStr", liveContentStr);

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject == null) {
            result.setData(false);
            return result;
        }
        JSONObject jsonObject = jObject.optJSONObject("admin_newsDetail_insertShow_response");
        if (jsonObject != null) {
            result.setData(jsonObject.optBoolean("success"));
        } else {
            result.setData(false);
            jsonObject = jObject.optJSONObject("error_response");
            result.setMessage(jsonObject.optString("msg"));
        }
        return result;
    }

    /**
     * 更新直播
     */
    public ApiResult updateLiveShow(String liveContentStr) {
        // Same flow as insertLiveShow, differing only in the method name and the wrapper key it
        // reads.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<>();
        params.put("method", "cmsapi.admin.newsDetail.updateShow");
        params.put("liveContentStr", liveContentStr);

        HttpResponse response = get("http://gw.newsapp.example/router/rest", params);
        JSONObject jObject = parseResponse(response, result);
        if (jObject == null) {
            result.setData(false);
            return result;
        }
        JSONObject jsonObject = jObject.optJSONObject("admin_newsDetail_updateShow_response");
        if (jsonObject != null) {
            result.setData(jsonObject.optBoolean("success"));
        } else {
            result.setData(false);
            jsonObject = jObject.optJSONObject("error_response");
            result.setMessage(jsonObject.optString("msg"));
        }
        return result;
    }

}

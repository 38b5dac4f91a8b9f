package com.mirodex.api;
import com.google.gson.Gson;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.CouponBean;
import com.mirodex.bean.ForumMyReplyReplyBean;
import com.mirodex.bean.ForumReplyMePostBean;
import com.mirodex.bean.HouseSourceBean;
import com.mirodex.bean.QuestionAnswerBean;
import com.mirodex.bean.QuestionAskBean;
import com.mirodex.bean.ReviewBean;
import com.mirodex.bean.SubscriptionColumnBean;
import com.mirodex.bean.SubscriptionNewHouseBean;
import com.mirodex.component.AppDataCache;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口调用
 */
public class HouseApi2 {

    /**
     * 获取回复我的帖子列表
     */
    public ApiResult getMyForumReplies(String curpage) {
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.uc.getUserGetReply";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curpage);
        // The page size is always 10 here. Callers paging through results should expect at most 10
        // items per page.
        params.put("pagesize", "10");
        // The parameter names differ between endpoints: curpage, pages, page and pageNo; userId,
        // userid and authorid; pagesize and pageSize. Each name must match the one its own
        // endpoint expects.
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        // When response is null, nothing more is set here. The caller gets only what
        // getJsonResponse put into apiResult.
        if (response != null) {
            // The response key is the method name without its first segment, with dots turned to
            // underscores and "_response" added. For example, "snsapi.inter.uc.getUserGetReply"
            // becomes "inter_uc_getUserGetReply_response". Any change to the method must change
            // this key too.
            String res = "inter_uc_getUserGetReply_response";
            if (response.has(res)) {
                // Status is set to 1 as soon as the key is present, before the payload is checked.
                // A reply with no "content" array still counts as success, but setData is not
                // called.
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                // Entries sit two levels down, under data and then content. The house list calls
                // read the array directly from "data".
                JSONObject contentObject = dataObject.optJSONObject("data");
                JSONArray jsonArray = contentObject.optJSONArray("content");
                if (jsonArray != null) {
                    // A new Gson is made for each call. Each array element is turned back into a
                    // JSON string and then mapped to the bean.
                    Gson gson = new Gson();
                    List<ForumReplyMePostBean> data = new ArrayList<ForumReplyMePostBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Items are added in array order, so the list keeps the server's ordering.
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), ForumReplyMePostBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                // This is reached only when a response came back without the expected key. Status
                // is not set on this path.
                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取用户收到的评论列表
     */
    public ApiResult getMyComments(String curPage) {
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.uc.getUserGetComment";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "inter_uc_getUserGetComment_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONObject contentObject = dataObject.optJSONObject("data");
                JSONArray jsonArray = contentObject.optJSONArray("content");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<ForumMyReplyReplyBean> data = new ArrayList<ForumMyReplyReplyBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), ForumMyReplyReplyBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取所有房源
     */
    public ApiResult getAllHouseSources(String pages) {
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.housesource.unionallhousepageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        // "pages" is the page parameter for the homebaseapi house list calls, not "curpage".
        params.put("pagesize", "10");
        // No publishState or delState is sent, so this call applies none of the filters the
        // sibling calls use.
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_housesource_unionallhousepageofnuc_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                // For this endpoint, "data" is the array itself, with no "content" wrapper like
                // the forum and review calls.
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<HouseSourceBean> datas = new ArrayList<HouseSourceBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), HouseSourceBean.class));
                    }
                    apiResult.setData(datas);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取出租中房源
     */
    public ApiResult getPublishedHouseRents(String pages) {
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.houserent.unionallpageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        // publishState "1" is the same value getOldHouseList sends. Each endpoint reads it against
        // its own house type.
        params.put("publishState", "1");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_houserent_unionallpageofnuc_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<HouseSourceBean> datas = new ArrayList<HouseSourceBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), HouseSourceBean.class));
                    }
                    apiResult.setData(datas);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }

    /**
     * 获取出售中房源
     */
    public ApiResult getOldHouseList(String pages) {
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.oldhouse.unionallpageofuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("publishState", "1");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_oldhouse_unionallpageofuc_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<HouseSourceBean> datas = new ArrayList<HouseSourceBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), HouseSourceBean.class));
                    }
                    apiResult.setData(datas);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 下架房源
     */
    public ApiResult getOfflineHouseSources(String pages) {
        ApiResult apiResult = new ApiResult();
        // This is the same method and response key as getAllHouseSources and
        // getDeletedHouseSources. Only the filters differ: none for all, publishState "2" with
        // delState "0" here, and delState "1" for deleted.
        String method = "homebaseapi.restful.inter.housesource.unionallhousepageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        // publishState "2" together with delState "0" selects sources that are unpublished but not
        // deleted.
        params.put("publishState", "2");
        params.put("delState", "0");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_housesource_unionallhousepageofnuc_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<HouseSourceBean> datas = new ArrayList<HouseSourceBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), HouseSourceBean.class));
                    }
                    apiResult.setData(datas);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /*
     * 到期的房源
     *
     * */
    public ApiResult getInvalidHouseSources(String pages) {
        ApiResult apiResult = new ApiResult();
        // This uses its own method and response key under oldhouse, not the shared housesource
        // one. It filters on delState "0" only.
        String method = "homebaseapi.restful.inter.oldhouse.invalidHouse";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("delState", "0");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_oldhouse_invalidHouse_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<HouseSourceBean> datas = new ArrayList<HouseSourceBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), HouseSourceBean.class));
                    }
                    apiResult.setData(datas);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /*
    * 我删除的房源
    * */
    public ApiResult getDeletedHouseSources(String pages) {
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.housesource.unionallhousepageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        // Only delState is sent here, with no publishState, so publish state does not narrow this
        // list.
        params.put("delState", "1");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_housesource_unionallhousepageofnuc_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<HouseSourceBean> datas = new ArrayList<HouseSourceBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        datas.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), HouseSourceBean.class));
                    }
                    apiResult.setData(datas);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取新房订阅列表
     */
    public ApiResult getNewHouseSubscriptions(String curPage) {
        ApiResult apiResult = new ApiResult();
        // The request uses "curpage" and "userid", while the response key drops the first segment,
        // "homenhapi".
        String method = "homenhapi.usercenter.getOrderInformationListByUserid";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "usercenter_getOrderInformationListByUserid_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                // For this endpoint the array lies directly under "data", not under
                // "data.content".
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<SubscriptionNewHouseBean> data = new ArrayList<SubscriptionNewHouseBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), SubscriptionNewHouseBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 功能描述：用户删除订单信息
     */
    public ApiResult deleteNewHouseSubscription(String building) {
        ApiResult apiResult = new ApiResult();
        String method = "homenhapi.usercenter.deleteOrderInformationList";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        // The subscription to remove is identified by building together with the current user id.
        params.put("building", building);
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "usercenter_deleteOrderInformationList_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    // optInt gives 0 when "data" is missing or not numeric. A 0 here cannot be
                    // told apart from a real zero returned by the server.
                    apiResult.setData(Integer.valueOf(dataObject.optInt("data")));
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取订阅的专栏列表
     */
    public ApiResult getSubscribedColumns(String pageNo) {
        ApiResult apiResult = new ApiResult();
        // The response key below drops "cmsapi" from the front of this method name.
        String method = "cmsapi.admin.columnManage.getSubscribeColumn";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        // This endpoint uses camel-case "pageNo" and "pageSize" and capitalised "userId".
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "admin_columnManage_getSubscribeColumn_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONObject contentObject = dataObject.optJSONObject("data");
                JSONArray jsonArray = contentObject.optJSONArray("content");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<SubscriptionColumnBean> data = new ArrayList<SubscriptionColumnBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), SubscriptionColumnBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }



    /**
     * 删除专栏订阅
     */
    public ApiResult deleteColumnSubscription(String scIds) {
        ApiResult apiResult = new ApiResult();
        String method = "cmsapi.admin.columnManage.deleteColumnSubscriber";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        // scIds is passed through as a single string. Any list format must already be applied by
        // the caller.
        params.put("scIds", scIds);
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "admin_columnManage_deleteColumnSubscriber_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    // optBoolean gives false when "success" is missing. An absent flag and an
                    // explicit false end up the same.
                    apiResult.setData(Boolean.valueOf(dataObject.optBoolean("success")));
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取楼盘点评列表
     */
    public ApiResult getHouseReviews(String page) {
        ApiResult apiResult = new ApiResult();
        // The response key below drops "homenhapi" from the front of this method name.
        String method = "homenhapi.wordofmouth.gethouseComments";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        // The page parameter here is "page" and the size key is "pageSize", different from the
        // other list calls.
        params.put("page", page);
        params.put("pageSize", "10");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "wordofmouth_gethouseComments_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONObject contentObject = dataObject.optJSONObject("data");
                JSONArray jsonArray = contentObject.optJSONArray("content");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<ReviewBean> data = new ArrayList<ReviewBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), ReviewBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取我的提问
     */
    public ApiResult getMyQuestions(String curPage) {
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.myqa.ask";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        // The user id is sent as "authorid" for the question and answer endpoints.
        params.put("authorid", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "inter_myqa_ask_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<QuestionAskBean> data = new ArrayList<QuestionAskBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), QuestionAskBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取我的回答
     */
    public ApiResult getMyAnswers(String curPage) {
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.myqa.answer";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        // The user id goes under "authorid", as in getMyQuestions.
        params.put("authorid", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "inter_myqa_answer_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONArray jsonArray = dataObject.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<QuestionAnswerBean> data = new ArrayList<QuestionAnswerBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), QuestionAnswerBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }



    /**
     * 获取用户订单信息
     */
    public ApiResult getOrders(String curPage) {
        ApiResult apiResult = new ApiResult();
        // The response key below drops "servicecenterapi" from the front of this method name.
        String method = "servicecenterapi.order.getorderlist";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());
        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "order_getorderlist_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONObject contentObject = dataObject.optJSONObject("data");
                // This endpoint nests its array as "dataList" rather than "content". Each element
                // is mapped to CouponBean.
                JSONArray jsonArray = contentObject.optJSONArray("dataList");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<CouponBean> data = new ArrayList<CouponBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), CouponBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 批量删除用户关注
     */
    public ApiResult batchDeleteAttentions(String attentionIds, String attentionType) {
        ApiResult apiResult = new ApiResult();
        // The response key below has to keep this method's spelling, "attetion", or the has()
        // check never matches.
        String method = "ucaction.user.attetion.batchdelete";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        // attentionIds and attentionType are passed through unchanged as single strings.
        params.put("attentionIds", attentionIds);
        params.put("attentionType", attentionType);
        // userType is fixed at "1" and v at "1.0" for this endpoint. Other calls send v as "1000".
        params.put("userType", "1");
        params.put("v", "1.0");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "user_attetion_batchdelete_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    // The result is the integer "data", and an absent value reads as 0.
                    apiResult.setData(Integer.valueOf(dataObject.optInt("data")));
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }




    /**
     * 删除找房需求
     */
    public ApiResult deleteRentDemand(String id) {
        ApiResult apiResult = new ApiResult();
        // This method and resendRentDemand send the version as "1000".
        String method = "renthouseapi.restful.inter.houserentdemand.delete";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("id", id);
        params.put("v", "1000");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_houserentdemand_delete_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    // The result is the integer "data", which becomes 0 when the value is missing
                    // or not numeric.
                    apiResult.setData(Integer.valueOf(dataObject.optInt("data")));
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 重新发布找房需求
     */
    public ApiResult resendRentDemand(String id) {
        ApiResult apiResult = new ApiResult();
        String method = "renthouseapi.restful.inter.houserentdemand.resend";
        // Only id, v and updateTime are sent. No user id goes with this request, unlike
        // deleteRentDemand.
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("id", id);
        params.put("v", "1000");
        // updateTime is the current millisecond count as a decimal string, so it changes on every
        // call.
        params.put("updateTime",String.valueOf(System.currentTimeMillis()));

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_houserentdemand_resend_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    // The result is the integer "data", where a missing value also reads as 0.
                    apiResult.setData(Integer.valueOf(dataObject.optInt("data")));
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 操作房源
     */
    public ApiResult unpublishHouse(String id, String businessType) {
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.house.unpublic";
        // Only id, v and businessType are sent, with no user id. businessType is passed through
        // unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("id", id);
        params.put("v", "1000");
        params.put("businessType", businessType);

        String url = get(AppConfig.apiUrlN, params);
        JSONObject response = getJsonResponse(url, apiResult);
        if (response != null) {
            String res = "restful_inter_house_unpublic_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    // The result is the integer "data" from the response, with 0 when it is
                    // absent.
                    apiResult.setData(Integer.valueOf(dataObject.optInt("data")));
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }
}

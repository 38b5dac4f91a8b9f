/*
 * Wraps dozens of remote JSON endpoints behind one lazily created singleton: forum posts and
 * menus, new, second-hand and rental house listings, search history, user accounts, follows,
 * messages, advertisements, and loan and tax calculators. Most public methods fill a parameter
 * map, usually a method name plus a formatted timestamp and a version, and send it through get or
 * post. Both of those funnel into request and an HttpRequest, and the HttpResponse then goes to
 * parseResponse, which copies the network code into the ApiResult and returns the body as a
 * JSONObject or null. The caller then looks for a method-specific envelope key and sets status,
 * data or message, while some methods instead append into a list the caller passes in, and several
 * write what they fetch into AppDataCache or PreferenceUtils. fetchHotActivities and
 * fetchAppUpgradeInfo skip this path and read a static file through HttpURLConnection.
 */
package com.mirodex.api;

import android.text.TextUtils;
import com.yifang.dialog.DateUtils;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.AreaBean;
import com.mirodex.bean.BuildBean;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumMainBean;
import com.mirodex.bean.ForumMainUserBean;
import com.mirodex.bean.ForumMenuBean;
import com.mirodex.bean.ForumMyPostsRogerReplies;
import com.mirodex.bean.ForumMyPostsRogerReply;
import com.mirodex.bean.ForumMyPostsSendReplies;
import com.mirodex.bean.ForumMyPostsSendReply;
import com.mirodex.bean.ForumPlateHeaderCategory;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.ModeratorBean;
import com.mirodex.bean.MyForumMyPostListBean;
import com.mirodex.bean.SearchHistoryBean;
import com.mirodex.component.AppDataCache;
import android.util.Log;
import android.util.Xml;
import com.google.gson.Gson;
import com.mirodex.bean.ActivityArea;
import com.mirodex.bean.AdPageBean;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.AnonymousIdBean;
import com.mirodex.bean.AppUpgradeInfo;
import com.mirodex.bean.BindEmailBean;
import com.mirodex.bean.BuyHouseListBean;
import com.mirodex.bean.CollectionDecorationShopBean;
import com.mirodex.bean.CollectionMessageBean;
import com.mirodex.bean.CollectionNewHouseBean;
import com.mirodex.bean.CouponBean;
import com.mirodex.bean.ForumFollowBean;
import com.mirodex.bean.ForumMyReplyPostBean;
import com.mirodex.bean.ForumMyReplyReplyBean;
import com.mirodex.bean.ForumPosts;
import com.mirodex.bean.ForumReplyMePostBean;
import com.mirodex.bean.ForumSearchResultBean;
import com.mirodex.bean.ForumThemeCategory;
import com.mirodex.bean.HouseAssociationBean;
import com.mirodex.bean.HouseSourceBean;
import com.mirodex.bean.InformationBean;
import com.mirodex.bean.IntegralBean;
import com.mirodex.bean.LetterBean;
import com.mirodex.bean.LetterListBean;
import com.mirodex.bean.MainNewHouseBean;
import com.mirodex.bean.MainOldHouseBean;
import com.mirodex.bean.MyActivityBean;
import com.mirodex.bean.MyFollowBean;
import com.mirodex.bean.MyFriendListBean;
import com.mirodex.bean.NewAreaBean;
import com.mirodex.bean.NewHouseBean;
import com.mirodex.bean.NewHouseFollowBean;
import com.mirodex.bean.NewHouseParameter;
import com.mirodex.bean.NewHouseSearchBean;
import com.mirodex.bean.OldHouseBean;
import com.mirodex.bean.OldHouseCenterBean;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.bean.PictureCodeBean;
import com.mirodex.bean.PushBean;
import com.mirodex.bean.QuestionAnswerBean;
import com.mirodex.bean.QuestionAskBean;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.RentHouseCenterBean;
import com.mirodex.bean.RentalBean;
import com.mirodex.bean.RentalHouseSpecialBean;
import com.mirodex.bean.RequstOldHouseBean;
import com.mirodex.bean.RequstRentalHouseBean;
import com.mirodex.bean.ReviewBean;
import com.mirodex.bean.ShowBrowsingBean;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.bean.SimpleUserInfo;
import com.mirodex.bean.SubscriptionColumnBean;
import com.mirodex.bean.SubscriptionNewHouseBean;
import com.mirodex.bean.UserBean;
import com.mirodex.bean.UsercenterBrowseNumberBean;
import com.mirodex.bean.UsercenterCollectionNumberBean;
import com.mirodex.bean.UsercenterPublishHouseBean;
import com.mirodex.bean.VillageFollowBean;
import com.mirodex.bean.params.MortgageCalcParams;
import com.mirodex.bean.params.TaxationCalcParams;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import com.yifang.dialog.ToastUtil;
import com.yifang.log.Logger;
import com.yifang.net.HttpRequest;
import com.yifang.net.HttpResponse;
import com.yifang.net.RequestParamsBuilder;
import com.yifang.util.StringUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

/**
 * The suppression covers unchecked casts and raw types used below, such as the list casts in the
 * two reply parsers and the raw map in findNearbyNewHouses. Apart from the singleton reference the
 * class has no fields, so no request state carries over from one call to the next inside this
 * class.
 */
@SuppressWarnings("unchecked")
public class HouseApi2 {
    /**
     * Set by the first getInstance call and never reassigned afterwards.
     */
    private static HouseApi2 instance;
    
    /**
     * synchronized on the class, so two threads making the first call cannot each construct an
     * instance. Later calls still take the lock but only read the field.
     */
    public synchronized static HouseApi2 getInstance() {
        if (instance == null) {
            instance = new HouseApi2();
        }
        return instance;
    }
    /**
     * Private, so getInstance is the only way to obtain an object of this class.
     */
    private HouseApi2() {
    }
    
    /**
     * Fetches the first page of newhouse.list.get for one region and appends one BuildBean per
     * entry to buildList; every filter other than the region is pinned to "0" or empty. The caller
     * learns the outcome from result: status 1 when the list envelope came back, the fixed error
     * text when a reply of another shape came back, and only the network code when nothing
     * parseable arrived.
     */
    public ApiResult loadBuilds(ArrayList<BuildBean> buildList, int areaId) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Five items per page starting at page index 0, so this method only ever returns the first
        // page.
        params.put("PageSize", "5");
        params.put("Pageindex", "0");
        params.put("OrderType", "1");
        params.put("Discount", "0");
        // The int region is turned into text by concatenation, e.g. 12 becomes "12".
        params.put("RegionID", areaId + "");
        params.put("DistrictID", "0");
        params.put("SubwayID", "0");
        params.put("StationID", "0");
        params.put("AreaID", "0");
        params.put("PriceID", "0");
        params.put("PropertyType", "0");
        params.put("SalesFlag", "0");
        params.put("Src", "1");
        params.put("Way", "0");
        params.put("keyword", "");
        params.put("TagID", "");
        params.put("method", "newhouse.list.get");
        
        // parseResponse has already stored the network code on result. A null here means no reply
        // or a body that is not JSON, and in that case status and message stay at their defaults.
        JSONObject response = parseResponse(post(AppConfig.getHouseApiUrl(), params), result);
        if (response != null) {
            // Presence of the key alone marks success, so an envelope with no data array still
            // yields status 1 and leaves buildList unchanged.
            if (response.has("list_get_response")) {
                result.setStatus(1);
                JSONObject objResponse = response.optJSONObject("list_get_response");
                if (objResponse != null) {
                    JSONArray dataArray = objResponse.optJSONArray("data");
                    if (dataArray != null) {
                        int len = dataArray.length();
                        for (int i=0; i<len; i++) {
                            JSONObject dataObj = dataArray.optJSONObject(i);
                            // optString returns an empty string for absent keys, so a missing
                            // field becomes "" in the bean rather than null.
                            BuildBean build = new BuildBean(
                                    dataObj.optString("id"),
                                    dataObj.optString("BuildName"),
                                    dataObj.optString("BuildNickName"),
                                    dataObj.optString("Address"),
                                    dataObj.optString("RegionName"),
                                    dataObj.optString("Avegprice"),
                                    dataObj.optString("ImageUrl"),
                                    dataObj.optString("LastActive"),
                                    dataObj.optString("LinkUrl"),
                                    dataObj.optString("Phone"),
                                    dataObj.optString("score"),
                                    dataObj.optString("scoreshow"),
                                    dataObj.optString("salesflag"),
                                    dataObj.optString("Taglist"));
                            // Each entry's arealist items become AreaBeans attached to the build
                            // before the build is appended, so buildList only receives fully
                            // assembled beans.
                            JSONArray arealist = dataObj.optJSONArray("arealist");
                            int arealen = arealist.length();
                            for (int ii=0; ii<arealen; ii++) {
                                JSONObject areaObj = arealist.optJSONObject(ii);
                                AreaBean areaBean = new AreaBean(areaObj.optString("name"), areaObj.optString("link"));
                                build.addAreaBean(areaBean);
                            }
                            // Entries are appended, not replaced; the caller must clear buildList
                            // first if it wants only this page.
                            buildList.add(build);
                        }
                    }
                }
            } else {
                // A reply with any other top-level shape gets this fixed message while status
                // keeps its default.
                result.setMessage("数据返回错误!");
            }
        }
        return result;
    }
    
    /**
     * Same query and parsing as loadBuilds except that Src is "0", no TagID is sent, and the
     * request goes to a fixed address rather than AppConfig.getHouseApiUrl. Any change to the
     * entry format has to be made in both methods.
     */
    public ApiResult loadBuildsFromMobileApi(ArrayList<BuildBean> buildList, int areaId) {
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("PageSize", "5");
        params.put("Pageindex", "0");
        params.put("OrderType", "1");
        params.put("Discount", "0");
        params.put("RegionID", areaId + "");
        params.put("DistrictID", "0");
        params.put("SubwayID", "0");
        params.put("StationID", "0");
        params.put("AreaID", "0");
        params.put("PriceID", "0");
        params.put("PropertyType", "0");
        params.put("SalesFlag", "0");
        params.put("Src", "0");
        params.put("Way", "0");
        params.put("keyword", "");
        params.put("method", "newhouse.list.get");
        
        // POSTs to a hard-coded address, so changing AppConfig does not redirect this call.
        JSONObject response = parseResponse(post("http://house-api.example/", params), result);
        if (response != null) {
            // Same envelope handling as loadBuilds: key presence sets status 1, and any other
            // reply sets the fixed message.
            if (response.has("list_get_response")) {
                result.setStatus(1);
                JSONObject objResponse = response.optJSONObject("list_get_response");
                if (objResponse != null) {
                    JSONArray dataArray = objResponse.optJSONArray("data");
                    if (dataArray != null) {
                        int len = dataArray.length();
                        for (int i=0; i<len; i++) {
                            JSONObject dataObj = dataArray.optJSONObject(i);
                            BuildBean build = new BuildBean(
                                    dataObj.optString("id"),
                                    dataObj.optString("BuildName"),
                                    dataObj.optString("BuildNickName"),
                                    dataObj.optString("Address"),
                                    dataObj.optString("RegionName"),
                                    dataObj.optString("Avegprice"),
                                    dataObj.optString("ImageUrl"),
                                    dataObj.optString("LastActive"),
                                    dataObj.optString("LinkUrl"),
                                    dataObj.optString("Phone"),
                                    dataObj.optString("score"),
                                    dataObj.optString("scoreshow"),
                                    dataObj.optString("salesflag"),
                                    dataObj.optString("Taglist"));
                            // Area links are attached to each build before it is appended to
                            // buildList.
                            JSONArray arealist = dataObj.optJSONArray("arealist");
                            int arealen = arealist.length();
                            for (int ii=0; ii<arealen; ii++) {
                                JSONObject areaObj = arealist.optJSONObject(ii);
                                AreaBean areaBean = new AreaBean(areaObj.optString("name"), areaObj.optString("link"));
                                build.addAreaBean(areaBean);
                            }
                            buildList.add(build);
                        }
                    }
                }
            } else {
                result.setMessage("数据返回错误!");
            }
        }
        return result;
    }

    // Pairs each post with its author; posts whose author is missing from the map are dropped
    private void parseForumPostList(ApiResult result, JSONObject data) {
        
        // A fresh Gson is created per call; it only maps each JSON object onto the bean classes by
        // field name.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        
        java.util.List<ForumMainUserBean> userBeanList = new ArrayList<ForumMainUserBean>();
        // userInfosMap is an object whose values are user records. Its keys are ignored, and the
        // matching below relies only on each record's own userId.
        JSONObject userInfoMap = data.optJSONObject("userInfosMap");
        if (userInfoMap != null) {
            Iterator<String> iter = userInfoMap.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject userObj = userInfoMap.optJSONObject(key);
                userBeanList.add(gson.fromJson(userObj.toString(), ForumMainUserBean.class));
            }
        }
        
        java.util.List<ForumBean> postList = new ArrayList<ForumBean>();
        // Every post in forumPostList is mapped to a ForumBean in array order, and that order
        // carries over to the result list.
        JSONArray forumPostList = data.optJSONArray("forumPostList");
        if (forumPostList != null) {
            int size = forumPostList.length();
            for (int i=0; i<size; i++) {
                JSONObject postObj = forumPostList.optJSONObject(i);
                postList.add(gson.fromJson(postObj.toString(), ForumBean.class));
                
            }
        }
        
        // If either side is empty, result data is left untouched, so callers see null data rather
        // than an empty list.
        if (!userBeanList.isEmpty() && !postList.isEmpty()) {
            java.util.List<ForumMainBean> resultList = new ArrayList<ForumMainBean>();
            for (ForumBean bean : postList) {
                ForumMainBean mainBean = new ForumMainBean();
                mainBean.setForumBean(bean);
                String postUserId = bean.getAuthorid();
                // Linear scan over all users for each post, stopping at the first user whose id
                // equals the post's authorid. With P posts and U users this is up to P×U
                // comparisons, e.g. 20 posts and 15 users means at most 300.
                for (ForumMainUserBean userBean : userBeanList) {
                    if (postUserId.equals(userBean.getUserId())) {
                        mainBean.setForumMainUserBean(userBean);
                        resultList.add(mainBean);
                        break;
                    }
                }
            }
            // The paired list replaces any data already on result.
            result.setData(resultList);
        }
        
    }
    
    /**
     * Same pairing as parseForumPostList, but the posts come from sideBannerPostList. The user
     * map, the author-match rule and the dropping of posts without a matching author are
     * identical.
     */
    private void parseSideBannerPosts(ApiResult result, JSONObject data) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        
        java.util.List<ForumMainUserBean> userBeanList = new ArrayList<ForumMainUserBean>();
        JSONObject userInfoMap = data.optJSONObject("userInfosMap");
        if (userInfoMap != null) {
            Iterator<String> iter = userInfoMap.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject userObj = userInfoMap.optJSONObject(key);
                userBeanList.add(gson.fromJson(userObj.toString(), ForumMainUserBean.class));
            }
        }
        
        java.util.List<ForumBean> postList = new ArrayList<ForumBean>();
        JSONArray sideBannerPostList = data.optJSONArray("sideBannerPostList");
        if (sideBannerPostList != null) {
            int size = sideBannerPostList.length();
            for (int i=0; i<size; i++) {
                JSONObject postObj = sideBannerPostList.optJSONObject(i);
                postList.add(gson.fromJson(postObj.toString(), ForumBean.class));
            }
        }
        
        // Both lists must be non-empty for data to be set; otherwise result data stays null.
        if (!userBeanList.isEmpty() && !postList.isEmpty()) {
            java.util.List<ForumMainBean> resultList = new ArrayList<ForumMainBean>();
            for (ForumBean bean : postList) {
                ForumMainBean mainBean = new ForumMainBean();
                mainBean.setForumBean(bean);
                String postUserId = bean.getAuthorid();
                for (ForumMainUserBean userBean : userBeanList) {
                    // The first matching user wins; because of the break, duplicate user records
                    // never produce duplicate result entries.
                    if (postUserId.equals(userBean.getUserId())) {
                        mainBean.setForumMainUserBean(userBean);
                        resultList.add(mainBean);
                        break;
                    }
                }
            }
            result.setData(resultList);
        }
    }
    
//snsapi.inter.index.getPostList
    public ApiResult getIndexPostList(int curpage, int pagesize) {
        // Loads one page of the home feed and pairs posts with authors via parseForumPostList.
        // Unlike most methods here it returns null instead of an ApiResult when the reply could
        // not be read, so callers must check for null before touching the result.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.index.getPostList");
        params.put("curpage", String.valueOf(curpage));
        params.put("pagesize", String.valueOf(pagesize));
        // The timestamp is the device's current time formatted as year-month-day
        // hours:minutes:seconds; most methods in this class send it the same way.
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            // Success is not flagged through status; callers tell success from failure by whether
            // data holds the paired list.
            JSONObject objResponse = response.optJSONObject("inter_index_getPostList_response");
            if (objResponse != null) {
                JSONObject data = objResponse.optJSONObject("data");
                if (data != null) {
                    parseForumPostList(result, data);
                }
            } else {
                // Without the success envelope the reply is read as an error envelope. The
                // sub_code "result.is.null" is turned into a fixed end-of-list message, and any
                // other sub code leaves the message empty.
                JSONObject error_response = response.optJSONObject("error_response");
                String subcode = error_response.optString("sub_code");
                if ("result.is.null".equals(subcode)) {
                    result.setMessage("已经全部加载完毕");
                }
            }
        } else {
            // Drops the ApiResult, including the network code parseResponse stored, so the caller
            // cannot see why the call failed.
            result = null;
        }
        return result;
    }
    
//snsapi.inter.forum.getPostList
    public ApiResult getForumPostList(long fid, long cate_id, int curpage, int pagesize, String orderBy) {
        // Loads one page of posts for forum fid, optionally narrowed to a category and an
        // ordering, and pairs them with authors. Like getIndexPostList it returns null when the
        // reply cannot be parsed.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.getPostList");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("fid", String.valueOf(fid));
        params.put("curpage", String.valueOf(curpage));
        params.put("pagesize", String.valueOf(pagesize));
        // With cate_id -1 the cateId parameter is left out entirely; any other value, including 0,
        // is sent as is.
        if (cate_id != -1) {
            params.put("cateId", String.valueOf(cate_id));
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves out orderby.
        if (!TextUtils.isEmpty(orderBy)) {
            params.put("orderby", orderBy);
        }
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_forum_getPostList_response");
            // No status is set on success, and an error envelope is ignored without a message;
            // only data distinguishes the outcomes.
            if (objResponse != null) {
                JSONObject data = objResponse.optJSONObject("data");
                if (data != null) {
                    parseForumPostList(result, data);
                }
            }
        } else {
            result = null;
        }
        return result;
    }
    
//snsapi.inter.forum.getSideBannerPosts
    public ApiResult getSideBannerPosts(String bid) {
        // Fetches the side-banner posts for a block id and pairs them with authors via
        // parseSideBannerPosts. Unlike the two list loaders above it returns the ApiResult even
        // when the reply cannot be parsed, so only null data and the network code show the
        // failure.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.getSideBannerPosts");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("bid", bid);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            // A reply without this envelope is ignored without setting a message.
            JSONObject objResponse = response.optJSONObject("inter_forum_getSideBannerPosts_response");
            if (objResponse != null) {
                JSONObject data = objResponse.optJSONObject("data");
                if (data != null) {
                    parseSideBannerPosts(result, data);
                }
            }
        } 
        return result;
    }
//snsapi.inter.uc.getUserPosts
    public ApiResult getUserPosts(String userId, int curPage, int pageSize, int pagerType) {
        // Loads one page of posts written by userId and returns them as a list of
        // MyForumMyPostListBean in data.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.uc.getUserPosts");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        
        params.put("userId", userId);
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        // pagerType is shifted down by one before sending: 0 sends an empty type, while for
        // example pagerType 1 sends "0" and 3 sends "2".
        if (pagerType == 0) {
            params.put("type", "");
        } else {
            params.put("type", String.valueOf(pagerType -1));
        }
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            // Status 1 is set as soon as the envelope key is present, before data and content are
            // checked.
            if (response.has("inter_uc_getUserPosts_response")) {
                result.setStatus(1);
                JSONObject objResponse = response.optJSONObject("inter_uc_getUserPosts_response");
                JSONObject objData = objResponse.optJSONObject("data");
                JSONArray content = objData.optJSONArray("content");
                // A missing content array leaves data null while status is still 1.
                if (content != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    java.util.List<MyForumMyPostListBean> list = new ArrayList<MyForumMyPostListBean>();
                    for (int i=0; i<content.length(); i++) {
                        JSONObject sub = content.optJSONObject(i);
                        list.add(gson.fromJson(sub.toString(), MyForumMyPostListBean.class));
                    }
                    result.setData(list);
                }
            } else {
                // Any reply without the envelope gets a fixed error message.
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }
//snsapi.inter.uc.getUserReply
//snsapi.inter.uc.getUserComment
    public ApiResult getUserReplyOrComment(String userId, int curPage, int pageSize, boolean reply) {
        // Loads one page of the user's replies (reply true) or comments (reply false). The flag
        // picks both the API method and the envelope key, which must stay paired; request and
        // parsing happen in parseMyPostsSendReplies, which always leaves a two-slot array in data.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        // Holds the envelope name that matches the chosen method, so the parser can find the
        // payload.
        String responseKey = "";
        if (reply) {
            params.put("method", "snsapi.inter.uc.getUserReply");
            responseKey = "inter_uc_getUserReply_response";
        } else {
            params.put("method", "snsapi.inter.uc.getUserComment");
            responseKey = "inter_uc_getUserComment_response";
        }
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        
        params.put("userId", userId);
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        
        // The helper performs the GET itself; nothing is sent before this call.
        parseMyPostsSendReplies(result, params, responseKey, reply);
        return result;
    }
//snsapi.inter.uc.getUserGetReply
//snsapi.inter.uc.getUserGetComment
    public ApiResult getUserGetReplyOrComment(String userId, int curPage, int pageSize, boolean reply) {
        // Same shape as getUserReplyOrComment but calling getUserGetReply or getUserGetComment,
        // and parsing through parseMyPostsRogerReplies into ForumMyPostsRogerReplies or
        // ForumMyPostsRogerReply items.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        String responseKey = "";
        if (reply) {
            params.put("method", "snsapi.inter.uc.getUserGetReply");
            responseKey = "inter_uc_getUserGetReply_response";
        } else {
            params.put("method", "snsapi.inter.uc.getUserGetComment");
            responseKey = "inter_uc_getUserGetComment_response";
        }
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        
        params.put("userId", userId);
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        
        // Result data is always the array built by the helper, even after a network failure.
        parseMyPostsRogerReplies(result, params, responseKey, reply);
        return result;
    }
    
    // Result data is {list, totalPage}; totalPage stays -1 when nothing was returned
    private void parseMyPostsRogerReplies(ApiResult result, Map<String, String> params, String responseKey, boolean reply) {
        // The request is sent here, with params already fully built by the caller.
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        // Slot 0 starts as an empty reply list and slot 1 as the Integer -1.
        Object[] obj = new Object[]{new ArrayList<ForumMyPostsRogerReplies>(), -1};
        // The cast gives a typed reference to the same list stored in slot 0, so adding to
        // replyList fills the array directly.
        ArrayList<ForumMyPostsRogerReplies> replyList = (ArrayList<ForumMyPostsRogerReplies>) obj[0];
        ArrayList<ForumMyPostsRogerReply> commentList = new ArrayList<ForumMyPostsRogerReply>();
        // Slot 0 is overwritten with whichever list the flag selects, so that list alone is what
        // the loops below fill and what the caller receives. With reply false the caller must cast
        // slot 0 to a list of ForumMyPostsRogerReply.
        if (reply) {
            obj[0] = replyList;
        } else {
            obj[0] = commentList;
        }
        if (response != null) {
            JSONObject objResponse = response.optJSONObject(responseKey);
            
            if (objResponse != null) {
                JSONObject objData = objResponse.optJSONObject("data");
                JSONArray content = objData.optJSONArray("content");
                // An empty content array is treated like a missing one, so slot 1 keeps -1 instead
                // of the server's page count.
                if (content != null && content.length() != 0) {

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    if (reply) {
                        for (int i=0; i<content.length(); i++) {
                            JSONObject sub = content.optJSONObject(i);
                            replyList.add(gson.fromJson(sub.toString(), ForumMyPostsRogerReplies.class));
                        }
                    } else {
                        for (int i=0; i<content.length(); i++) {
                            JSONObject sub = content.optJSONObject(i);
                            commentList.add(gson.fromJson(sub.toString(), ForumMyPostsRogerReply.class));
                        }
                    }
                    // optInt yields 0 when totalPage is absent or not numeric; e.g.
                    // {"totalPage":"3"} gives 3 and a missing key gives 0, which differs from the
                    // -1 used when there was no content.
                    obj[1] = objResponse.optJSONObject("data").optInt("totalPage");
                }
            } 
        }
        // data is set on every path that reaches here, including a null response, so callers can
        // always index the array; only the network code tells a failure from an empty page.
        result.setData(obj);
    }
    
    /**
     * Same as parseMyPostsRogerReplies but for ForumMyPostsSendReplies and ForumMyPostsSendReply.
     * Result data is a two-slot array of the list and the total page count.
     */
    private void parseMyPostsSendReplies(ApiResult result, Map<String, String> params, String responseKey, boolean reply) {
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        Object[] obj = new Object[]{new ArrayList<ForumMyPostsSendReplies>(), -1};
        ArrayList<ForumMyPostsSendReplies> replyList = (ArrayList<ForumMyPostsSendReplies>) obj[0];
        ArrayList<ForumMyPostsSendReply> commentList = new ArrayList<ForumMyPostsSendReply>();
        // The flag decides which list object ends up in slot 0, and therefore which element type
        // the caller must cast to.
        if (reply) {
            obj[0] = replyList;
        } else {
            obj[0] = commentList;
        }
        if (response != null) {
            JSONObject objResponse = response.optJSONObject(responseKey);
            
            if (objResponse != null) {
                JSONObject objData = objResponse.optJSONObject("data");
                JSONArray content = objData.optJSONArray("content");
                // Only a non-empty content array updates slot 1.
                if (content != null && content.length() != 0) {

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    if (reply) {
                        for (int i=0; i<content.length(); i++) {
                            JSONObject sub = content.optJSONObject(i);
                            replyList.add(gson.fromJson(sub.toString(), ForumMyPostsSendReplies.class));
                        }
                    } else {
                        for (int i=0; i<content.length(); i++) {
                            JSONObject sub = content.optJSONObject(i);
                            commentList.add(gson.fromJson(sub.toString(), ForumMyPostsSendReply.class));
                        }
                    }
                    obj[1] = objResponse.optJSONObject("data").optInt("totalPage");
                }
            } 
        }
        // Set unconditionally, so a failed request still yields an empty list and -1.
        result.setData(obj);
    }
    
 //getHotForums
    public ApiResult getHotForums() {
        // Reads the hot-forum list from the BBS host. No method name or timestamp is sent, and the
        // reply carries hotForum at the top level rather than inside a named envelope.
        ApiResult result = new ApiResult();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject response = parseResponse(get(AppConfig.bbsHostUrl+"/mBBSapi/hotForum", params), result);
        if (response != null) {
            JSONArray array = response.optJSONArray("hotForum");
            if (array != null) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                java.util.List<ForumSecMenuBean> list = new ArrayList<ForumSecMenuBean>();
                for (int i=0; i<array.length(); i++) {
                    JSONObject hotForum = array.optJSONObject(i);
                    list.add(gson.fromJson(hotForum.toString(), ForumSecMenuBean.class));
                }
                // Status is never set here; data being a list is the only sign of success.
                result.setData(list);
            }
        }
        return result;
    }
    
//snsapi.inter.getForumMenu
    public ApiResult getForumMenu() {
        // Loads the forum menu, removes one entry by name, sorts the rest and caches them in
        // AppDataCache.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.getForumMenu");
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_getForumMenu_response");
            if (objResponse != null) {
                JSONArray data = objResponse.optJSONArray("data");
                if (data != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    ArrayList<ForumMenuBean> list = new ArrayList<ForumMenuBean>();
                    for (int i=0; i<data.length(); i++) {
                        JSONObject sub = data.optJSONObject(i);
                        ForumMenuBean bean = gson.fromJson(sub.toString(), ForumMenuBean.class);
                        // Entries whose name equals the fixed literal are dropped before sorting;
                        // all others are kept.
                        if (!"首页".equals(bean.getName())) {
                            list.add(bean);
                        }
                    }
                    // Collections.sort uses ForumMenuBean's natural ordering, so ForumMenuBean
                    // must implement Comparable, and its compareTo decides the menu order.
                    Collections.sort(list);
                    result.setData(list);
                    // The cache receives the same list instance as result data, so a change made
                    // through one is visible through the other.
                    AppDataCache.getInstance().setForumMenus(list);
                }
            }
        }
        return result;
    }
//inter.user.power
    public void updateUserPower(String authorId) {
        // Asks the server for an author's forum role powers and records only a yes or no through
        // AppDataCache.setForumReady; it returns nothing. The local ApiResult exists only because
        // parseResponse needs one.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.user.power");
        params.put("authorid", authorId);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_user_power_response");
            if (objResponse != null) {
                // True only when data contains a forumRolePowersMap object; the contents of that
                // map are not read.
                AppDataCache.getInstance().setForumReady(objResponse.optJSONObject("data").optJSONObject("forumRolePowersMap") != null);
            } else {
                AppDataCache.getInstance().setForumReady(false);
            }
        } else {
            // A missing or unreadable reply also sets the flag to false.
            AppDataCache.getInstance().setForumReady(false);
        }
    }
//inter_forum_cateInfo_response
    public ApiResult getCateInfo(String fid) {
        // Loads a forum's category headers and display name. data is an Object[2]: slot 0 a List
        // of ForumPlateHeaderCategory or null, slot 1 the snsForum name or null, each filled
        // independently.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.cateInfo");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("fid", fid);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        // Both slots start null and stay null for any part the reply lacks.
        Object[] obj = new Object[2];
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_forum_cateInfo_response");
            if (objResponse != null) {
                JSONObject objData = objResponse.optJSONObject("data");
                JSONArray themeCategoryList = objData.optJSONArray("themeCategoryList");
                if (themeCategoryList != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    java.util.List<ForumPlateHeaderCategory> list = new ArrayList<ForumPlateHeaderCategory>();
                    for (int i=0; i<themeCategoryList.length(); i++) {
                        JSONObject sub = themeCategoryList.optJSONObject(i);
                        list.add(gson.fromJson(sub.toString(), ForumPlateHeaderCategory.class));
                    }
                    obj[0] = list;
                }
                // The name is read from data again through objResponse; this is the same object as
                // objData.
                JSONObject snsForum = objResponse.optJSONObject("data").optJSONObject("snsForum");
                if (snsForum != null) {
                    obj[1] = snsForum.optString("name");
                }
            }
        }
        // Set even on network failure, so callers always get the array and must null-check each
        // slot.
        result.setData(obj);
        return result;
    }
    
//snsapi.inter.forum.getSideBannerListByFid
    public ApiResult getSideBannerListByFid(String fid) {
        // Loads side-banner entries for a forum as ModeratorBeans; data is a list, empty when
        // nothing usable came back.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.getSideBannerListByFid");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("fid", fid);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        java.util.List<ModeratorBean> list = new ArrayList<ModeratorBean>();
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_forum_getSideBannerListByFid_response");
            if (objResponse != null) {
                JSONObject objData = objResponse.optJSONObject("data");
                // The local is named themeCategoryList but holds the sideBannerList array.
                JSONArray themeCategoryList = objData.optJSONArray("sideBannerList");
                if (themeCategoryList != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    for (int i=0; i<themeCategoryList.length(); i++) {
                        JSONObject sub = themeCategoryList.optJSONObject(i);
                        list.add(gson.fromJson(sub.toString(), ModeratorBean.class));
                    }
                }
            }
        }
        // Set on every path that reaches here, including failures, so an empty list does not by
        // itself mean the forum has no banners.
        result.setData(list);
        return result;
    }
//ucaction.user.searchprint.show
    public ApiResult getSearchPrintHistory(String userId, String catagoryId) {
        // Loads the first ten search-history records for a user from the user-center API and keeps
        // only those of the requested category.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.searchprint.show");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);
        params.put("userType", "1");
        params.put("catagoryId", catagoryId);
        // Page 0 with ten rows; only this first page is ever requested.
        params.put("currentPage", String.valueOf(0));
        params.put("rowsPerPage", String.valueOf(10));
        
        JSONObject response = parseResponse(get(AppConfig.ucApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("user_searchprint_show_response");
            // A missing envelope is treated the same as a missing array.
            JSONArray jsonArray = objResponse != null ? objResponse.optJSONArray("data") : null;
            if (jsonArray != null) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                java.util.List<SearchHistoryBean> list = new ArrayList<SearchHistoryBean>();
                for (int i=0; i<jsonArray.length(); i++) {
                    JSONObject sub = jsonArray.optJSONObject(i);
                    SearchHistoryBean bean = gson.fromJson(sub.toString(), SearchHistoryBean.class);
                    // equals is called on the argument, so catagoryId must not be null; records of
                    // another category, e.g. "0002" when "0001" was asked for, are dropped.
                    if (catagoryId.equals(bean.getCatagoryId())) {
                        list.add(bean);
                    }
                }
                // Status is never set; data is set only when the array exists.
                result.setData(list);
            }
        }
        return result;
    }

    public ApiResult addSearchPrint(String userId, String keyWord, String catagoryId) {
        // Records one search keyword for the user under the given category. data becomes the
        // integer in the envelope's data field, which optInt turns into 0 when it is absent.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.searchprint.add");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("userid", userId);
        queryParams.put("keyWord", keyWord);
        queryParams.put("catagoryId", catagoryId);
        queryParams.put("userType", "1");
        // Sent as GET to userApiUrl, whereas addSearchKeyword sends the same method by POST.
        JSONObject oj = parseResponse(get(AppConfig.userApiUrl, queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("user_searchprint_add_response")) {
            oj = oj.optJSONObject("user_searchprint_add_response");
            apiResult.setData(oj.optInt("data"));
        }
        return apiResult;
    }

    public ApiResult searchPosts(String keyword,int curPage, long fid) {
        // Full-text search of forum posts, optionally limited to one forum. data is an Object[] of
        // the total count as an Integer followed by the list of ForumSearchResultBean, count
        // first, the reverse of the slot order used by the reply parsers above.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method","snsapi.inter.search");
        queryParams.put("v", "2.0");
        queryParams.put("keyWords", keyword);
        queryParams.put("curpage",String.valueOf(curPage));
        // The source value is a fixed literal, not derived from the device.
        queryParams.put("source","ios");
        // With fid -1 the fid parameter is left out, so the search is not limited to one forum.
        if(fid!=-1){
            queryParams.put("fid", String.valueOf(fid));
        }
        JSONObject oj = parseResponse(get(AppConfig.snsApiUrl, queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("inter_search_response")) {
            oj = oj.optJSONObject("inter_search_response");
            JSONObject jd = oj.optJSONObject("data");
            JSONArray ja = jd.optJSONArray("content");
            com.google.gson.Gson gson=new com.google.gson.Gson();
            ForumSearchResultBean bean=null;
            List<ForumSearchResultBean> list=new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                bean=gson.fromJson(ja.optJSONObject(i).toString(), ForumSearchResultBean.class);
                list.add(bean);
            }
            // optInt gives 0 when totalCount is missing.
            Object[] data={jd.optInt("totalCount"),list};
            apiResult.setData(data);
        }
        return apiResult;
    }

    public ApiResult getForumCategories(){
        // Fetches every forum category from the BBS host as ForumThemeCategory beans; no
        // parameters are sent, and the list sits under mapList at the top level.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        JSONObject oj = parseResponse(get(AppConfig.bbsHostUrl+"/mBBSapi/getAllForumCateList", queryParams), apiResult);
        if (oj != null) {
            JSONArray ja = oj.optJSONArray("mapList");
            if(ja!=null){
                List<ForumThemeCategory> list=new ArrayList<>();
                com.google.gson.Gson gson=new com.google.gson.Gson();
                for(int i = 0; i < ja.length(); i++) {
                    list.add(gson.fromJson(ja.optJSONObject(i).toString(), ForumThemeCategory.class));
                }
                apiResult.setData(list);
            }
        }
        return apiResult;
    }

    public ApiResult uploadImages(Map<Integer, String> imgPaths){
        // Uploads each image separately and returns a map from the caller's key to the first value
        // in that upload's data array. Keys whose upload failed or returned no data array are
        // simply absent from the map, so the caller should compare key sets.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "snsapi.inter.post.imgUpload");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        // One builder is reused for all uploads; setParams is applied again before every upload,
        // so each request carries the same parameters and address.
        RequestParamsBuilder builder=new RequestParamsBuilder();
        String url=AppConfig.snsImgUploadUrl;
        Map<Integer,String> imgUrls=new HashMap<>();
        // Uploads follow imgPaths' own iteration order, which for a HashMap is unspecified; the
        // keys, not the order, tie results to their source paths.
        for(Map.Entry<Integer,String> img : imgPaths.entrySet()){
            builder.setParams(queryParams, url);
            // Each path is first compressed by CommonUtils into a file, and that file is sent
            // under the form field "image". apiResult's code ends up reflecting only the last
            // upload.
            JSONObject oj=parseResponse(builder.upload("image",new java.io.File(CommonUtils.compressImageToFile(img.getValue()))),apiResult);
            if (oj != null) {
                JSONArray ja=oj.optJSONArray("data");
                if (ja != null) {
                    // Only the first element of the data array is kept for that image.
                    imgUrls.put(img.getKey(),ja.opt(0).toString());
                }
            }
        }
        apiResult.setData(imgUrls);
        return apiResult;
    }

    public ApiResult sendPost(ForumPosts posts) {
        // Publishes a new forum post built from posts. Success shows as data holding the new
        // thread id as a Long; the method never sets status 1, and sets status 0 only when the
        // server's code is not 0.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "snsapi.inter.post.send");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("fid", String.valueOf(posts.getFid()));
        queryParams.put("themetype",String.valueOf(posts.getThemetype()));
        queryParams.put("cateId",String.valueOf(posts.getCateId()));
        queryParams.put("authorid",posts.getAuthorid());
        queryParams.put("author",posts.getAuthor());
        queryParams.put("source",posts.getSource());
        queryParams.put("content",posts.getContent());
        queryParams.put("subject",posts.getSubject());
        // bbs_source is a fixed literal.
        queryParams.put("bbs_source","Android");
        JSONObject oj = parseResponse(post(AppConfig.snsApiUrl, queryParams), apiResult);
        // An early return leaves only the network code on the result.
        if (oj == null) {
            return apiResult;
        }
        JSONObject obj=oj.optJSONObject("inter_post_send_response");
        if(obj!=null){
            // A code of 0 is success; optInt also gives 0 when code is missing, so an envelope
            // without code is treated as success too.
            if(obj.optInt("code")==0){
                // tid is read with optLong, which gives 0 when it is absent.
                apiResult.setData(obj.optJSONObject("data").optLong("tid"));
            }
            else {
                apiResult.setStatus(0);
                apiResult.setMessage(obj.optString("msg"));
            }
        }
        else {
            // Any reply without the send envelope is read as an error envelope, and its msg
            // becomes the message.
            obj=oj.optJSONObject("error_response");
            apiResult.setMessage(obj.optString("msg"));
        }
        return apiResult;
    }

    public ApiResult addFootprint(String userId, String catagoryId, String title, long id) {
        // Records a forum-thread visit in the user's footprints. The url parameter is built by
        // putting id into a fixed thread-page address pattern; data becomes the integer result, 0
        // when missing.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.footprint.add");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("userid", userId);
        queryParams.put("catagoryId", catagoryId);
        queryParams.put("title", title);
        // String.valueOf before %s gives the same text as formatting the long directly, e.g. 12345
        // appears in the address as "12345".
        queryParams.put("url", String.format("http://bbs.m.estate-portal.example/thread-%s-1-1.html", String.valueOf(id)));
        queryParams.put("userType", "1");
        JSONObject oj = parseResponse(post(AppConfig.userApiUrl, queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("user_footprint_add_response")) {
            oj = oj.optJSONObject("user_footprint_add_response");
            apiResult.setData(oj.optInt("data"));
        }
        return apiResult;
    }

    public ApiResult judgeAttention(String userId, long attentionId, String attentionType) {
        // Asks whether the user already follows attentionId of the given type, by POST with
        // version 3.0. data is the Integer from the envelope, 0 when absent; the String-id
        // overload further down uses GET and returns the strings "1" or "0" instead.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.attention.judge");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "3.0");
        queryParams.put("userid", userId);
        queryParams.put("attentionId", String.valueOf(attentionId));
        queryParams.put("attentionType", attentionType);
        queryParams.put("userType", "1");
        JSONObject oj = parseResponse(post(AppConfig.userApiUrl, queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("user_attention_judge_response")) {
            oj = oj.optJSONObject("user_attention_judge_response");
            apiResult.setData(oj.optInt("data"));
        }
        return apiResult;
    }

    public ApiResult forbidUser(String authorId) {
        // Asks the forum API to forbid an author; data is the Integer result, 0 when missing, and
        // status is not set.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "snsapi.inter.user.forbid");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("authorid", authorId);
        JSONObject oj = parseResponse(post(AppConfig.snsApiUrl, queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("inter_user_forbid_response")) {
            oj = oj.optJSONObject("inter_user_forbid_response");
            apiResult.setData(oj.optInt("data"));
        }
        return apiResult;
    }

    public ApiResult addAttention(String userId, long attentionId, String attentionType, String attentionName) {
        // Adds a follow for attentionId, POSTed with version 2.0 and a url built from the id the
        // same way as addFootprint. data is the Integer result; the String-id overload below sends
        // GET with a caller-supplied url.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.attention.add");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("userid", userId);
        queryParams.put("attentionId", String.valueOf(attentionId));
        queryParams.put("attentionType", attentionType);
        queryParams.put("attentionName", attentionName);
        queryParams.put("url", String.format("http://bbs.m.estate-portal.example/thread-%s-1-1.html", String.valueOf(attentionId)));
        queryParams.put("userType", "1");
        JSONObject oj = parseResponse(post(AppConfig.userApiUrl, queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("user_attention_add_response")) {
            oj = oj.optJSONObject("user_attention_add_response");
            apiResult.setData(oj.optInt("data"));
        }
        return apiResult;
    }

    public ApiResult searchHomepageHouses(NewHouseParameter parameter) {
        // Runs the home-page house search with filters taken from NewHouseParameter and returns
        // SimpleNewHouseBeans in data. The map returned by wrapperRequestParamter has method,
        // timestamp and version added to it before sending.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams=parameter.wrapperRequestParamter();
        queryParams.put("method", "homenhapi.homepage.search");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        JSONObject oj = parseResponse(post("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("homepage_search_response")) {
            oj = oj.optJSONObject("homepage_search_response");
            JSONObject dataObj = oj.optJSONObject("data");
            // The house array sits in data.data, one level deeper than most replies in this class.
            JSONArray dataArray = dataObj.optJSONArray("data");
            List<SimpleNewHouseBean> houses = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject housesObj = dataArray.optJSONObject(i);
                SimpleNewHouseBean houseBean = new SimpleNewHouseBean();
                // optString returns houseSpecial as text whether it was sent as an array or a
                // string, and that text is parsed again as a JSONArray whose items' value strings
                // are collected in order. If the text is missing (optString gives "") or is not an
                // array, the JSONException is caught, the house keeps no specials, and it is still
                // added.
                try {
                    List<String> houseSpecial=new ArrayList<>();
                    JSONArray ja=new JSONArray(housesObj.optString("houseSpecial"));
                    for(int j=0;j<ja.length();j++){
                        houseSpecial.add(ja.getJSONObject(j).optString("value"));
                    }
                    houseBean.setHouseSpecial(houseSpecial);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only non-empty score fields go into the map, e.g. avg_score_float "4.5" with
                // total_count "" yields a one-entry map holding just the average.
                JSONObject avgScoreObj=housesObj.optJSONObject("avgScore");
                Map<String,String> avgScoreMap=new HashMap<>();
                if(!TextUtils.isEmpty(avgScoreObj.optString("avg_score_float"))){
                    avgScoreMap.put("avg_score_float",avgScoreObj.optString("avg_score_float"));
                }
                if(!TextUtils.isEmpty(avgScoreObj.optString("total_count"))){
                    avgScoreMap.put("total_count",avgScoreObj.optString("total_count"));
                }
                houseBean.setAvgScore(avgScoreMap);
                houseBean.setPinyin(housesObj.optString("pinyin"));
                houseBean.setId(housesObj.optString("id"));
                houseBean.setCoverImg(housesObj.optString("coverImg"));
                houseBean.setResidentialName(housesObj.optString("residentialName"));
                houseBean.setAddress(housesObj.optString("address"));
                houseBean.setAveragePrice(housesObj.optString("averagePrice"));
                houses.add(houseBean);
            }
            // Status 1 is set only after every house has been built.
            apiResult.setStatus(1);
            apiResult.setData(houses);
        }
        return apiResult;
    }

    public ApiResult getNewHouseList(ArrayList<NewHouseBean> list, String _regionID, String _subwayID, int mPage, String _order, String _priceID, String _propertyType, String _discount, String _districtID, String _tagID) {
        // Loads one page of five new houses with the caller's filters and appends NewHouseBeans to
        // list. Parsing is shared with getNewHouseListFiltered through parseNewHouseList.
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<String, String>();
        queryParams.put("PageSize", "5");
        // mPage is sent unchanged as the page index, e.g. 0 for the first page.
        queryParams.put("Pageindex", mPage + "");
        queryParams.put("OrderType", _order);
        queryParams.put("Discount", _discount);
        queryParams.put("RegionID", _regionID);
        queryParams.put("DistrictID", _districtID);
        queryParams.put("SubwayID", _subwayID);
        queryParams.put("StationID", "0");
        queryParams.put("AreaID", "0");
        queryParams.put("PriceID", _priceID);
        queryParams.put("PropertyType", _propertyType);
        queryParams.put("SalesFlag", "0");
        queryParams.put("Src", "1");
        queryParams.put("Way", "0");
        queryParams.put("keyword", "");
        queryParams.put("TagID", _tagID);
        queryParams.put("method", "newhouse.list.get");
        // Posted to a fixed address rather than a configured one.
        JSONObject oj = parseResponse(post("http://branch.m.api.estate-portal.example/", queryParams), apiResult);
        parseNewHouseList(oj, apiResult, list);
        return apiResult;
    }

    /**
     * Returns the same apiResult it was given, after possibly setting status 1 or the fixed error
     * message; the local oj is reassigned to the envelope to shorten the reads below.
     */
    private ApiResult parseNewHouseList(JSONObject oj, ApiResult apiResult, ArrayList<NewHouseBean> list) {
        if (oj != null) {
            // Key presence alone gives status 1, even if the data array is missing.
            if (oj.has("list_get_response")) {
                apiResult.setStatus(1);
                oj = oj.optJSONObject("list_get_response");
                if (oj != null) {
                    JSONArray ja = oj.optJSONArray("data");
                    if (ja != null) {
                        int ii = ja.length();
                        for (int j = 0; j < ii; j++) {
                            JSONObject obj = ja.optJSONObject(j);
                            NewHouseBean bean = new NewHouseBean(
                                    obj.optString("id")
                                    , obj.optString("BuildName")
                                    , obj.optString("BuildNickName")
                                    , obj.optString("Address")
                                    , obj.optString("RegionName")
                                    , obj.optString("Avegprice")
                                    , obj.optString("ImageUrl")
                                    , obj.optString("LastActive")
                                    , obj.optString("LinkUrl")
                                    , obj.optString("Phone")
                                    , obj.optString("score")
                                    , obj.optString("scoreshow")
                                    , obj.optString("salesflag")
                                    , obj.optString("Taglist")
                            );
                            // Area links are attached to each bean before it is appended.
                            JSONArray ja1 = obj.optJSONArray("arealist");
                            int ij = ja1.length();
                            for (int k = 0; k < ij; k++) {
                                JSONObject obj1 = ja1.optJSONObject(k);
                                NewAreaBean bean1 = new NewAreaBean(obj1.optString("name"), obj1.optString("link"));
                                bean.addNewAreaBean(bean1);
                            }
                            // list is only appended to, never cleared, here.
                            list.add(bean);
                        }
                    }
                }
            } else {
                apiResult.setMessage("数据返回错误!");
            }
        }
        return apiResult;
    }

    // 描述：搜索楼盘
    public ApiResult getNewHouseListFiltered(ArrayList<NewHouseBean> list, String _regionID, String _subwayID, int mPage, String _priceID, String _propertyType, String _discount, String _buildName) {
        // Searches new houses by name and filters, always the first page of ten with order type 1,
        // and appends matches to list. The address is chosen by region: an id of 0 or less goes to
        // one address, any positive id to the other.
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<String, String>();
        queryParams.put("PageSize", "10");
        queryParams.put("Pageindex", "0");
        queryParams.put("OrderType", "1");
        queryParams.put("Discount", _discount);
        queryParams.put("RegionID", _regionID);
        queryParams.put("DistrictID", "0");
        queryParams.put("SubwayID", _subwayID);
        queryParams.put("StationID", "0");
        queryParams.put("AreaID", "0");
        queryParams.put("PriceID", _priceID);
        queryParams.put("PropertyType", _propertyType);
        queryParams.put("SalesFlag", "0");
        queryParams.put("Src", "0");
        // Sent with a capital K, unlike the keyword parameter in loadBuilds; each method sends the
        // name exactly as spelled.
        queryParams.put("Keyword", _buildName);
        queryParams.put("Way", "0");
        queryParams.put("method", "newhouse.list.get");
        JSONObject oj;
        // Integer.valueOf throws NumberFormatException for a null or non-numeric region id, so
        // callers must pass digits; e.g. "0" takes the first branch and "3" the second.
        if (Integer.valueOf(_regionID) <= 0) {
            oj = parseResponse(post("http://house.m.api.estate-portal.example/", queryParams), apiResult);
        } else {
            oj = parseResponse(post("http://branch.m.api.estate-portal.example/", queryParams), apiResult);
        }
        parseNewHouseList(oj, apiResult, list);
        return apiResult;
    }

    public ApiResult addSearchKeyword(String userId, String keyword) {
        // Stores a search keyword under category "0001", the same category loadSearchHistory
        // filters on. On success the message holds the envelope as JSON text; on an error envelope
        // it holds the server's msg.
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
        queryParams.put("userid", userId);
        queryParams.put("userType", "1");
        queryParams.put("v", "1.1");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("keyWord", keyword);
        queryParams.put("catagoryId", "0001");
        queryParams.put("method", "ucaction.user.searchprint.add");
        JSONObject oj = parseResponse(post(AppConfig.userApiUrl, queryParams), apiResult);
        if (oj != null) {
            if(oj.has("user_searchprint_add_response")){
                apiResult.setStatus(1);
                oj=oj.optJSONObject("user_searchprint_add_response");
                // The success message is the raw envelope text, not a human-readable string.
                apiResult.setMessage(oj.toString());
            }
            else {
                apiResult.setMessage(oj.optJSONObject("error_response").optString("msg"));
            }

        }
        return apiResult;
    }

    public ApiResult getRecommendedHouses(){
        // Fetches recommended houses as HouseAssociationBeans; parsing is shared with
        // suggestResidentials and selected by the boolean flag.
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "1.1");
        queryParams.put("method", "homenhapi.homepage.getRecommentHouses");
        JSONObject oj = parseResponse(post("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        parseHouseAssociations(apiResult,oj,true);
        return apiResult;
    }

    /**
     * Suggests residential names matching name, with the from parameter set to shortPinyin;
     * results are HouseAssociationBeans.
     */
    public ApiResult suggestResidentials(String name,String shortPinyin){
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "1.1");
        queryParams.put("method", "homeoldapi.restful.inter.keyword.getResidential");
        queryParams.put("from",shortPinyin);
        queryParams.put("name",name);
        JSONObject oj = parseResponse(post("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        parseHouseAssociations(apiResult, oj,false);
        return apiResult;
    }

    /**
     * isHouse chooses which envelope key holds the array: true for the recommended-houses
     * envelope, false for the residential-suggestion envelope. A missing envelope leaves data
     * null.
     */
    private void parseHouseAssociations(ApiResult apiResult,JSONObject oj,boolean isHouse){
        if (oj != null) {
            if(isHouse){
                oj=oj.optJSONObject("homepage_getRecommentHouses_response");
            }
            else {
                oj=oj.optJSONObject("restful_inter_keyword_getResidential_response");
            }
            if(oj!=null){
                JSONArray ja=oj.optJSONArray("data");
                com.google.gson.Gson gson=new com.google.gson.Gson();
                List<HouseAssociationBean> list=new ArrayList<>();
                for(int i=0;i<ja.length();i++){
                    // Null elements in the array are skipped rather than mapped, so the list can
                    // be shorter than the array.
                    if(ja.optJSONObject(i)!=null){
                        list.add(gson.fromJson(ja.optJSONObject(i).toString(),HouseAssociationBean.class));
                    }
                }
                apiResult.setData(list);
            }
        }
    }

    public ApiResult loadSearchHistory(List<String> keywords,String userId){
        // Loads the first ten search records and appends to keywords only those of category
        // "0001". Status is 1 when the envelope came back; an error envelope sets its msg as the
        // message.
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String,String> queryParams=new LinkedHashMap<>();
        queryParams.put("userid", userId);
        queryParams.put("currentPage","0");
        queryParams.put("rowsPerPage","10");
        queryParams.put("userType","1");
        queryParams.put("v","1.1");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("method","ucaction.user.searchprint.show");
        JSONObject oj = parseResponse(post(AppConfig.userApiUrl, queryParams), apiResult);
        if(oj!=null){
            if(oj.has("user_searchprint_show_response")){
                apiResult.setStatus(1);
                oj=oj.optJSONObject("user_searchprint_show_response");
                if(oj!=null){
                    JSONArray ja=oj.optJSONArray("data");
                    if(ja!=null) {
                        int ii = ja.length();
                        for (int i = 0; i < ii; i++) {
                            JSONObject obj = ja.optJSONObject(i);
                            // createTime becomes 0 when absent, because optLong defaults to 0.
                            NewHouseSearchBean bean = new NewHouseSearchBean(obj.optString("id"),
                                    obj.optLong("createTime"),
                                    obj.optString("catagoryId"),
                                    obj.optString("userAgent"),
                                    obj.optString("hostIp"),
                                    obj.optString("catagoryName"),
                                    obj.optString("userid"),
                                    obj.optString("keyWord"));
                            // A JSON null keyWord reaches here as the text "null" through
                            // optString, so that text is filtered out; a record such as category
                            // "0002" is skipped as well, because only "0001" is kept.
                            if (!bean.getKeyWord().equals("null") && bean.getCatagoryId().equals("0001")) {
                                keywords.add(bean.getKeyWord());
                            }
                        }
                    }
                }
            }
            else{
                apiResult.setMessage(oj.optJSONObject("error_response").optString("msg"));
            }
        }
        return apiResult;
    }

    public ApiResult getOldHouseList(RequstOldHouseBean requstOldHouseBean, ArrayList<OldHouseListBean> beanArrayList,int page) {
        // Builds an old-house list query from every non-empty field of requstOldHouseBean and
        // appends the page's results as OldHouseListBeans to beanArrayList. Data on result is
        // never set; status 1 shows that the envelope came back.
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String,String> queryParams=new LinkedHashMap<>();
        // Each filter is sent only when non-empty, so a bean with just a name set sends only name
        // plus paging and the fixed fields.
        if(!TextUtils.isEmpty(requstOldHouseBean.getDictitemcode())){
            queryParams.put("dictitemcode",requstOldHouseBean.getDictitemcode());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getDictitemsubcode())){
            queryParams.put("dictitemsubcode",requstOldHouseBean.getDictitemsubcode());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getLineid())){
            queryParams.put("lineid",requstOldHouseBean.getLineid());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getStation())){
            queryParams.put("station",requstOldHouseBean.getStation());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getPrice())){
            queryParams.put("price",requstOldHouseBean.getPrice());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getAcreage())){
            queryParams.put("acreage",requstOldHouseBean.getAcreage());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getRoomno())){
            queryParams.put("roomno",requstOldHouseBean.getRoomno());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getDecoratetype())){
            queryParams.put("decoratetype",requstOldHouseBean.getDecoratetype());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getFloorno())){
            queryParams.put("floorno",requstOldHouseBean.getFloorno());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getHousetype())){
            queryParams.put("housetype",requstOldHouseBean.getHousetype());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getPropertyright())){
            queryParams.put("propertyright",requstOldHouseBean.getPropertyright());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getPropertyrighttype())){
            queryParams.put("propertyrighttype",requstOldHouseBean.getPropertyrighttype());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getPropertyrightyear())){
            queryParams.put("propertyrightyear",requstOldHouseBean.getPropertyrightyear());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getName())){
            // The name filter is sent with a fixed prefix in front of the caller's text.
            queryParams.put("name","k9"+requstOldHouseBean.getName());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getSource())){
            queryParams.put("source",requstOldHouseBean.getSource());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getSorttype())){
            queryParams.put("sorttype",requstOldHouseBean.getSorttype());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getBusinessType())){
            queryParams.put("businessType",requstOldHouseBean.getBusinessType());
        }
        if(!TextUtils.isEmpty(requstOldHouseBean.getRowsPerPage())){
            queryParams.put("rowsPerPage",requstOldHouseBean.getRowsPerPage());
        }
        // page is sent as currentPage, e.g. 2 becomes "2".
        queryParams.put("currentPage",page+"");
        queryParams.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("method","homeoldapi.restful.inter.oldhouse.getlist");
        queryParams.put("v","2.0");

        JSONObject oj = parseResponse(get("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        // An error envelope leaves status and message unchanged; only the network code is
        // recorded.
        if (oj != null&&oj.has("restful_inter_oldhouse_getlist_response")) {
            apiResult.setStatus(1);
            oj = oj.optJSONObject("restful_inter_oldhouse_getlist_response");
            if(oj!=null){
                JSONArray ja=oj.optJSONArray("data");
                if(ja!=null&&ja.length()!=0){
                    for(int i=0;i<ja.length();i++){
                        JSONObject obj=ja.optJSONObject(i);
                        // A Gson is created for every item; each one maps fields the same way.
                        com.google.gson.Gson gson=new com.google.gson.Gson();
                        OldHouseListBean listBean=gson.fromJson(obj.toString(),OldHouseListBean.class);
                        beanArrayList.add(listBean);
                    }
                }
            }
        }
        return apiResult;
    }

    public ApiResult getOldHouseListByKey(String key,
                                      ArrayList<OldHouseListBean> beanArrayList,int page){
        // Builds a RequstOldHouseBean from the search key alone and runs the full filtered query
        // with it.
        RequstOldHouseBean bean=new RequstOldHouseBean(key);
        return getOldHouseList(bean, beanArrayList, page);
    }

	public ApiResult loadOldHouseList(ArrayList<OldHouseBean> list, int pageIndex,
			String orderType, String regionId, String subwayId,
			String areaId, String priceId, String propertyType,
			String districtId, String src) {
		// Loads one page of seven old houses from the list API with the caller's filters and
		// appends OldHouseBeans to list via parseOldHouseList.
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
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
		
		HttpResponse httpResponse = post("http://fzoldhouse.m.api.example/", paramaters);
		JSONObject jo = parseResponse(httpResponse, apiResult);
		
		// parseOldHouseList returns the same object it receives, so this reassignment does not
		// replace the result.
		apiResult = parseOldHouseList(jo, apiResult, list);
		
		
		return apiResult;
	}
	/**
	 * Parses the List_Get_response envelope, whose capitalisation differs from the new-house
	 * parser's, into OldHouseBeans appended to list. Status 1 means the envelope was found; any
	 * other reply sets the fixed error message.
	 */
	private ApiResult parseOldHouseList(JSONObject jb,ApiResult apiResult,ArrayList<OldHouseBean> list){
		if(jb!=null){
			if(jb.has("List_Get_response")){
				apiResult.setStatus(1);
				JSONObject jsonHome=jb.optJSONObject("List_Get_response");
				if(jsonHome!=null){
					JSONArray newHouseArray=jsonHome.optJSONArray("data");
					if(newHouseArray!=null){
						int length = newHouseArray.length();
						OldHouseBean oldHouseBean = null;
						for (int i = 0; i < length; i++) {
							try {
								// getJSONObject, unlike optJSONObject, throws for an element that
								// is not an object; the catch only prints the stack trace.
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
		// Loads one page of old houses matching a name and returns them as a new list in data;
		// nothing is appended to caller lists.
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();

		paramaters.put("name", name);
		paramaters.put("currentPage", currentPage +"");
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("method", "homeoldapi.restful.inter.oldhouse.getlist");
		paramaters.put("v", "2.0");

		HttpResponse httpResponse = post("http://gw.api.example/router/rest", paramaters);

		JSONObject jb = parseResponse(httpResponse, apiResult);

		if (jb != null) {
			if (jb.has("restful_inter_oldhouse_getlist_response")) {
				apiResult.setStatus(1);
				JSONObject jsonObject = jb
						.optJSONObject("restful_inter_oldhouse_getlist_response");
				if (jsonObject != null) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					// A missing or empty array returns early with status 1 and null data.
					if (jsonArray == null || jsonArray.length() == 0) {
						return apiResult;
					}
					ArrayList<OldHouseListBean> oldHouseList = new ArrayList<OldHouseListBean>();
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
		// Mirrors addSearchKeyword for the second-hand category: same method, POST to userApiUrl,
		// the envelope text as message on success and the server's msg on an error envelope.
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("userid", userId);
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//搜索的关键词
		paramaters.put("keyWord", keyWord);
		//种类 二手房：0002
		paramaters.put("catagoryId", "0002");
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.add");
		
		HttpResponse httpResponse = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(httpResponse, apiResult);

		if (jb != null) {
			if(jb.has("user_searchprint_add_response")){
				apiResult.setStatus(1);
				// The message carries the success envelope as JSON text.
				apiResult.setMessage(jb.optJSONObject("user_searchprint_add_response").toString());
			}
			else{
				apiResult.setMessage(jb.optJSONObject("error_response").optString("msg"));
			}
		}	
		return apiResult;
	}
	
	
	public ApiResult loadOldHouseSearchHistory(List<String> list,String userId){
		// Mirrors loadSearchHistory but keeps only second-hand category records, appending their
		// keywords to list.
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("userid", userId);
		//当前页 从0开始
		paramaters.put("currentPage", "0");
		paramaters.put("rowsPerPage", "10");
		
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.show");
		
		HttpResponse httpResponse = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(httpResponse, apiResult);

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
							// Long.valueOf boxes the primitive from optLong, which is 0 when
							// createTime is absent.
							NewHouseSearchBean bean = new NewHouseSearchBean(
									jObject.optString("id"),
									Long.valueOf(jObject.optLong("createTime")),
									jObject.optString("catagoryId"), 
									jObject.optString("userAgent"),
									jObject.optString("hostIp"), 
									jObject.optString("catagoryName"),
									jObject.optString("userid"), 
									jObject.optString("keyWord"));
							// The text "null" is what optString yields for a JSON null keyWord, so
							// such records are skipped before the category check.
							if(!bean.getKeyWord().equals("null")){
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
		// Builds a rental-list query from every non-empty field of rentalHouseBean, posts it and
		// appends one RenatalHouseListBean per entry to list. Status 1 shows the envelope came
		// back; errors leave only the network code.
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		// Method, timestamp and version go in first and stay first in the LinkedHashMap's
		// iteration order.
		paramaters.put("method", "homeapi.restful.inter.listrenthouse");
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		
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
		// currentPager is sent as text exactly as the caller supplied it.
		paramaters.put("currentPage", currentPager);	
		// rowsPerPage is a fixed literal sent as it stands.
		paramaters.put("rowsPerPage", "j220");
		
		HttpResponse httpResponse = post("http://gw.api.example/router/rest", paramaters);

		JSONObject jb = parseResponse(httpResponse, apiResult);

		if (jb != null) {
			if(jb.has("restful_inter_listrenthouse_response")){
				apiResult.setStatus(1);
				JSONObject jObject = jb.optJSONObject("restful_inter_listrenthouse_response");
				if(jObject!=null){
					// Entries sit under list here, not under data as in most other envelopes.
					JSONArray jsonArray = jObject.optJSONArray("list");
					if(jsonArray!=null){
						int length = jsonArray.length();
						for(int i=0;i<length;i++){
							JSONObject rentalObject = jsonArray.optJSONObject(i);
							
							// Numeric fields use optInt or optLong and fall back to 0 when missing
							// or not numeric.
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
							
							JSONArray specialArray = rentalObject.optJSONArray("houseSpecial");
							// Special labels are attached when the array exists; in both branches
							// the bean is appended, so each parsed entry yields one bean.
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
		// Runs loadRentalHouseList with a request bean built from the house name alone.
		RequstRentalHouseBean requstRentalHouseBean = new RequstRentalHouseBean(houseName);
		return loadRentalHouseList(requstRentalHouseBean, list, currentPager);
	}
	
	public ApiResult loadRentalList(ArrayList<RentalBean> list, int pageIndex,
			String orderType, String regionId, String subwayId, String areaId, String priceId, String propertyType, String stationId, String districtId,String way,String src) {
		// Loads one page of seven rentals from the list API with the caller's filters and appends
		// RentalBeans to list via parseRentalList.
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("PageSize", "7");
		paramaters.put("Pageindex",pageIndex + "");
		paramaters.put("OrderType", orderType);
		paramaters.put("Discount", "0");
		paramaters.put("RegionID", regionId);
		paramaters.put("DistrictID", districtId);
		paramaters.put("SubwayID", subwayId);
		// Only StationID passes through StringUtils.normalize; the other ids are sent as the
		// caller gave them.
		paramaters.put("StationID", StringUtils.normalize(stationId));
		paramaters.put("AreaID", areaId);
		paramaters.put("PriceID", priceId);
		paramaters.put("PropertyType", propertyType);
		paramaters.put("SalesFlag", "0");
		paramaters.put("Way", way);
		paramaters.put("Src", src);
		paramaters.put("method", "Zufang.List.Get");

		HttpResponse httpResponse = post("http://fzoldhouse.m.api.example/", paramaters);
		JSONObject jo = parseResponse(httpResponse, apiResult);
		
		// The same object comes back, so the reassignment keeps the caller's result.
		apiResult = parseRentalList(jo, apiResult, list);
		return apiResult;
	}
	
	
	/**
	 * Matches parseOldHouseList except that it builds RentalBean: List_Get_response gives status 1
	 * and appends, and any other reply sets the fixed error message.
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
								// getJSONObject throws for non-object elements; the catch prints
								// the trace.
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
		// Searches rentals by keyword and filters on page index "1" with ten rows, appending to
		// list; the address is chosen by region.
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
		// Integer.valueOf throws NumberFormatException for a null or non-numeric region; a
		// positive id such as "5" goes to the first address, and "0" or a negative id to the
		// second.
		if(Integer.valueOf(regionId)>0){
			String url="http://fzoldhouse.m.api.example/";
			HttpResponse httpResponse=post(url, paramaters);
			JSONObject jb = parseResponse(httpResponse,apiResult);
			// Both branches parse with parseRentalList and differ only in the address.
			apiResult = parseRentalList(jb, apiResult, list);
		}
		else{
			String url="http://oldhouse.m.api.example/";
			HttpResponse httpResponse=post(url, paramaters);
			JSONObject jb = parseResponse(httpResponse,apiResult);
			apiResult = parseRentalList(jb, apiResult, list);
		}
		return apiResult;
	}
	
	
	public ApiResult addRentalSearchHistory(String userId,String keyWord){
		// Mirrors addOldHouseSearchHistory with the rental category; the message holds the
		// envelope text or the server's msg.
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("userid", userId);
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//搜索的关键词
		paramaters.put("keyWord", keyWord);
		//种类 租房：0003
		paramaters.put("catagoryId", "0003");
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.add");
		
		HttpResponse httpResponse = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(httpResponse, apiResult);

		if (jb != null) {
			if(jb.has("user_searchprint_add_response")){
				apiResult.setStatus(1);
				apiResult.setMessage(jb.optJSONObject("user_searchprint_add_response").toString());
			}
			else{
				apiResult.setMessage(jb.optJSONObject("error_response").optString("msg"));
			}
		}	
		return apiResult;
		
	
		
	}
	
	
	public ApiResult loadRentalSearchHistory(List<String> list,String userId){
		// Mirrors loadOldHouseSearchHistory but keeps only rental category records.
		ApiResult apiResult = new ApiResult();

		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("userid", userId);
		//当前页 从0开始
		paramaters.put("currentPage", "0");
		paramaters.put("rowsPerPage", "10");
		
		//用户类型，固定传1
		paramaters.put("userType", "1");
		//版本号固定值传1.1
		paramaters.put("v", "1.1");
		//时间戳
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		//用户操作类型  固定 命令
		paramaters.put("method", "ucaction.user.searchprint.show");
		
		HttpResponse httpResponse = post(AppConfig.userApiUrl, paramaters);

		JSONObject jb = parseResponse(httpResponse, apiResult);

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
							// The text "null" is skipped before the category test, as in the other
							// history loaders.
							if(!bean.getKeyWord().equals("null")){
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
		// Fetches district and sub-district data and writes both as JSON text into preferences.
		// Nothing is put in data; callers read the preference keys afterwards.
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		paramaters.put("method", "homeoldapi.restful.inter.app.getdistictandsub");
		// from is "old" here and "new" in cacheNewHouseDistricts; the method name is the same in
		// both.
		paramaters.put("from", "old");
		HttpResponse httpResponse = post(AppConfig.houseApiUrl, paramaters);
		JSONObject jb = parseResponse(httpResponse, apiResult);
		if (jb != null) {
			if (jb.has("restful_inter_app_getdistictandsub_response")) {
				apiResult.setStatus(1);
				JSONObject data = jb.optJSONObject("restful_inter_app_getdistictandsub_response").
						optJSONObject("data");
				// toString of an empty array is "[]", which is not empty, so an empty district
				// list is still stored.
				String district = data.optJSONArray("district").toString();
				String districtSubs = data.optJSONObject("districtSubs").toString();
				
				// The same two strings are saved twice, under the disctrict keys and under the
				// rent keys, so both pairs hold identical data after a successful call.
				if (!CommonUtils.isNullOrEmpty(districtSubs)) {
					 PreferenceUtils.put("disctrictSubsJson", districtSubs);
				}
				if (!CommonUtils.isNullOrEmpty(district)) {
					 PreferenceUtils.put("disctrictsJson", district);
				}
				if (!CommonUtils.isNullOrEmpty(districtSubs)) {
					 PreferenceUtils.put("rentDisctrictSubsJson", districtSubs);
				}
				if (!CommonUtils.isNullOrEmpty(district)) {
					 PreferenceUtils.put("rentDisctrictsJson", district);
				}
			} else {
				// Any other reply leaves the stored preferences as they were and sets the fixed
				// message.
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
	}
	
	public ApiResult cacheNewHouseDistricts() {
		// Same request as cacheOldHouseDistricts with from "new", storing the two JSON texts under
		// districtJson and secDistrictJson only.
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		paramaters.put("method", "homeoldapi.restful.inter.app.getdistictandsub");
		paramaters.put("from", "new");
		HttpResponse httpResponse = post(AppConfig.houseApiUrl, paramaters);
		JSONObject jb = parseResponse(httpResponse, apiResult);
		if (jb != null) {
			if (jb.has("restful_inter_app_getdistictandsub_response")) {
				apiResult.setStatus(1);
				JSONObject data = jb.optJSONObject("restful_inter_app_getdistictandsub_response").
						optJSONObject("data");
				String district = data.optJSONArray("district").toString();
				String districtSubs = data.optJSONObject("districtSubs").toString();
				if (!CommonUtils.isNullOrEmpty(district)) {
					PreferenceUtils.put("districtJson", district);
				}
				if (!CommonUtils.isNullOrEmpty(districtSubs)) {
					PreferenceUtils.put("secDistrictJson", districtSubs);
				}	
			} else {
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
	}
	
	
	
	public ApiResult loadSearchCondition(){
		// Downloads the new-house search filter options and hands them to
		// AppDataCache.saveNewHouseFilters as JSON strings; nothing is put in data.
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		
		paramaters.put("timestamp", DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
		paramaters.put("v", "2.0");
		paramaters.put("method", "homenhapi.homepage.getSearchCondition");
		HttpResponse httpResponse = post("http://gw.api.example/router/rest", paramaters);
		JSONObject jb = parseResponse(httpResponse, apiResult);
		if(jb!=null){
			if(jb.has("homepage_getSearchCondition_response")){
				apiResult.setStatus(1);
				JSONObject dataObject = jb.optJSONObject("homepage_getSearchCondition_response").optJSONObject("data");
				String acreageRanges = dataObject.optJSONArray("acreageRange").toString();
				String avgpriceRanges = dataObject.optJSONArray("avgpriceRanges").toString();
				// disricts and saleinfos are passed as null and saleTypes as an empty string; the
				// argument list is positional, so its order must match saveNewHouseFilters
				// exactly.
				String disricts = null;
				String houseStyles = dataObject.optJSONArray("houseStyles").toString();
				String housespecials = dataObject.optJSONArray("housespecial").toString();
				String saleTypes = "";
				String saleinfos = null;
				String sellinfos = dataObject.optJSONArray("sellinfos").toString();
				String selltimes = dataObject.optJSONArray("selltimes").toString();
				String subwayLines = dataObject.optJSONArray("subwayLines").toString();
				// subwayStations is an object rather than an array, so optJSONObject is used for
				// it.
				String subwayStations = dataObject.optJSONObject("subwayStations").toString();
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

		// Fetches the new-house search list for a region and stores the whole reply as text in
		// AppDataCache; cityId is sent as RegionID.
		ApiResult apiResult = new ApiResult();
		LinkedHashMap<String, String> paramaters = new LinkedHashMap<String, String>();
		paramaters.put("RegionID", cityId);
		paramaters.put("method", "NewHouse.SearchList.Get");
		String url = "http://fzhouse.m.api.example/";
		HttpResponse httpResponse = post(url, paramaters);
		JSONObject jb = parseResponse(httpResponse, apiResult);
		if (jb != null) {
			if (jb.has("SearchList_Get_response")) {
				apiResult.setStatus(1);
				// The complete top-level JSON is saved, not only the SearchList_Get_response part.
				AppDataCache.getInstance().saveSearchString(jb.toString());
			} else {
				apiResult.setMessage("数据返回错误!");
			}
		}
		return apiResult;
	}

//二手房、租房及用户中心的接口
    //获得二手房参数
    public ApiResult getOldHouseParameters(){
        // Downloads old-house filter options from the configured gateway and stores each list as
        // JSON text through saveOldHouseFilters; data stays null.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.getGatewayUrl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("method", "homeoldapi.restful.inter.oldhouse.getparameters");
        // The assignment inside the condition keeps the parsed reply in jsonObject, which is later
        // narrowed to the data object.
        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("restful_inter_oldhouse_getparameters_response")) {
                result.setStatus(1);
                jsonObject = jsonObject.optJSONObject("restful_inter_oldhouse_getparameters_response").optJSONObject("data");
                String subwayStations = jsonObject.optJSONObject("subwayStations").toString();
                String houseStyles = jsonObject.optJSONArray("houseStyles").toString();
                // houseUsageTypes and houseOrientations are passed as null; the thirteen arguments
                // are positional and must follow saveOldHouseFilters' order.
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
        // Fetches the old-house search structure for a region and saves the whole reply text in
        // AppDataCache; data stays null.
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
        // Downloads rental filter options and stores them through saveRentFilters;
        // rentHouseUsageTypes and houseSourceTypes are passed as null in the third and fourth
        // positions.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = "http://gateway.example/router/rest";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
                // Fourteen positional arguments, in the order acreages, decorations, the two
                // nulls, floorNums and so on, which must mirror saveRentFilters.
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
        // Fetches the rental search structure for a region and saves the whole reply text in
        // AppDataCache.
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
        // Uploads a user image through uploadImage and reports the outcome through this result.
        // Status and code are both forced to 1 whenever any JSON came back, because uploadImage
        // keeps its own ApiResult and the real network code never reaches this one.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.img.upload");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);
        params.put("sourceFrom", "3");

        if ((jsonObject = uploadImage(params, fileName)) != null) {

            result.setStatus(1);
            result.setCode(1);
            // code "200" puts m_source in both data and message; code "0" puts msg in message; any
            // other code leaves both empty.
            if (jsonObject.optString("code").equals("200")) {
                result.setData(jsonObject.optString("m_source"));
                // Calling toString on a String returns the same text.
                result.setMessage(jsonObject.optString("m_source").toString());
            } else if (jsonObject.optString("code").equals("0")) {
                result.setMessage(jsonObject.optString("msg").toString());
            }
        }
        return result;
    }
    //获取UserInfo
    public ApiResult fetchUserInfo(String userId) {
        // Loads a user's profile, saves it into AppDataCache with the second argument false, and
        // returns the cached user object as data rather than the raw JSON.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.getuserinfobyid");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);

        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("user_getuserinfobyid_response")) {
                result.setStatus(1);
                AppDataCache.getInstance().saveUserInfoWithoutPassed(jsonObject.optJSONObject("user_getuserinfobyid_response").optJSONObject("data"), false);
                // data is whatever getUser returns after the save, so it reflects the cache and
                // not only this reply.
                result.setData(AppDataCache.getInstance().getUser());
            } else {
                // An error envelope's msg becomes the message; data stays null.
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //获取UserInfo，保存时第二个参数为true
    public ApiResult fetchUserInfoMerged(String userId) {
        // Identical to fetchUserInfo except that the second argument to saveUserInfoWithoutPassed
        // is true.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.getuserinfobyid");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Checks whether a nickname is available for the cached decoded user. Both outcomes set
        // status 1, with data Boolean true when the check envelope came back and false otherwise;
        // a failed request leaves data null, so null means there was no answer.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.userinfo.check.nickname");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Version here is "1000", not "2.0".
        params.put("v", "1000");
        params.put("nickName", nickname);
        // userid comes from the cached decoded id, so decodeUserId or another writer of that value
        // must have run first.
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());


        if ((jsonObject = parseResponse(post(url, params), result)) != null) {
            if (jsonObject.has("userinfo_check_nickname_response")) {
                result.setStatus(1);
                result.setData(true);
            } else {
                result.setStatus(1);
                result.setData(false);
                // A toast with the server's message is shown from here, before the message is
                // stored on the result.
                ToastUtil.showToast(jsonObject.optJSONObject("error_response").optString("msg"));
                result.setMessage(jsonObject.optJSONObject("error_response").optString("msg"));
            }
        }
        return result;
    }
    //修改用户profile
    public ApiResult modifyUserInfo(UserBean user) {
        // Sends the profile fields of user. On success the message is the msg inside the
        // envelope's data, on an error envelope it is the server's msg; no data is set.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.modifyuserinfo");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Logs in by phone number and verification code for a third-party account identified by
        // openId and loginType. data is the raw login envelope JSONObject; nothing is cached here.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.login.mobile.login");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("openId", userOpenId);
        params.put("loginType", loginType);
        params.put("mobileNum", mobile);
        params.put("verifyCode", VerifyCode);
        // anomymousId and registerFrom are sent as empty strings.
        params.put("anomymousId", "");
        params.put("registerFrom", "");


        // Sent as GET, so every value above goes into the URL query.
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
        // Same as loginByMobileThirdParty without openId and loginType; data is the raw login
        // envelope.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.login.mobile.login");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Logs in by name and password using POST, so request hands the values to HttpRequest as
        // body parameters rather than a URL query; data is the raw login envelope.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.login.normal.login");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Turns an encoded user id into the plain id, returning it in data and saving it as the
        // cached decoded user id. Many user-center methods in this class read that cached value,
        // so it must be set before they run.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // No timestamp or version is sent for this method.
        params.put("method", "ucaction.user.userid.decode");
        params.put("id", encodeString);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("user_userid_decode_response")) {
                result.setStatus(1);
                result.setData(jsonObject.optJSONObject("user_userid_decode_response").optString("tid"));
                // The tid is read a second time for the cache; both reads return the same string.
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
        // Fetches the messaging token for a user and stores it in AppDataCache; data is not set,
        // so callers read the token from the cache.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlL;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "webimapi.im.login");
        // r is a fixed value sent alongside the method name.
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
        // Loads the user's account binding settings and saves the envelope as JSON text through
        // saveBindInfo; data stays null.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.setting.binding.show");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Registers a third-party account linked to a phone number and saves the returned envelope
        // as user info with the second argument true. userRole and channel are fixed literals.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.third.regist");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Binds a third-party login to an existing account by name and password via POST, caches
        // the envelope as user info and returns its userTokenId string in data.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.third.binding.login");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Looks up the user id for a third-party openId. This reply is judged by a top-level
        // status field instead of an envelope key: "0" puts the data text in message only, "1"
        // puts the whole reply in data and the same text in message, and ApiResult status is never
        // set.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.getuseridbyopenid");
        params.put("openId", openId);

        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.optString("status").equals("0")) {
                // optString already yields a String, so the toString call changes nothing.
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
        // Checks whether the user has bound an email and returns a BindEmailBean in data. Status 1
        // is set as soon as the envelope arrives, even when the inner status is not "1", in which
        // case data stays null.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.emailbinding.selectisemailbinding");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);


        if ((jsonObject = parseResponse(get(url, params), result)) != null) {
            if (jsonObject.has("emailbinding_selectisemailbinding_response")) {
                result.setStatus(1);
                jsonObject = jsonObject.optJSONObject("emailbinding_selectisemailbinding_response");
                // The inner status must be exactly the text "1"; anything else returns without
                // data.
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
                // Errors here take their text from the error envelope's data field, not msg.
                result.setMessage(jsonObject.optJSONObject("error_response").optString("data"));
            }
        }
        return result;
    }
    //绑定邮箱
    public ApiResult bindEmailWithoutVerify(String email, String userId) {
        // Binds an email to the user; success is status 1 with no data, and an error sets the
        // error envelope's data field as the message.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.emailbinding.emailbindingnoemail");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Creates a login for a phone-verified user with a name and password via POST; the message
        // is the msg inside the success envelope's data, or the error msg.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.adduserbymobile");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Registers by phone, password and verification code via POST with fixed channel and
        // userRole; the message comes from data.msg on success or the error msg.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.user.registerbyphone");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Verifies a phone binding with its code by GET; on success the message holds the whole
        // envelope as JSON text.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.mobilebinding.checkmobilebinding");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Resets a password for a phone number via POST; the new password goes under passwd and
        // the code under verify, names that differ from the other account methods. The message is
        // the envelope's data text or the error msg.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.inter.app.reset.passwd");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        // Sets a new password for userId via POST; the message is the envelope's data text or the
        // error msg.
        ApiResult result = new ApiResult();
        JSONObject jsonObject;
        String url = AppConfig.apiUrlN;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "ucaction.passwordset.updatepassword");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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

/**
 * 网络接口类
 */
    /**
     * 校验登录名
     *
     * @param loginName 登录名
     */
    public ApiResult checkLoginName(String loginName) {
        // Checks a login name with the user-center API. Both success and error put their text in
        // message and neither sets data, so callers must read status to tell them apart.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "ucaction.login.checkname");
        map.put("loginName", loginName);
        JSONObject jsonObject = parseResponse(get(AppConfig.userCenterUrl, map), result);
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
        // Requests an SMS code for mobile, passing code, codeId and uid through as given. On
        // success the message holds the envelope's code field, on error the server's msg.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "picgif.oauth.sms.sendcode");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("mobile", mobile);
        // bizLine and bizLineName are fixed literals sent as they stand.
        map.put("bizLine", "00");
        map.put("bizLineName", "用户中心");
        map.put("code", securityCode);
        map.put("codeId", securityCodeId);
        map.put("uid", uid);
        JSONObject jsonObject = parseResponse(get("http://captcha.estate.example/sec", map), result);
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
        // Requests an anonymous id and returns it as an AnonymousIdBean in data.
        ApiResult result = new ApiResult();
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "ucaction.anonymous.create.anonymousID");
        JSONObject jsonObject = parseResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("anonymous_create_anonymousID_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("anonymous_create_anonymousID_response").optJSONObject("data");
                if (object != null) {
                    Gson gson = new Gson();
                    AnonymousIdBean bean = new AnonymousIdBean();
                    // The loop maps the same object once per key, so the final bean equals a
                    // single mapping; with zero keys the default-constructed bean is returned.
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
        // Requests an image verification code for uid and returns a PictureCodeBean in data.
        ApiResult result = new ApiResult();
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "ucaction.create.identifycode");
        map.put("uid", uid);
        JSONObject jsonObject = parseResponse(get(AppConfig.userCenterUrl, map), result);
        if (jsonObject != null) {
            if (jsonObject.has("create_identifycode_response")) {
                result.setStatus(1);
                JSONObject object = jsonObject.optJSONObject("create_identifycode_response").optJSONObject("data");
                if (object != null) {
                    Gson gson = new Gson();
                    PictureCodeBean bean = new PictureCodeBean();
                    // As in createAnonymousId, repeated mapping of the same object gives the same
                    // bean as one mapping, and an empty object leaves the default bean.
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
        // Rebinds a phone to the user with a security code; the message holds the envelope's data
        // text or the error msg.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "ucaction.user.phone.rebind");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("phone", phone);
        map.put("securityCode", securityCode);
        map.put("userid", userId);
        JSONObject jsonObject = parseResponse(get(AppConfig.userCenterUrl, map), result);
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
        // Checks an SMS code for mobile; on success the message holds the envelope's code field.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "picgif.oauth.sms.verifycode");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("mobile", mobile);
        map.put("code", securityCode);
        JSONObject jsonObject = parseResponse(get("http://captcha.estate.example/sec", map), result);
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
        // Sends a binding verification code to mobileNum; on success the message holds the
        // envelope as JSON text.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "ucaction.mobilebinding.sendverifycode");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "2.0");
        map.put("userid", userId);
        map.put("mobileNum", mobileNum);
        JSONObject jsonObject = parseResponse(get(AppConfig.userCenterUrl, map), result);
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
        // Follows an item by GET with version 3.0 and a caller-supplied url. data becomes the
        // String "1" or "0" only when the envelope's data is exactly that text; any other value
        // leaves data null while status is 1.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userid", userId);
        map.put("attentionId", attentionId);
        map.put("attentionType", attentionType);
        map.put("attentionName", attentionname);
        map.put("userType", "1");
        map.put("url", url);
        map.put("v", "3.0");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("method", "ucaction.user.attention.add");
        JSONObject jsonObject = parseResponse(get(AppConfig.userCenterUrl, map), result);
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
        // Checks whether the user follows attentionId; data is "1" or "0" exactly as in the String
        // addAttention, and null for any other value.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userid", userId);
        map.put("attentionId", attentionId);
        map.put("attentionType", attentionType);
        map.put("userType", "1");
        map.put("v", "3.0");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("method", "ucaction.user.attention.judge");
        JSONObject jsonObject = parseResponse(get(AppConfig.userCenterUrl, map), result);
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
        // Fetches the app's image configuration and maps the whole envelope into one AdPageBean.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "app.img.url");
        JSONObject jsonObject = parseResponse(post("http://mobile-api.estate.example/", map), result);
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
        // Finds up to three new houses near a coordinate and returns them as MainNewHouseBeans.
        ApiResult result = new ApiResult();
        // Declared as a raw LinkedHashMap; the class-level suppression covers the unchecked puts
        // and its use as a Map of strings.
        LinkedHashMap map = new LinkedHashMap();

        map.put("method", "homeoldapi.restful.inter.res.findRes");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "1000");
        // Doubles are concatenated in their default text form, e.g. 26.08 becomes "26.08", while a
        // value below 0.001 such as 0.0001 becomes "1.0E-4".
        map.put("lat", latitude + "");
        map.put("lon", longitude + "");
        // Three rows from page 1, so this method never pages further.
        map.put("rowsPerPage", "3");
        map.put("currentPage", "1");

        JSONObject jsonObject = parseResponse(get(AppConfig.houseApiUrl, map), result);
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
        // Loads featured old houses as MainOldHouseBeans; the paging values are fixed literals
        // sent as they stand.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homeoldapi.restful.inter.oldhouse.getlist");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "1000");
        map.put("rowsPerPage", "j23");
        map.put("currentPage", "i21");

        JSONObject jsonObject = parseResponse(get(AppConfig.houseApiUrl, map), result);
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
        // Loads project listings with filters from NewHouseParameter plus the getplot method; the
        // array sits under list and becomes BuyHouseListBeans. No timestamp or version is added
        // here, unlike searchHomepageHouses.
        ApiResult result = new ApiResult();
        Map<String, String> map = parameter.wrapperRequestParamter();
        map.put("method", "homeapi.restful.inter.getplot");

        JSONObject jsonObject = parseResponse(post("http://gateway.estate.example/router/rest", map), result);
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
        // Loads rental listings with fixed paging literals and returns RenatalHouseListBeans
        // mapped by Gson, not by the field-by-field constructor loadRentalHouseList uses.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "renthouseapi.restful.inter.houserent.pagelist");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("v", "1000");
        map.put("rowsPerPage", "j23");
        map.put("currentPage", "i21");

        JSONObject jsonObject = parseResponse(get(AppConfig.houseApiUrl, map), result);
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
        // Loads the home menu and returns the data object itself as a JSONObject, leaving its
        // interpretation to the caller.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homeapi.restful.inter.app.homepage.menu");

        JSONObject jsonObject = parseResponse(get(AppConfig.houseApiUrl, map), result);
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
        // Reads the same image configuration as getImageUrl and keeps only the new-house
        // advertisement array, one AdvertisementBean per item holding the jump address and then
        // the image address.
        List<AdvertisementBean> advertisements = new ArrayList<AdvertisementBean>();
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "app.img.url");
        // This address has no trailing slash, unlike the one in getImageUrl; both are sent as
        // written.
        JSONObject jsonObject = parseResponse(post("http://mobile-api.estate.example", map), result);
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
                        // data is the list when the array exists; otherwise it stays null even
                        // though status is 1.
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
        // Loads carousel images for a fixed CMS section as AdvertisementBeans.
        List<AdvertisementBean> advertisements = new ArrayList<AdvertisementBean>();
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "cmsapi.admin.hotTag.getCarouselImgs");
        map.put("sectionid", "5966");
        JSONObject jsonObject = parseResponse(get("http://cms.estate.example/router/rest", map), result);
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
                            // The image address is the file host, then thumb, then a fixed suffix,
                            // concatenated without checking whether thumb is empty.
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
        // Like getNewHouseAdvertisements but keeps the forum advertisement array.
        List<AdvertisementBean> advertisements = new ArrayList<AdvertisementBean>();
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "app.img.url");
        JSONObject jsonObject = parseResponse(post("http://mobile-api.estate.example", map), result);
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
        // Loads the user's followed items of one type by POST and returns MyFollowBeans. An empty
        // or missing array returns early with status 1 and null data.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userid", userId);
        map.put("v", "3.0");
        map.put("userType", "1");
        map.put("attentionType", type);
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The method name is sent exactly as written; fetchAttention uses the same spelling.
        map.put("method", "ucaction.user.attetion.show");
        JSONObject jsonObject = parseResponse(post(AppConfig.userCenterUrl, map), result);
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
                        // A new Gson is created per item; mapping is the same for each.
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
        // Loads details for the followed new houses in bids by POST and returns
        // NewHouseFollowBeans; an empty array returns early with null data.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homenhapi.homepage.getHouseDetail");
        map.put("timestamp", DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"));
        map.put("bids", bids);
        map.put("OrderType", "1");
        map.put("v", "1000");
        JSONObject jsonObject = parseResponse(post("http://gateway.estate.example/router/rest", map), result);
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
        // Loads the introduction of one building by bid; items sit under dataList and become
        // VillageFollowBeans.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("method", "homenhapi.newhouse.getHouseIntroByBid");
        map.put("bid", bid);

        JSONObject jsonObject = parseResponse(get("http://gateway.estate.example/router/rest", map), result);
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

    /* 用户相关 */
    // 我的房源
    public ApiResult getOldHouseList2(String userid) {
        // Loads up to fifty old-house listings for the given user id, sent as ids, and returns
        // OldHouseCenterBeans; null array items are skipped.
        ApiResult result=new ApiResult();
        // 请求参数
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method", "homeoldapi.restful.inter.houselist");// 方法名
        keyMap.put("ids", userid);// 用户ID
        keyMap.put("rowsPerPage","50");
        keyMap.put("currentPage","1");
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        keyMap.put("v", "1000");// api版本号
        JSONObject rootObject =parseResponse(post("http://gw.housing.example/router/rest",keyMap),result);
        if (rootObject != null){
            if(rootObject.has("restful_inter_houselist_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("restful_inter_houselist_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");

                    // The empty branch does nothing, so an empty or missing array leaves data null
                    // with status 1.
                    if (jsonData == null || jsonData.length() == 0) {
                    } else {

                        List<OldHouseCenterBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            if (jsonBean==null){
                                continue;
                            }else{
                                OldHouseCenterBean bean=new Gson().fromJson(jsonBean.toString(),OldHouseCenterBean.class);
                                list.add(bean);
                            }
                        }
                        result.setData(list);
                    }
                }
            }else{
                // Error envelopes put their msg in message.
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                String msg=jsonError.optString("msg");
                result.setMessage(msg);
            }
        }
        return result;
    }
    
    // 租房房源
    public ApiResult getRentHouseList(String ids) {
        // Loads the rental listings for ids and returns RentHouseCenterBeans, skipping null items;
        // no timestamp or version is sent.
        ApiResult result = new ApiResult();
        // 请求参数
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method", "renthouseapi.restful.inter.rentlist");// 方法名
        keyMap.put("ids", ids);// 用户ID
        JSONObject rootObject = parseResponse(get("http://gw.housing.example/router/rest", keyMap), result);
        if (rootObject != null) {
            if (rootObject.has("restful_inter_rentlist_response")) {
                result.setStatus(1);
                JSONObject jsonResonse = rootObject
                        .optJSONObject("restful_inter_rentlist_response");
                if (jsonResonse != null) {

                    JSONArray jsonData = jsonResonse.optJSONArray("data");

                    if (jsonData == null || jsonData.length() == 0) {
                    } else {

                        List<RentHouseCenterBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean = jsonData.optJSONObject(i);
                            if (jsonBean == null) {
                                continue;
                            } else {
                                RentHouseCenterBean bean = new Gson().fromJson(
                                        jsonBean.toString(),
                                        RentHouseCenterBean.class);
                                list.add(bean);
                            }
                        }
                        result.setData(list);
                    }
                }
            } else {
                JSONObject jsonError = rootObject
                        .optJSONObject("error_response");
                String msg = jsonError.optString("msg");
                result.setMessage(msg);
            }
        }
        return result;
    }

    // 文章列表
	public ApiResult getNewsList(String buildID, String pageSize) {
		// Loads the first page of articles for a building with the caller's page size and returns
		// InformationBeans; the envelope name uses the same capitalised form as the old-house list
		// parser.
		ApiResult result = new ApiResult();
		LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
		keyMap.put("method", "CMS.List.Get");
		keyMap.put("buildID", buildID);//房产ID
		keyMap.put("pageSize", pageSize);// 每页显示的数量
		keyMap.put("pageIndex", "1");// 显示第几页

		keyMap.put("OrderType", "1");// 排序方式
		keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));// 时间戳
		JSONObject rootObject = parseResponse(post("http://news.housing.example/", keyMap), result);
		if (rootObject != null) {
			if (rootObject.has("List_Get_response")) {
				result.setStatus(1);
				JSONObject jsonResonse = rootObject.optJSONObject("List_Get_response");
				if (jsonResonse != null) {

					JSONArray jsonData = jsonResonse.optJSONArray("data");

					if (jsonData == null || jsonData.length() == 0) {
					} else {
						ArrayList<InformationBean> list = new ArrayList<InformationBean>();
						for (int i = 0; i < jsonData.length(); i++) {

							JSONObject jsonBean = jsonData.optJSONObject(i);
							InformationBean bean = new Gson()
									.fromJson(jsonBean.toString(),
											InformationBean.class);
							list.add(bean);
						}
						result.setData(list);
					}
				}
			} else {
				JSONObject jsonError = rootObject.optJSONObject("error_response");
				String msg = jsonError.optString("msg");
				result.setMessage(msg);
			}
		}
		return result;
	}

    // 我关注的帖子
	public ApiResult getMyThemeList(String ids) {
		// Loads the posts a user follows from the BBS post API and returns ForumFollowBeans.
		ApiResult result = new ApiResult();
		LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
		keyMap.put("method", "sns.inter.user.getMyThemeInfo");// 方法名
		keyMap.put("ids", ids);//用户ID
		keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		keyMap.put("v", "1000");
		JSONObject rootObject = parseResponse(get("http://bbs.housing.example/post/rest", keyMap), result);
		if (rootObject != null){
			if(rootObject.has("inter_user_getMyThemeInfo_response")){
				result.setStatus(1);
				JSONObject jsonResonse=rootObject.optJSONObject("inter_user_getMyThemeInfo_response");
				if (jsonResonse!=null){

					JSONArray jsonData=jsonResonse.optJSONArray("data");
					if (jsonData == null || jsonData.length() == 0){
					}else{
						List<ForumFollowBean> list = new ArrayList<ForumFollowBean>();
						for (int i = 0; i < jsonData.length(); i++) {

							JSONObject jsonBean=jsonData.optJSONObject(i);
							ForumFollowBean bean=new Gson().fromJson(jsonBean.toString(),ForumFollowBean.class);
							list.add(bean);
						}
						result.setData(list);
					}
				}
			}else{
				JSONObject jsonError=rootObject.optJSONObject("error_response");
				String msg=jsonError.optString("msg");
				result.setMessage(msg);
			}
		}
		return result;
	}

    // 我关注的版块
	public ApiResult getForumList(String ids) {
		// Loads the forums a user follows and returns them as ForumFollowBeans, the same bean type
		// as getMyThemeList.
		ApiResult result = new ApiResult();
		LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
		keyMap.put("method", "sns.inter.user.getForumInfo");// 方法名
		keyMap.put("ids", ids);//用户ID
		keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		keyMap.put("v", "1000");// api版本号
		JSONObject rootObject = parseResponse(get("http://bbs.housing.example/post/rest", keyMap), result);
		if (rootObject != null){
			if(rootObject.has("inter_user_getForumInfo_response")){
				result.setStatus(1);
				JSONObject jsonResonse=rootObject.optJSONObject("inter_user_getForumInfo_response");
				if (jsonResonse!=null){

					JSONArray jsonData=jsonResonse.optJSONArray("data");
					if (jsonData == null || jsonData.length() == 0){
					}else{
						List<ForumFollowBean> list = new ArrayList<ForumFollowBean>();
						for (int i = 0; i < jsonData.length(); i++) {
							JSONObject jsonBean=jsonData.optJSONObject(i);
							ForumFollowBean bean=new Gson().fromJson(jsonBean.toString(),ForumFollowBean.class);
							list.add(bean);
						}
						result.setData(list);
					}
				}
			}else{
				JSONObject jsonError=rootObject.optJSONObject("error_response");
				String msg=jsonError.optString("msg");
				result.setMessage(msg);
			}
		}
		return result;
	}


    /* 房源足迹 */
    // 添加浏览足迹
    public ApiResult addFootprint(String catagoryId,String userid,String url,String title,String houseId) {
        // Records a house visit for the user with its category, address, title and house id, via
        // POST with version 3.0. Unlike the four-argument addFootprint this one takes a ready
        // address and sends houseid; the message holds the envelope text on success.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method", "ucaction.user.footprint.add");// 方法名
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        keyMap.put("v", "3.0");// api版本号

        keyMap.put("catagoryId", catagoryId);//房源类型
        keyMap.put("userid", userid);//用户id
        keyMap.put("url", url);//房源链接
        keyMap.put("title", title);//房源标题
        keyMap.put("houseid", houseId);//房源id
        keyMap.put("userType", "1");
        JSONObject rootObject = parseResponse(post(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_footprint_add_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_footprint_add_response");
                result.setMessage(jsonResonse.toString());
            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                String msg=jsonError.optString("msg");
                result.setMessage(msg);
            }
        }
        return result;
    }

    // 浏览足迹列表
    public ApiResult getFootprintList(String userid) {
        // Loads the first twenty footprints of a user and returns ShowBrowsingBeans; error
        // envelopes set the message.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method", "ucaction.user.footprint.show");// 方法名
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        keyMap.put("v", "3.0");// api版本号

        keyMap.put("userid", userid);//用户id
        keyMap.put("userType", "1");
        keyMap.put("rowsPerPage", "20");
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_footprint_show_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_footprint_show_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");

                    if (jsonData == null || jsonData.length() == 0){
                    }else{

                        List<ShowBrowsingBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            ShowBrowsingBean bean=new Gson().fromJson(jsonBean.toString(),ShowBrowsingBean.class);
                            list.add(bean);
                        }
                        result.setData(list);
                    }
                }
            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                String msg=jsonError.optString("msg");
                result.setMessage(msg);
            }
        }
        return result;
    }

    // 搜索足迹列表
    public ApiResult getSearchFootprintList(String userid) {
        // Loads search records for a user and returns the full NewHouseSearchBeans without
        // category filtering; error envelopes leave the message empty.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("userid", userid);
        // 分页参数写入两次，以后写入的值为准
        keyMap.put("currentPage", "0");
        keyMap.put("rowsPerPage", "10");
        keyMap.put("userType", "1");
        keyMap.put("v", "1.1");// api版本号
        // Re-putting an existing key in a LinkedHashMap replaces the value but keeps the key's
        // original position, so currentPage and rowsPerPage still come before userType in
        // iteration order.
        keyMap.put("currentPage", "1");
        keyMap.put("rowsPerPage", "20");
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        keyMap.put("method", "ucaction.user.searchprint.show");// 方法名
        JSONObject rootObject = parseResponse(post(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_searchprint_show_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_searchprint_show_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");

                    if (jsonData == null || jsonData.length() == 0){
                    }else{

                        List<NewHouseSearchBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            NewHouseSearchBean bean=new Gson().fromJson(jsonBean.toString(),NewHouseSearchBean.class);
                            list.add(bean);
                        }
                        result.setData(list);
                    }
                }
            }
        }
        return result;
    }

    // 我的好友列表
    public ApiResult getFriendList(String userid) {
        // Loads the first twenty friends of a user and returns MyFriendListBeans; error envelopes
        // leave the message empty.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("userid", userid);
        keyMap.put("currentPage", "1");
        keyMap.put("rowsPerPage", "20");
        keyMap.put("method", "ucaction.inter.user.show.friends");// 方法名
        keyMap.put("v", "2.0");// api版本号
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("inter_user_show_friends_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("inter_user_show_friends_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");

                    if (jsonData == null || jsonData.length() == 0){
                    }else{

                        List<MyFriendListBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            MyFriendListBean bean=new Gson().fromJson(jsonBean.toString(),MyFriendListBean.class);
                            list.add(bean);
                        }
                        result.setData(list);
                    }
                }
            }
        }
        return result;
    }

    // 取消关注好友
    public ApiResult cancelFriend(String userid,String concernerId) {
        // Unfollows a friend; success puts the envelope text in message, and errors put the error
        // envelope's data field there.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("userid", userid);
        keyMap.put("concernerId", concernerId);
        keyMap.put("method", "ucaction.inter.user.cancel.friend");// 方法名
        keyMap.put("v", "2.0");// api版本号
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("inter_user_cancel_friend_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("inter_user_cancel_friend_response");
                result.setMessage(jsonResonse.toString());
            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                String msg=jsonError.optString("data");
                result.setMessage(msg);
            }
        }
        return result;
    }

    // 删除我的订阅
    public ApiResult deleteAttention(String id,String user_id,String attentionType) {
        // Deletes one follow record by id for the user and type; the message holds the envelope
        // text or the error msg.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method", "ucaction.user.attetion.delete");// 方法名
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        keyMap.put("v", "3.0");// api版本号

        keyMap.put("id", id);//删除项id
        keyMap.put("userType", "1");
        keyMap.put("userid", user_id);
        keyMap.put("attentionType", attentionType);
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_attetion_delete_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_attetion_delete_response");
                result.setMessage(jsonResonse.toString());
            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                String msg=jsonError.optString("msg");
                result.setMessage(msg);
            }
        }
        return result;
    }
    /*
    用户活动列表
    */
    public ApiResult getActivityList(String tokenid) {
        // Loads the user's activities, five per page from page one, from a separate activity
        // address with tokenId, and returns MyActivityBeans.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("tokenId",tokenid);
        keyMap.put("method", "hd.active.list");// 方法名
        keyMap.put("v", "2.0");// api版本号
        keyMap.put("pageSize", "5");
        keyMap.put("pageTo", "1");
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        JSONObject rootObject = parseResponse(get("http://uc.housing.example/hd/Home/Index/UserActivityPageListApi", keyMap), result);
        if (rootObject != null){
            if(rootObject.has("active_list_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("active_list_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");

                    if (jsonData == null || jsonData.length() == 0){
                    }else{

                        List<MyActivityBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            MyActivityBean bean=new Gson().fromJson(jsonBean.toString(),MyActivityBean.class);
                            list.add(bean);
                        }
                        result.setData(list);
                    }
                }
            }
        }
        return result;
    }

    // 取推送信息List
    public ApiResult getPushMessages(String userid) {
        // Loads the first twenty push messages for the user with a fixed role value and returns
        // PushBeans.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("currentPage","1");
        keyMap.put("method", "ucaction.user.getmsg");// 方法名
        keyMap.put("rowsPerPage","20");
        keyMap.put("userid",userid);
        keyMap.put("userrole","11");
        keyMap.put("v","1000");// api版本号
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_getmsg_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_getmsg_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");

                    if (jsonData == null || jsonData.length() == 0){
                    }else{

                        List<PushBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            PushBean bean=new Gson().fromJson(jsonBean.toString(),PushBean.class);
                            list.add(bean);
                        }
                        result.setData(list);
                    }
                }
            }
        }
        return result;
    }

    // 删除站内系统消息
    public ApiResult deleteMessage(String userid,String msgContid) {
        // Deletes a system message; success puts the envelope's data text in message, errors put
        // the whole error envelope as JSON text there.
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method", "ucaction.user.deletemsg");// 方法名
        keyMap.put("userid",userid);
        keyMap.put("msgContid",msgContid);
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_deletemsg_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_deletemsg_response");
                result.setMessage(jsonResonse.optString("data"));
            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                result.setMessage(jsonError.toString());
            }
        }
        return result;
    }

    // 个人信件夹
    public ApiResult getPersonalLetters(String userId){
        // Loads the first twenty personal letters for the user and returns LetterBeans; no version
        // is sent.
        ApiResult result=new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<>();
        keyMap.put("currentPage","1");
        keyMap.put("method","ucaction.user.get.all.personal.letters");
        keyMap.put("rowsPerPage","20");
        keyMap.put("userid",userId);
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_get_all_personal_letters_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_get_all_personal_letters_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");

                    if (jsonData == null || jsonData.length() == 0){
                    }else{

                        List<LetterBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            LetterBean bean=new Gson().fromJson(jsonBean.toString(),LetterBean.class);
                            list.add(bean);
                        }
                        result.setData(list);
                    }
                }
            }
        }
        return result;
    }

    // 删除私人信件
    public ApiResult deletePersonalLetter(String userId,String fid){
        // Deletes the letters of fid for the user; the message holds the data text or the whole
        // error envelope text.
        ApiResult result=new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method", "ucaction.user.delete.personal.letters");// 方法名
        keyMap.put("userid",userId);
        keyMap.put("fid",fid);
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_delete_personal_letters_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_delete_personal_letters_response");
                result.setMessage(jsonResonse.optString("data"));
            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                result.setMessage(jsonError.toString());
            }
        }
        return result;
    }

    // 我的私人信件中每个具体的私信
    public ApiResult getDialogs(int count, String fid, String userSid){
        // Loads one page of a letter thread; count is sent as the page number, e.g. 2 becomes "2",
        // and a single Gson maps all items into LetterListBeans.
        ApiResult result=new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("currentPage",count+"");
        keyMap.put("fid",fid);
        keyMap.put("method","ucaction.user.get.dialogs");
        keyMap.put("rowsPerPage","20");
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        keyMap.put("userid",userSid);
        keyMap.put("v","1000");

        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_get_dialogs_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_get_dialogs_response");
                if (jsonResonse!=null){

                    JSONArray jsonData=jsonResonse.optJSONArray("data");
                    if (jsonData == null || jsonData.length() == 0){
                    }else{

                        List<LetterListBean> list = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonData.length(); i++) {
                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            LetterListBean bean=gson.fromJson(jsonBean.toString(),LetterListBean.class);
                            list.add(bean);
                        }
                        result.setData(list);
                    }
                }
            }
        }
        return result;
    }
    // 提交私人信件
    public ApiResult sendPersonalLetter(String content,String fid,String userid){
        // Sends a personal letter to fid; success puts the envelope text in message, while an
        // error envelope leaves status and message unchanged.
        ApiResult result=new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("content",content);
        keyMap.put("fid",fid);
        keyMap.put("method", "ucaction.user.send.personal.letters");// 方法名
        keyMap.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        keyMap.put("userid",userid);
        keyMap.put("v","1000");
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_send_personal_letters_response")){
                result.setStatus(1);
                result.setMessage(rootObject.optJSONObject("user_send_personal_letters_response").toString());
            }
        }
        return result;
    }
    // 我的未读信件数目
    public ApiResult getUnreadCount(String userId){
        // Reads unread counts for letters and messages and turns them into flags in a map placed
        // in data. data_letter becomes "1" for any value other than "0" and "-1" for "0"; data_msg
        // becomes "2" for exactly "1", "-2" for "0", and is left out otherwise.
        ApiResult result=new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method","ucaction.user.unreadmsgnum");
        keyMap.put("userid",userId);
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        // One map holds both flags and is placed into data by whichever branch fires.
        HashMap<String,String> dataMap = new HashMap<>();
        if (rootObject != null){
            if(rootObject.has("user_unreadmsgnum_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_unreadmsgnum_response");
                if (jsonResonse!=null){
                    // Example: data_letter "3" gives "1", and a missing data_letter (optString
                    // gives "") also gives "1" because it is not "0".
                    if (!jsonResonse.optString("data_letter").equals("0")){
                        dataMap.put("data_letter","1");
                        result.setData(dataMap);
                    }
                    else if (jsonResonse.optString("data_letter").equals("0")){
                        dataMap.put("data_letter","-1");
                        result.setData(dataMap);
                    }
                    // Example: data_msg "5" matches neither branch, so the map keeps only the
                    // letter flag.
                    if (jsonResonse.optString("data_msg").equals("1")) {
                        dataMap.put("data_msg","2");
                        result.setData(dataMap);
                    }
                    else if (jsonResonse.optString("data_msg").equals("0")){
                        dataMap.put("data_msg","-2");
                        result.setData(dataMap);
                    }
                }

            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                String msg=jsonError.optString("msg");
                result.setMessage(msg);
            }
        }
        return result;
    }
    // 置私信为已读
    public ApiResult markLetterRead(String fid,String userId){
        // Marks the letters of fid as read. data is "1" or "0" only when the envelope's data is
        // exactly that text; errors put the whole error envelope text in message.
        ApiResult result=new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("fid",fid);
        keyMap.put("userid",userId);
        keyMap.put("method","ucaction.user.readed.personal.letters");
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        if (rootObject != null){
            if(rootObject.has("user_readed_personal_letters_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_readed_personal_letters_response");
                if (jsonResonse!=null){
                    if (jsonResonse.optString("data").equals("1")){
                        result.setData("1");
                    }
                    else if (jsonResonse.optString("data").equals("0")){
                        result.setData("0");
                    }
                }
            }else{
                JSONObject jsonError=rootObject.optJSONObject("error_response");
                String msg=jsonError.toString();
                result.setMessage(msg);
            }
        }
        return result;
    }

    /**
     * Downloads a static JSON file of hot activities with a plain HttpURLConnection and returns
     * four ActivityArea objects, or null when the request fails or the status is not 200.
     */
    public List<ActivityArea> fetchHotActivities() {
        InputStream is = null;
        HttpURLConnection conn = null;
        List<ActivityArea> areas = null;
        try {
            URL url = new URL("http://static.housing.example/app/json/hotactive.json");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only the connect timeout is set, to five seconds.
            conn.setConnectTimeout(5 * 1000);
            // Any status other than 200 leaves areas null, which the caller receives just as it
            // would a failure.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                areas = parseActivityAreas(is);
            }
        } catch (Exception e) {
            // Returning from the catch still runs the finally block, so the stream and connection
            // are closed on failure too.
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // disconnect releases the connection after the stream is closed.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return areas;
    }

    /**
     * Reads the whole stream into a string and maps four fixed keys, in the order ad, ad1, ad2,
     * ad3, into ActivityArea objects.
     */
    private List<ActivityArea> parseActivityAreas(InputStream is) {
        List<ActivityArea> areas = new ArrayList<ActivityArea>();
        String json = CommonUtils.readStreamToString(is);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Gson gson = new Gson();
            areas.add(parseActivityArea(gson, jsonObject, "ad"));
            areas.add(parseActivityArea(gson, jsonObject, "ad1"));
            areas.add(parseActivityArea(gson, jsonObject, "ad2"));
            areas.add(parseActivityArea(gson, jsonObject, "ad3"));
        } catch (JSONException e) {
            // A body that is not valid JSON prints a trace and returns the list as built so far,
            // which is empty in that case.
            e.printStackTrace();
        }
        return areas;
    }

    /**
     * Maps one keyed object of the document with the shared Gson.
     */
    private ActivityArea parseActivityArea(Gson gson, JSONObject jsonObject, String key) {
        JSONObject jObj = jsonObject.optJSONObject(key);
        ActivityArea area = gson.fromJson(jObj.toString(), ActivityArea.class);
        return area;
    }

    /**
     * Downloads the upgrade description XML the same way fetchHotActivities loads its JSON and
     * parses it into an AppUpgradeInfo; null on failure or a non-200 status.
     */
    public AppUpgradeInfo fetchAppUpgradeInfo() {
        InputStream is = null;
        HttpURLConnection conn = null;
        AppUpgradeInfo upgradeInfo = null;
        try {
            URL url = new URL("https://img3.housing.example/app_download/android_upgrade.xml");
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

    /**
     * Walks the XML with a pull parser, creating the info object at appInfo and filling version,
     * download address and description from the matching child tags' text. Any exception ends
     * parsing silently, and the object built so far, or null, is returned.
     */
    public AppUpgradeInfo parseUpgradeInfo(InputStream is) {
        AppUpgradeInfo upgradeInfo = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The stream is read with the UTF-8 encoding passed here.
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("appInfo".equals(parser.getName())) {
                            upgradeInfo = new AppUpgradeInfo();
                        } else if ("version".equals(parser.getName())) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag.
                            upgradeInfo.setVersion(parser.nextText());
                        } else if ("downloadUrl".equals(parser.getName())) {
                            upgradeInfo.setApkUrl(parser.nextText());
                        } else if ("desc".equals(parser.getName())) {
                            upgradeInfo.setDescription(parser.nextText());
                        }
                        break;
                }
                // next advances to the following event; END_DOCUMENT ends the loop.
                eventType = parser.next();
            }
        } catch (Exception e) {
        }
        return upgradeInfo;
    }

    /**
     * Fetches brief user info for any number of user ids in one request and returns
     * SimpleUserInfos in data.
     */
    public ApiResult fetchSimpleUsers(String... userIds) {
        ApiResult result = new ApiResult();
        StringBuilder sb = new StringBuilder();
        // Ids are joined with commas and no trailing comma, e.g. "7", "9", "12" give "7,9,12"; a
        // null or empty array sends an empty string.
        for (int i = 0; userIds != null && i < userIds.length; i++) {
            sb.append(userIds[i]);
            if (i != userIds.length - 1) {
                sb.append(",");
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userids", sb.toString());
        params.put("method", "ucaction.user.newhouse.getusersbyuseridsajax");
        // No timestamp or version is sent, and status is never set, so data being a list is the
        // sign of success.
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

    /**
     * Fetches loan years and interest rates and returns the envelope JSONObject in data; an error
     * envelope sets its msg as the message.
     */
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

    /**
     * Asks the server to compute a mortgage from the parameters and returns the envelope
     * JSONObject in data; every value goes into the GET query as the params object gives it.
     */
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

    /**
     * Asks the server to compute purchase taxes from the parameters and returns the envelope
     * JSONObject in data.
     */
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

    /**
     * Shared by nearly every call: records the network code on result, then parses the body as
     * JSON when the code is at least 1. It returns null when the code is below 1 or the body is
     * not valid JSON, and in both cases result keeps only the code.
     */
    private JSONObject parseResponse(HttpResponse response, ApiResult result) {
        JSONObject json = null;
        result.setCode(response.code);
        Logger.log("net code -->" + response.code);
        if (response.code >= 1) {
            try {
                // The full body is logged before parsing.
                Logger.log(response.body);
                json = new JSONObject(response.body);
            } catch (JSONException e) {
                // A parse failure is logged and swallowed; callers cannot tell it apart from no
                // reply except through the code.
                Logger.log(e.getMessage());
            }
        }
        return json;
    }

    /**
     * POST sends the parameters as body parameters through request.
     */
    private HttpResponse post(String url, Map<String, String> params) {
        return request(url, "POST", params);
    }

    /**
     * GET sends the parameters in the URL query through request.
     */
    private HttpResponse get(String url, Map<String, String> params) {
        return request(url, "GET", params);
    }

    /**
     * Builds and sends one HTTP request: for GET and DELETE the parameters are appended to the URL
     * as a query, for any other method they are handed to HttpRequest as body parameters. The
     * method name is upper-cased before comparison, so "get" behaves like "GET".
     */
    private HttpResponse request(String tUrl, String method, Map<String, String> tParams) {
        HttpRequest request = new HttpRequest();
        if (method.toUpperCase(Locale.getDefault()).equals("GET") || method.toUpperCase(Locale.getDefault()).equals("DELETE")) {
            tUrl = tUrl + "?" + request.buildQuery(tParams, true);
        } else {
            request.setParams(tParams, false);
        }
        // open receives the final URL, after any query has been appended.
        request.open(method, tUrl);
        // the query string may carry the user's token, so only the address without it is logged
        String loggedUrl = tUrl.split("\\?")[0];
        Logger.log("tUrl:" + loggedUrl);

        // Also written to the platform log at error level under the tag URL.
        Log.e("URL", loggedUrl);

        // Returns whatever HttpRequest produced; parseResponse then reads its code and body.
        return request.execute();
    }

    /**
     * Compresses a local image, uploads it under the field image to the configured image address
     * with the given parameters and returns the parsed reply. Its ApiResult is local, so the
     * network code is dropped and a null return is the only sign of failure.
     */
    public JSONObject uploadImage(LinkedHashMap<String, String> map, String picPath) {
        // Logs the local path with a fixed label.
        Logger.log("上传图片本地路径：" + picPath);
        ApiResult result = new ApiResult();
        RequestParamsBuilder requestParams = new RequestParamsBuilder();
        requestParams.setParams(map, AppConfig.imgUploadUrl);
        HttpResponse res = requestParams.upload("image", new java.io.File(CommonUtils.compressImageToFile(picPath)));
        return parseResponse(res, result);
    }

    /**
     * Loads the user's wealth values as IntegralBeans. It needs a cached user, because getUser()
     * is dereferenced for the token, and a cached decoded id for userid.
     */
    public ApiResult fetchWealthValue() {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.wealth.value.show");
        params.put("token", AppDataCache.getInstance().getUser().getToken());
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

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
                // Any other reply sets the fixed error text.
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }

    /**
     * Loads the first page of ten houses the user published and maps the resdto object into a
     * UsercenterPublishHouseBean; it needs the cached user's token and decoded id.
     */
    public ApiResult fetchPublishedHouses() {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "homebaseapi.restful.inter.housesource.unionallhousepageofuc");
        params.put("pages", "1");
        params.put("pagesize", "10");
        params.put("token", AppDataCache.getInstance().getUser().getToken());
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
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

    /**
     * Loads one page of followed items of a type and maps the whole envelope into a
     * UsercenterCollectionNumberBean, using the cached token and decoded id.
     */
    public ApiResult fetchAttention(String pageNo, String type) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.attetion.show");
        params.put("attentionType", type);
        params.put("currentPage", pageNo);
        params.put("rowsPerPage", "10");
        params.put("userType", "1");
        params.put("token", AppDataCache.getInstance().getUser().getToken());
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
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

    /**
     * Same as fetchAttention but calls the showzx method and reads its matching envelope key.
     */
    public ApiResult fetchAttentionZx(String pageNo, String type) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.attetion.showzx");
        params.put("attentionType", type);
        params.put("currentPage", pageNo);
        params.put("rowsPerPage", "10");
        params.put("userType", "1");
        params.put("token", AppDataCache.getInstance().getUser().getToken());
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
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

    /**
     * Loads the first ten footprints and maps the whole envelope into a
     * UsercenterBrowseNumberBean, using the cached token and decoded id.
     */
    public ApiResult fetchFootprints() {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.footprint.show");
        params.put("currentPage", "1");
        params.put("rowsPerPage", "10");
        params.put("userType", "1");
        params.put("token", AppDataCache.getInstance().getUser().getToken());
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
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

    /**
     * Loads price resources for ids and maps the whole envelope into a CollectionNewHouseBean.
     */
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

    /**
     * Loads the first ten briefs for a building id, sent as buildID, and returns
     * CollectionMessageBeans.
     */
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

    /**
     * Loads decoration shops for shopIds and returns CollectionDecorationShopBeans.
     */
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

    /**
     * Loads decoration cases for caseIds and returns AllCaseBeans.
     */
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

    /**
     * Loads one page of ten of the cached user's replies as ForumMyReplyPostBeans; the items sit
     * under data.content.
     */
    public ApiResult fetchUserReplies(String currentPage) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.uc.getUserReply");
        params.put("curpage", currentPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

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

    /**
     * Loads one page of ten of the cached user's comments as ForumMyReplyReplyBeans, reading
     * data.content.
     */
    public ApiResult fetchUserComments(String currentPage) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.uc.getUserComment");
        params.put("curpage", currentPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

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

/**
 * 接口调用
 */
    /**
     * 获取回复我的帖子列表
     */
    public ApiResult getMyForumReplies(String curpage) {
        // Loads one page of ten getUserGetReply results for the cached user as
        // ForumReplyMePostBeans; items sit under data.content.
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.uc.getUserGetReply";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curpage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        // When response is null, nothing more is set here. The caller gets only what
        // parseResponse put into apiResult.
        if (response != null) {
            String res = "inter_uc_getUserGetReply_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONObject contentObject = dataObject.optJSONObject("data");
                JSONArray jsonArray = contentObject.optJSONArray("content");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    List<ForumReplyMePostBean> data = new ArrayList<ForumReplyMePostBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), ForumReplyMePostBean.class));
                    }
                    apiResult.setData(data);
                }
            } else {

                // A reply without the envelope sets a fixed error text while status keeps its
                // default.
                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }


    /**
     * 获取用户收到的评论列表
     */
    public ApiResult getMyComments(String curPage) {
        // Loads one page of ten getUserGetComment results for the cached user as
        // ForumMyReplyReplyBeans, the same bean type fetchUserComments uses.
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.uc.getUserGetComment";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Loads one page of ten of all the cached user's house sources as HouseSourceBeans, with
        // no state filter sent.
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.housesource.unionallhousepageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
     * 获取出租中房源
     */
    public ApiResult getPublishedHouseRents(String pages) {
        // Loads one page of ten rental sources with publishState 1 as HouseSourceBeans.
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.houserent.unionallpageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("publishState", "1");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Overload taking a page text: loads old-house sources with publishState 1 as
        // HouseSourceBeans, separate from the no-argument and filtered getOldHouseList versions
        // above.
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.oldhouse.unionallpageofuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("publishState", "1");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Uses the same method as getAllHouseSources and getDeletedHouseSources; only the state
        // fields differ: publishState 2 with delState 0 here, delState 1 alone there, and neither
        // in getAllHouseSources.
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.housesource.unionallhousepageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("publishState", "2");
        params.put("delState", "0");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Loads one page of ten invalidHouse results with delState 0 as HouseSourceBeans.
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.oldhouse.invalidHouse";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("delState", "0");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Same method as getAllHouseSources, sending delState 1 only.
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.housesource.unionallhousepageofnuc";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pages", pages);
        params.put("pagesize", "10");
        params.put("delState", "1");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Loads one page of ten new-house subscription records for the cached user as
        // SubscriptionNewHouseBeans.
        ApiResult apiResult = new ApiResult();
        String method = "homenhapi.usercenter.getOrderInformationListByUserid";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "usercenter_getOrderInformationListByUserid_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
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
        // Deletes the subscription for a building; data becomes the Integer from the envelope.
        ApiResult apiResult = new ApiResult();
        String method = "homenhapi.usercenter.deleteOrderInformationList";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("building", building);
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "usercenter_deleteOrderInformationList_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    // Integer.valueOf boxes the int; optInt gives 0 for a missing or non-numeric
                    // value.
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
        // Loads one page of ten subscribed columns as SubscriptionColumnBeans; items sit under
        // data.content.
        ApiResult apiResult = new ApiResult();
        String method = "cmsapi.admin.columnManage.getSubscribeColumn";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Deletes column subscriptions by scIds; data becomes a Boolean from the success field,
        // false when it is absent.
        ApiResult apiResult = new ApiResult();
        String method = "cmsapi.admin.columnManage.deleteColumnSubscriber";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("scIds", scIds);
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "admin_columnManage_deleteColumnSubscriber_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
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
        // Loads one page of ten house reviews for the cached user as ReviewBeans, reading
        // data.content.
        ApiResult apiResult = new ApiResult();
        String method = "homenhapi.wordofmouth.gethouseComments";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("page", page);
        params.put("pageSize", "10");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Loads one page of ten of the cached user's questions, with the id sent as authorid, as
        // QuestionAskBeans.
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.myqa.ask";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("authorid", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Loads one page of ten answers for the cached user, sent as authorid, as
        // QuestionAnswerBeans.
        ApiResult apiResult = new ApiResult();
        String method = "snsapi.inter.myqa.answer";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("authorid", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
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
        // Loads one page of ten orders; items sit under data.dataList and are mapped to
        // CouponBean.
        ApiResult apiResult = new ApiResult();
        String method = "servicecenterapi.order.getorderlist";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("curpage", curPage);
        params.put("pagesize", "10");
        params.put("userId", AppDataCache.getInstance().getDecodeUserId());
        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "order_getorderlist_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                JSONObject contentObject = dataObject.optJSONObject("data");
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
        // Deletes several follows of one type; attentionIds is passed as given, and data becomes
        // the Integer result, 0 when missing.
        ApiResult apiResult = new ApiResult();
        String method = "ucaction.user.attetion.batchdelete";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("attentionIds", attentionIds);
        params.put("attentionType", attentionType);
        params.put("userType", "1");
        params.put("v", "1.0");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "user_attetion_batchdelete_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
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
        // Deletes one rental demand by id for the cached user; data is the Integer result.
        ApiResult apiResult = new ApiResult();
        String method = "renthouseapi.restful.inter.houserentdemand.delete";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("id", id);
        params.put("v", "1000");
        params.put("userid", AppDataCache.getInstance().getDecodeUserId());

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "restful_inter_houserentdemand_delete_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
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
        // Republishes a rental demand, sending the current time as updateTime; no userid is sent.
        ApiResult apiResult = new ApiResult();
        String method = "renthouseapi.restful.inter.houserentdemand.resend";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("id", id);
        params.put("v", "1000");
        // Milliseconds since the epoch as decimal text, unlike the formatted timestamp the other
        // calls send.
        params.put("updateTime",String.valueOf(System.currentTimeMillis()));

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "restful_inter_houserentdemand_resend_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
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
        // Takes a house offline by id and business type; data is the Integer result, 0 when
        // missing.
        ApiResult apiResult = new ApiResult();
        String method = "homebaseapi.restful.inter.house.unpublic";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", method);
        params.put("id", id);
        params.put("v", "1000");
        params.put("businessType", businessType);

        HttpResponse httpResponse = get(AppConfig.apiUrlN, params);
        JSONObject response = parseResponse(httpResponse, apiResult);
        if (response != null) {
            String res = "restful_inter_house_unpublic_response";
            if (response.has(res)) {
                apiResult.setStatus(1);
                JSONObject dataObject = response.optJSONObject(res);
                if (dataObject != null) {
                    apiResult.setData(Integer.valueOf(dataObject.optInt("data")));
                }
            } else {

                apiResult.setMessage("\u8fd4\u56de\u6570\u636e\u9519\u8bef");
            }
        }
        return apiResult;
    }
}

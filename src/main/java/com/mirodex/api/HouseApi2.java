package com.mirodex.api;

import android.text.TextUtils;
import com.yifang.utils.DateUtils;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseApi2 {
    private static HouseApi2 instance;
    
    /**
     * Synchronized so concurrent first calls create only one instance. The class holds no other
     * state, so sharing it is all the singleton does.
     */
    public synchronized static HouseApi2 getInstance() {
        if (instance == null) {
            instance = new HouseApi2();
        }
        return instance;
    }
    private HouseApi2() {
    }
    
    /**
     * Fetches the first page of up to 5 builds for one region and appends them to buildList. The
     * list is never cleared here, so the caller decides whether to reset it first.
     */
    public ApiResult loadBuilds(ArrayList<BuildBean> buildList, int areaId) {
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
        params.put("Src", "1");
        params.put("Way", "0");
        params.put("keyword", "");
        params.put("TagID", "");
        params.put("method", "newhouse.list.get");
        
        JSONObject response = parseResponse(post(AppConfig.getHouseApiUrl(), params), result);
        if (response != null) {
            if (response.has("list_get_response")) {
                // Status becomes 1 as soon as list_get_response is present, even if it holds no
                // data array. A response without that key gets an error message instead.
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
                            // Each build's area entries are attached in server order before the
                            // build is added to the list.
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
    
    /**
     * Same request as loadBuilds sent to a fixed endpoint, with Src "0" and no TagID parameter.
     * Parsing and appending to buildList are identical.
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
        
        JSONObject response = parseResponse(post("http://house-api.example/", params), result);
        if (response != null) {
            if (response.has("list_get_response")) {
                // Status 1 is set once the key exists, whether or not any builds follow.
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
        
        com.google.gson.Gson gson = new com.google.gson.Gson();
        
        java.util.List<ForumMainUserBean> userBeanList = new ArrayList<ForumMainUserBean>();
        JSONObject userInfoMap = data.optJSONObject("userInfosMap");
        if (userInfoMap != null) {
            Iterator<String> iter = userInfoMap.keys();
            // Map keys are not used for matching; posts are paired by each user's own userId
            // field.
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject userObj = userInfoMap.optJSONObject(key);
                userBeanList.add(gson.fromJson(userObj.toString(), ForumMainUserBean.class));
            }
        }
        
        java.util.List<ForumBean> postList = new ArrayList<ForumBean>();
        JSONArray forumPostList = data.optJSONArray("forumPostList");
        if (forumPostList != null) {
            int size = forumPostList.length();
            for (int i=0; i<size; i++) {
                JSONObject postObj = forumPostList.optJSONObject(i);
                postList.add(gson.fromJson(postObj.toString(), ForumBean.class));
                
            }
        }
        
        // Data is set only when both users and posts were parsed; otherwise the result keeps
        // whatever data it already had. Posts keep server order, and each author is found by a
        // linear scan of the user list.
        if (!userBeanList.isEmpty() && !postList.isEmpty()) {
            java.util.List<ForumMainBean> resultList = new ArrayList<ForumMainBean>();
            for (ForumBean bean : postList) {
                ForumMainBean mainBean = new ForumMainBean();
                mainBean.setForumBean(bean);
                String postUserId = bean.getAuthorid();
                for (ForumMainUserBean userBean : userBeanList) {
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
    
    /**
     * Same pairing as parseForumPostList but reads sideBannerPostList. Posts whose author is
     * absent from userInfosMap are dropped, and data is set only when both lists are non-empty.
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
        
        if (!userBeanList.isEmpty() && !postList.isEmpty()) {
            java.util.List<ForumMainBean> resultList = new ArrayList<ForumMainBean>();
            for (ForumBean bean : postList) {
                ForumMainBean mainBean = new ForumMainBean();
                mainBean.setForumBean(bean);
                String postUserId = bean.getAuthorid();
                for (ForumMainUserBean userBean : userBeanList) {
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
        // Requests one page of index posts. On success, the data is a list of posts paired with
        // their authors.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.index.getPostList");
        params.put("curpage", String.valueOf(curpage));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_index_getPostList_response");
            if (objResponse != null) {
                JSONObject data = objResponse.optJSONObject("data");
                if (data != null) {
                    parseForumPostList(result, data);
                }
            } else {
                JSONObject error_response = response.optJSONObject("error_response");
                String subcode = error_response.optString("sub_code");
                // Only the "result.is.null" sub-code sets the "all loaded" message. Any other
                // error sub-code sets no message here.
                if ("result.is.null".equals(subcode)) {
                    result.setMessage("已经全部加载完毕");
                }
            }
        } else {
            // Unlike most calls here, a failed request yields null instead of an ApiResult, so
            // callers must null-check before reading it.
            result = null;
        }
        return result;
    }
    
//snsapi.inter.forum.getPostList
    public ApiResult getForumPostList(long fid, long cate_id, int curpage, int pagesize, String orderBy) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.getPostList");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("fid", String.valueOf(fid));
        params.put("curpage", String.valueOf(curpage));
        params.put("pagesize", String.valueOf(pagesize));
        // -1 means no category, and the cateId parameter is then left out entirely instead of
        // being sent.
        if (cate_id != -1) {
            params.put("cateId", String.valueOf(cate_id));
        }
        // A null or empty orderBy leaves the orderby parameter out.
        if (!TextUtils.isEmpty(orderBy)) {
            params.put("orderby", orderBy);
        }
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_forum_getPostList_response");
            if (objResponse != null) {
                JSONObject data = objResponse.optJSONObject("data");
                if (data != null) {
                    parseForumPostList(result, data);
                }
            }
        } else {
            // A failed request returns null, not an empty ApiResult.
            result = null;
        }
        return result;
    }
    
//snsapi.inter.forum.getSideBannerPosts
    public ApiResult getSideBannerPosts(String bid) {
        // Unlike the post list calls, a failed request still returns the ApiResult, with no data
        // set.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.getSideBannerPosts");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("bid", bid);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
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
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.uc.getUserPosts");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        
        params.put("userId", userId);
        params.put("curpage", String.valueOf(curPage));
        params.put("pagesize", String.valueOf(pageSize));
        // pagerType is shifted down by one before sending. 0 sends an empty type, 1 sends "0", 2
        // sends "1", and so on.
        if (pagerType == 0) {
            params.put("type", "");
        } else {
            params.put("type", String.valueOf(pagerType -1));
        }
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            if (response.has("inter_uc_getUserPosts_response")) {
                // Status 1 is set once the response key exists. The list is set as data only when
                // a content array is present.
                result.setStatus(1);
                JSONObject objResponse = response.optJSONObject("inter_uc_getUserPosts_response");
                JSONObject objData = objResponse.optJSONObject("data");
                JSONArray content = objData.optJSONArray("content");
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
                result.setMessage("返回数据错误");
            }
        }
        return result;
    }
//snsapi.inter.uc.getUserReply
//snsapi.inter.uc.getUserComment
    public ApiResult getUserReplyOrComment(String userId, int curPage, int pageSize, boolean reply) {
        // The reply flag chooses both the method name and the response key, which must stay paired
        // or the parser reads the wrong key. Result data is {list, totalPage}.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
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
        
        parseMyPostsSendReplies(result, params, responseKey, reply);
        return result;
    }
//snsapi.inter.uc.getUserGetReply
//snsapi.inter.uc.getUserGetComment
    public ApiResult getUserGetReplyOrComment(String userId, int curPage, int pageSize, boolean reply) {
        // The reply flag chooses both the method name and the response key, which must stay
        // paired. Result data is {list, totalPage} from the received-replies parser.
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
        
        parseMyPostsRogerReplies(result, params, responseKey, reply);
        return result;
    }
    
    // Result data is {list, totalPage}; totalPage stays -1 when nothing was returned
    private void parseMyPostsRogerReplies(ApiResult result, Map<String, String> params, String responseKey, boolean reply) {
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        // The result data is always a two-slot array {list, totalPage}. totalPage starts at -1 and
        // stays there when the request fails or content is missing or empty, so callers can tell
        // "no page count" from a real one.
        Object[] obj = new Object[]{new ArrayList<ForumMyPostsRogerReplies>(), -1};
        // This cast holds only because slot 0 was just filled with a new reply list. It runs
        // before slot 0 may be swapped for the comment list below.
        ArrayList<ForumMyPostsRogerReplies> replyList = (ArrayList<ForumMyPostsRogerReplies>) obj[0];
        ArrayList<ForumMyPostsRogerReply> commentList = new ArrayList<ForumMyPostsRogerReply>();
        // The element type in slot 0 follows the reply flag: grouped reply beans when true, single
        // reply beans when false. Callers must cast with the same flag they passed in.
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
                    // optInt gives 0 when totalPage is absent or not numeric, so content with no
                    // page count reports 0 pages rather than -1.
                    obj[1] = objResponse.optJSONObject("data").optInt("totalPage");
                }
            } 
        }
        result.setData(obj);
    }
    
    private void parseMyPostsSendReplies(ApiResult result, Map<String, String> params, String responseKey, boolean reply) {
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        // Same layout as the received-replies parser: {list, totalPage}, with totalPage left at -1
        // unless non-empty content arrived.
        Object[] obj = new Object[]{new ArrayList<ForumMyPostsSendReplies>(), -1};
        ArrayList<ForumMyPostsSendReplies> replyList = (ArrayList<ForumMyPostsSendReplies>) obj[0];
        ArrayList<ForumMyPostsSendReply> commentList = new ArrayList<ForumMyPostsSendReply>();
        // Slot 0's element type follows the reply flag, so the caller's cast must match the flag
        // it passed.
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
                    // optInt yields 0 here when totalPage is missing.
                    obj[1] = objResponse.optJSONObject("data").optInt("totalPage");
                }
            } 
        }
        result.setData(obj);
    }
    
 //getHotForums
    public ApiResult getHotForums() {
        // Sent with no parameters. Data is set only when the response holds a hotForum array.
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
                result.setData(list);
            }
        }
        return result;
    }
    
//snsapi.inter.getForumMenu
    public ApiResult getForumMenu() {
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
                        // The entry named "首页" is left out of the menu list.
                        if (!"首页".equals(bean.getName())) {
                            list.add(bean);
                        }
                    }
                    // Sorted by ForumMenuBean's own natural order. The same list instance becomes
                    // both the result data and the app-wide cached menu.
                    Collections.sort(list);
                    result.setData(list);
                    AppDataCache.getInstance().setForumMenus(list);
                }
            }
        }
        return result;
    }
//inter.user.power
    public void updateUserPower(String authorId) {
        // The ApiResult only feeds parseResponse and is never returned; the outcome reaches
        // callers through AppDataCache alone.
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.user.power");
        params.put("authorid", authorId);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_user_power_response");
            if (objResponse != null) {
                // The forum is marked ready only when the response carries a forumRolePowersMap.
                // Every other path, including a failed request, sets it to false.
                AppDataCache.getInstance().setForumReady(objResponse.optJSONObject("data").optJSONObject("forumRolePowersMap") != null);
            } else {
                AppDataCache.getInstance().setForumReady(false);
            }
        } else {
            AppDataCache.getInstance().setForumReady(false);
        }
    }
//inter_forum_cateInfo_response
    public ApiResult getCateInfo(String fid) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.cateInfo");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("fid", fid);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        // Slot 0 holds the theme category list and slot 1 the forum name. Either stays null when
        // its part is missing, and the array is set as data even when the request fails.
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
                JSONObject snsForum = objResponse.optJSONObject("data").optJSONObject("snsForum");
                if (snsForum != null) {
                    obj[1] = snsForum.optString("name");
                }
            }
        }
        result.setData(obj);
        return result;
    }
    
//snsapi.inter.forum.getSideBannerListByFid
    public ApiResult getSideBannerListByFid(String fid) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "snsapi.inter.forum.getSideBannerListByFid");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("fid", fid);
        JSONObject response = parseResponse(get(AppConfig.snsApiUrl, params), result);
        // Data is always a list, left empty when the request fails or sideBannerList is missing.
        java.util.List<ModeratorBean> list = new ArrayList<ModeratorBean>();
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("inter_forum_getSideBannerListByFid_response");
            if (objResponse != null) {
                JSONObject objData = objResponse.optJSONObject("data");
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
        result.setData(list);
        return result;
    }
//ucaction.user.searchprint.show
    public ApiResult getSearchPrintHistory(String userId, String catagoryId) {
        ApiResult result = new ApiResult();
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "ucaction.user.searchprint.show");
        params.put("timestamp", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("v", "2.0");
        params.put("userid", userId);
        params.put("userType", "1");
        params.put("catagoryId", catagoryId);
        // Always fetches the first page, with at most 10 rows.
        params.put("currentPage", String.valueOf(0));
        params.put("rowsPerPage", String.valueOf(10));
        
        JSONObject response = parseResponse(get(AppConfig.ucApiUrl, params), result);
        if (response != null) {
            JSONObject objResponse = response.optJSONObject("user_searchprint_show_response");
            JSONArray jsonArray = objResponse.optJSONArray("data");
            if (jsonArray != null) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                java.util.List<SearchHistoryBean> list = new ArrayList<SearchHistoryBean>();
                for (int i=0; i<jsonArray.length(); i++) {
                    JSONObject sub = jsonArray.optJSONObject(i);
                    SearchHistoryBean bean = gson.fromJson(sub.toString(), SearchHistoryBean.class);
                    // Entries from other categories are dropped. catagoryId must be non-null,
                    // since equals is called on it.
                    if (catagoryId.equals(bean.getCatagoryId())) {
                        list.add(bean);
                    }
                }
                result.setData(list);
            }
        }
        return result;
    }
}

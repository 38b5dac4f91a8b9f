package com.mirodex.api;

import com.google.gson.Gson;
import com.yifang.dialog.DateUtils;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.ForumFollowBean;
import com.mirodex.bean.InformationBean;
import com.mirodex.bean.LetterBean;
import com.mirodex.bean.LetterListBean;
import com.mirodex.bean.MyActivityBean;
import com.mirodex.bean.MyFriendListBean;
import com.mirodex.bean.NewHouseSearchBean;
import com.mirodex.bean.OldHouseCenterBean;
import com.mirodex.bean.PushBean;
import com.mirodex.bean.RentHouseCenterBean;
import com.mirodex.bean.ShowBrowsingBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseApi2 {

    /* 用户相关 */
    // 我的房源
    public ApiResult getOldHouseList2(String userid) {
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

                    if (jsonData == null || jsonData.length() == 0) {
                    } else {

                        List<OldHouseCenterBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonData.length(); i++) {

                            JSONObject jsonBean=jsonData.optJSONObject(i);
                            if (jsonBean==null){
                                continue;
                            }else{
                                OldHouseCenterBean bean=(OldHouseCenterBean)new Gson().fromJson(jsonBean.toString(),OldHouseCenterBean.class);
                                list.add(bean);
                            }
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
    
    // 租房房源
    public ApiResult getRentHouseList(String ids) {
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
							InformationBean bean = (InformationBean) (new Gson()
									.fromJson(jsonBean.toString(),
											InformationBean.class));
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
							ForumFollowBean bean=(ForumFollowBean)new Gson().fromJson(jsonBean.toString(),ForumFollowBean.class);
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
							ForumFollowBean bean=(ForumFollowBean)new Gson().fromJson(jsonBean.toString(),ForumFollowBean.class);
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
                            ShowBrowsingBean bean=(ShowBrowsingBean)new Gson().fromJson(jsonBean.toString(),ShowBrowsingBean.class);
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
        ApiResult result = new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("userid", userid);
        // 分页参数写入两次，以后写入的值为准
        keyMap.put("currentPage", "0");
        keyMap.put("rowsPerPage", "10");
        keyMap.put("userType", "1");
        keyMap.put("v", "1.1");// api版本号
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
                            NewHouseSearchBean bean=(NewHouseSearchBean)new Gson().fromJson(jsonBean.toString(),NewHouseSearchBean.class);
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
                            MyFriendListBean bean=(MyFriendListBean)new Gson().fromJson(jsonBean.toString(),MyFriendListBean.class);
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
                            MyActivityBean bean=(MyActivityBean)(new Gson().fromJson(jsonBean.toString(),MyActivityBean.class));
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
                            PushBean bean=(PushBean)new Gson().fromJson(jsonBean.toString(),PushBean.class);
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
                            LetterBean bean=(LetterBean)new Gson().fromJson(jsonBean.toString(),LetterBean.class);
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
        ApiResult result=new ApiResult();
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
        keyMap.put("method","ucaction.user.unreadmsgnum");
        keyMap.put("userid",userId);
        JSONObject rootObject = parseResponse(get(AppConfig.apiUrlN, keyMap), result);
        HashMap<String,String> dataMap = new HashMap<>();
        if (rootObject != null){
            if(rootObject.has("user_unreadmsgnum_response")){
                result.setStatus(1);
                JSONObject jsonResonse=rootObject.optJSONObject("user_unreadmsgnum_response");
                if (jsonResonse!=null){
                    if (!jsonResonse.optString("data_letter").equals("0")){
                        dataMap.put("data_letter","1");
                        result.setData(dataMap);
                    }
                    else if (jsonResonse.optString("data_letter").equals("0")){
                        dataMap.put("data_letter","-1");
                        result.setData(dataMap);
                    }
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

}

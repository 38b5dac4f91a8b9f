package com.mirodex.api;

import android.text.TextUtils;
import com.yifang.util.DateUtils;
import com.yifang.net.RequestParamsBuilder;
import com.mirodex.app.AppConfig;
import com.mirodex.bean.ForumPosts;
import com.mirodex.bean.ForumSearchResultBean;
import com.mirodex.bean.ForumThemeCategory;
import com.mirodex.bean.HouseAssociationBean;
import com.mirodex.bean.NewAreaBean;
import com.mirodex.bean.NewHouseBean;
import com.mirodex.bean.NewHouseParameter;
import com.mirodex.bean.NewHouseSearchBean;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.bean.RequstOldHouseBean;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.utils.CommonUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseApi2 {
    public ApiResult addSearchPrint(String userId, String keyWord, String catagoryId) {
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.searchprint.add");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("userid", userId);
        queryParams.put("keyWord", keyWord);
        queryParams.put("catagoryId", catagoryId);
        queryParams.put("userType", "1");
        JSONObject oj = parseResponse(get(AppConfig.userApiUrl, queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("user_searchprint_add_response")) {
            oj = oj.optJSONObject("user_searchprint_add_response");
            apiResult.setData(oj.optInt("data"));
        }
        return apiResult;
    }

    public ApiResult searchPosts(String keyword,int curPage, long fid) {
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method","snsapi.inter.search");
        queryParams.put("v", "2.0");
        queryParams.put("keyWords", keyword);
        queryParams.put("curpage",String.valueOf(curPage));
        queryParams.put("source","ios");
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
            Object[] data={jd.optInt("totalCount"),list};
            apiResult.setData(data);
        }
        return apiResult;
    }

    public ApiResult getForumCategories(){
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
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "snsapi.inter.post.imgUpload");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        RequestParamsBuilder builder=new RequestParamsBuilder();
        String url=AppConfig.snsImgUploadUrl;
        Map<Integer,String> imgUrls=new HashMap<>();
        for(Map.Entry<Integer,String> img : imgPaths.entrySet()){
            builder.setParams(queryParams, url);
            JSONObject oj=parseResponse(builder.upload("image",CommonUtils.compressImageToFile(img.getValue())),apiResult);
            if (oj != null) {
                JSONArray ja=oj.optJSONArray("data");
                imgUrls.put(img.getKey(),ja.opt(0).toString());
            }
        }
        apiResult.setData(imgUrls);
        return apiResult;
    }

    public ApiResult sendPost(ForumPosts posts) {
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "snsapi.inter.post.send");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("fid", String.valueOf(posts.getFid()));
        queryParams.put("themetype",String.valueOf(posts.getThemetype()));
        queryParams.put("cateId",String.valueOf(posts.getCateId()));
        queryParams.put("authorid",posts.getAuthorid());
        queryParams.put("author",posts.getAuthor());
        queryParams.put("source",posts.getSource());
        queryParams.put("content",posts.getContent());
        queryParams.put("subject",posts.getSubject());
        queryParams.put("bbs_source","Android");
        JSONObject oj = parseResponse(post(AppConfig.snsApiUrl, queryParams), apiResult);
        JSONObject obj=oj.optJSONObject("inter_post_send_response");
        if(obj!=null){
            if(obj.optInt("code")==0){
                apiResult.setData(obj.optJSONObject("data").optLong("tid"));
            }
            else {
                apiResult.setStatus(0);
                apiResult.setMessage(obj.optString("msg"));
            }
        }
        else {
            obj=oj.optJSONObject("error_response");
            apiResult.setMessage(obj.optString("msg"));
        }
        return apiResult;
    }

    public ApiResult addFootprint(String userId, String catagoryId, String title, long id) {
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.footprint.add");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        queryParams.put("userid", userId);
        queryParams.put("catagoryId", catagoryId);
        queryParams.put("title", title);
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
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.attention.judge");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "snsapi.inter.user.forbid");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("method", "ucaction.user.attention.add");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams=parameter.wrapperRequestParamter();
        queryParams.put("method", "homenhapi.homepage.search");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "2.0");
        JSONObject oj = parseResponse(post("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        if (oj != null && null != oj.optJSONObject("homepage_search_response")) {
            oj = oj.optJSONObject("homepage_search_response");
            JSONObject dataObj = oj.optJSONObject("data");
            JSONArray dataArray = dataObj.optJSONArray("data");
            List<SimpleNewHouseBean> houses = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject housesObj = dataArray.optJSONObject(i);
                SimpleNewHouseBean houseBean = new SimpleNewHouseBean();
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
            apiResult.setStatus(1);
            apiResult.setData(houses);
        }
        return apiResult;
    }

    public ApiResult getNewHouseList(ArrayList<NewHouseBean> list, String _regionID, String _subwayID, int mPage, String _order, String _priceID, String _propertyType, String _discount, String _districtID, String _tagID) {
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<String, String>();
        queryParams.put("PageSize", "5");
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
        JSONObject oj = parseResponse(post("http://branch.m.api.estate-portal.example/", queryParams), apiResult);
        parseNewHouseList(oj, apiResult, list);
        return apiResult;
    }

    private ApiResult parseNewHouseList(JSONObject oj, ApiResult apiResult, ArrayList<NewHouseBean> list) {
        if (oj != null) {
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
                            JSONArray ja1 = obj.optJSONArray("arealist");
                            int ij = ja1.length();
                            for (int k = 0; k < ij; k++) {
                                JSONObject obj1 = ja1.optJSONObject(k);
                                NewAreaBean bean1 = new NewAreaBean(obj1.optString("name"), obj1.optString("link"));
                                bean.addNewAreaBean(bean1);
                            }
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
        queryParams.put("Keyword", _buildName);
        queryParams.put("Way", "0");
        queryParams.put("method", "newhouse.list.get");
        JSONObject oj;
        if (Integer.valueOf(_regionID) <= 0) {
            oj = parseResponse(post("http://house.m.api.estate-portal.example/", queryParams), apiResult);
        } else {
            oj = parseResponse(post("http://branch.m.api.estate-portal.example/", queryParams), apiResult);
        }
        parseNewHouseList(oj, apiResult, list);
        return apiResult;
    }

    public ApiResult addSearchKeyword(String userId, String keyword) {
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
        queryParams.put("userid", userId);
        queryParams.put("userType", "1");
        queryParams.put("v", "1.1");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("keyWord", keyword);
        queryParams.put("catagoryId", "0001");
        queryParams.put("method", "ucaction.user.searchprint.add");
        JSONObject oj = parseResponse(post(AppConfig.userApiUrl, queryParams), apiResult);
        if (oj != null) {
            if(oj.has("user_searchprint_add_response")){
                apiResult.setStatus(1);
                oj=oj.optJSONObject("user_searchprint_add_response");
                apiResult.setMessage(oj.toString());
            }
            else {
                apiResult.setMessage(oj.optJSONObject("error_response").optString("msg"));
            }

        }
        return apiResult;
    }

    public ApiResult getRecommendedHouses(){
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "1.1");
        queryParams.put("method", "homenhapi.homepage.getRecommentHouses");
        JSONObject oj = parseResponse(post("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        parseHouseAssociations(apiResult,oj,true);
        return apiResult;
    }

    public ApiResult suggestResidentials(String name,String shortPinyin){
        ApiResult apiResult = new ApiResult();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("v", "1.1");
        queryParams.put("method", "homeoldapi.restful.inter.keyword.getResidential");
        queryParams.put("from",shortPinyin);
        queryParams.put("name",name);
        JSONObject oj = parseResponse(post("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        parseHouseAssociations(apiResult, oj,false);
        return apiResult;
    }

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
                    if(ja.optJSONObject(i)!=null){
                        list.add(gson.fromJson(ja.optJSONObject(i).toString(),HouseAssociationBean.class));
                    }
                }
                apiResult.setData(list);
            }
        }
    }

    public ApiResult loadSearchHistory(List<String> keywords,String userId){
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String,String> queryParams=new LinkedHashMap<>();
        queryParams.put("userid", userId);
        queryParams.put("currentPage","0");
        queryParams.put("rowsPerPage","10");
        queryParams.put("userType","1");
        queryParams.put("v","1.1");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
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
                            NewHouseSearchBean bean = new NewHouseSearchBean(obj.optString("id"),
                                    obj.optLong("createTime"),
                                    obj.optString("catagoryId"),
                                    obj.optString("userAgent"),
                                    obj.optString("hostIp"),
                                    obj.optString("catagoryName"),
                                    obj.optString("userid"),
                                    obj.optString("keyWord"));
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
        ApiResult apiResult = new ApiResult();
        LinkedHashMap<String,String> queryParams=new LinkedHashMap<>();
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
        queryParams.put("currentPage",page+"");
        queryParams.put("timestamp", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        queryParams.put("method","homeoldapi.restful.inter.oldhouse.getlist");
        queryParams.put("v","2.0");

        JSONObject oj = parseResponse(get("http://gw.estate-portal.example/router/rest", queryParams), apiResult);
        if (oj != null&&oj.has("restful_inter_oldhouse_getlist_response")) {
            apiResult.setStatus(1);
            oj = oj.optJSONObject("restful_inter_oldhouse_getlist_response");
            if(oj!=null){
                JSONArray ja=oj.optJSONArray("data");
                if(ja!=null&&ja.length()!=0){
                    for(int i=0;i<ja.length();i++){
                        JSONObject obj=ja.optJSONObject(i);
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
        RequstOldHouseBean bean=new RequstOldHouseBean(key);
        return getOldHouseList(bean, beanArrayList, page);
    }
}

/*
 * Holds one new-house listing of fourteen string fields plus a list of area entries that grows
 * through addNewAreaBean. There are no setters, so in this code the strings are assigned only by
 * the all-argument constructor. Helper methods derive display values from them: sale state by
 * exact comparison of salesflag, a star image resource from scoreshow, and a filtered tag array
 * from the comma-separated Taglist.
 */
package com.mirodex.bean;

import com.yifang.log.Logger;
import com.yifang.utils.NumberUtils;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHouseBean implements Serializable {
    private String id;
    private String BuildName;
    private String BuildNickName;
    private String Address;
    private String RegionName;
    private String Avegprice;
    private String ImageUrl;
    private String LastActive;  //最新优惠
    private String LinkUrl;
    private String Phone;
    private String score;

    /**
     * Stays "0" for an instance built with the no-argument constructor. The all-argument
     * constructor overwrites it, even with null.
     */
    private String scoreshow = "0";

    private String salesflag;


    private String Taglist;


    /**
     * Created eagerly so addNewAreaBean never meets a null list. Neither constructor touches it.
     */
    private ArrayList<NewAreaBean> arealist = new ArrayList<>();
    /**
     * Keeps the result of the most recent getTagList split. A call that finds no tags leaves it as
     * it was.
     */
    private String[] split;




    public NewHouseBean() {
    }

    public NewHouseBean(String id, String buildName, String buildNickName, String address, String regionName, String avegprice, String imageUrl, String lastActive, String linkUrl, String phone, String score, String scoreshow, String salesflag, String taglist) {
        this.id = id;
        BuildName = buildName;
        BuildNickName = buildNickName;
        Address = address;
        RegionName = regionName;
        Avegprice = avegprice;
        ImageUrl = imageUrl;
        LastActive = lastActive;
        LinkUrl = linkUrl;
        Phone = phone;
        this.score = score;
        this.scoreshow = scoreshow;
        this.salesflag = salesflag;
        Taglist = taglist;
    }

    public String getId() {
        return id;
    }

    public String getBuildName() {
        return BuildName;
    }

    public String getBuildNickName() {
        return BuildNickName;
    }

    public String getAddress() {
        return Address;
    }

    public String getRegionName() {
        return RegionName;
    }

    public String getAvegprice() {
        return Avegprice;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLastActive() {
        return LastActive;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getPhone() {
        return Phone;
    }

    public String getScore() {
        return score;
    }

    public String getScoreshow() {
        return scoreshow;
    }

    public String getSalesflag() {
        return salesflag;
    }

    public String getTaglist() {
        return Taglist;
    }

    /**
     * Returns the bean's own list, not a copy, so changes made by the caller show up in later
     * calls.
     */
    public ArrayList<NewAreaBean> getArealist() {
        return arealist;
    }

    public void addNewAreaBean(NewAreaBean areaBean) {
        arealist.add(areaBean);
    }

    //是否在售
    public boolean isOnSale() {
        // All three sale checks call toString on salesflag, so salesflag must be non-null. They
        // then match it exactly against a fixed literal, so any other text, including extra
        // spaces, makes all three false.
        return getSalesflag().toString().equals("在售");
    }

    //是否已售
    public boolean isOnSaled() {
        return getSalesflag().toString().equals("已售");
    }

    //是否待售
    public boolean isOnSaling() {
        return getSalesflag().toString().equals("待售");
    }

    /**
     * Maps the integer value of scoreshow to one of six star drawables for 0 through 5. For
     * example, "3" gives R.mipmap.star_e. Any other value, such as 7, skips every case and returns
     * 0, which Android never assigns as a resource id.
     */
    public int getScoreShowRes() {
        int resId = 0;
        switch (NumberUtils.toInt(scoreshow)) {
            case 0:
                resId = R.mipmap.star_z;
                break;
            case 1:
                resId = R.mipmap.star_o;
                break;
            case 2:
                resId = R.mipmap.star_t;
                break;
            case 3:
                resId = R.mipmap.star_e;
                break;
            case 4:
                resId = R.mipmap.star_f;
                break;
            case 5:
                resId = R.mipmap.star_s;
                break;
        }
        return resId;
    }

    //是否有优惠
    public boolean hasYouhui() {
        // Writes LastActive to the log on every call, before the emptiness check.
        Logger.log("LastActive:" + LastActive);
        return !CommonUtils.isNullOrEmpty(LastActive);
    }

    //是否有标签


    public boolean hasBiaoqian() {

        return !CommonUtils.isNullOrEmpty(Taglist);
    }

    /**
     * Splits Taglist on commas and keeps only pieces of at most three characters. It returns null,
     * not an empty array, when there are no tags or nothing survives the filter. For example,
     * "ab,abcd,c" gives {"ab","c"}. An empty piece between two commas has length 0 and is kept,
     * while trailing empty pieces are dropped by split.
     */
    public String[] getTagList() {
        List<String> list = new ArrayList<>();
        if (!hasBiaoqian()) {
            return null;
        } else {
            split = Taglist.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (s != null && s.length() <= 3) {
                    list.add(s);
                }
            }
            if (list.size() < 1) return null;
            String[] tags = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                tags[i] = list.get(i);
            }
            return tags;
        }
    }
}

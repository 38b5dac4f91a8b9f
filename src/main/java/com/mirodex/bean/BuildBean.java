/*
 * Describes one development. The fourteen-argument constructor fills the text fields, addAreaBean
 * appends entries to the area list afterwards, and helper methods turn the stored strings into
 * display values. The sale-state checks compare salesflag with fixed labels, getScoreShowRes maps
 * scoreshow to a star drawable, and getTagList splits Taglist into short tags. There are no
 * setters, so only the constructor sets the text fields.
 */
package com.mirodex.bean;

import com.yifang.utils.NumberUtils;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuildBean implements Serializable {
    private List<String> list;
    /**
     * Every getTagList call that passes the empty check overwrites this field, so it holds the
     * pieces from the most recent split.
     */
    private String[] split;

    private String id;
    private String BuildName;
    private String BuildNickName;
    private String Address;
    private String RegionName;
    private String Avegprice;
    private String ImageUrl;
    private String LastActive;
    private String LinkUrl;
    private String Phone;
    private String score;
    /**
     * Defaults to "0", the zero-star case in getScoreShowRes. The full constructor replaces it
     * with whatever it is given, null included.
     */
    private String scoreshow = "0";
    private String salesflag;
    private String Taglist;

    //我们自己解析的
    private ArrayList<AreaBean> arealist = new ArrayList<>();

    public BuildBean() {
    }

    public BuildBean(String id, String buildName, String buildNickName, String address, String regionName, String avegprice, String imageUrl, String lastActive, String linkUrl, String phone, String score, String scoreshow, String salesflag, String taglist) {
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
     * Returns the live list rather than a copy, so changes made by the caller appear in this bean.
     */
    public ArrayList<AreaBean> getArealist() {
        return arealist;
    }

    public void addAreaBean(AreaBean b) {
        arealist.add(b);
    }

    /**
     * Calls toString on salesflag, so a null flag, as left by the no-arg constructor, throws
     * NullPointerException. Otherwise the result is true only for an exact label match, with no
     * trimming; isOnSaled and isOnSaling work the same way.
     */
    public boolean isOnSale() {
        return getSalesflag().toString().equals("在售");
    }

    public boolean isOnSaled() {
        return getSalesflag().toString().equals("已售");
    }

    public boolean isOnSaling() {
        return getSalesflag().toString().equals("待售");
    }


    /**
     * Values 0 through 5 each select their own star drawable; any other number leaves res at 0 and
     * returns it.
     */
    public int getScoreShowRes() {
        int res = 0;
        switch (NumberUtils.toInt(scoreshow)) {
            case 0:
                res = R.mipmap.star_z;
                break;
            case 1:
                res = R.mipmap.star_o;
                break;
            case 2:
                res = R.mipmap.star_t;
                break;
            case 3:
                res = R.mipmap.star_e;
                break;
            case 4:
                res = R.mipmap.star_f;
                break;
            case 5:
                res = R.mipmap.star_s;
                break;
        }
        return res;
    }

    public boolean hasYouhui() {
        return !CommonUtils.isNullOrEmpty(LastActive);
    }

    public boolean hasBiaoqian() {
        return !CommonUtils.isNullOrEmpty(Taglist);
    }

    /**
     * Returns null when Taglist is null or empty, or when no piece survives the filter. Otherwise
     * it keeps, in order, each comma-separated piece of at most three characters. Example:
     * "近地铁,学区房,低密度小区" splits into three pieces; the five-character third piece is dropped, giving
     * ["近地铁","学区房"]. Empty pieces between adjacent commas have length 0 and are kept.
     */
    public String[] getTagList() {
        if (!hasBiaoqian()) return null;
        else {
            List<String> list = new ArrayList<String>();
            split = Taglist.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (s != null && s.length() <= 3) {
                    list.add(s);
                }
            }
            if (list.size() < 1) return null;
            else {
                String[] ss = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ss[i] = list.get(i);
                }
                return ss;
            }
        }
    }
}

/*
 * Serializable summary of a new-home estate with mutable id, pinyin, name, address, average price
 * and cover image, a map of average scores and a list of specials. It also has a helper that maps
 * a score from 0 to 5 onto one of six mipmap drawables.
 */
package com.mirodex.bean;

import com.mirodex.R;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SimpleNewHouseBean implements Serializable {
    private String id;
    private String pinyin;
    private String residentialName;
    private String address;
    /**
     * averagePrice is kept as a string, so no numeric formatting is applied here.
     */
    private String averagePrice;
    private String coverImg;
    /**
     * avgScore and houseSpecial are interface types, and Java serialization succeeds only when the
     * assigned Map and List implementations are themselves Serializable.
     */
    private Map<String, String> avgScore;
    private List<String> houseSpecial;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getResidentialName() {
        return residentialName;
    }

    public void setResidentialName(String residentialName) {
        this.residentialName = residentialName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public Map<String, String> getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Map<String, String> avgScore) {
        this.avgScore = avgScore;
    }

    public List<String> getHouseSpecial() {
        return houseSpecial;
    }

    public void setHouseSpecial(List<String> houseSpecial) {
        this.houseSpecial = houseSpecial;
    }

    /**
     * getStarRes does not read avgScore; the caller passes the score in. An exact match on 0
     * through 5 picks that score's own R.mipmap entry, and any other value, such as 6 or -1, falls
     * through every case and returns 0.
     */
    public int getStarRes(int score) {
        // Starting at 0 satisfies definite assignment and also supplies the result for unmatched
        // scores.
        int resId = 0;
        switch (score) {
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
}

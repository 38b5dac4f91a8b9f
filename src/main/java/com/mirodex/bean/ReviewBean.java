/*
 * Read-only review record with an estate name and spelling, an apartment id, a creation time, an
 * overall score, a comment type, five int sub-scores and text. It also holds a list of image
 * entries, each with one URL. No field is assigned inside the class, so unfilled ints read as zero
 * and the list reads as null.
 */
package com.mirodex.bean;

import java.util.List;

public class ReviewBean {
    private String base_name;
    private String base_spell;
    private String apartment_id;
    private long gmt_created;
    /**
     * score is a double while the sub-scores are ints, so the overall value can hold fractions
     * that the sub-scores cannot.
     */
    private double score;
    private int comment_type;
    private int env_score;
    private int price_score;
    private int traffic_score;
    private int support_score;
    private int area_score;
    private String content;
    private List<ImgsBean> imgs;

    public String getBase_name() {
        return base_name;
    }

    public String getBase_spell() {
        return base_spell;
    }

    public String getApartment_id() {
        return apartment_id;
    }

    public long getGmt_created() {
        return gmt_created;
    }

    public double getScore() {
        return score;
    }

    public int getComment_type() {
        return comment_type;
    }

    public int getEnv_score() {
        return env_score;
    }

    public int getPrice_score() {
        return price_score;
    }

    public int getTraffic_score() {
        return traffic_score;
    }

    public int getSupport_score() {
        return support_score;
    }

    public int getArea_score() {
        return area_score;
    }

    public String getContent() {
        return content;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public static class ImgsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

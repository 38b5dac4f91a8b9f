/*
 * Holds one news-flow entry with read-only fields: type, title, status text, cover list, counts,
 * time, tag, video info, detail address, name, channel id and answer text. An entry can carry a
 * nested list of entries of the same type in data, so one object can stand for a group.
 * NewsCoverAdapter reads only the first cover and the title.
 */
package com.mirodex.bean;

import java.util.List;

public class ChannelNewsFlowsBean {
    private String newsType;
    private String title;
    private String statusText;
    /**
     * May hold addresses without a scheme; NewsCoverAdapter puts "http:" in front of any cover
     * lacking "http".
     */
    private List<String> covers;
    private int pv;
    private int activeNum;
    private long time;
    private TagBean tag;
    private VideoInfoBean videoInfo;
    private String detailUrl;
    private String name;
    private int channelId;
    /**
     * Entries of this same type; null when absent.
     */
    private List<ChannelNewsFlowsBean> data;
    private String answerName;
    private String answer;

    public String getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getStatusText() {
        return statusText;
    }

    public List<String> getCovers() {
        return covers;
    }

    public int getPv() {
        return pv;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public long getTime() {
        return time;
    }

    public TagBean getTag() {
        return tag;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getName() {
        return name;
    }

    public int getChannelId() {
        return channelId;
    }

    public List<ChannelNewsFlowsBean> getData() {
        return data;
    }

    public String getAnswerName() {
        return answerName;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * A tag's numeric id and display name.
     */
    public static class TagBean {
        private int tagid;
        private String tagName;

        public int getTagid() {
            return tagid;
        }

        public String getTagName() {
            return tagName;
        }
    }

    /**
     * The address of a video and its banner image.
     */
    public static class VideoInfoBean {
        private String videoUrl;
        private String banner;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getBanner() {
            return banner;
        }
    }
}

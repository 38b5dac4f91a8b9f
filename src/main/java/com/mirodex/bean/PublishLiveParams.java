/*
 * Collects six string parameters, each assigned through its own setter. Any field that is not set
 * stays null, and the class itself never reads the fields.
 */
package com.mirodex.bean;

public class PublishLiveParams {
    /**
     * id, contentid and publishId are separate string fields, and setting one does not fill the
     * others.
     */
    private String id;
    private String contentid;
    private String publishId;
    private String publishName;
    private String videoUrl;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

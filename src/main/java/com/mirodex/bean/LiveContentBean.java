/*
 * Read-only pair of content text and a video URL string.
 */
package com.mirodex.bean;

public class LiveContentBean {
    private String content;
    private String videoUrl;

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}

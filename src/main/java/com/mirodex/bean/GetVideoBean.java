/*
 * Read-only wrapper around a list of video strings, null until it is filled from outside.
 */
package com.mirodex.bean;

import java.util.List;

public class GetVideoBean {
    private List<String> videos;

    public List<String> getVideos() {
        return videos;
    }
}

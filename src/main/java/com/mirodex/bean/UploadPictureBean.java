/*
 * Read-only list of image strings, null until it is filled from outside.
 */
package com.mirodex.bean;

import java.util.List;

public class UploadPictureBean {
    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }
}

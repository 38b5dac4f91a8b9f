/*
 * Read-only album summary with a title, a file count and the path of the first photo. The count is
 * zero when it is not filled.
 */
package com.mirodex.bean;

public class PhotoPack {
    private String title;
    private int fileCount;
    private String firstPhotoPath;

    public String getTitle() {
        return title;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstPhotoPath() {
        return firstPhotoPath;
    }
}

package com.mirodex.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * Wraps one Uri. The field is null after the no-arg constructor and can be replaced at any time
 * through setPhotoUro.
 */
public class ImageUri implements Serializable {
    private Uri photoUro;

    /**
     * 空构造器
     */
    public ImageUri() {}

    /**
     * 构造器
     * @param photoUro
     */
    public ImageUri(Uri photoUro) {
        this.photoUro = photoUro;
    }

    public Uri getPhotoUro() {
        return photoUro;
    }

    public void setPhotoUro(Uri photoUro) {
        this.photoUro = photoUro;
    }
}

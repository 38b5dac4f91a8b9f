/*
 * Wraps an android.net.Uri so it can pass through Java serialization. The field is transient, and
 * the writeObject and readObject hooks turn it into a String and back.
 */
package com.mirodex.bean;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageUri implements Serializable {
    private transient Uri photoUro;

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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes null when no Uri is held, so readObject can restore null instead of parsing it.
        out.writeObject(photoUro == null ? null : photoUro.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Must read exactly the one object writeObject wrote, after the default fields, or the
        // stream falls out of step.
        String uri = (String) in.readObject();
        photoUro = uri == null ? null : Uri.parse(uri);
    }
}

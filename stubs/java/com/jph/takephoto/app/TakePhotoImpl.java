// Stand-in for TakePhoto (com.jph.takephoto, not served): a host has no gallery, so a pick hands back the files that the system property picker.images names (comma-separated paths).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        String value = System.getProperty("picker.images");
        ArrayList<TImage> images = new ArrayList<TImage>();
        for (String path : value == null ? new String[0] : value.split(",")) {
            if (images.size() < limit) {
                images.add(new TImage(path.trim()));
            }
        }
        if (images.isEmpty()) {
            listener.takeCancel();
        } else {
            listener.takeSuccess(new TResult(images));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

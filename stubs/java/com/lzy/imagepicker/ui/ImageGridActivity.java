// Stand-in for ImagePicker (com.lzy.imagepicker, not served): a host has no gallery, so the grid hands back, up to the select limit, the files that the system property picker.images names (comma-separated paths).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int RESULT_CODE_ITEMS = 1004;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = System.getProperty("picker.images");
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        for (String path : value == null ? new String[0] : value.split(",")) {
            if (items.size() < ImagePicker.getInstance().getSelectLimit()) {
                ImageItem item = new ImageItem();
                item.path = path.trim();
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }
}

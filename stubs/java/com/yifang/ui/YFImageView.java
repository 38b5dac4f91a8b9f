// Stand-in for the maker's helper library (com.yifang), not served: an ImageView that loads its picture from a URL (through Glide).
package com.yifang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class YFImageView extends ImageView {
    private int placeholderResId;
    private int errorResId;
    private int width;
    private int height;

    public YFImageView(Context context) {
        super(context);
    }

    public YFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Images shown while loading and on failure; a width and height above 0 resize the picture. */
    public void setDefaultImages(int placeholderResId, int errorResId, int width, int height) {
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
        this.width = width;
        this.height = height;
    }

    public void setImageHttp(String url) {
        DrawableRequestBuilder<String> request = Glide.with(getContext()).load(url);
        if (placeholderResId != 0) {
            request = request.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            request = request.error(errorResId);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(this);
    }
}

/*
 * Adapts the image picker's ImageLoader interface to Glide, loading images from local file paths
 * into ImageViews.
 */
package com.mirodex.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.mirodex.R;

import java.io.File;

/**
 * 集成Glide的图片加载
 */

public class GlideImageLoader implements ImageLoader {


	@Override
	public void displayImage(final Activity activity, String path, ImageView imageView, int width, int height) {
		// Width and height are not used; Glide sizes the image for the view, shows the placeholder
		// while loading and on error, and caches on disk with DiskCacheStrategy.ALL.
		Glide.with(activity)
				.load((Uri.fromFile(new File(path))))
				.error(R.mipmap.yf_picture_loading)
				.placeholder(R.mipmap.yf_picture_loading)
				.diskCacheStrategy(DiskCacheStrategy.ALL)         //缓存全尺寸
				.into(imageView);
	}

	@Override
	public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
		// Same load as displayImage but without placeholder or error images.
		Glide.with(activity)
				.load((Uri.fromFile(new File(path))))
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

	}

	/**
	 * Does nothing; Glide's memory cache is left untouched.
	 */
	@Override
	public void clearMemoryCache() {

	}

}

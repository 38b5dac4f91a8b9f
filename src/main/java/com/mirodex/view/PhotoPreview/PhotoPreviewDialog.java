/*
 * Builds a full-screen dialog whose only content is a ViewPager. Each page is an ImageView that
 * Glide fills from the URL at that index, and clicking any page dismisses the dialog.
 */
package com.mirodex.view.PhotoPreview;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the pictures full screen, one page each, starting at the given one; a tap closes it.
 */
public class PhotoPreviewDialog extends Dialog {

	public PhotoPreviewDialog(Context context, final List<String> imageUrls, int position) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageUrls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so an identity check
				// matches each page to its key.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(container.getContext());
				Glide.with(container.getContext()).load(imageUrls.get(position)).into(image);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages the pager lets go are taken out of the container and built again if the
				// user swipes back to them.
				container.removeView((View) object);
			}
		});
		// ViewPager clamps the index to the page range, so a position past the end opens the last
		// page.
		pager.setCurrentItem(position);
		setContentView(pager);
	}
}

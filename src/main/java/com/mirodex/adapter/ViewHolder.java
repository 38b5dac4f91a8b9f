/*
 * A generic row helper for adapters. obtain either inflates a fresh row and tags it with a new
 * ViewHolder, or returns the holder already tagged on a recycled row. findView caches child
 * lookups by id in a SparseArray. The set methods use findView to bind text, colours, images and
 * image URLs, and each returns this so calls can be chained. getRootView gives the row to hand
 * back from getView.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.view.CircleYFImageView;

/**
 * @ClassName: ViewHolder
 * @Description: ListView Item Adapter ViewHoler
 *
 */
public class ViewHolder {
	private View root;
	/**
	 * Per-row cache of child views keyed by view id, so each id is searched in the row tree at
	 * most once when found.
	 */
	private final SparseArray<View> views = new SparseArray<>();

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		root = LayoutInflater.from(context).inflate(layoutId, parent, false);
		root.setTag(this);
	}

	public static ViewHolder obtain(Context context, View view,
			ViewGroup parent, int layoutId) {
		// A non-null view must be one produced here, since its tag is cast to ViewHolder. A view
		// with any other tag throws ClassCastException.
		return view == null ? new ViewHolder(context, parent,
				layoutId) : (ViewHolder) view.getTag();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = root.findViewById(viewId);
			// An id that is not found stores null, so later calls for that id search the row
			// again.
			views.put(viewId, view);
		}
		// The cast is unchecked. The type is fixed by the caller's assignment, and a mismatch
		// fails with ClassCastException at that point.
		return (T) view;
	}

	public View getRootView() {
		return root;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setTextColor(int viewId, int color) {
		TextView view = findView(viewId);
		view.setTextColor(color);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = findView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setYFImageUrl(int viewId, String url) {
		// The view under viewId must be a YFImageView. The URL is passed to its setImageHttp.
		YFImageView view = findView(viewId);
		view.setImageHttp(url);
		return this;
	}
	public ViewHolder setCircleImageUrl(int viewId, String url) {
		// The view under viewId must be a CircleYFImageView, otherwise the assignment from
		// findView throws ClassCastException.
		CircleYFImageView view = findView(viewId);
		view.setImageHttp(url);
		return this;
	}
}

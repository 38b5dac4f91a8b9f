/*
 * Wraps one inflated list row and caches its child views by id in a SparseArray, so each
 * findViewById normally runs once per row. The constructor stores the holder as the row's tag.
 * That lets get() and MultiItemTypeAdapter recover it from a recycled view and only refresh its
 * position. Every setter looks the child up through getView and returns this, so calls chain on
 * one row.
 */
package com.mirodex.adapter.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class CommonViewHolder {

	private SparseArray<View> views;
	private View convertView;
	protected int layoutId;
	protected int position;
	private Context context;

	public CommonViewHolder(Context context, View convertView, ViewGroup parent,
			int position) {
		this.context = context;
		this.convertView = convertView;
		this.position = position;
		this.views = new SparseArray<View>();
		// get() and MultiItemTypeAdapter.getView cast this tag back on reuse, so the row's tag
		// must stay this holder.
		convertView.setTag(this);
	}

	public static CommonViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		// Inflating against parent with attachToRoot false applies the parent's layout params
		// without adding the row. A recycled view's tag is cast to CommonViewHolder, so it must
		// come from this class; it keeps its original layoutId.
		if (convertView == null) {
			View itemView = LayoutInflater.from(context).inflate(layoutId,
					parent, false);
			CommonViewHolder holder = new CommonViewHolder(context, itemView,
					parent, position);
			holder.layoutId = layoutId;
			return holder;
		} else {
			CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}

	/**
	 * 通过viewId获取控件
	 */
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			// A missing id stores null, and SparseArray.get returns null for it again, so the
			// search repeats on the next call.
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// Unchecked cast: the type the caller assigns to must match the real view class, or a
		// ClassCastException is thrown at that call site.
		return (T) view;
	}

	public View getConvertView() {
		return convertView;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	/** 配置ViewHolder */
	public CommonViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public CommonViewHolder setImageResource(int viewId, int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	public CommonViewHolder setBackgroundColor(int viewId, int color) {
		View view = getView(viewId);
		view.setBackgroundColor(color);
		return this;
	}

	public CommonViewHolder setBackgroundRes(int viewId, int backgroundRes) {
		View view = getView(viewId);
		view.setBackgroundResource(backgroundRes);
		return this;
	}

	public CommonViewHolder setTextColor(int viewId, int textColor) {
		TextView view = getView(viewId);
		view.setTextColor(textColor);
		return this;
	}

	public CommonViewHolder setTextColorRes(int viewId, int textColorRes) {
		TextView view = getView(viewId);
		// Resolves the color resource id to a color value first, since setTextColor expects the
		// value itself.
		view.setTextColor(context.getResources().getColor(textColorRes));
		return this;
	}

	@SuppressLint("NewApi")
	public CommonViewHolder setAlpha(int viewId, float value) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getView(viewId).setAlpha(value);
		} else {
			// Pre-honeycomb hack to set Alpha value
			AlphaAnimation alpha = new AlphaAnimation(value, value);
			// Zero duration with fillAfter keeps the end alpha applied after the animation
			// finishes, which is what holds the value.
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			getView(viewId).startAnimation(alpha);
		}
		return this;
	}

	public CommonViewHolder setVisible(int viewId, boolean visible) {
		View view = getView(viewId);
		// False uses GONE, so the hidden view also gives up its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public CommonViewHolder linkify(int viewId) {
		TextView view = getView(viewId);
		Linkify.addLinks(view, Linkify.ALL);
		return this;
	}

	public CommonViewHolder setTypeface(Typeface typeface, int... viewIds) {
		for (int viewId : viewIds) {
			TextView view = getView(viewId);
			view.setTypeface(typeface);
			// ORs the flag in so paint flags already set are kept; with no ids passed the loop
			// does nothing.
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	public CommonViewHolder setProgress(int viewId, int progress) {
		ProgressBar view = getView(viewId);
		view.setProgress(progress);
		return this;
	}

	public CommonViewHolder setProgressAndMax(int viewId, int progress, int max) {
		ProgressBar view = getView(viewId);
		// Max is set before progress because ProgressBar clamps progress to the current max. With
		// max 100, progress 150 and new max 200, the reverse order would leave 100.
		// setRatingAndMax also sets max first.
		view.setMax(max);
		view.setProgress(progress);
		return this;
	}

	public CommonViewHolder setMax(int viewId, int max) {
		ProgressBar view = getView(viewId);
		view.setMax(max);
		return this;
	}

	public CommonViewHolder setRating(int viewId, float rating) {
		RatingBar view = getView(viewId);
		view.setRating(rating);
		return this;
	}

	public CommonViewHolder setRatingAndMax(int viewId, float rating, int max) {
		RatingBar view = getView(viewId);
		view.setMax(max);
		view.setRating(rating);
		return this;
	}

	public CommonViewHolder setTag(int viewId, Object tag) {
		View view = getView(viewId);
		// If viewId is the row's own id, findViewById returns the row itself, and this replaces
		// the holder tag that reuse depends on.
		view.setTag(tag);
		return this;
	}

	public CommonViewHolder setTagWithKey(int viewId, int key, Object tag) {
		View view = getView(viewId);
		// View.setTag(int, Object) requires key to be a resource id declared by the app and throws
		// IllegalArgumentException otherwise.
		view.setTag(key, tag);
		return this;
	}

	public CommonViewHolder setChecked(int viewId, boolean checked) {
		Checkable view = (Checkable) getView(viewId);
		view.setChecked(checked);
		return this;
	}

	/** 关于事件的 */
	public CommonViewHolder setOnClickListener(int viewId,
												View.OnClickListener listener) {
		View view = getView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public CommonViewHolder setOnTouchListener(int viewId,
			View.OnTouchListener listener) {
		View view = getView(viewId);
		view.setOnTouchListener(listener);
		return this;
	}

	public CommonViewHolder setOnLongClickListener(int viewId,
			View.OnLongClickListener listener) {
		View view = getView(viewId);
		view.setOnLongClickListener(listener);
		return this;
	}
}

/*
 * Tells a registered listener only when the vertical scroll offset crosses zero, by comparing each
 * new offset with the one before it.
 */
package com.mirodex.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when the content reaches or leaves the top.
 */
public class MyScrollView extends ScrollView {

	public interface OnScrollListener {
		void onReachTop();

		void onLeaveTop();
	}

	private OnScrollListener listener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(OnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener == null) {
			return;
		}
		// From offset 40 to 0 calls onReachTop, from 0 to 15 calls onLeaveTop, and from 40 to 25
		// calls neither.
		if (t <= 0 && oldt > 0) {
			listener.onReachTop();
		} else if (t > 0 && oldt <= 0) {
			listener.onLeaveTop();
		}
	}
}

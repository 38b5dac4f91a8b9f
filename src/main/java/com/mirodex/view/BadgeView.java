package com.mirodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows a count (unread messages).
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		setVisibility(VISIBLE);
	}
}

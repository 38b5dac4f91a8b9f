/*
 * Holds the look of one menu button. createView turns it into a centred TextView, and
 * SwipeMenuListView calls it once per item when it builds a row; getWidth is read separately to
 * size that view.
 */
package com.mirodex.view.SwipeMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One button of a swipe menu: a title and/or an icon on a background, of a fixed width in px.
 */
public class SwipeMenuItem {
	private Context context;
	private Drawable background;
	private int width;
	private String title;
	private int titleColor;
	private int titleSize;
	private int icon;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	TextView createView() {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		// A null background removes any background the view would have.
		view.setBackgroundDrawable(background);
		view.setText(title);
		// titleColor is 0, which is fully transparent, unless setTitleColor was called.
		view.setTextColor(titleColor);
		// A size of 0 or less keeps the TextView's default size; any other value is read in sp.
		if (titleSize > 0) {
			view.setTextSize(titleSize);
		}
		// The icon is drawn above the title; 0 means no icon.
		view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		return view;
	}
}

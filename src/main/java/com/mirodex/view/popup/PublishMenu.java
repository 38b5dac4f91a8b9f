/*
 * Builds a white vertical list of two labelled items inside a popup. Each item closes the popup
 * and opens DetailsActivity on its own form address through CommonUtils.startActivityIntentSlide.
 * showAt drops the popup below an anchor.
 */
package com.mirodex.view.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.utils.CommonUtils;

/**
 * The publish menu of "我的房源": sell or let a house, each through its web form.
 */
public class PublishMenu extends PopupWindow {
	private Activity activity;
	private LinearLayout menu;

	public PublishMenu(Activity activity) {
		super(activity);
		this.activity = activity;
		menu = new LinearLayout(activity);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.WHITE);
		addItem("我要出售", "http://resale-mobile.example/wuhan/chushou.html");
		addItem("我要出租", "http://rental-mobile.example/wuhan/chuzu.html");
		setContentView(menu);
		// The popup takes the size of the menu's content.
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup is focusable and has a background set, so a touch outside it or the back key
		// closes it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void addItem(String label, final String url) {
		TextView item = new TextView(activity);
		item.setText(label);
		item.setPadding(40, 24, 40, 24);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed first, so the popup is gone when the user comes back to this activity.
				dismiss();
				Intent intent = new Intent(activity, DetailsActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("tag", 4);
				intent.putExtra("haveTitle", false);
				CommonUtils.startActivityIntentSlide(activity, intent);
			}
		});
		menu.addView(item);
	}

	/** Shows the menu below the anchor, yOffset pixels lower. */
	public void showAt(View anchor, int yOffset) {
		showAsDropDown(anchor, 0, yOffset);
	}
}

package com.mirodex.view.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.params.DecorationAllOrVillageCaseParams;

/**
 * The drop-down of a filter button: its content holds the FlowTagLayout (flow_tag_layout) the
 * caller fills. When it closes, the button is deselected, and a hidden title bar comes back on
 * the "装修案例" page.
 */
public class FilterPopupWindow extends PopupWindow {

	public FilterPopupWindow(Activity activity, final View button) {
		super(View.inflate(activity, R.layout.popup_filter_tag, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				button.setSelected(false);
			}
		});
	}

	public FilterPopupWindow(Activity activity, final View button, DecorationAllOrVillageCaseParams params,
			final View titleBar, final TextView title) {
		this(activity, button);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				button.setSelected(false);
				titleBar.setVisibility("装修案例".equals(title.getText().toString()) ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void showPopup(View anchor) {
		showAsDropDown(anchor);
	}
}

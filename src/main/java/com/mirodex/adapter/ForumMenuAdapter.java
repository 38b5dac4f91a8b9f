/*
 * Flattens forum menu groups into one list of rows for an Android list: the 全部 row, a header per
 * ForumMenuBean, a row per ForumSecMenuBean and divider rows marked by the two line tags.
 * buildItems produces this mixed list of Strings and beans, and getView chooses how to draw each
 * entry by its value or type, building views in code or inflating layouts. Entries named 测试专用
 * appear only when showTestMenu was true at build time, and group headers cannot be clicked.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.ForumMenuBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ForumMenuAdapter extends BaseAdapter {
	public static final String ALL_LABEL = "全部";
	public final static String LINE_LONG_TAG = "line_long";
	public final static String LINE_SHORT_TAG = "line_short";
	private Context context;
	/**
	 * Raw list mixing the tag Strings, ALL_LABEL and menu beans; code tells the entries apart by
	 * equals or instanceof.
	 */
	private List items;
	/**
	 * Shared full-width, one-pixel-high params used by every long line row.
	 */
	private AbsListView.LayoutParams lineParams;
	private int checkedColor = Color.parseColor("#4CA4E9");
	private int uncheckedColor = Color.parseColor("#333333");
	private boolean showTestMenu;

	public ForumMenuAdapter(Context context, List<ForumMenuBean> list,
			boolean showTestMenu) {
		this.context = context;
		// Must be set before buildItems, because the test-entry filter reads it during the build.
		this.showTestMenu = showTestMenu;
		buildItems(list);
		lineParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);

	}

	/**
	 * Two groups, A with a1 and a2 and B with b1, build [long, 全部, long, A, long, a1, short, a2,
	 * long, B, long, b1, long]. A group with no sub-entries still gets a long line on each side,
	 * so two long lines end up next to each other.
	 */
	private void buildItems(List<ForumMenuBean> list) {
		items = new ArrayList();
		items.add(LINE_LONG_TAG);
		items.add(ALL_LABEL);
		for (ForumMenuBean menuBean : list) {
			items.add(LINE_LONG_TAG);
			items.add(menuBean);
			items.add(LINE_LONG_TAG);
			List<ForumSecMenuBean> secMenu = menuBean.getSecMenu();
			for (int i = 0; i < secMenu.size(); i++) {
				// Keeps each entry not named 测试专用, and keeps 测试专用 entries only when showTestMenu
				// is true.
				if ("测试专用".equals(secMenu.get(i).getName()) && showTestMenu
						|| !"测试专用".equals(secMenu.get(i).getName())) {
					// A short line goes only between two added entries, so a skipped test entry
					// leaves no short line in the list.
					if (!LINE_LONG_TAG.equals(items.get(items.size() - 1))) {
						items.add(LINE_SHORT_TAG);
					}
					items.add(secMenu.get(i));
				}
			}
		}
		items.add(LINE_LONG_TAG);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Group headers cannot be clicked, while line rows, the 全部 row and sub-menu entries stay
		// enabled.
		return !(getItem(position) instanceof ForumMenuBean);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object obj = items.get(position);
		ForumMenuViewHolder h;
		// Each row kind stores its holder under its own tag key. A recycled view built for another
		// kind returns null for this key, so a fresh view is built. This matters because, with the
		// default single view type, the list may hand back a view of any kind.
		if (ALL_LABEL.equals(obj)) {
			if (convertView == null
					|| (h = (ForumMenuViewHolder) convertView
							.getTag(R.id.convertview_tag_key_all)) == null) {
				h = new ForumMenuViewHolder();
				convertView = new TextView(context);
				// This height of 86 is in pixels, while the left padding goes through
				// DensityUtil.dip2px with 30.
				AbsListView.LayoutParams lineParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 86);
				h.label = (TextView) convertView;
				h.label.setLayoutParams(lineParams);
				h.label.setGravity(Gravity.CENTER_VERTICAL);
				h.label.setPadding(DensityUtil.dip2px(context,
						30.0F), 0, 0, 0);
				h.label.setText(ALL_LABEL);
				h.label.setTextColor(Color.parseColor("#999999"));
				h.label.setTextSize(18);
				convertView.setTag(R.id.convertview_tag_key_all, h);
			}
		} else if (LINE_LONG_TAG.equals(obj)) {

			if (convertView == null
					|| (h = (ForumMenuViewHolder) convertView
							.getTag(R.id.convertview_tag_key_line_long)) == null) {
				h = new ForumMenuViewHolder();
				convertView = new View(context);

				h.line = convertView;
				h.line.setLayoutParams(lineParams);
				h.line.setBackgroundColor(Color.parseColor("#cccccc"));
				convertView.setTag(R.id.convertview_tag_key_line_long, h);
			}
		} else if (LINE_SHORT_TAG.equals(obj)) {
			if (convertView == null
					|| (h = (ForumMenuViewHolder) convertView
							.getTag(R.id.convertview_tag_key_line_short)) == null) {
				h = new ForumMenuViewHolder();
				convertView = View.inflate(context, R.layout.item_short_line,
						null);

				h.line = convertView;

				convertView.setTag(R.id.convertview_tag_key_line_short, h);
			}
		} else if (obj instanceof ForumMenuBean) {
			ForumMenuBean menu = (ForumMenuBean) obj;
			if (convertView == null
					|| (h = (ForumMenuViewHolder) convertView
							.getTag(R.id.convertview_tag_key_menugroup)) == null) {
				h = new ForumMenuViewHolder();
				convertView = View.inflate(this.context,
						R.layout.item_forum_menu_group, null);
				h.icon = (ImageView) convertView.findViewById(R.id.iv_group);
				h.label = (TextView) convertView
						.findViewById(R.id.tv_menu_group_name);
				convertView.setTag(R.id.convertview_tag_key_menugroup, h);
			}
			// Fids other than 1, 2, 3 and 5 show no icon.
			if (menu.getFid() == 1) {
				h.icon.setImageResource(R.mipmap.icon_menu_estate);

			} else if (menu.getFid() == 5) {
				h.icon.setImageResource(R.mipmap.icon_menu_household);
			} else if (menu.getFid() == 2) {
				h.icon.setImageResource(R.mipmap.icon_menu_life);
			} else if (menu.getFid() == 3) {
				h.icon.setImageResource(R.mipmap.icon_menu_vip);
			} else {
				// Clearing the drawable matters on reuse, where the view may still show an earlier
				// group's icon.
				h.icon.setImageDrawable(null);
			}
			h.label.setText(menu.getName());
		} else if (obj instanceof ForumSecMenuBean) {
			ForumSecMenuBean menu = (ForumSecMenuBean) obj;
			if (convertView == null
					|| (h = (ForumMenuViewHolder) convertView
							.getTag(R.id.convertview_tag_key_menuname)) == null) {
				h = new ForumMenuViewHolder();
				convertView = View.inflate(this.context, R.layout.item_forum_menu, null);
				h.icon = (ImageView) convertView
						.findViewById(R.id.iv_check_menu);
				h.label = (TextView) convertView
						.findViewById(R.id.tv_menu_name);
				convertView.setTag(R.id.convertview_tag_key_menuname, h);
			}
			// Both branches set the text color and icon visibility, so a recycled row shows only
			// this entry's checked state.
			if (menu.isChecked()) {
				h.label.setTextColor(checkedColor);
				h.icon.setVisibility(View.VISIBLE);
			} else {
				h.label.setTextColor(uncheckedColor);
				h.icon.setVisibility(View.GONE);
			}
			h.label.setText(menu.getName());
			// The entry's bean is kept as the label view's tag.
			h.label.setTag(menu);
		}
		return convertView;
	}

	/**
	 * Only stores the flag; the rows change the next time buildItems runs, for example through
	 * setItems.
	 */
	public void setShowTestMenu(boolean showTestMenu) {
		this.showTestMenu = showTestMenu;
	}

	public void setItems(List items) {
		this.items = items;
		// buildItems replaces items with a newly built list and reads the argument as
		// ForumMenuBean groups, so the argument must have the same shape as the constructor's
		// list.
		buildItems(items);
	}

	/**
	 * One holder class serves every row kind, and each kind fills only the fields it draws.
	 */
	static private class ForumMenuViewHolder {
		public TextView label;
		public ImageView icon;
		public View line;
	}

}

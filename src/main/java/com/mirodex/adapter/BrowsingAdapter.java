/*
 * Fills each browsing-history row. The bean's title field holds JSON, which Gson parses into a
 * heading and a price. The creation time becomes a relative label, or a yyyy-MM-dd date once a day
 * has passed. The category id picks a type label and the unit appended to the price. Row views are
 * inflated once and their children cached in a BrowsingHolder kept as the view's tag, so recycled
 * rows skip the lookups.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirodex.R;
import com.mirodex.bean.JsonTitleBean;
import com.mirodex.bean.ShowBrowsingBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BrowsingAdapter extends BaseAdapter {

	private ArrayList<ShowBrowsingBean> browsings;
	private Context context;
	/**
	 * Scratch value set near the start of each getView call and read only later in that same call;
	 * it carries nothing from one row to the next.
	 */
	private String price;

	public BrowsingAdapter(Context context, ArrayList<ShowBrowsingBean> browsings) {
		this.context = context;
		this.browsings = browsings;
	}

	@Override
	public int getCount() {
		return browsings.size();
	}

	@Override
	public Object getItem(int position) {
		return browsings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrowsingHolder holder = null;
		if (convertView == null) {
			holder = new BrowsingHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_browsing, null);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.timeAgo = (TextView) convertView.findViewById(R.id.tv_time);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.month = (TextView) convertView.findViewById(R.id.tv_month);
			holder.houseType = (TextView) convertView
					.findViewById(R.id.tv_house_type);
			holder.thousand = (TextView) convertView
					.findViewById(R.id.tv_thousand);
			holder.square = (TextView) convertView.findViewById(R.id.tv_square);
			// The holder is stored as the tag so the else branch can recover it when the list
			// hands back a recycled view.
			convertView.setTag(holder);
		} else {
			holder = (BrowsingHolder) convertView.getTag();
		}
		ShowBrowsingBean newBrows = browsings.get(position);
		String json = newBrows.getTitle();
		Gson gson = new Gson();
		JsonTitleBean newTitle = gson.fromJson(json, JsonTitleBean.class);
		String title = newTitle.getHead();
		// Null and the literal 待定 are kept as they are; any other price is trimmed, so " 3500 "
		// becomes "3500" before the unit checks below.
		if (newTitle.getPrice() == null || newTitle.getPrice().equals("待定")) {
			price = newTitle.getPrice();
		} else {
			price = newTitle.getPrice().trim();
		}
		holder.title.setText(title);
		Long createTime = newBrows.getCreateTime();
		Long nowTime = System.currentTimeMillis();
		long i = nowTime - createTime;

		// Bounds are 1,800,000 (30 min), 3,600,000 (1 h), 18,000,000 (5 h) and 86,400,000 (24 h)
		// ms, all within int range. Example: 2 hours elapsed is 7,200,000, which falls in
		// [3,600,000, 18,000,000) and shows 一小时; a future creation time gives a negative value and
		// lands in the first branch.
		if (1000 * 60 * 30 > i) {
			holder.date.setText("刚刚");
		} else if (1000 * 60 * 30 <= i && i < 1000 * 60 * 60) {
			holder.date.setText("半小时");
		} else if (1000 * 60 * 60 <= i && i < 1000 * 60 * 60 * 5) {
			holder.date.setText("一小时");
		} else if (1000 * 60 * 60 * 5 <= i && i < 1000 * 60 * 60 * 24) {
			holder.date.setText("五小时");
		} else {
			holder.date.setText(formatDate(newBrows.getCreateTime()));
		}

		if (newBrows.getCatagoryId().equals("0001")) {
			holder.houseType.setText("新房");
			// Empty or "0" shows 待定. Otherwise the unit is appended unless it is already present,
			// so "12000" shows as "12000元/平" and "12000元/平" is left alone. The two branches below
			// follow the same rule with their own units.
			if (TextUtils.isEmpty(price) || price.equals("0")) {
				holder.money.setText("待定");
			} else {
				if (price.contains("元/平") || price.contains("待定")) {
					holder.money.setText(price);
				} else {
					holder.money.setText(price + "元/平");
				}
			}
		} else if (newBrows.getCatagoryId().equals("0002") || newBrows.getCatagoryId().equals("00021") || newBrows.getCatagoryId().equals("00022")) {
			holder.houseType.setText("二手房");
			if (TextUtils.isEmpty(price) || price.equals("0")) {
				holder.money.setText("待定");
			} else {
				if (price.contains("万") || price.contains("待定")) {
					holder.money.setText(price);
				} else {
					holder.money.setText(price + "万");
				}
			}
		} else if (newBrows.getCatagoryId().equals("0003")) {
			holder.houseType.setText("租房");
			if (TextUtils.isEmpty(price) || price.equals("0")) {
				holder.money.setText("待定");
			} else {
				if (price.contains("元/月") || price.contains("待定")) {
					holder.money.setText(price);
				} else {
					holder.money.setText(price + "元/月");
				}
			}
		} else if (newBrows.getCatagoryId().equals("0005")) {
			// Categories without a price clear the money text so a recycled row does not keep an
			// old amount.
			holder.money.setText("");
			holder.houseType.setText("资讯");
		} else if (newBrows.getCatagoryId().equals("0004") || newBrows.getCatagoryId().equals("00041") || newBrows.getCatagoryId().equals("00042")) {
			holder.money.setText("");
			holder.houseType.setText("论坛");
		}
		return convertView;
	}

	public void setBrowsings(ArrayList<ShowBrowsingBean> browsings) {
		// A different list is copied into the one already held, so the adapter keeps its own list
		// object. The reference check matters because clearing the argument itself would leave
		// nothing to copy.
		if (this.browsings != null && this.browsings != browsings) {
			this.browsings.clear();
			this.browsings.addAll(browsings);
		} else {
			this.browsings = browsings;
		}
	}

	static class BrowsingHolder {
		TextView date;
		TextView timeAgo;
		TextView title;
		TextView money;
		TextView month;
		TextView thousand;
		TextView square;
		TextView houseType;
	}

	/**
	 * SimpleDateFormat.format receives the value boxed as a Long, reads it as epoch milliseconds,
	 * and formats it in the default time zone.
	 */
	public static String formatDate(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
}

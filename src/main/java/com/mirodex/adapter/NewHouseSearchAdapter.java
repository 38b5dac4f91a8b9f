/*
 * Lists search history entries, each showing its keyword, how long ago it was created and a suffix
 * for its category. The age becomes one of four fixed labels up to 24 hours and a yyyy-MM-dd date
 * after that. setItems copies new data into the list the adapter already holds rather than taking
 * over the caller's list.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.NewHouseSearchBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NewHouseSearchAdapter extends BaseAdapter {

	private ArrayList<NewHouseSearchBean> items;
	private Context context;

	public NewHouseSearchAdapter(Context context, ArrayList<NewHouseSearchBean> items) {
		this.context = context;
		this.items = items;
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
	// catagoryId 0001：新房
	// 0002、00021、00022：二手房
	// 0003：租房
	// 0004、00041、00042：论坛
	// 0005：资讯
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewHouseSearchViewHolder holder;
		if (convertView == null) {
			holder = new NewHouseSearchViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sousuo, null);
			holder.keywordView = (TextView) convertView.findViewById(R.id.tv_keyWord);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.houseTypeView = (TextView) convertView.findViewById(R.id.tv_house_type);
			convertView.setTag(holder);
		} else {
			holder = (NewHouseSearchViewHolder) convertView.getTag();
		}
		NewHouseSearchBean newHouseSearchBean = items.get(position);
		String keyWord = newHouseSearchBean.getKeyWord();
		holder.keywordView.setText(keyWord);
		// The Long is unboxed in the next subtraction, so createTime must not be null.
		Long time = newHouseSearchBean.getCreateTime();
		long now = System.currentTimeMillis();
		// Elapsed milliseconds; a creation time in the future gives a negative value and falls
		// into the first bucket.
		long tim = now - time;
		// Buckets are 30 min, 1 h, 5 h and 24 h in milliseconds; for example an entry made 45
		// minutes ago gives 2,700,000, which is at least 1,800,000 and below 3,600,000, so it gets
		// the second label.
		if (1800000 > tim) {
			holder.dateView.setText("刚刚");
		} else if (1800000 <= tim && tim < 3600000) {
			holder.dateView.setText("半小时");
		} else if (3600000 <= tim && tim < 18000000) {
			holder.dateView.setText("一小时");
		} else if (18000000 <= tim && tim < 86400000) {
			holder.dateView.setText("五小时");
		} else {
			// From 86,400,000 ms (24 hours) on, the plain calendar date of the entry is shown.
			holder.dateView.setText(formatDate(newHouseSearchBean.getCreateTime()));
		}
		// Follows the catagoryId table above; catagoryId must not be null, and an id outside the
		// table shows no suffix.
		if (newHouseSearchBean.getCatagoryId().equals("0001")) {
			holder.houseTypeView.setText("-新房");
		} else if (newHouseSearchBean.getCatagoryId().equals("0002")
				|| newHouseSearchBean.getCatagoryId().equals("00021")
				|| newHouseSearchBean.getCatagoryId().equals("00022")) {
			holder.houseTypeView.setText("-二手房");
		} else if (newHouseSearchBean.getCatagoryId().equals("0003")) {
			holder.houseTypeView.setText("-租房");
		} else if (newHouseSearchBean.getCatagoryId().equals("0005")) {
			holder.houseTypeView.setText("-资讯");
		} else if (newHouseSearchBean.getCatagoryId().equals("0004")
				|| newHouseSearchBean.getCatagoryId().equals("00041")
				|| newHouseSearchBean.getCatagoryId().equals("00042")) {
			holder.houseTypeView.setText("-论坛");
		} else {
			holder.houseTypeView.setText("");
		}

		return convertView;
	}

	/**
	 * When a different list is passed, its contents are copied into the held list, so that list
	 * object is mutated and the argument must not be null; no redraw is triggered.
	 */
	public void setItems(ArrayList<NewHouseSearchBean> items){
		// The identity check matters: clearing the held list when it is also the argument would
		// empty it before addAll copied anything.
		if(this.items != null && this.items != items){
			this.items.clear();
			this.items.addAll(items);
		}else{
		this.items = items;
		}
	}

	/**
	 * Builds a new formatter on each call, using the device's default locale and time zone, and
	 * formats the epoch milliseconds as a date such as 2020-01-31.
	 */
	public static String formatDate(long time) {
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		return s.format(time);
	}

	static class NewHouseSearchViewHolder {
		TextView keywordView;
		TextView dateView;
		TextView houseTypeView;
	}

}

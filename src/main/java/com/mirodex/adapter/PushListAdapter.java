/*
 * Shows push messages, each with a label, a content text and the age of the message. The age is
 * one of four fixed labels up to 24 hours old and a yyyy-MM-dd date after that. Rows are recycled
 * through a holder in the view tag, and setItems swaps the data without redrawing.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.PushBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PushListAdapter extends BaseAdapter {

	private ArrayList<PushBean> items;
	private Context context;

	public PushListAdapter(Context context, ArrayList<PushBean> items) {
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
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PushListViewHolder holder;
		if (convertView == null) {
			holder = new PushListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_push_list, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView  =(TextView) convertView.findViewById(R.id.tv_title);
			holder.contentView  =(TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (PushListViewHolder) convertView.getTag();
		}
		PushBean pushBean = items.get(position);
		holder.titleView.setText(pushBean.getMsgLabel());
		// getMsg() must return a non-null object here, or binding the row fails.
		holder.contentView.setText(pushBean.getMsg().getContent());
		long time = pushBean.getCreateTime();
		long now = System.currentTimeMillis();
		// Elapsed milliseconds since the message was created; a negative value from a future
		// timestamp lands in the first bucket.
		long subtime = now - time;
		// Thresholds are 30 min, 1 h, 5 h and 24 h in milliseconds; a message 2 hours old gives
		// 7,200,000, which falls between 3,600,000 and 18,000,000, so the third label is shown.
		if (1800000 > subtime ) {
			holder.timeView.setText("刚刚");
		} else if (1800000 <= subtime && subtime < 3600000) {
			holder.timeView.setText("半小时");
		} else if (3600000 <= subtime && subtime < 18000000) {
			holder.timeView.setText("一小时");
		} else if (18000000 <= subtime && subtime < 86400000) {
			holder.timeView.setText("五小时");
		} else if (86400000 <= subtime) {
			holder.timeView.setText(formatDate(pushBean.getCreateTime()));
		}
		return convertView;
	}
	/**
	 * Creates a formatter per call in the default locale and time zone, turning epoch milliseconds
	 * into a year-month-day string.
	 */
	public static String formatDate(long time){
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd"); 
        return s.format(time);
	}
	
	/**
	 * Only the reference changes, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setItems(ArrayList<PushBean> items){
		this.items = items;
	}
	
	static class PushListViewHolder {
		TextView timeView;
		TextView titleView;
		TextView contentView;
	}

}

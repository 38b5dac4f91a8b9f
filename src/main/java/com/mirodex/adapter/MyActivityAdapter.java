/*
 * Binds the user's activity rows. A numeric activeType string picks a fixed title, and status and
 * description are copied as text. The applyTime string is parsed with pattern MM-dd-yyyy HH:mm:ss
 * to show a relative label within 24 hours, or the raw string after that. Views are looked up once
 * per inflated row and cached in an ActivityHolder tag.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.MyActivityBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyActivityAdapter extends BaseAdapter {
	private ArrayList<MyActivityBean> activities;
	private Context context;
	/**
	 * Overwritten on every getView call before it is read; holds nothing between rows.
	 */
	private long applyTime;

	public MyActivityAdapter(Context context, ArrayList<MyActivityBean> activities) {
		this.context = context;
		this.activities = activities;
	}

	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityHolder holder = null;
		if (convertView == null) {
			holder = new ActivityHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_activity_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ActivityHolder) convertView.getTag();
		}
		MyActivityBean activityBean = activities.get(position);
		// Types 1 and 3 share one title. Any code not listed falls to the empty-title branch,
		// which also clears text left on a recycled row.
		if (activityBean.getActiveType().equals("1") || activityBean.getActiveType().equals("3")) {
			holder.title.setText("看房团");
		} else if (activityBean.getActiveType().equals("5")) {
			holder.title.setText("胖哥陪购");
		} else if (activityBean.getActiveType().equals("6")) {
			holder.title.setText("特惠楼盘");
		} else if (activityBean.getActiveType().equals("9")) {
			holder.title.setText("开盘通知");
		} else if (activityBean.getActiveType().equals("10")) {
			holder.title.setText("我要订房-房源");
		} else if (activityBean.getActiveType().equals("11")) {
			holder.title.setText("我要订房-户型");
		} else if (activityBean.getActiveType().equals("12")) {
			holder.title.setText("独家优惠");
		} else if (activityBean.getActiveType().equals("14")) {
			holder.title.setText("为我荐房");
		} else {
			holder.title.setText("");
		}
		holder.state.setText(activityBean.getActiveStatus());
		holder.content.setText(activityBean.getActiveDesc());
		try {
			applyTime = parseToMillis(
					"MM-dd-yyyy HH:mm:ss",
					activityBean.getApplyTime());
		} catch (ParseException e) {
			e.printStackTrace();
			// With 0 the elapsed value equals the current epoch time, far past 24 hours, so a
			// string that fails to parse is shown as it was received.
			applyTime = 0;
		}
		long nowTime = System.currentTimeMillis();
		long i = nowTime - applyTime;
		// Example: 45 minutes elapsed is 2,700,000 ms, which is in [1,800,000, 3,600,000) and
		// shows 半小时.
		if (1000 * 60 * 30 > i) {
			holder.time.setText("刚刚");
		} else if (1000 * 60 * 30 <= i && i < 1000 * 60 * 60) {
			holder.time.setText("半小时");
		} else if (1000 * 60 * 60 <= i && i < 1000 * 60 * 60 * 5) {
			holder.time.setText("一小时");
		} else if (1000 * 60 * 60 * 5 <= i && i < 1000 * 60 * 60 * 24) {
			holder.time.setText("五小时");
		} else {
			holder.time.setText(activityBean.getApplyTime());
		}
		return convertView;
	}

	static class ActivityHolder {
		TextView title;
		TextView state;
		TextView time;
		TextView content;
	}

	public void setActivities(ArrayList<MyActivityBean> activities) {
		this.activities = activities;
	}

	/**
	 * Parses in the default time zone; text not matching the pattern throws ParseException, which
	 * getView catches.
	 */
	private static Long parseToMillis(String pattern, String data)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = sdf.parse(data);
		return date.getTime();
	}

}

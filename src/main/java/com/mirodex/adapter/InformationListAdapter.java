/*
 * Binds InformationBean items to rows showing title, link name and publish date, reusing recycled
 * rows through a ViewHolder kept in the view tag; setInformations swaps the backing list.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.InformationBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 楼市快讯列表适配器
 * 
 */
public class InformationListAdapter extends BaseAdapter {

	/**
	 * Builds a new SimpleDateFormat on each call because instances are not thread-safe. The long
	 * is read as epoch milliseconds in the device time zone and cut to the day.
	 */
	public static String formatDate(long date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	static class ViewHolder {

		TextView titleText;
		TextView sourceText;
		TextView timeText;

	}

	private ArrayList<InformationBean> informations;

	private Context context;

	public InformationListAdapter(Context context,
			ArrayList<InformationBean> informations) {
		this.context = context;
		this.informations = informations;
	}

	@Override
	public int getCount() {
		return informations.size();
	}

	@Override
	public Object getItem(int position) {
		return informations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a fresh row is inflated and searched for its three text views. A recycled row
		// returns its holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_follow_information, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.sourceText = (TextView) convertView
					.findViewById(R.id.tv_source);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		InformationBean information = informations.get(position);

		holder.titleText.setText(information.getTitle());
		holder.sourceText.setText(information.getLinkname());
		// The publish time is shown to the day only, so the time of day is dropped.
		holder.timeText.setText(formatDate(information.getPublished()));

		return convertView;
	}

	/**
	 * Replaces the list reference without notifying. Call notifyDataSetChanged afterwards so the
	 * list view reads getCount again and rebinds its rows.
	 */
	public void setInformations(ArrayList<InformationBean> informations) {
		this.informations = informations;
	}

}

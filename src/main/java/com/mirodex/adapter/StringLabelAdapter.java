/*
 * Shows plain strings in single-label rows, with one row marked as selected. A holder stored in
 * each row's tag saves repeated lookups on recycled rows. setSelectedPosition records the chosen
 * index and redraws the list so the highlight moves.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;

import java.util.List;

public class StringLabelAdapter extends BaseAdapter {

	private List<String> items;
	private Context context;
	/**
	 * Starts at 0, so the first string is highlighted until another is chosen; an empty list
	 * simply shows nothing.
	 */
	private int selectedPosition = 0;
	public StringLabelAdapter(Context context, List<String> items) {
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
		StringLabelViewHolder holder;
		if (convertView == null) {
			holder = new StringLabelViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.tvMoreLabel);
			convertView.setTag(holder);
		} else {
			holder = (StringLabelViewHolder) convertView.getTag();
		}
		holder.labelView.setText(items.get(position));
		// Cleared as well as set, so a recycled row never keeps the highlight from an earlier
		// position.
		holder.labelView.setSelected(position == this.selectedPosition);
		return convertView;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		StringLabelAdapter.super.notifyDataSetChanged();
	}

	static class StringLabelViewHolder {
		TextView labelView;
	}

}

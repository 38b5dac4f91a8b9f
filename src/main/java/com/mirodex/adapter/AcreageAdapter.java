/*
 * Shows a list of AcreageBean entries by name in single-label rows, with one row marked as
 * selected. Each new row keeps its label view in a holder stored as the view's tag, so recycled
 * rows skip the lookup. setSelectedPosition stores the chosen index and redraws the list, and
 * getView then compares every row's position against it.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.AcreageBean;

import java.util.ArrayList;

public class AcreageAdapter extends BaseAdapter {

	private ArrayList<AcreageBean> items;
	private Context context;
	/**
	 * Starts at 0, so the first row shows as selected before any choice is made.
	 */
	private int selectedPosition = 0;
	public AcreageAdapter(Context context, ArrayList<AcreageBean> items) {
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
		// Ids are plain positions, so an id changes whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AcreageViewHolder holder;
		if (convertView == null) {
			holder = new AcreageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.tvMoreLabel);
			convertView.setTag(holder);
		} else {
			holder = (AcreageViewHolder) convertView.getTag();
		}
		AcreageBean acreageBean = items.get(position);
		holder.labelView.setText(acreageBean.getName());
		// Set on every bind, true or false, because a recycled row may still carry the selected
		// state from the position it showed before.
		holder.labelView.setSelected(position == this.selectedPosition);
		return convertView;
	}
	/**
	 * Only swaps the list reference and does not notify, so the caller must call
	 * notifyDataSetChanged for the rows to redraw.
	 */
	public void setItems(ArrayList<AcreageBean> items){
		this.items = items;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		AcreageAdapter.super.notifyDataSetChanged();
	}

	static class AcreageViewHolder {
		TextView labelView;
	}

}

/*
 * Shows INewHouseMoreBaseBean entries by their dictionary item value in single-label rows, with at
 * most one row marked selected. Rows are recycled through a holder kept in the view tag.
 * setSelectedPosition updates the chosen index and redraws the list so the highlight follows it.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.INewHouseMoreBaseBean;

import java.util.ArrayList;

public class NewHouseMoreLabelAdapter extends BaseAdapter {

	private ArrayList<INewHouseMoreBaseBean> items;
	private Context context;
	/**
	 * -1 means nothing is selected at first, because no row position can equal it.
	 */
	private int selectedPosition = -1;

	public NewHouseMoreLabelAdapter(Context context, ArrayList<INewHouseMoreBaseBean> items) {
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
		NewHouseMoreLabelViewHolder holder;
		if (convertView == null) {
			holder = new NewHouseMoreLabelViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.tvMoreLabel);
			convertView.setTag(holder);
		} else {
			holder = (NewHouseMoreLabelViewHolder) convertView.getTag();
		}
		INewHouseMoreBaseBean baseBean = items.get(position);
		holder.labelView.setText(baseBean.getDictItemValue());
		// Both states are written because Android may hand back a row that was highlighted at
		// another position.
		holder.labelView.setSelected(position == this.selectedPosition);
		return convertView;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		// Triggers getView for the visible rows, which is how the old highlight is cleared and the
		// new one applied.
		NewHouseMoreLabelAdapter.super.notifyDataSetChanged();
	}

	static class NewHouseMoreLabelViewHolder {
		TextView labelView;
	}

}

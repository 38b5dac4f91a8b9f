/*
 * Shows IMoreBaseBean entries by their dictionary item value in single-label rows, with one row
 * marked as selected. The holder cached in each row's tag lets recycled rows skip the view lookup.
 * setSelectedPosition redraws the whole list so the highlight moves to the new index.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.IMoreBaseBean;

import java.util.ArrayList;

public class MoreBaseBeanAdapter extends BaseAdapter {

	private ArrayList<IMoreBaseBean> items;
	private Context context;
	/**
	 * Defaults to 0, so the first entry is highlighted until another position is chosen.
	 */
	private int selectedPosition = 0 ;

	public MoreBaseBeanAdapter(Context context, ArrayList<IMoreBaseBean> items) {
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
		MoreBaseBeanViewHolder holder;
		if (convertView == null) {
			holder = new MoreBaseBeanViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.tvMoreLabel);
			convertView.setTag(holder);
		} else {
			holder = (MoreBaseBeanViewHolder) convertView.getTag();
		}
		IMoreBaseBean iMoreBaseBean = items.get(position);
		holder.labelView.setText(iMoreBaseBean.getDictItemValue());
		// Cleared as well as set, so a recycled row does not keep the highlight from its earlier
		// position.
		holder.labelView.setSelected(position == this.selectedPosition);
		return convertView;
	}
	
	/**
	 * Any int is accepted: an index outside 0 to getCount()-1 leaves every row unselected after
	 * the redraw.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		MoreBaseBeanAdapter.super.notifyDataSetChanged();
	}

	static class MoreBaseBeanViewHolder {
		TextView   labelView;
	}
}

/*
 * Shows IMoreBaseBean entries by their dictionary item value in single-label rows, reusing a
 * tag-held holder when Android passes back a recycled row. With no choice made, no row is
 * highlighted. setSelectedPosition picks a row and forces a redraw so that getView can apply the
 * new state.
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

public class MoreLabelAdapter extends BaseAdapter {

	private ArrayList<IMoreBaseBean> items;
	private Context context;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public MoreLabelAdapter(Context context, ArrayList<IMoreBaseBean> items) {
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
		MoreLabelViewHolder holder;
		if (convertView == null) {
			holder = new MoreLabelViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.tvMoreLabel);
			convertView.setTag(holder);
		} else {
			holder = (MoreLabelViewHolder) convertView.getTag();
		}
		IMoreBaseBean baseBean = items.get(position);
		holder.labelView.setText(baseBean.getDictItemValue());
		// Written on every bind so a reused row loses any selected state left from its previous
		// position.
		holder.labelView.setSelected(position == this.selectedPosition);
		return convertView;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		MoreLabelAdapter.super.notifyDataSetChanged();
	}

	static class MoreLabelViewHolder {
		TextView labelView;
	}

}

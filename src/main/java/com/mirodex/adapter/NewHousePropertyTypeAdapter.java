/*
 * Shows NewHousePropertyTypesBean entries by property name in single-label rows, with one row
 * marked as selected. A holder stored in each row's tag saves repeated lookups on recycled rows.
 * The list can be swapped with setItems, and setSelectedPosition moves the highlight by redrawing
 * the list.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.NewHousePropertyTypesBean;

import java.util.ArrayList;

public class NewHousePropertyTypeAdapter extends BaseAdapter {

	private ArrayList<NewHousePropertyTypesBean> items;
	private Context context;
	/**
	 * -1 leaves every row unselected until a position is chosen.
	 */
	private int selectedPosition = -1;

	public NewHousePropertyTypeAdapter(Context context, ArrayList<NewHousePropertyTypesBean> items) {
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
		NewHousePropertyTypeViewHolder holder;
		if (convertView == null) {
			holder = new NewHousePropertyTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.tvMoreLabel);
			convertView.setTag(holder);
		} else {
			holder = (NewHousePropertyTypeViewHolder) convertView.getTag();
		}
		NewHousePropertyTypesBean propertyTypesBean = items.get(position);
		holder.labelView.setText(propertyTypesBean.getPropertyName());
		// Set on every bind so recycled rows do not keep a stale highlight.
		holder.labelView.setSelected(position == this.selectedPosition);
		return convertView;
	}
	/**
	 * Replaces the reference only, with no redraw, and the selected index is kept, so it may point
	 * at a different item in the new list; call setSelectedPosition or notifyDataSetChanged
	 * afterwards.
	 */
	public void setItems(ArrayList<NewHousePropertyTypesBean> items){
		this.items = items;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		NewHousePropertyTypeAdapter.super.notifyDataSetChanged();
	}

	static class NewHousePropertyTypeViewHolder {
		TextView labelView;
	}

}

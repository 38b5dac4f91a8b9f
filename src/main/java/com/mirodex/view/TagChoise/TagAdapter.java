/*
 * Supplies a FlowTagLayout with one freshly inflated item_more_label view per item. Each label
 * shows the item's String.valueOf and is marked selected only at selectedPosition.
 */
package com.mirodex.view.TagChoise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout: one label per item, the one at the selected position shown
 * selected.
 */
public class TagAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> data = new ArrayList<>();
	private int selectedPosition;

	public TagAdapter(Context context, int selectedPosition) {
		this.context = context;
		this.selectedPosition = selectedPosition;
	}

	public void setData(List<T> data) {
		this.data = data;
		// Notifies registered observers, so a FlowTagLayout using this adapter rebuilds its tags.
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		// Observers are not notified, so the mark moves only when the views are next built.
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.item_more_label, parent, false);
		TextView label = (TextView) view.findViewById(R.id.tvMoreLabel);
		label.setText(String.valueOf(data.get(position)));
		// A position outside the data, such as -1, leaves every label unselected.
		label.setSelected(position == selectedPosition);
		return view;
	}
}

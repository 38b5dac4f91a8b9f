/*
 * Lets a subclass show one list row layout by writing only convert; the data, count and item
 * lookup come from the list passed in. Each getView call gets a ViewHolder from ViewHolder.obtain
 * with the recycled view and layout id, hands it to convert with the item, and returns its root
 * view.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter with one row layout: rows are built through ViewHolder and filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> data;
	private int layoutId;

	public CommonAdapter(Context context, List<T> data, int layoutId) {
		this.context = context;
		this.data = data;
		this.layoutId = layoutId;
	}

	public abstract void convert(ViewHolder helper, T item, int position);

	public List<T> getData() {
		return data;
	}

	public void replaceData(List<T> data) {
		// Only swaps the list; no change is signalled, so the caller must call
		// notifyDataSetChanged to redraw.
		this.data = data;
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
		// Ids are row positions, not item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.obtain(context, convertView, parent, layoutId);
		convert(holder, getItem(position), position);
		return holder.getRootView();
	}
}

/*
 * Lets a subclass show a RecyclerView list with a single item layout: every holder is inflated
 * from layoutId and each bind passes the item at that position to convert. The list reference is
 * kept as passed and read on each count and bind.
 */
package com.mirodex.adapter.recycler.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter with one item layout: each item is filled by convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
	private Context context;
	private int layoutId;
	private List<T> data;

	public CommonAdapter(Context context, int layoutId, List<T> data) {
		this.context = context;
		this.layoutId = layoutId;
		this.data = data;
	}

	protected abstract void convert(ViewHolder holder, T t, int position);

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View type is ignored; every item uses the same layout.
		return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Position must be within the list; the item is read fresh on each bind.
		convert(holder, data.get(position), position);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}
}

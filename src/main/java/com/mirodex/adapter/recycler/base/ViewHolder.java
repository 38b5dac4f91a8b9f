package com.mirodex.adapter.recycler.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The holder of one RecyclerView item, with setters by view id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

	public ViewHolder(View itemView) {
		super(itemView);
	}

	public ViewHolder setText(int viewId, String text) {
		((TextView) itemView.findViewById(viewId)).setText(text);
		return this;
	}
}

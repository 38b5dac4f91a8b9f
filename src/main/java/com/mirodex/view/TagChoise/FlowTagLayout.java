/*
 * Rebuilds all tags from the adapter when an adapter is set and whenever it reports a change, and
 * keeps the selected positions in selectedList across those rebuilds. Each tag's click handler
 * updates the list according to the checked mode and hands the listener a copy.
 */
package com.mirodex.view.TagChoise;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.mirodex.view.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the views of its adapter as flowing tags and reports the selected positions on a tap.
 * Checked mode 1 keeps one tag selected; any other mode lets each tap toggle its tag.
 */
public class FlowTagLayout extends FlowLayout {
	private ListAdapter adapter;
	private OnTagSelectListener onTagSelectListener;
	private int tagCheckedMode = 1;
	private List<Integer> selectedList = new ArrayList<>();

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reloadTags();
		}
	};

	public FlowTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// The old adapter is unhooked first, so its changes no longer rebuild this layout.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		reloadTags();
	}

	public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
		this.onTagSelectListener = onTagSelectListener;
	}

	public void setTagCheckedMode(int tagCheckedMode) {
		this.tagCheckedMode = tagCheckedMode;
	}

	private void reloadTags() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Boxed, so selectedList.remove(position) removes that value and not the element at
			// that index.
			final Integer position = i;
			// A null convertView makes the adapter build every tag anew.
			View tag = adapter.getView(i, null, this);
			tag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (tagCheckedMode == 1) {
						selectedList.clear();
						selectedList.add(position);
					} else if (!selectedList.remove(position)) {
						selectedList.add(position);
					}
					if (onTagSelectListener != null) {
						// A copy, so the listener cannot change selectedList.
						onTagSelectListener.onItemSelect(FlowTagLayout.this, new ArrayList<>(selectedList));
					}
				}
			});
			addView(tag);
		}
	}
}

package com.mirodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mirodex.bean.AllCaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected decoration cases: CaseListAdapter's rows with a checkbox in front of each, shown
 * only in select mode. checkedStates holds the ticks by row.
 */
public class CaseCollectionAdapter extends CaseListAdapter {
	private boolean selectMode = false;
	public List<Boolean> checkedStates = new ArrayList<>();

	public CaseCollectionAdapter(Context context, List<AllCaseBean> cases) {
		super(context, cases);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(parent.getContext());
			row.addView(new CheckBox(parent.getContext()));
			row.addView(super.getView(position, null, row), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		} else {
			super.getView(position, row.getChildAt(1), row);
		}
		while (checkedStates.size() < getCount()) {
			checkedStates.add(false);
		}
		CheckBox checkBox = (CheckBox) row.getChildAt(0);
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checkedStates.get(position));
		checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checkedStates.set(position, isChecked);
			}
		});
		return row;
	}

	/** Rebinds the visible rows so their checkboxes appear or hide at once. */
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		notifyDataSetChanged();
	}
}

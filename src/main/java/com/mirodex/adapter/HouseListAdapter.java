package com.mirodex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of the house search tabs, one line of text per house; the tabs start it empty.
 */
public class HouseListAdapter extends ArrayAdapter<String> {

	public HouseListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}
}

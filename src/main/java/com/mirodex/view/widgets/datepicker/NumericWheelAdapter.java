/*
 * Maps wheel positions to numbers counted up from minValue and builds one centred TextView for
 * each position that WheelView asks for, including positions outside the range.
 */
package com.mirodex.view.widgets.datepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The items of a WheelView for the numbers minValue..maxValue: index 0 is minValue, each shown
 * with the label after it.
 */
public class NumericWheelAdapter {
	private Context context;
	private int minValue;
	private int maxValue;
	private int textSize = 24;
	private String label = "";

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getItemsCount() {
		// The range is inclusive, so min 1 and max 12 give 12 items, and a max below min gives a
		// count of zero or less.
		return maxValue - minValue + 1;
	}

	public CharSequence getItemText(int index) {
		return (minValue + index) + label;
	}

	protected void configureItemView(TextView item) {
		item.setTextSize(textSize);
		item.setGravity(Gravity.CENTER);
	}

	TextView getItemView(int index) {
		TextView item = new TextView(context);
		configureItemView(item);
		// Positions outside the range, such as the two above the first item, get a blank view so
		// the wheel keeps its full set of rows.
		item.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
		return item;
	}
}

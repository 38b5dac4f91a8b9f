/*
 * Maps a list onto NumberPicker by showing each item's String.valueOf as the label of value i, so
 * a value and its list index are the same number.
 */
package com.mirodex.view.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A one-column wheel over a list: each item shows as its text; positions are list indexes.
 */
public class WheelPicker extends NumberPicker {

	public WheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Keeps the inner text field from taking focus, so values cannot be typed in.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public void setData(List<?> data) {
		String[] values = new String[data.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = String.valueOf(data.get(i));
		}
		if (values.length == 0) {
			// An empty list gets one blank label, since the maximum would otherwise be -1, which
			// NumberPicker rejects.
			values = new String[] { "" };
		}
		// The old labels are cleared before the range changes, so the picker never reads from a
		// previous, shorter array. The new array then has exactly max - min + 1 entries.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(values.length - 1);
		setDisplayedValues(values);
	}

	public void setSelectedItemPosition(int position) {
		setValue(position);
	}

	public int getCurrentItemPosition() {
		return getValue();
	}
}

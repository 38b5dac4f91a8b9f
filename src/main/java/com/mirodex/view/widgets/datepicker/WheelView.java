/*
 * Keeps a zero-based current index and, each time it changes, rebuilds its children as five text
 * rows centred on that index. setCurrentItem clamps the index to the adapter's range, redraws and
 * then notifies listeners, while touch moves feed it whole-item steps. setCurrentItem reads the
 * adapter's count, so setViewAdapter must come first.
 */
package com.mirodex.view.widgets.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that shows the current item between its two neighbours on each side; a vertical drag
 * moves one item per item height, and each change of the current item is told to the listeners.
 */
public class WheelView extends LinearLayout {
	private static final int SIDE_ITEMS = 2;
	private NumericWheelAdapter adapter;
	private int currentItem;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// Clamps an index carried over from an earlier adapter; showItems runs afterwards because
		// setCurrentItem redraws only when the index changes.
		setCurrentItem(Math.min(currentItem, adapter.getItemsCount() - 1));
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// The lower bound is applied last, so an adapter with no items gives index 0, not -1.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			showItems();
			// Iterates over a copy, so a listener that adds another listener during the callback
			// doesn't break the loop.
			for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		// With current index 0 this asks for positions -2 to 2, and the adapter returns blank
		// views for the first two.
		for (int i = currentItem - SIDE_ITEMS; i <= currentItem + SIDE_ITEMS; i++) {
			TextView item = adapter.getItemView(i);
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
			int itemHeight = Math.max(1, getChildAt(0).getHeight());
			// The cast truncates toward zero: with 40-pixel rows, an upward drag of 95 pixels
			// gives 2 steps, and a downward drag gives negative steps.
			int steps = (int) ((lastY - event.getY()) / itemHeight);
			if (steps != 0) {
				// Keeps the leftover 15 pixels of that drag, so slow moves still add up to a whole
				// step.
				lastY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
		}
		return true;
	}
}

/*
 * Shows a clear icon at the right end only while the field holds text, and empties the field when
 * a touch is released over that icon. A text watcher runs updateClearIcon on every change, so
 * typing, setText and clearing all show or hide the icon.
 */
package com.mirodex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.mirodex.R;

/**
 * An EditText with a clear icon on the right while it holds text; tapping the icon clears the
 * text.
 */
public class ClearEditText extends EditText {
	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.editTextStyle);
		// setCompoundDrawables draws each drawable within its own bounds, so the icon gets its
		// intrinsic size here once; without bounds it would be drawn with zero size.
		clearDrawable = getResources().getDrawable(R.mipmap.ic_delete);
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		updateClearIcon();
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateClearIcon();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		// Keeps the left, top and bottom drawables and swaps only the right one.
		setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable right = getCompoundDrawables()[2];
		// Only the release is caught, and only inside the icon's width within the right padding: a
		// width of 500, right padding 20 and a 40 px icon give x above 440. Returning true keeps
		// the touch from moving the cursor.
		if (right != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}

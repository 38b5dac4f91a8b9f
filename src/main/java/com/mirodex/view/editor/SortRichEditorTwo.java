package com.mirodex.view.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The SortRichEditor without a title, for the live posts.
 */
public class SortRichEditorTwo extends SortRichEditor {

	public SortRichEditorTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleView.setVisibility(GONE);
	}

	/** With true, puts the cursor in the last text and shows the keyboard. */
	public void setEditFocus(boolean focus) {
		if (focus) {
			EditText text = lastText();
			text.requestFocus();
			((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(text, 0);
		}
	}
}

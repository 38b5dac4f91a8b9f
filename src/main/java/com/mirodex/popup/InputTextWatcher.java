/*
 * Only afterTextChanged acts; its in-place edits fire the watcher again, and that second pass
 * trims any excess.
 */
package com.mirodex.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number input to at most two decimals, and turns a leading "." into "0.".
 */
public class InputTextWatcher implements TextWatcher {
	private EditText editText;

	public InputTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int dot = s.toString().indexOf('.');
		if (dot == 0) {
			s.insert(0, "0");
		} else if (dot > 0 && s.length() - dot > 3) {
			s.delete(dot + 3, s.length());
			editText.setSelection(s.length());
		}
	}
}

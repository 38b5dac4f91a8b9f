/*
 * Builds a vertical root that holds a title field and contentLayout. The children of contentLayout
 * are only EditText or ImageView blocks added by addTextAt and addImageAt, and every reader below
 * casts on that rule. toggleSortMode switches sortMode, which disables all fields and makes this
 * view take every touch; onTouchEvent then moves the block picked up on the down touch to each
 * block the finger passes. imagePaths maps each picture block to its path for getEditItems.
 */
package com.mirodex.view.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A post editor: a title, then blocks of text and pictures. In sort mode the texts are locked and
 * a block dragged up or down takes the place of the block under the finger.
 */
public class SortRichEditor extends ScrollView {
	protected final EditText titleView;
	private final LinearLayout contentLayout;
	private boolean sortMode;
	/**
	 * The block picked up by the current drag; cleared when the gesture ends.
	 */
	private View draggedView;
	/** The path of each picture block (Glide keeps its request in the view's tag). */
	private final Map<View, String> imagePaths = new HashMap<>();

	public SortRichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new EditText(context);
		titleView.setHint("请输入标题");
		root.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(root);
		// The editor starts with one empty text block.
		addTextAt(0, "").setHint("请输入内容");
	}

	public String getTitleData() {
		return titleView.getText().toString().trim();
	}

	public boolean isContentEmpty() {
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View block = contentLayout.getChildAt(i);
			// Text is trimmed here, so a block of spaces alone counts as empty.
			if (block instanceof ImageView || ((EditText) block).getText().toString().trim().length() > 0) {
				return false;
			}
		}
		return true;
	}

	/** Puts the picture after the text being edited (or at the end), with a new text after it. */
	public void insertImage(String path) {
		View focused = contentLayout.getFocusedChild();
		// With the focus in a text at index 0, the picture goes to 1 and a new text to 2, which
		// takes the focus. insertImages relies on that, so paths p1 and p2 land at 1 and 3, each
		// followed by a text.
		addImageAt(focused != null ? contentLayout.indexOfChild(focused) + 1 : contentLayout.getChildCount(), path, true);
	}

	public void insertImages(String[] paths) {
		for (String path : paths) {
			insertImage(path);
		}
	}

	public void addImageAt(int index, String path, boolean addTextAfter) {
		ImageView image = new ImageView(getContext());
		image.setAdjustViewBounds(true);
		imagePaths.put(image, path);
		Glide.with(getContext()).load(path).into(image);
		contentLayout.addView(image, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (addTextAfter) {
			addTextAt(index + 1, "").requestFocus();
		}
	}

	public EditText addTextAt(int index, String text) {
		EditText editText = new EditText(getContext());
		editText.setBackgroundDrawable(null);
		editText.setText(text);
		// Matches the current mode, so texts added during sort mode are locked too.
		editText.setEnabled(!sortMode);
		contentLayout.addView(editText, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return editText;
	}

	protected EditText lastText() {
		for (int i = contentLayout.getChildCount() - 1; i >= 0; i--) {
			if (contentLayout.getChildAt(i) instanceof EditText) {
				return (EditText) contentLayout.getChildAt(i);
			}
		}
		// When the editor holds no text block, an empty one is appended and returned.
		return addTextAt(contentLayout.getChildCount(), "");
	}

	/** The blocks in order; empty texts are left out. */
	public List<EditorItem> getEditItems() {
		List<EditorItem> items = new ArrayList<>();
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View block = contentLayout.getChildAt(i);
			if (block instanceof ImageView) {
				items.add(new EditorItem(null, imagePaths.get(block)));
			} else if (((EditText) block).getText().length() > 0) {
				items.add(new EditorItem(((EditText) block).getText().toString(), null));
			}
		}
		return items;
	}

	/** Returns whether the editor is now in sort mode. */
	public boolean toggleSortMode() {
		sortMode = !sortMode;
		titleView.setEnabled(!sortMode);
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			// Picture blocks are disabled as well; addTextAt reads sortMode so later blocks match.
			contentLayout.getChildAt(i).setEnabled(!sortMode);
		}
		return sortMode;
	}

	/** Leaves sort mode; returns whether it was in it. */
	public boolean exitSortMode() {
		if (!sortMode) {
			return false;
		}
		toggleSortMode();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// In sort mode every touch comes here, so the children and the scrolling get none of it.
		return sortMode || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!sortMode) {
			return super.onTouchEvent(ev);
		}
		// Adds the scroll offset and subtracts contentLayout's top within the root, so y can be
		// compared with the blocks' own tops and bottoms.
		int index = blockAt(ev.getY() + getScrollY() - contentLayout.getTop());
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				draggedView = index >= 0 ? contentLayout.getChildAt(index) : null;
				break;
			case MotionEvent.ACTION_MOVE:
				if (draggedView != null && index >= 0 && contentLayout.getChildAt(index) != draggedView) {
					// Removing the block and adding it again at the target index gives it that
					// slot: blocks A, B, C with A dragged onto C become B, C, A.
					contentLayout.removeView(draggedView);
					contentLayout.addView(draggedView, index);
				}
				break;
			default:
				// Up and cancel end the drag.
				draggedView = null;
				break;
		}
		// The touch is consumed in sort mode and super is not called, so the view does not scroll.
		return true;
	}

	private int blockAt(float y) {
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View block = contentLayout.getChildAt(i);
			// Returns -1 for a point outside every block, and both the down and move cases ignore
			// that.
			if (y >= block.getTop() && y < block.getBottom()) {
				return i;
			}
		}
		return -1;
	}
}

/*
 * Rebuilds its child TextViews each time the page changes. showPage draws the lines from
 * firstIndex, and rollTask advances firstIndex and posts itself again every ROLL_INTERVAL_MS.
 * startRolling and stopRolling only add or remove that posted task, and the rolling flag keeps
 * repeated starts from posting it twice.
 */
package com.mirodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A news ticker: shows pageSize lines of its texts at a time and rolls on to the next lines every
 * three seconds while rolling; a tapped line takes the click colour and is told to the listener.
 */
public class RollingView extends LinearLayout {

	public interface RollingItemClickListener {
		void onItemClick(TextView tv);
	}

	private static final long ROLL_INTERVAL_MS = 3000;
	private List<String> texts = new ArrayList<>();
	private int pageSize = 1;
	private int clickColor;
	private int leftDrawable;
	private int firstIndex;
	private boolean rolling;
	private RollingItemClickListener onItemClickListener;

	private final Runnable rollTask = new Runnable() {
		@Override
		public void run() {
			if (!texts.isEmpty()) {
				// Moves on by a whole page and wraps: with 5 texts and pageSize 2 the first index
				// goes 0, 2, 4, then (4 + 2) % 5 = 1.
				firstIndex = (firstIndex + pageSize) % texts.size();
				showPage();
			}
			// The task is posted again even while texts is empty, so rolling picks up on its own
			// once texts are set.
			postDelayed(this, ROLL_INTERVAL_MS);
		}
	};

	public RollingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setPageSize(int pageSize) {
		// Takes effect at the next showPage; the lines already shown are not redrawn.
		this.pageSize = pageSize;
	}

	public void setClickColor(int clickColor) {
		this.clickColor = clickColor;
	}

	public void setLeftDrawable(int leftDrawable) {
		this.leftDrawable = leftDrawable;
	}

	public void setRollingText(List<String> texts) {
		this.texts = texts;
		// Starts again at the first text and redraws at once instead of waiting for the next roll.
		firstIndex = 0;
		showPage();
	}

	public void setOnItemClickListener(RollingItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void startRolling() {
		if (!rolling) {
			rolling = true;
			postDelayed(rollTask, ROLL_INTERVAL_MS);
		}
	}

	public void stopRolling() {
		rolling = false;
		removeCallbacks(rollTask);
	}

	private void showPage() {
		removeAllViews();
		// Shows at most pageSize lines and never more lines than there are texts. Indexes wrap, so
		// a page starting at 4 of 5 texts shows texts 4 and 0.
		for (int i = 0; i < pageSize && i < texts.size(); i++) {
			final TextView line = new TextView(getContext());
			line.setSingleLine(true);
			line.setText(texts.get((firstIndex + i) % texts.size()));
			// A leftDrawable of 0 means no icon.
			line.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
			line.setCompoundDrawablePadding(8);
			line.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The colour lasts only until the next showPage, which builds new TextViews.
					line.setTextColor(clickColor);
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(line);
					}
				}
			});
			addView(line);
		}
	}
}

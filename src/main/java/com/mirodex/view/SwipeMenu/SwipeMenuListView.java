/*
 * Wraps the caller's adapter so that each row is a SwipeRow holding the adapter's view with a menu
 * beside it, and handles the swipe itself in onTouchEvent. A horizontal drag scrolls the touched
 * row between 0 and its menu width. On release the row snaps fully open or shut, and openRow
 * remembers the row left open so that the next touch elsewhere closes it. Menu clicks reach the
 * listener with the row's current position.
 */
package com.mirodex.view.SwipeMenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose rows slide left under the finger to show the menu the creator builds; a tap on
 * a menu item tells the listener the row position and the item index, then the row closes.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	/**
	 * Where the current gesture went down; the drag distances are measured from here.
	 */
	private float downX, downY;
	private boolean swiping;
	/**
	 * touchedRow is the row under the current gesture's down point, and openRow is the one row
	 * left open, or null.
	 */
	private SwipeRow touchedRow, openRow;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount();
			}

			@Override
			public int getItemViewType(int position) {
				return adapter.getItemViewType(position);
			}

			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				// Observers are registered on the caller's adapter, so its notifyDataSetChanged
				// reaches the list.
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				SwipeRow row = (SwipeRow) convertView;
				// A recycled row hands its content back to the caller's adapter as convertView, so
				// the caller can reuse its own view.
				View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
				// If the adapter built a new view instead, a fresh row is made around it, which
				// also runs the menu creator again.
				if (row == null || row.getChildAt(0) != content) {
					row = new SwipeRow(content);
				}
				// Rows are reused for other positions, so the position is refreshed here and the
				// row is shown closed.
				row.position = position;
				row.scrollTo(0, 0);
				return row;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				swiping = false;
				// pointToPosition returns INVALID_POSITION (-1) when no row is hit, which gives a
				// negative index, a null child and no touched row.
				View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
				touchedRow = child instanceof SwipeRow ? (SwipeRow) child : null;
				// A touch on any other row, or on no row, closes the open row at once.
				if (openRow != null && openRow != touchedRow) {
					openRow.scrollTo(0, 0);
					openRow = null;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// dx is positive when the finger moves left, the direction that opens the menu.
				float dx = downX - ev.getX();
				// Swiping starts only once the horizontal move passes the touch slop and is larger
				// than the vertical move, so vertical scrolls stay with the list.
				if (!swiping && touchedRow != null && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
						&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					swiping = true;
					// The list gets a cancel so it drops its own press or scroll for this gesture.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (swiping) {
					// An open row starts from its full menu width, so dragging it right closes it.
					// With a 200 px menu and the finger 50 px to the right, dx is -50 and the row
					// scrolls to 150.
					int start = touchedRow == openRow ? touchedRow.menuWidth() : 0;
					touchedRow.scrollTo((int) Math.max(0, Math.min(touchedRow.menuWidth(), start + dx)), 0);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					// The row snaps open only past half the menu: with a 200 px menu, a scroll of
					// 120 opens it to 200 and a scroll of 90 closes it to 0.
					boolean open = touchedRow.getScrollX() > touchedRow.menuWidth() / 2;
					touchedRow.scrollTo(open ? touchedRow.menuWidth() : 0, 0);
					openRow = open ? touchedRow : null;
					swiping = false;
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/** A row: the adapter's view at full width, with the menu laid out to its right. */
	private class SwipeRow extends ViewGroup {
		/**
		 * getView sets this each time the row is bound, so the click listener reports the current
		 * position.
		 */
		int position;
		private final SwipeMenu menu = new SwipeMenu();
		private final LinearLayout menuLayout;

		SwipeRow(View content) {
			super(content.getContext());
			addView(content);
			menuLayout = new LinearLayout(getContext());
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				final int index = i;
				View itemView = items.get(i).createView();
				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A listener that returns false closes the row; one that returns true
						// leaves it open.
						if (onMenuItemClickListener != null && !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
							scrollTo(0, 0);
							openRow = null;
						}
					}
				});
				// Each item view takes its item's width in px and the full row height.
				menuLayout.addView(itemView, new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
			}
			addView(menuLayout);
		}

		int menuWidth() {
			// Zero until the row has been measured.
			return menuLayout.getMeasuredWidth();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			View content = getChildAt(0);
			measureChild(content, widthMeasureSpec, heightMeasureSpec);
			// The menu is measured with no width limit, so it is as wide as all its items
			// together, and exactly as tall as the content.
			menuLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
			// The row reports only the content's size, so the menu sits past its right edge and
			// comes into view only as scrollTo moves the row left.
			setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			View content = getChildAt(0);
			content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
			menuLayout.layout(content.getMeasuredWidth(), 0, content.getMeasuredWidth() + menuLayout.getMeasuredWidth(), content.getMeasuredHeight());
		}
	}
}

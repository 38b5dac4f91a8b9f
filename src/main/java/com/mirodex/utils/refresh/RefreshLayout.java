package com.mirodex.utils.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.PtrUIHandlerHook;

/**
 * Pull down to refresh (the PtrFrameLayout it extends) and pull up at the end of the content to
 * load more: the footer is drawn at the bottom until refreshComplete() ends the load.
 */
public class RefreshLayout extends PtrFrameLayout {

	/** onRefreshBegin on a pull down, onLoadMoreBegin on a pull up at the end of the content. */
	public abstract static class RefreshHandler extends PtrDefaultHandler {
		public abstract void onLoadMoreBegin(PtrFrameLayout frame);
	}

	private RefreshHandler refreshHandler;
	private View footerView;
	private boolean loadingMore;
	private float downY;

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// refreshComplete() is final. It resets this hook at once, before it counts the minimum
		// loading time from a pull down's start (none for a load-more), so a load-more ends here.
		setRefreshCompleteHook(new PtrUIHandlerHook() {
			@Override
			public void reset() {
				super.reset();
				if (loadingMore) {
					loadingMore = false;
					if (footerView instanceof PtrUIHandler) {
						((PtrUIHandler) footerView).onUIRefreshComplete(RefreshLayout.this);
					}
					invalidate();
				}
			}

			@Override
			public void run() {
				resume();
			}
		});
	}

	public void setPtrHandler(RefreshHandler handler) {
		super.setPtrHandler(handler);
		refreshHandler = handler;
	}

	public void setFooterView(View footer) {
		footerView = footer;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
		} else if (e.getAction() == MotionEvent.ACTION_UP && !loadingMore && !isRefreshing()
				&& refreshHandler != null && getContentView() != null
				&& downY - e.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& !ViewCompat.canScrollVertically(getContentView(), 1)) {
			loadingMore = true;
			if (footerView instanceof PtrUIHandler) {
				((PtrUIHandler) footerView).onUIRefreshBegin(this);
			}
			invalidate();
			refreshHandler.onLoadMoreBegin(this);
		}
		return super.dispatchTouchEvent(e);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (loadingMore && footerView != null) {
			if (footerView.getParent() == null) {
				footerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				footerView.layout(0, 0, getWidth(), footerView.getMeasuredHeight());
			}
			canvas.save();
			canvas.translate(0, getHeight() - footerView.getHeight());
			footerView.draw(canvas);
			canvas.restore();
		}
	}
}

package com.mirodex.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.mirodex.adapter.ChannelAdapter;

/**
 * Lets the channel grid's bound channels be dragged in four directions to a new place among the
 * bound channels; the ChannelAdapter starts the drag on a long press.
 */
public class DragItemCallback extends ItemTouchHelper.Callback {

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		int dragFlags = viewHolder.getItemViewType() == ChannelAdapter.TYPE_BOUND
				? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
		return makeMovementFlags(dragFlags, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		if (target.getItemViewType() != ChannelAdapter.TYPE_BOUND) {
			return false;
		}
		((ChannelAdapter) recyclerView.getAdapter()).moveBoundChannel(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}
}

/*
 * Lays out two groups of channels in one RecyclerView list with a title row before each group:
 * position 0 is the first title, 1 to b are the bound channels, b+1 is the second title, and the
 * unbound channels follow. Both lists are held by reference and changed in place by taps and
 * moves, so the getters return live lists. The ItemTouchHelper passed in is only used to start
 * drags; moveBoundChannel is the method that reorders bound channels in both the list and the
 * view.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.ChannelEntity;

import java.util.List;

/**
 * The channel grid: a "我的频道" title, the bound channels, a "推荐频道" title, the unbound channels.
 * A tap moves a channel to the other group; a long press on a bound channel starts its drag.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int TYPE_BOUND_TITLE = 0;
	public static final int TYPE_BOUND = 1;
	public static final int TYPE_UNBOUND_TITLE = 2;
	public static final int TYPE_UNBOUND = 3;

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	private Context context;
	private ItemTouchHelper itemTouchHelper;
	private List<ChannelEntity> boundChannels;
	private List<ChannelEntity> unboundChannels;
	private OnItemClickListener onItemClickListener;

	public ChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<ChannelEntity> boundChannels, List<ChannelEntity> unboundChannels) {
		this.context = context;
		this.itemTouchHelper = itemTouchHelper;
		this.boundChannels = boundChannels;
		this.unboundChannels = unboundChannels;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public List<ChannelEntity> getBoundChannels() {
		return boundChannels;
	}

	public List<ChannelEntity> getUnboundChannels() {
		return unboundChannels;
	}

	/** Moves a bound channel from one adapter position to another, both among the bound channels. */
	public void moveBoundChannel(int from, int to) {
		// Adapter positions are one ahead of list indices because of the title row, e.g. from 1 to
		// 3 moves boundChannels[0] to index 2. Positions 0 or past the bound group would reach the
		// wrong list slots.
		boundChannels.add(to - 1, boundChannels.remove(from - 1));
		notifyItemMoved(from, to);
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_BOUND_TITLE;
		} else if (position <= boundChannels.size()) {
			return TYPE_BOUND;
		}
		// With 3 bound channels, position 4 is the second title and positions 5 and up are unbound
		// channels.
		return position == boundChannels.size() + 1 ? TYPE_UNBOUND_TITLE : TYPE_UNBOUND;
	}

	@Override
	public int getItemCount() {
		// The two title rows are always counted, so even with both lists empty the grid shows 2
		// rows.
		return boundChannels.size() + unboundChannels.size() + 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == TYPE_BOUND || viewType == TYPE_UNBOUND) {
			view = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
		} else {
			// Title rows need no layout file: a plain TextView with 30-pixel padding on each side.
			view = new TextView(context);
			view.setPadding(30, 30, 30, 30);
		}
		// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		if (type == TYPE_BOUND_TITLE) {
			((TextView) holder.itemView).setText("我的频道");
			// Title rows return before any listener is set, so they ignore taps and long presses.
			return;
		} else if (type == TYPE_UNBOUND_TITLE) {
			((TextView) holder.itemView).setText("推荐频道");
			return;
		}
		TextView name = (TextView) holder.itemView.findViewById(R.id.tv_channel);
		name.setText(type == TYPE_BOUND ? boundChannels.get(position - 1).getName()
				: unboundChannels.get(position - boundChannels.size() - 2).getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time, not taken from the bind, because earlier taps
				// may have shifted rows since.
				int pos = holder.getAdapterPosition();
				if (pos == RecyclerView.NO_POSITION) {
					return;
				}
				if (getItemViewType(pos) == TYPE_BOUND) {
					// A bound channel goes to the front of the unbound group; an unbound one is
					// appended to the end of the bound group.
					unboundChannels.add(0, boundChannels.remove(pos - 1));
				} else {
					boundChannels.add(unboundChannels.remove(pos - boundChannels.size() - 2));
				}
				// Every row after the moved one shifts, along with the second title, so the whole
				// list is rebound.
				notifyDataSetChanged();
				if (onItemClickListener != null) {
					// The listener gets the position the channel had before the move.
					onItemClickListener.onItemClick(v, pos);
				}
			}
		});
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (getItemViewType(holder.getAdapterPosition()) == TYPE_BOUND) {
					itemTouchHelper.startDrag(holder);
				}
				// The long press is consumed even for unbound channels, which do not start a drag.
				return true;
			}
		});
	}
}

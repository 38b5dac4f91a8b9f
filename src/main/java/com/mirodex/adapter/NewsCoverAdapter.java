/*
 * Shows each ChannelNewsFlowsBean as an item_news_cover view with a cover image loaded by Glide
 * and the title text. The click listener is set on the adapter and called from each item's tap.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirodex.R;
import com.mirodex.bean.ChannelNewsFlowsBean;

import java.util.List;

/**
 * The horizontal row of a news collection: each item's first cover and its title; a tap is told
 * to the listener with the item's position.
 */
public class NewsCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}

	private Context context;
	private List<ChannelNewsFlowsBean> items;
	private ItemClickListener itemClickListener;

	public NewsCoverAdapter(Context context, List<ChannelNewsFlowsBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
		// view.
		return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_cover, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		ChannelNewsFlowsBean item = items.get(position);
		// getCovers must not be null; an empty list skips the image load, so the image view is not
		// set for that item.
		if (!item.getCovers().isEmpty()) {
			String cover = item.getCovers().get(0);
			// A cover without "http" anywhere gets "http:" put in front, so a value starting "//"
			// becomes a full http address; one that already has it is loaded unchanged. The
			// loading picture shows until the image arrives.
			Glide.with(context).load(cover.contains("http") ? cover : "http:" + cover).placeholder(R.mipmap.yf_picture_loading)
					.into((ImageView) holder.itemView.findViewById(R.id.iv_cover));
		}
		((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time so it stays right after items move. A tap with
				// no listener set throws a NullPointerException.
				itemClickListener.onItemClick(v, holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		// The list is read live; an empty list shows nothing.
		return items.size();
	}
}

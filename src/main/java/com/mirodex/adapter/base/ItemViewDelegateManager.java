/*
 * Chooses among the delegates added to it for each item and passes binding on to the chosen one.
 */
package com.mirodex.adapter.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the row delegates of a MultiItemTypeAdapter; a delegate's view type is its index.
 */
public class ItemViewDelegateManager<T> {
	private List<ItemViewDelegate<T>> delegates = new ArrayList<>();

	public int getItemViewDelegateCount() {
		return delegates.size();
	}

	public void addDelegate(ItemViewDelegate<T> delegate) {
		delegates.add(delegate);
	}

	public int getItemViewType(T item, int position) {
		for (int i = 0; i < delegates.size(); i++) {
			if (delegates.get(i).isForViewType(item, position)) {
				// The first delegate that accepts the item wins, so the order of addDelegate calls
				// decides between delegates that both match.
				return i;
			}
		}
		// An item that no delegate accepts makes view type lookup and binding fail at once.
		throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
	}

	public ItemViewDelegate<T> getItemViewDelegate(T item, int position) {
		// Runs the same match again rather than caching it, so delegates must answer the same way
		// for the same item and position.
		return delegates.get(getItemViewType(item, position));
	}

	public void convert(CommonViewHolder holder, T item, int position) {
		getItemViewDelegate(item, position).convert(holder, item, position);
	}
}

/*
 * Lets one list show several row layouts. Each registered ItemViewDelegate supplies a layout id, a
 * test for which items it handles and a binding step, and ItemViewDelegateManager picks the
 * delegate per item. getView inflates a CommonViewHolder for that layout, or reuses the one tagged
 * on a recycled view, then binds through convert. Subclasses may hook onViewHolderCreated once per
 * new row.
 */
package com.mirodex.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class MultiItemTypeAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> data;

	private ItemViewDelegateManager delegateManager;

	public MultiItemTypeAdapter(Context context, List<T> data) {
		this.context = context;
		this.data = data;
		delegateManager = new ItemViewDelegateManager<>();
	}

	/**
	 * 注册当前列表或业类型的delegate
	 */
	public MultiItemTypeAdapter addItemViewDelegate(
			ItemViewDelegate<T> itemViewDelegate) {
		delegateManager.addDelegate(itemViewDelegate);
		return this;
	}

	private boolean hasItemViewDelegates() {
		return delegateManager.getItemViewDelegateCount() > 0;
	}

	/**
	 * ListView reads this count when the adapter is attached, so every delegate should be
	 * registered before that.
	 */
	@Override
	public int getViewTypeCount() {
		// super.getViewTypeCount()默认返回1
		return hasItemViewDelegates() ? delegateManager.getItemViewDelegateCount()
				: super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		// The type index comes from the manager, so the list recycles a view only for items of the
		// same delegate, whose layout it matches.
		return hasItemViewDelegates() ? delegateManager.getItemViewType(data.get(position),
				position) : super.getItemViewType(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 获取布局layoutId
		int layoutId = delegateManager.getItemViewDelegate(data.get(position), position)
				.getItemLayoutId();
		CommonViewHolder holder;

		// 每次inflate太耗资源,对holder进行复用
		if (convertView == null) {
			View itemView = LayoutInflater.from(context).inflate(layoutId,
					parent, false);
			holder = new CommonViewHolder(context, itemView, parent, position);
			holder.layoutId = layoutId;

			// for subclass implements
			onViewHolderCreated(holder, holder.getConvertView());

		} else {
			// Reuse keeps the row's first layoutId and updates only its position before binding.
			holder = (CommonViewHolder) convertView.getTag();
			holder.position = position;
		}

		// 初始化View
		convert(holder, getItem(position), position);

		return holder.getConvertView();

	}

	protected void convert(CommonViewHolder holder, T item, int position) {
		delegateManager.convert(holder, item, position);
	}

	/**
	 * holder被创建时回调
	 */
	public void onViewHolderCreated(CommonViewHolder holder, View itemView) {

	}

	/**
	 * 获取当前数据列表
	 */
	public List<T> getData() {
		return data;
	}

	/**
	 * 设置当前数据列表
	 */
	public void setData(List<T> data) {
		// Only swaps the reference; no change notification is issued here.
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

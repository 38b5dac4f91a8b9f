/*
 * Contract for one row type: its layout, which items it claims, and how it binds them.
 */
package com.mirodex.adapter.base;

public interface ItemViewDelegate<T>
{

    int getItemLayoutId();

    boolean isForViewType(T item, int position);

    void convert(CommonViewHolder holder, T t, int position);
}

/*
 * Specialises the multi-type adapter to one layout: the single registered delegate claims every
 * item and forwards binding to the subclass's convert.
 */
package com.mirodex.adapter.base;

import android.content.Context;

import java.util.List;

public abstract class SingleTypeAdapter<T> extends MultiItemTypeAdapter<T>
{

  public SingleTypeAdapter(Context context, final int layoutId, List<T> datas)
  {
    super(context, datas);

    addItemViewDelegate(new ItemViewDelegate<T>()
    {
      @Override
      public int getItemLayoutId()
      {
        return layoutId;
      }

      @Override
      public boolean isForViewType(T item, int position)
      {
        return true;
      }

      @Override
      public void convert(CommonViewHolder holder, T t, int position)
      {
        // Qualified with SingleTypeAdapter.this because a bare convert here would call the
        // delegate's own method and recurse.
        SingleTypeAdapter.this.convert(holder, t, position);
      }
    });
  }

  @Override
  protected abstract void convert(CommonViewHolder holder, T t, int position);

}

/*
 * Binds the single listview field of SearchOldHouseFragment to the view with id listview. It fails
 * if that view is missing or is not a MyListView, and unbind nulls the field.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;
import com.mirodex.view.widgets.MyListView;

public class SearchOldHouseFragment$$ViewBinder<T extends SearchOldHouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}

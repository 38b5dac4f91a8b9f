/*
 * Puts the view with id listview from the bound layout into SearchRentalHouseFragment.listview,
 * and fails if that view is absent. Unbinding sets the field back to null.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class SearchRentalHouseFragment$$ViewBinder<T extends SearchRentalHouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}

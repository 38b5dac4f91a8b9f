/*
 * Attaches the view with id ftl_price to SecondaryPriceSelectionFragment.ftlPrice when ButterKnife
 * binds, and fails if it is missing. Unbind clears the field.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class SecondaryPriceSelectionFragment$$ViewBinder<T extends SecondaryPriceSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftl_price, "field 'ftlPrice'");
    target.ftlPrice = finder.castView(view, R.id.ftl_price, "field 'ftlPrice'");
  }

  @Override public void unbind(T target) {
    target.ftlPrice = null;
  }
}

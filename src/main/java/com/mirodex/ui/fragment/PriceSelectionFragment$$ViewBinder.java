/*
 * Binds the single price tag layout of PriceSelectionFragment by id when ButterKnife.bind runs,
 * fails with the quoted description if the id is missing, and clears that field on unbind.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class PriceSelectionFragment$$ViewBinder<T extends com.mirodex.ui.fragment.PriceSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftl_price, "field 'ftlPrice'");
    target.ftlPrice = finder.castView(view, R.id.ftl_price, "field 'ftlPrice'");
  }

  @Override public void unbind(T target) {
    target.ftlPrice = null;
  }
}

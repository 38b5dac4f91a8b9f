/*
 * Butter Knife binding for SearchAllHouseFragment. bind fills the three list view fields from the
 * inflated layout and sends clicks on the three "more" rows to the fragment's onClick. unbind
 * clears those fields again.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.view.widgets.MyListView;

// Generated code from Butter Knife. Do not modify!
public class SearchAllHouseFragment$$ViewBinder<T extends SearchAllHouseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the source view, so every bound id must exist
   * in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlv_new_house, "field 'mlvNewHouse'");
    target.mlvNewHouse = finder.castView(view, R.id.mlv_new_house, "field 'mlvNewHouse'");
    view = finder.findRequiredView(source, R.id.mlv_old_house, "field 'mlvOldHouse'");
    target.mlvOldHouse = finder.castView(view, R.id.mlv_old_house, "field 'mlvOldHouse'");
    view = finder.findRequiredView(source, R.id.mlv_rental_house, "field 'mlvRentalHouse'");
    target.mlvRentalHouse = finder.castView(view, R.id.mlv_rental_house, "field 'mlvRentalHouse'");
    view = finder.findRequiredView(source, R.id.ll_more_new_house, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_old_house, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_rental_house, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the three view fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mlvNewHouse = null;
    target.mlvOldHouse = null;
    target.mlvRentalHouse = null;
  }
}

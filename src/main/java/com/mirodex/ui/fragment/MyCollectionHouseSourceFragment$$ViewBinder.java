/*
 * Wires the fragment's layout views into its fields through ButterKnife. bind looks up each
 * required view by id and casts it to the field's type; for the three tab labels and the delete
 * label it also installs a click listener that forwards to the fragment's onClick. unbind clears
 * the same six fields, so the fragment's callbacks can test them for null once the view is gone.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MyCollectionHouseSourceFragment$$ViewBinder<T extends MyCollectionHouseSourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id; the quoted text only names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_new_house, "field 'tvNewHouse' and method 'onClick'");
    target.tvNewHouse = finder.castView(view, R.id.tv_new_house, "field 'tvNewHouse'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_secondary_house, "field 'tvSecondaryHouse' and method 'onClick'");
    target.tvSecondaryHouse = finder.castView(view, R.id.tv_secondary_house, "field 'tvSecondaryHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rent_house, "field 'tvRentHouse' and method 'onClick'");
    target.tvRentHouse = finder.castView(view, R.id.tv_rent_house, "field 'tvRentHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the refresh layout get no listener here; the fragment attaches its own in
    // initViews and initListeners.
    target.lvHouse = finder.castView(finder.findRequiredView(source, R.id.lv_house, "field 'lvHouse'"), R.id.lv_house, "field 'lvHouse'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same six fields that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvNewHouse = null;
    target.tvSecondaryHouse = null;
    target.tvRentHouse = null;
    target.lvHouse = null;
    target.refreshLayout = null;
    target.tvDelete = null;
  }
}

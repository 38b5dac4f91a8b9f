/*
 * Connects the search screen's layout to HouseSearchActivity. bind looks up six required views by
 * resource id and casts each into the matching activity field. It then wires the back, search and
 * delete views to the activity's single onClick through debouncing listeners. unbind sets the six
 * view fields back to null; the click listeners stay on the views.
 */
package com.mirodex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class HouseSearchActivity$$ViewBinder<T extends com.mirodex.ui.activity.HouseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView casts to the field's declared type. A layout that lacks any of these ids, or
    // holds another widget type under one, makes binding fail.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    view = finder.findRequiredView(source, R.id.lv_history_record, "field 'lvHistoryRecord'");
    target.lvHistoryRecord = finder.castView(view, R.id.lv_history_record, "field 'lvHistoryRecord'");
    view = finder.findRequiredView(source, R.id.ll_history_record, "field 'llHistoryRecord'");
    target.llHistoryRecord = finder.castView(view, R.id.ll_history_record, "field 'llHistoryRecord'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_search_result, "field 'llSearchResult'");
    target.llSearchResult = finder.castView(view, R.id.ll_search_result, "field 'llSearchResult'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. All three
    // listeners pass the clicked view on, so onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the six field references are cleared; any use of those fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.cetSearch = null;
    target.lvHistoryRecord = null;
    target.llHistoryRecord = null;
    target.tablayout = null;
    target.viewpager = null;
    target.llSearchResult = null;
  }
}

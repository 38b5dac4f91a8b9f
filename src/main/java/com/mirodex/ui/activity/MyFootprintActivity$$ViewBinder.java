/*
 * Binds MyFootprintActivity's views and clicks: bind looks up each view by id in source, casts and
 * stores the five the activity keeps as fields, and gives four clickable views a
 * DebouncingOnClickListener that forwards to the activity's single onClick, which switches on the
 * view id. unbind clears only the five stored fields and leaves the click listeners attached.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirodex.R;

public class MyFootprintActivity$$ViewBinder<T extends com.mirodex.ui.activity.MyFootprintActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_view_history, "field 'tvViewHistory'");
    target.tvViewHistory = finder.castView(view, R.id.tv_view_history, "field 'tvViewHistory'");
    view = finder.findRequiredView(source, R.id.v_view_history, "field 'vViewHistory'");
    // Stored as a plain View, so no cast is needed.
    target.vViewHistory = view;
    view = finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'");
    target.tvSearchHistory = finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
    view = finder.findRequiredView(source, R.id.v_search_history, "field 'vSearchHistory'");
    target.vSearchHistory = view;
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so rapid double taps reach onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // iv_back and the two tab rows get a listener only; the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_view_history, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_history, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared.
    target.tvViewHistory = null;
    target.vViewHistory = null;
    target.tvSearchHistory = null;
    target.vSearchHistory = null;
    target.ivMenu = null;
  }
}

/*
 * Binds the search activity's views to its fields and sends taps on three of them to its single
 * onClick handler. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. The search text, delete icon and back icon also get a click listener
 * that forwards to target.onClick. unbind later sets the nine fields back to null so the target
 * stops holding the views.
 */
package com.mirodex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class VillageCaseSearchActivity$$ViewBinder<T extends com.mirodex.ui.activity.VillageCaseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must be present in the activity's layout.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // Butter Knife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_hot, "field 'flHot'");
    target.flHot = finder.castView(view, R.id.fl_hot, "field 'flHot'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_history, "field 'flHistory'");
    target.flHistory = finder.castView(view, R.id.fl_history, "field 'flHistory'");
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    view = finder.findRequiredView(source, R.id.lv_association, "field 'lvAssociation'");
    target.lvAssociation = finder.castView(view, R.id.lv_association, "field 'lvAssociation'");
    view = finder.findRequiredView(source, R.id.ll_association, "field 'llAssociation'");
    target.llAssociation = finder.castView(view, R.id.ll_association, "field 'llAssociation'");
    view = finder.findRequiredView(source, R.id.lv_hot_case, "field 'lvHotCase'");
    target.lvHotCase = finder.castView(view, R.id.lv_hot_case, "field 'lvHotCase'");
    // The back icon gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears each field that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.cetSearch = null;
    target.tvSearch = null;
    target.flHot = null;
    target.ivDelete = null;
    target.flHistory = null;
    target.llRecord = null;
    target.lvAssociation = null;
    target.llAssociation = null;
    target.lvHotCase = null;
  }
}

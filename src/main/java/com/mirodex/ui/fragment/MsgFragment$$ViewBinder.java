/*
 * Generated ButterKnife binder for MsgFragment. bind fills the pager and menu-icon fields from the
 * view tree, then gives the menu, search and more icons debounced click listeners that all forward
 * to the same target.onClick. unbind clears the two fields.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MsgFragment$$ViewBinder<T extends com.mirodex.ui.fragment.MsgFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used in the error findRequiredView raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.vp_fragment, "field 'vpFragment'");
    target.vpFragment = finder.castView(view, R.id.vp_fragment, "field 'vpFragment'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The search and more icons get only a listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.vpFragment = null;
    target.ivMenu = null;
  }
}

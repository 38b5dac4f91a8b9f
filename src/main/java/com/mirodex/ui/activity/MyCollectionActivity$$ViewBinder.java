/*
 * Connects MyCollectionActivity to its layout. bind fills the tab layout, pager and menu-icon
 * fields. It attaches one debounced listener each to the menu icon, the back icon and the delete
 * checkbox, and all three call target.onClick with the clicked view so the activity can switch on
 * its id. unbind clears only the three fields.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_sort, "field 'tlSort'");
    target.tlSort = finder.castView(view, R.id.tl_sort, "field 'tlSort'");
    view = finder.findRequiredView(source, R.id.vp_fragment, "field 'vpFragment'");
    target.vpFragment = finder.castView(view, R.id.vp_fragment, "field 'vpFragment'");
    // The menu icon is both a field and a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete checkbox gets only a listener here; the activity assigns its static field itself
    // in initData.
    view = finder.findRequiredView(source, R.id.cb_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tlSort = null;
    target.vpFragment = null;
    target.ivMenu = null;
  }
}

/*
 * Binds MyHouseSourceActivity's tab strip, pager and menu icon to its fields, and sends taps on
 * the menu, back and publish icons to the activity's single onClick, which tells them apart by
 * view id. findRequiredView fails with the given description if an id is missing from the layout.
 * Each listener is a DebouncingOnClickListener, so a burst of taps in the same frame reaches
 * onClick once.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MyHouseSourceActivity$$ViewBinder<T extends com.mirodex.ui.activity.MyHouseSourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_sort, "field 'tlSort'");
    target.tlSort = finder.castView(view, R.id.tl_sort, "field 'tlSort'");
    view = finder.findRequiredView(source, R.id.vp_fragment, "field 'vpFragment'");
    target.vpFragment = finder.castView(view, R.id.vp_fragment, "field 'vpFragment'");
    // The menu icon both fills a field and gets a listener, so its view is looked up once and used
    // for both.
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
    view = finder.findRequiredView(source, R.id.iv_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the three stored fields; the back and publish icons were never kept in
    // fields.
    target.tlSort = null;
    target.vpFragment = null;
    target.ivMenu = null;
  }
}

/*
 * Copies the activity's four annotated views out of its layout into the matching fields and hooks
 * the back button to onClick through a debounced listener. bind must run before any of those
 * fields is used, and unbind clears them again.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class DetailsActivity$$ViewBinder<T extends DetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_menu, "field 'tvToolbarMenu'");
    target.tvToolbarMenu = finder.castView(view, R.id.tv_toolbar_menu, "field 'tvToolbarMenu'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
    // The back image gets no field. It only gets a click listener, and DebouncingOnClickListener
    // drops a repeat tap that arrives in the same frame, so onClick is not run twice.
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four fields are nulled. The listener set on the back button is left in place.
   */
  @Override public void unbind(T target) {
    target.tvToolbarTitle = null;
    target.tvToolbarMenu = null;
    target.rlTitleBar = null;
    target.wvContent = null;
  }
}

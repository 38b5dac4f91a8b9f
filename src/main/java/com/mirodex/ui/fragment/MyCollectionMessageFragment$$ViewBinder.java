/*
 * Copies the fragment's list, refresh layout and delete label out of an inflated layout into its
 * fields, looking each id up as a required view, and wires the delete label to the fragment's
 * onClick. unbind clears the same three fields, and the fragment's delayed callbacks check for
 * that null after the view is gone.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MyCollectionMessageFragment$$ViewBinder<T extends MyCollectionMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The description names both the field and the method, because this one view supplies the
    // tvDelete binding and also receives the click listener.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do not
    // run onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvMessage = null;
    target.refreshLayout = null;
    target.tvDelete = null;
  }
}

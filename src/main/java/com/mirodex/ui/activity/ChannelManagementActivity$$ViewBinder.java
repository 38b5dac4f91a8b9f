/*
 * Wires a ChannelManagementActivity to its layout: bind finds the required channel list view and
 * back button, stores the list in the activity's rvChannel field and sends back-button taps to the
 * activity's onClick, while unbind clears that field.
 */
package com.mirodex.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class ChannelManagementActivity$$ViewBinder<T extends ChannelManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_channel, "field 'rvChannel'");
    target.rvChannel = finder.castView(view, R.id.rv_channel, "field 'rvChannel'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvChannel = null;
  }
}

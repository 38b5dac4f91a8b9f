/*
 * Binds SecondaryHouseTypeAreaSelectionFragment's two FlowTagLayout fields, ftlHouseType and
 * ftlArea, to the layout. Clicks on the clear and confirm views go to the fragment's onClick
 * through debouncing listeners. Unbind clears only the two fields.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class SecondaryHouseTypeAreaSelectionFragment$$ViewBinder<T extends SecondaryHouseTypeAreaSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when its id is absent from the inflated layout, and the quoted field name
    // appears in the message.
    view = finder.findRequiredView(source, R.id.ftl_house_type, "field 'ftlHouseType'");
    target.ftlHouseType = finder.castView(view, R.id.ftl_house_type, "field 'ftlHouseType'");
    view = finder.findRequiredView(source, R.id.ftl_area, "field 'ftlArea'");
    target.ftlArea = finder.castView(view, R.id.ftl_area, "field 'ftlArea'");
    view = finder.findRequiredView(source, R.id.tv_empty_option, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ftlHouseType = null;
    target.ftlArea = null;
  }
}

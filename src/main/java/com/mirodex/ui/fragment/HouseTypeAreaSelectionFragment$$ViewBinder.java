/*
 * Binds HouseTypeAreaSelectionFragment's views: bind looks up the house-type and area
 * FlowTagLayouts and sends clicks on the clear and confirm views to the target's onClick. unbind
 * clears the two view fields.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.view.TagChoise.FlowTagLayout;

public class HouseTypeAreaSelectionFragment$$ViewBinder<T extends HouseTypeAreaSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftl_house_type, "field 'ftlHouseType'");
    target.ftlHouseType = finder.castView(view, R.id.ftl_house_type, "field 'ftlHouseType'");
    view = finder.findRequiredView(source, R.id.ftl_area, "field 'ftlArea'");
    target.ftlArea = finder.castView(view, R.id.ftl_area, "field 'ftlArea'");
    view = finder.findRequiredView(source, R.id.tv_empty_option, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners stay on their views.
    target.ftlHouseType = null;
    target.ftlArea = null;
  }
}

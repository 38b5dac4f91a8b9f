/*
 * Connects NewHouseFeatureSelectionFragment to its layout. bind finds seven tag layouts by id,
 * stores them in the fragment's fields, and attaches click handlers to the clear and confirm
 * views. unbind drops the field references again. ButterKnife.bind and ButterKnife.unbind in the
 * fragment drive these two calls, once when each view is created and once when it is destroyed.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class NewHouseFeatureSelectionFragment$$ViewBinder<T extends com.mirodex.ui.fragment.NewHouseFeatureSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the id is absent from the source view, the finder fails with an
    // error that quotes the description string, so a renamed layout id fails here instead of
    // leaving a null field for later.
    view = finder.findRequiredView(source, R.id.ftl_type, "field 'ftlType'");
    target.ftlType = finder.castView(view, R.id.ftl_type, "field 'ftlType'");
    view = finder.findRequiredView(source, R.id.ftl_property_type, "field 'ftlPropertyType'");
    target.ftlPropertyType = finder.castView(view, R.id.ftl_property_type, "field 'ftlPropertyType'");
    view = finder.findRequiredView(source, R.id.ftl_property_right, "field 'ftlPropertyRight'");
    target.ftlPropertyRight = finder.castView(view, R.id.ftl_property_right, "field 'ftlPropertyRight'");
    view = finder.findRequiredView(source, R.id.ftl_sales_status, "field 'ftlSalesStatus'");
    target.ftlSalesStatus = finder.castView(view, R.id.ftl_sales_status, "field 'ftlSalesStatus'");
    view = finder.findRequiredView(source, R.id.ftl_decoration_status, "field 'ftlDecorationStatus'");
    target.ftlDecorationStatus = finder.castView(view, R.id.ftl_decoration_status, "field 'ftlDecorationStatus'");
    view = finder.findRequiredView(source, R.id.ftl_brand_real_estate, "field 'ftlBrandRealEstate'");
    target.ftlBrandRealEstate = finder.castView(view, R.id.ftl_brand_real_estate, "field 'ftlBrandRealEstate'");
    view = finder.findRequiredView(source, R.id.ftl_opening_time, "field 'ftlOpeningTime'");
    target.ftlOpeningTime = finder.castView(view, R.id.ftl_opening_time, "field 'ftlOpeningTime'");
    view = finder.findRequiredView(source, R.id.tv_empty_option, "method 'onClick'");
    // The clear and confirm views both forward to the same target.onClick, which tells them apart
    // by view id. The debouncing listener suppresses repeated clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven view fields are cleared here; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.ftlType = null;
    target.ftlPropertyType = null;
    target.ftlPropertyRight = null;
    target.ftlSalesStatus = null;
    target.ftlDecorationStatus = null;
    target.ftlBrandRealEstate = null;
    target.ftlOpeningTime = null;
  }
}

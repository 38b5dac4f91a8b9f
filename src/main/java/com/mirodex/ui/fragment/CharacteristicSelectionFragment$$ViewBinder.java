/*
 * Butter Knife binder for CharacteristicSelectionFragment. bind finds five FlowTagLayout views by
 * id and stores them in the fragment's package-visible fields. It then attaches click listeners to
 * the clear and confirm buttons, and both forward to the fragment's single onClick.
 * findRequiredView fails when an id is absent from the layout, and the quoted description names
 * the field or method in that failure. unbind nulls only the five fields; the click listeners stay
 * attached to their views.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.view.TagChoise.FlowTagLayout;

public class CharacteristicSelectionFragment$$ViewBinder<T extends CharacteristicSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftl_type, "field 'ftlType'");
    target.ftlType = finder.castView(view, R.id.ftl_type, "field 'ftlType'");
    view = finder.findRequiredView(source, R.id.ftl_property_type, "field 'ftlPropertyType'");
    target.ftlPropertyType = finder.castView(view, R.id.ftl_property_type, "field 'ftlPropertyType'");
    view = finder.findRequiredView(source, R.id.ftl_property_right, "field 'ftlPropertyRight'");
    target.ftlPropertyRight = finder.castView(view, R.id.ftl_property_right, "field 'ftlPropertyRight'");
    view = finder.findRequiredView(source, R.id.ftl_sales_status, "field 'ftlSalesStatus'");
    target.ftlSalesStatus = finder.castView(view, R.id.ftl_sales_status, "field 'ftlSalesStatus'");
    view = finder.findRequiredView(source, R.id.ftl_source, "field 'ftlSource'");
    target.ftlSource = finder.castView(view, R.id.ftl_source, "field 'ftlSource'");
    view = finder.findRequiredView(source, R.id.tv_empty_option, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Confirm uses the same onClick as the clear button; the fragment tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlType = null;
    target.ftlPropertyType = null;
    target.ftlPropertyRight = null;
    target.ftlSalesStatus = null;
    target.ftlSource = null;
  }
}

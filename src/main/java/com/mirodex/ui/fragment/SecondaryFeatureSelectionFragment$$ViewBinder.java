/*
 * Binds SecondaryFeatureSelectionFragment's four FlowTagLayout fields to their views in the
 * layout. Clicks on the clear and confirm text views go to the fragment's single onClick, which
 * tells them apart by view id.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class SecondaryFeatureSelectionFragment$$ViewBinder<T extends SecondaryFeatureSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is not in the layout, findRequiredView throws with the quoted field name in its
    // message, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.ftl_type, "field 'ftlType'");
    target.ftlType = finder.castView(view, R.id.ftl_type, "field 'ftlType'");
    view = finder.findRequiredView(source, R.id.ftl_property_right, "field 'ftlPropertyRight'");
    target.ftlPropertyRight = finder.castView(view, R.id.ftl_property_right, "field 'ftlPropertyRight'");
    view = finder.findRequiredView(source, R.id.ftl_property_right_situation, "field 'ftlPropertyRightSituation'");
    target.ftlPropertyRightSituation = finder.castView(view, R.id.ftl_property_right_situation, "field 'ftlPropertyRightSituation'");
    view = finder.findRequiredView(source, R.id.ftl_source, "field 'ftlSource'");
    target.ftlSource = finder.castView(view, R.id.ftl_source, "field 'ftlSource'");
    view = finder.findRequiredView(source, R.id.tv_empty_option, "method 'onClick'");
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap runs onClick once.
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

  /**
   * Only the four fields are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ftlType = null;
    target.ftlPropertyRight = null;
    target.ftlPropertyRightSituation = null;
    target.ftlSource = null;
  }
}

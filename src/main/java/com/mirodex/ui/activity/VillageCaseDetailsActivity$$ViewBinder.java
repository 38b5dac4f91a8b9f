/*
 * Connects VillageCaseDetailsActivity's view fields and click handling to its inflated layout.
 * bind looks up each view by id in source, casts it to the field's declared type and stores it on
 * the target. The back button and the details text get click listeners that forward to the
 * activity's single onClick. unbind sets the same fields back to null once the views are no longer
 * needed.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.view.widgets.MyListView;

/**
 * T is bounded by the activity so that its package-private view fields can be assigned directly,
 * without reflection.
 */
public class VillageCaseDetailsActivity$$ViewBinder<T extends VillageCaseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters between a find call and the
    // cast or listener setup that follows it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error, so a layout without any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_menu, "field 'tvToolbarMenu'");
    target.tvToolbarMenu = finder.castView(view, R.id.tv_toolbar_menu, "field 'tvToolbarMenu'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_case_num, "field 'tvCaseNum'");
    target.tvCaseNum = finder.castView(view, R.id.tv_case_num, "field 'tvCaseNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_subway, "field 'tvSubway'");
    target.tvSubway = finder.castView(view, R.id.tv_subway, "field 'tvSubway'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.mlv_list, "field 'mlvList'");
    target.mlvList = finder.castView(view, R.id.mlv_list, "field 'mlvList'");
    // The field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v, "field 'v'");
    target.v = view;
    // No field holds this view; it is looked up only to attach the listener, and the quoted text
    // names the method for the error message.
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive right after one
    // it has accepted, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same onClick, which tells the two buttons apart by view id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned; the click listeners stay on their views.
    target.tvToolbarTitle = null;
    target.tvToolbarMenu = null;
    target.ivPicture = null;
    target.tvName = null;
    target.tvCaseNum = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.tvSubway = null;
    target.tvOpen = null;
    target.mlvList = null;
    target.v = null;
  }
}

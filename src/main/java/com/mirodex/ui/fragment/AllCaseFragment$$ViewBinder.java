/*
 * Binds and unbinds the views of an AllCaseFragment: bind looks up each id in the source view,
 * casts it and stores it in the matching fragment field, and attaches click forwarding for the two
 * tab text views, while unbind nulls the same fields. The fragment calls ButterKnife.bind right
 * after inflating its layout and ButterKnife.unbind in onDestroyView, and its async callbacks then
 * check these fields for null.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class AllCaseFragment$$ViewBinder<T extends com.mirodex.ui.fragment.AllCaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error that names the field from the
    // description string, so the layout must contain all ten ids used here.
    view = finder.findRequiredView(source, R.id.btn_style, "field 'btnStyle'");
    target.btnStyle = finder.castView(view, R.id.btn_style, "field 'btnStyle'");
    view = finder.findRequiredView(source, R.id.btn_type, "field 'btnType'");
    target.btnType = finder.castView(view, R.id.btn_type, "field 'btnType'");
    view = finder.findRequiredView(source, R.id.btn_stage, "field 'btnStage'");
    target.btnStage = finder.castView(view, R.id.btn_stage, "field 'btnStage'");
    view = finder.findRequiredView(source, R.id.btn_case, "field 'btnCase'");
    target.btnCase = finder.castView(view, R.id.btn_case, "field 'btnCase'");
    view = finder.findRequiredView(source, R.id.lv_hot_case, "field 'lvHotCase'");
    target.lvHotCase = finder.castView(view, R.id.lv_hot_case, "field 'lvHotCase'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is stored without castView.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.tv_decoration_case, "field 'tvDecorationCase' and method 'onClick'");
    target.tvDecorationCase = finder.castView(view, R.id.tv_decoration_case, "field 'tvDecorationCase'");
    // Both tabs forward to the fragment's single onClick, which tells them apart by view id; the
    // debouncing wrapper filters rapid repeat taps before forwarding.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_decoration_company, "field 'tvDecorationCompany' and method 'onClick'");
    target.tvDecorationCompany = finder.castView(view, R.id.tv_decoration_company, "field 'tvDecorationCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_case, "field 'lvCase'");
    target.lvCase = finder.castView(view, R.id.lv_case, "field 'lvCase'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment's pending callbacks detect that the view is gone; the
    // click listeners set in bind are not removed here.
    target.btnStyle = null;
    target.btnType = null;
    target.btnStage = null;
    target.btnCase = null;
    target.lvHotCase = null;
    target.vLine = null;
    target.tvDecorationCase = null;
    target.tvDecorationCompany = null;
    target.refreshLayout = null;
    target.lvCase = null;
  }
}

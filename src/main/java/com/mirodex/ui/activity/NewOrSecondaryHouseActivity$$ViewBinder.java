/*
 * Connects NewOrSecondaryHouseActivity to its layout. bind looks up each view by id in source and
 * casts it into the matching target field. For five of those views it also attaches a click
 * listener that forwards to target.onClick. unbind nulls the twelve fields set here. iv_back gets
 * only a listener and has no field, so unbind has nothing to clear for it.
 */
package com.mirodex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class NewOrSecondaryHouseActivity$$ViewBinder<T extends com.mirodex.ui.activity.NewOrSecondaryHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is missing from the
   * layout. A layout that drops one of these ids therefore breaks binding as a whole instead of
   * leaving a null field.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'onClick'");
    target.tvSearchContent = finder.castView(view, R.id.tv_search_content, "field 'tvSearchContent'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_house, "field 'tvNewHouse' and method 'onClick'");
    target.tvNewHouse = finder.castView(view, R.id.tv_new_house, "field 'tvNewHouse'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_secondary_house, "field 'tvSecondaryHouse' and method 'onClick'");
    target.tvSecondaryHouse = finder.castView(view, R.id.tv_secondary_house, "field 'tvSecondaryHouse'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The four filter buttons and the list views are bound without click handlers here; the
    // activity sets their listeners itself.
    target.btnPosition = finder.castView((View) finder.findRequiredView(source, R.id.btn_position, "field 'btnPosition'"), R.id.btn_position, "field 'btnPosition'");
    target.btnSize = finder.castView((View) finder.findRequiredView(source, R.id.btn_size, "field 'btnSize'"), R.id.btn_size, "field 'btnSize'");
    target.btnPrice = finder.castView((View) finder.findRequiredView(source, R.id.btn_price, "field 'btnPrice'"), R.id.btn_price, "field 'btnPrice'");
    target.btnFeature = finder.castView((View) finder.findRequiredView(source, R.id.btn_feature, "field 'btnFeature'"), R.id.btn_feature, "field 'btnFeature'");
    target.llNoSearchResult = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_search_result, "field 'llNoSearchResult'"), R.id.ll_no_search_result, "field 'llNoSearchResult'");
    target.gvGuessYouLike = finder.castView((View) finder.findRequiredView(source, R.id.gv_guess_you_like, "field 'gvGuessYouLike'"), R.id.gv_guess_you_like, "field 'gvGuessYouLike'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.lvHouse = finder.castView((View) finder.findRequiredView(source, R.id.lv_house, "field 'lvHouse'"), R.id.lv_house, "field 'lvHouse'");
    // Only a listener is attached here; the view itself is not stored on the target.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the view fields so the target no longer refers to them; click listeners already set on
   * the views are left in place.
   */
  @Override public void unbind(T target) {
    target.tvSearchContent = null;
    target.tvSearch = null;
    target.tvNewHouse = null;
    target.tvSecondaryHouse = null;
    target.btnPosition = null;
    target.btnSize = null;
    target.btnPrice = null;
    target.btnFeature = null;
    target.llNoSearchResult = null;
    target.gvGuessYouLike = null;
    target.refreshLayout = null;
    target.lvHouse = null;
  }
}

/*
 * Connects BuyHouseListActivity's annotated view fields and click handler to the inflated layout.
 * bind looks up each view by id, casts it to the field's type and stores it on the target. The
 * back arrow and both search views forward clicks to the target's single onClick, which tells them
 * apart by view id. unbind clears only the view fields and leaves the click listeners on the
 * views.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class BuyHouseListActivity$$ViewBinder<T extends BuyHouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is both a field and a click source, so its view is kept in a local so the
    // listener can be attached after the cast.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on back or search
    // starts only one screen transition.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing or wrongly typed view makes the lookup fail here, and the quoted description names
    // the field in that error.
    target.gvClassification = finder.castView(finder.findRequiredView(source, R.id.gv_classification, "field 'gvClassification'"), R.id.gv_classification, "field 'gvClassification'");
    target.btnPosition = finder.castView(finder.findRequiredView(source, R.id.btn_position, "field 'btnPosition'"), R.id.btn_position, "field 'btnPosition'");
    target.btnSize = finder.castView(finder.findRequiredView(source, R.id.btn_size, "field 'btnSize'"), R.id.btn_size, "field 'btnSize'");
    target.btnPrice = finder.castView(finder.findRequiredView(source, R.id.btn_price, "field 'btnPrice'"), R.id.btn_price, "field 'btnPrice'");
    target.btnFeature = finder.castView(finder.findRequiredView(source, R.id.btn_feature, "field 'btnFeature'"), R.id.btn_feature, "field 'btnFeature'");
    target.llNoSearchResult = finder.castView(finder.findRequiredView(source, R.id.ll_no_search_result, "field 'llNoSearchResult'"), R.id.ll_no_search_result, "field 'llNoSearchResult'");
    target.gvGuessYouLike = finder.castView(finder.findRequiredView(source, R.id.gv_guess_you_like, "field 'gvGuessYouLike'"), R.id.gv_guess_you_like, "field 'gvGuessYouLike'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.lvHouse = finder.castView(finder.findRequiredView(source, R.id.lv_house, "field 'lvHouse'"), R.id.lv_house, "field 'lvHouse'");
    // The two search views have no field and are used only as click sources.
    view = finder.findRequiredView(source, R.id.tv_search_hint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call only after bind; afterwards the fields are null, so any later code that touches the views
   * will fail.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.gvClassification = null;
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

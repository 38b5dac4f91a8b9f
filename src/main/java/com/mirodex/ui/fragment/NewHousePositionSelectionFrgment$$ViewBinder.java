/*
 * Binds a NewHousePositionSelectionFrgment's lvOne, lvTwo and lvThree fields to the views with ids
 * lv_one, lv_two and lv_three, and unbind sets all three back to null.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class  NewHousePositionSelectionFrgment$$ViewBinder<T extends NewHousePositionSelectionFrgment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.lv_one, "field 'lvOne'");
    target.lvOne = finder.castView(view, R.id.lv_one, "field 'lvOne'");
    view = finder.findRequiredView(source, R.id.lv_two, "field 'lvTwo'");
    target.lvTwo = finder.castView(view, R.id.lv_two, "field 'lvTwo'");
    view = finder.findRequiredView(source, R.id.lv_three, "field 'lvThree'");
    target.lvThree = finder.castView(view, R.id.lv_three, "field 'lvThree'");
  }

  @Override public void unbind(T target) {
    target.lvOne = null;
    target.lvTwo = null;
    target.lvThree = null;
  }
}

/*
 * Fills the fragment's three ListView fields from the inflated layout for ButterKnife: bind finds
 * each required view by id in the source and casts it, then unbind resets the same fields.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mirodex.R;

public class PositionSelectionFragment$$ViewBinder<T extends com.mirodex.ui.fragment.PositionSelectionFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_one, "field 'lvOne'");
    target.lvOne = (ListView) finder.castView(view, R.id.lv_one, "field 'lvOne'");
    view = finder.findRequiredView(source, R.id.lv_two, "field 'lvTwo'");
    target.lvTwo = (ListView) finder.castView(view, R.id.lv_two, "field 'lvTwo'");
    view = finder.findRequiredView(source, R.id.lv_three, "field 'lvThree'");
    target.lvThree = (ListView) finder.castView(view, R.id.lv_three, "field 'lvThree'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; nulling the fields drops the fragment's
   * hold on the destroyed views.
   */
  @Override public void unbind(T target) {
    target.lvOne = null;
    target.lvTwo = null;
    target.lvThree = null;
  }
}

/*
 * Binds the three list views with ids lv_one, lv_two and lv_three from the source into the
 * fragment's lvOne, lvTwo and lvThree fields, casting each to ListView, and clears those fields
 * again on unbind.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mirodex.R;

public class SecondaryPositionSelectionFragment$$ViewBinder<T extends SecondaryPositionSelectionFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_one, "field 'lvOne'");
    target.lvOne = finder.castView(view, R.id.lv_one, "field 'lvOne'");
    view = finder.findRequiredView(source, R.id.lv_two, "field 'lvTwo'");
    target.lvTwo = finder.castView(view, R.id.lv_two, "field 'lvTwo'");
    view = finder.findRequiredView(source, R.id.lv_three, "field 'lvThree'");
    target.lvThree = finder.castView(view, R.id.lv_three, "field 'lvThree'");
  }

  @Override
  public void unbind(T target) {
    // Only the view references are cleared; any adapters or data the fragment holds are left
    // alone.
    target.lvOne = null;
    target.lvTwo = null;
    target.lvThree = null;
  }
}

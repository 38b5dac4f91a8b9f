/*
 * Fills the ask fragment's lvAsk list and refreshLayout from the inflated view, requiring both
 * ids, and castView gives each the field's type. unbind clears both fields so the fragment's
 * pending callbacks can see that the view is gone.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MyQuestionAskFragment$$ViewBinder<T extends MyQuestionAskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_ask, "field 'lvAsk'");
    target.lvAsk = finder.castView(view, R.id.lv_ask, "field 'lvAsk'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvAsk = null;
    target.refreshLayout = null;
  }
}

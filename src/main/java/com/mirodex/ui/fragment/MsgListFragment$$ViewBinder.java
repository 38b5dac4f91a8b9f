/*
 * Binds the views of MsgListFragment to its annotated fields when its layout is inflated, and
 * clears those fields again on unbind. bind looks up each view by id, casts it to the field's type
 * and stores it in the fragment. It also gives the ask-question image a click listener that
 * forwards to the fragment's onClick(). unbind sets the same six fields back to null, and the
 * fragment's null checks on refreshLayout depend on that.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MsgListFragment$$ViewBinder<T extends MsgListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent. The quoted text is used only
    // to describe the missing view in that error.
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'");
    target.lvMsg = finder.castView(view, R.id.lv_msg, "field 'lvMsg'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_menu_first, "field 'lvMenuFirst'");
    target.lvMenuFirst = finder.castView(view, R.id.lv_menu_first, "field 'lvMenuFirst'");
    view = finder.findRequiredView(source, R.id.lv_menu_second, "field 'lvMenuSecond'");
    target.lvMenuSecond = finder.castView(view, R.id.lv_menu_second, "field 'lvMenuSecond'");
    view = finder.findRequiredView(source, R.id.ll_encyclopedias, "field 'llEncyclopedias'");
    target.llEncyclopedias = finder.castView(view, R.id.ll_encyclopedias, "field 'llEncyclopedias'");
    view = finder.findRequiredView(source, R.id.iv_ask_question, "field 'ivAskQuestion' and method 'onClick'");
    target.ivAskQuestion = finder.castView(view, R.id.iv_ask_question, "field 'ivAskQuestion'");
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
    // double tap opens the ask page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment's delayed and background callbacks see that the view is
    // gone and return early.
    target.lvMsg = null;
    target.refreshLayout = null;
    target.lvMenuFirst = null;
    target.lvMenuSecond = null;
    target.llEncyclopedias = null;
    target.ivAskQuestion = null;
  }
}

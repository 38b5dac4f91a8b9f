/*
 * Binds MsgNewFragment's views with Butter Knife. bind looks up each required view in source by id
 * and casts it into the fragment's package-private field. It sends clicks on iv_menu,
 * iv_ask_question, iv_search and iv_more to the fragment's single onClick, which branches on the
 * view id. unbind clears the same eight fields that bind fills.
 */
package com.mirodex.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MsgNewFragment$$ViewBinder<T extends com.mirodex.ui.fragment.MsgNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is not in the inflated layout, and the quoted description
    // names the field in that error, so a renamed layout id breaks here rather than later with a
    // null field.
    target.tlChannel = finder.castView((View) finder.findRequiredView(source, R.id.tl_channel, "field 'tlChannel'"), R.id.tl_channel, "field 'tlChannel'");
    target.llEncyclopedias = finder.castView((View) finder.findRequiredView(source, R.id.ll_encyclopedias, "field 'llEncyclopedias'"), R.id.ll_encyclopedias, "field 'llEncyclopedias'");
    target.lvMenuFirst = finder.castView((View) finder.findRequiredView(source, R.id.lv_menu_first, "field 'lvMenuFirst'"), R.id.lv_menu_first, "field 'lvMenuFirst'");
    target.lvMenuSecond = finder.castView((View) finder.findRequiredView(source, R.id.lv_menu_second, "field 'lvMenuSecond'"), R.id.lv_menu_second, "field 'lvMenuSecond'");
    View view;
    // For iv_menu and iv_ask_question one lookup both fills a field and receives a click listener,
    // which is why the description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not open two activities or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_ask_question, "field 'ivAskQuestion' and method 'onClick'");
    target.ivAskQuestion = finder.castView(view, R.id.iv_ask_question, "field 'ivAskQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.lvMsg = finder.castView((View) finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'"), R.id.lv_msg, "field 'lvMsg'");
    // iv_search and iv_more only get a listener; the fragment keeps no field for them, and unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners stay on the views. After this, the
    // fragment's delayed refresh runnables and news callbacks see a null refreshLayout and stop
    // early.
    target.tlChannel = null;
    target.llEncyclopedias = null;
    target.lvMenuFirst = null;
    target.lvMenuSecond = null;
    target.ivMenu = null;
    target.ivAskQuestion = null;
    target.refreshLayout = null;
    target.lvMsg = null;
  }
}

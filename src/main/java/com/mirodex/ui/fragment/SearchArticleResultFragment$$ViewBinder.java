/*
 * Wires a SearchArticleResultFragment's five annotated view fields to views in its layout and
 * clears them again. bind finds each view by resource id in the given source, casts it to the
 * field's type and assigns it. unbind sets the same fields to null, and the fragment's null checks
 * on refreshLayout and flHot rely on that to tell that its view is gone.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class SearchArticleResultFragment$$ViewBinder<T extends com.mirodex.ui.fragment.SearchArticleResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids fails during binding.
    view = finder.findRequiredView(source, R.id.ll_no_search_result_article, "field 'llNoSearchResultArticle'");
    target.llNoSearchResultArticle = finder.castView(view, R.id.ll_no_search_result_article, "field 'llNoSearchResultArticle'");
    view = finder.findRequiredView(source, R.id.fl_hot, "field 'flHot'");
    target.flHot = finder.castView(view, R.id.fl_hot, "field 'flHot'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_article, "field 'lvArticle'");
    target.lvArticle = finder.castView(view, R.id.lv_article, "field 'lvArticle'");
  }

  @Override
  public void unbind(T target) {
    target.llNoSearchResultArticle = null;
    target.flHot = null;
    target.llHot = null;
    target.refreshLayout = null;
    target.lvArticle = null;
  }
}

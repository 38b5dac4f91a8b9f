/*
 * Connects the five view fields of SearchQuestionResultFragment to views found by id: the
 * no-result panel, the hot-word flow layout and its container, the refresh layout and the article
 * list. findRequiredView fails with the quoted field text when an id is missing, and castView
 * converts each view to its field's type. unbind nulls every field, and the fragment's callbacks
 * test refreshLayout and flHot for null to detect a destroyed view.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;
import com.mirodex.view.widgets.FlowLayout;

public class SearchQuestionResultFragment$$ViewBinder<T extends SearchQuestionResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override public void unbind(T target) {
    target.llNoSearchResultArticle = null;
    target.flHot = null;
    target.llHot = null;
    target.refreshLayout = null;
    target.lvArticle = null;
  }
}

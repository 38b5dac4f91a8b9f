/*
 * Connects the four view fields of SearchEncyclopediasResultFragment to views found by id in the
 * inflated layout, and clears them again. bind gets each view with findRequiredView, which fails
 * with the quoted field text if the id is absent, and castView converts it to the field's type.
 * unbind sets every field to null, and the fragment's null checks rely on that after its view is
 * destroyed.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mirodex.R;
import com.mirodex.view.widgets.FlowLayout;

public class SearchEncyclopediasResultFragment$$ViewBinder<T extends SearchEncyclopediasResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_no_search_result_article, "field 'llNoSearchResultArticle'");
    target.llNoSearchResultArticle = finder.castView(view, R.id.ll_no_search_result_article, "field 'llNoSearchResultArticle'");
    view = finder.findRequiredView(source, R.id.fl_hot, "field 'flHot'");
    target.flHot = finder.castView(view, R.id.fl_hot, "field 'flHot'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.llNoSearchResultArticle = null;
    target.flHot = null;
    target.llHot = null;
  }
}

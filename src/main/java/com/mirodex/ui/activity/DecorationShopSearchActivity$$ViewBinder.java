/*
 * Binds the search screen's views and clicks. bind looks up the edit box and result list by id and
 * casts them into the target's fields. It also puts debounced click listeners on the back and
 * search views, and both forward to target.onClick. unbind clears only the two field references.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.view.ClearEditText;

public class DecorationShopSearchActivity$$ViewBinder<T extends DecorationShopSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // the layout must contain all four ids.
        view = (View) finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'");
        target.cetSearch = (ClearEditText) finder.castView(view, R.id.cet_search, "field 'cetSearch'");
        view = (View) finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
        target.lvSearchResult = (ListView) finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners set in bind stay on their views; only the field references are
        // dropped here.
        target.cetSearch = null;
        target.lvSearchResult = null;
    }
}

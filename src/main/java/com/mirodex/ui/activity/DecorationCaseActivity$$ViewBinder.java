/*
 * Wires a DecorationCaseActivity to its layout: bind looks up each required view in source, stores
 * the cast view in the activity's field, and gives the clickable ones a debouncing listener that
 * forwards to the activity's single onClick. unbind clears the same three fields, so it only makes
 * sense after bind has run.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirodex.R;

/**
 * ButterKnife自动生成代码
 */
public class DecorationCaseActivity$$ViewBinder<T extends DecorationCaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every id here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.tv_all_case, "field 'tvAllCase' and method 'onClick'");
        target.tvAllCase = finder.castView(view, R.id.tv_all_case, "field 'tvAllCase'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_village_case, "field 'tvVillageCase' and method 'onClick'");
        target.tvVillageCase = finder.castView(view, R.id.tv_village_case, "field 'tvVillageCase'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back icon has no field; it is looked up only to attach the click listener, which is
        // why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvAllCase = null;
        target.tvVillageCase = null;
        target.ivSearch = null;
    }
}

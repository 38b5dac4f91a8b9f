/*
 * Binds the search activity's views from its layout. bind looks up each required view by id, casts
 * it into the matching field of the target, and attaches debounced click listeners that forward to
 * target.onClick for the delete, back and search controls. Of those three clickable views, only
 * the delete icon is also stored in a field. unbind nulls the same eight fields so the activity
 * stops holding the views.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.view.ClearEditText;
import com.mirodex.view.widgets.FlowLayout;
import com.mirodex.view.widgets.MyListView;

public class InformationSearchActivity$$ViewBinder<T extends InformationSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from source,
        // and castView reuses the same text if the view is not of the field's type.
        target.cetSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'"), R.id.cet_search, "field 'cetSearch'");
        target.tablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'"
        );
        target.llHot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'"), R.id.ll_hot, "field 'llHot'");
        target.flHot = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_hot, "field 'flHot'"), R.id.fl_hot, "field 'flHot'");
        target.llHistory = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'"), R.id.ll_history, "field 'llHistory'"
        );
        // One local View is reused for the three clickable ids, and each receives its own listener
        // before the variable is reassigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mlvHistory = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.mlv_history, "field 'mlvHistory'"), R.id.mlv_history, "field 'mlvHistory'"
        );
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'"
        );
        // Back and search are wired for clicks only, with no field on the target.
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
        // Only the fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.cetSearch = null;
        target.tablayout = null;
        target.llHot = null;
        target.flHot = null;
        target.llHistory = null;
        target.ivDelete = null;
        target.mlvHistory = null;
        target.viewpager = null;
    }
}

/*
 * Connects a DecorationShopActivity to its layout: bind finds each required view in source, casts
 * it into the matching activity field, and, for the three buttons, the search text and two icons,
 * attaches a debouncing listener that forwards to the activity's one onClick. The two lists, the
 * app bar and the refresh layout get fields only, and unbind nulls the eight fields bind set.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

/**
 * ButterKnife自动生成代码
 */
public class DecorationShopActivity$$ViewBinder<T extends DecorationShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from source, so
        // each id below must exist in the layout before the activity uses its fields.
        view = (View) finder.findRequiredView(source, R.id.lv_hot_case, "field 'lvHotCase'");
        target.lvHotCase = finder.castView(view, R.id.lv_hot_case, "field 'lvHotCase'");
        view = (View) finder.findRequiredView(source, R.id.abl, "field 'abl'");
        target.abl = finder.castView(view, R.id.abl, "field 'abl'");
        view = (View) finder.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
        target.btnAll = finder.castView(view, R.id.btn_all, "field 'btnAll'");
        // Every listener forwards to the same onClick, which tells the views apart by id, so a new
        // clickable view needs both a binding here and a case there.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_most, "field 'btnMost' and method 'onClick'");
        target.btnMost = finder.castView(view, R.id.btn_most, "field 'btnMost'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_nearest, "field 'btnNearest' and method 'onClick'");
        target.btnNearest = finder.castView(view, R.id.btn_nearest, "field 'btnNearest'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The refresh layout and shop list are bound only as fields; the activity attaches its own
        // refresh handler and item listener to them later.
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.lv_decoration_shop, "field 'lvDecorationShop'");
        target.lvDecorationShop = finder.castView(view, R.id.lv_decoration_shop, "field 'lvDecorationShop'");
        // The back and map icons have no fields and are looked up only to attach listeners, so
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_map, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views; any code touching them after unbind would hit
        // null.
        target.lvHotCase = null;
        target.abl = null;
        target.btnAll = null;
        target.btnMost = null;
        target.btnNearest = null;
        target.tvSearch = null;
        target.refreshLayout = null;
        target.lvDecorationShop = null;
    }
}

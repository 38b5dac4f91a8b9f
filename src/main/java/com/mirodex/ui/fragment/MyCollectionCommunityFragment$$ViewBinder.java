/*
 * Wires the community collection fragment's views to their layout ids, and makes the delete text
 * act as a button that calls the fragment's onClick. bind must run before the fragment touches
 * these fields, and unbind sets them back to null so that later code can tell the view is gone.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MyCollectionCommunityFragment$$ViewBinder<T extends MyCollectionCommunityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvHouse = finder.castView((View) finder.findRequiredView(source, R.id.lv_house, "field 'lvHouse'"), R.id.lv_house, "field 'lvHouse'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        // Butterknife's debouncing listener ignores quick repeat taps, so one burst of taps starts
        // one delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    /**
     * The fragment's background callbacks check refreshLayout for null to learn that the view was
     * destroyed. Clearing it here is what makes that check work.
     */
    @Override
    public void unbind(T target) {
        target.lvHouse = null;
        target.refreshLayout = null;
        target.tvDelete = null;
    }
}

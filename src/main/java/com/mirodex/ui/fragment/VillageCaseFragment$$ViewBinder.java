/*
 * Copies four views out of an inflated layout into the fragment's fields in bind and clears them
 * again in unbind, so a null field tells the fragment that its views are gone.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class VillageCaseFragment$$ViewBinder<T extends com.mirodex.ui.fragment.VillageCaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is not found in the
        // source, so all four ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tl_position, "field 'tlPosition'");
        target.tlPosition = finder.castView(view, R.id.tl_position, "field 'tlPosition'");
        view = finder.findRequiredView(source, R.id.lv_hot_case, "field 'lvHotCase'");
        target.lvHotCase = finder.castView(view, R.id.lv_hot_case, "field 'lvHotCase'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.gv_case, "field 'gvCase'");
        target.gvCase = finder.castView(view, R.id.gv_case, "field 'gvCase'");
    }

    @Override public void unbind(T target) {
        // Nulling these fields is what the fragment's request callbacks check through
        // refreshLayout, so they skip view work after onDestroyView.
        target.tlPosition = null;
        target.lvHotCase = null;
        target.refreshLayout = null;
        target.gvCase = null;
    }
}

/*
 * Looks up the new-house fragment's list, refresh layout and delete label in an inflated view,
 * stores them in the fragment's fields, and sends taps on the delete label to the fragment's
 * onClick; unbind clears the same three fields.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MySubscriptionNewHouseFragment$$ViewBinder<T extends com.mirodex.ui.fragment.MySubscriptionNewHouseFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout and names the field in its
        // message, so a layout without any of these views breaks at bind time.
        view = (View) finder.findRequiredView(source, R.id.lv_house, "field 'lvHouse'");
        target.lvHouse = finder.castView(view, R.id.lv_house, "field 'lvHouse'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        // The debouncing listener suppresses rapid repeat taps, so a quick burst does not start
        // several deletes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fragment's refreshLayout null checks rely on these fields being cleared to tell that
        // its view is gone.
        target.lvHouse = null;
        target.refreshLayout = null;
        target.tvDelete = null;
    }
}

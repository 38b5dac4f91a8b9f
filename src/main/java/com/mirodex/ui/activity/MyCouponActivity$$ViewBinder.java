/*
 * Wires MyCouponActivity's views for ButterKnife. bind looks up the coupon list, refresh layout
 * and menu icon in the inflated layout, casts them into the activity's fields, and routes taps on
 * the menu and back icons to the activity's onClick through debouncing listeners, which drop rapid
 * repeat clicks. unbind clears the three fields only.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

/**
 * Viewbinder.
 */

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.lvCoupon = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'"), R.id.lv_coupon, "field 'lvCoupon'");
        target.refreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        View view;
        // The description string is what the error reports if the view is missing. The menu icon
        // is both stored in a field and made clickable, so one lookup serves both.
        view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
        target.ivMenu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

         // The back icon gets only a listener and no field, so unbind has nothing of it to clear.
         view=(View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.lvCoupon = null;
        target.refreshLayout = null;
        target.ivMenu = null;
    }
}

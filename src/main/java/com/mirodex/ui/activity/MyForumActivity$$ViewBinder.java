/*
 * Connects MyForumActivity's layout to its fields and click handler. bind looks up the tab strip,
 * pager and menu icon by id and casts them into the target's fields. It routes clicks on the menu
 * and back icons to target.onClick through debouncing listeners, which drop rapid repeat taps.
 * unbind clears the three view fields afterwards. A lookup fails with the quoted description if
 * its id is missing from the layout.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MyForumActivity$$ViewBinder<T extends MyForumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tlSort = (TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tl_sort, "field 'tlSort'"), R.id.tl_sort, "field 'tlSort'");
        target.vpFragment = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_fragment, "field 'vpFragment'"), R.id.vp_fragment, "field 'vpFragment'");
        // The menu icon is looked up once and serves both the field and the listener, which is why
        // its description names both.
        View view = (View)finder.findRequiredView(source, R.id.iv_menu, "field \'ivMenu\' and method \'onClick\'");
        target.ivMenu = (ImageView)finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.iv_back, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tlSort = null;
        target.vpFragment = null;
        target.ivMenu = null;
    }
}

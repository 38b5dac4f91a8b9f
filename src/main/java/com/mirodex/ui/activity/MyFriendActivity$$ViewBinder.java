/*
 * Binds MyFriendActivity's menu icon field and wires clicks on the menu and back icons to the
 * target's onClick, each through a debouncing listener. unbind clears only the icon field, the one
 * view field bind sets. A lookup fails with the quoted description if an id is missing from the
 * layout.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MyFriendActivity$$ViewBinder<T extends MyFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
        target.ivMenu = null;
    }
}

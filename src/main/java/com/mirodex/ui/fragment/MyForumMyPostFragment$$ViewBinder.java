/*
 * Connects the fragment's seven view fields to views in its inflated layout and sends clicks on
 * the five tab views to the fragment's single onClick handler. bind looks up each view by id,
 * casts it into the matching target field, and for the tab views attaches a debouncing listener.
 * unbind sets every field back to null. The fragment's delayed runnables and task callbacks test
 * refreshLayout for null to detect that unbind has already happened.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;

public class MyForumMyPostFragment$$ViewBinder<T extends MyForumMyPostFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is missing from source, so bind fails fast on a layout
     * without any of these seven views. The description string only goes into that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has
        // run. All five tabs end in the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_graphic, "field 'tvGraphic' and method 'onClick'");
        target.tvGraphic = finder.castView(view, R.id.tv_graphic, "field 'tvGraphic'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_diary, "field 'tvDiary' and method 'onClick'");
        target.tvDiary = finder.castView(view, R.id.tv_diary, "field 'tvDiary'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_vote, "field 'tvVote' and method 'onClick'");
        target.tvVote = finder.castView(view, R.id.tv_vote, "field 'tvVote'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onClick'");
        target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        // The list and the refresh layout are bound as fields only; their listeners are installed
        // by the fragment itself.
        view = finder.findRequiredView(source, R.id.lv_forum, "field 'lvForum'");
        target.lvForum = finder.castView(view, R.id.lv_forum, "field 'lvForum'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    /**
     * Nulling the fields lets a destroyed view hierarchy be released. It is also the signal the
     * fragment's async callbacks check before touching views.
     */
    @Override
    public void unbind(T target) {
        target.tvAll = null;
        target.tvGraphic = null;
        target.tvDiary = null;
        target.tvVote = null;
        target.tvAsk = null;
        target.lvForum = null;
        target.refreshLayout = null;
    }
}

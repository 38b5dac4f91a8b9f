/*
 * Links MyForumReplyMeFragment's four view fields to the inflated layout and sends taps on both
 * tabs to its onClick. ButterKnife runs bind after inflation and unbind when the view is torn
 * down.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MyForumReplyMeFragment$$ViewBinder<T extends MyForumReplyMeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so a layout that lacks any of the
   * four views fails here rather than later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
    // The debouncing listener filters out taps that arrive back to back before it calls the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onClick'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvForum = finder.castView(finder.findRequiredView(source, R.id.lv_forum, "field 'lvForum'"), R.id.lv_forum, "field 'lvForum'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * The fragment's refreshLayout null checks rely on these fields being nulled to tell that its
   * view is gone.
   */
  @Override public void unbind(T target) {
    target.tvPost = null;
    target.tvReply = null;
    target.lvForum = null;
    target.refreshLayout = null;
  }
}

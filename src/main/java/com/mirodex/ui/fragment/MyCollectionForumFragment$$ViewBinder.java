/*
 * Connects a MyCollectionForumFragment to its inflated layout. bind looks up five required views
 * by resource id and casts each one into the matching field of the target. The post, section and
 * delete views also get a debouncing click listener that forwards to the target's onClick. unbind
 * sets the same five fields to null, and the fragment's callbacks test for that null to tell that
 * its view is gone.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MyCollectionForumFragment$$ViewBinder<T extends com.mirodex.ui.fragment.MyCollectionForumFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tvSection' and method 'onClick'");
    target.tvSection = finder.castView(view, R.id.tv_section, "field 'tvSection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the refresh layout are only stored in fields; they get no listener here.
    view = finder.findRequiredView(source, R.id.lv_forum, "field 'lvForum'");
    target.lvForum = finder.castView(view, R.id.lv_forum, "field 'lvForum'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs when ButterKnife.unbind is called from the fragment's onDestroyView; every bound field
   * then stays null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvPost = null;
    target.tvSection = null;
    target.lvForum = null;
    target.refreshLayout = null;
    target.tvDelete = null;
  }
}

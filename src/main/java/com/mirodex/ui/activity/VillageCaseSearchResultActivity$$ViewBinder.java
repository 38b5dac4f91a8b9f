/*
 * Wires the views of the activity's layout into its fields and sends clicks on four views to the
 * activity's single onClick. bind looks each id up through the Finder on the given source and
 * casts it to the field's type. The string given with each lookup names the field or method that
 * needs the view, so a missing or mistyped view can be reported. unbind nulls only the six fields
 * and leaves the click listeners attached to the views.
 */
package com.mirodex.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class VillageCaseSearchResultActivity$$ViewBinder<T extends VillageCaseSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each view that needs both a field and a click listener, so the listener
    // goes on the same object that was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'onClick'");
    target.tvSearchContent = finder.castView(view, R.id.tv_search_content, "field 'tvSearchContent'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tlPosition = finder.castView(finder.findRequiredView(source, R.id.tl_position, "field 'tlPosition'"), R.id.tl_position, "field 'tlPosition'");
    target.lvHotCase = finder.castView(finder.findRequiredView(source, R.id.lv_hot_case, "field 'lvHotCase'"), R.id.lv_hot_case, "field 'lvHotCase'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.gvCase = finder.castView(finder.findRequiredView(source, R.id.gv_case, "field 'gvCase'"), R.id.gv_case, "field 'gvCase'");
    // iv_back and tv_search get only a click listener and no field, so the activity holds no
    // reference to them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSearchContent = null;
    target.tlPosition = null;
    target.lvHotCase = null;
    target.ivMenu = null;
    target.refreshLayout = null;
    target.gvCase = null;
  }
}

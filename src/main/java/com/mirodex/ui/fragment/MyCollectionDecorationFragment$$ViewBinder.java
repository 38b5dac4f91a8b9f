/*
 * Binds the decoration-collection fragment's five views by id from a source and routes clicks on
 * the shop, case and delete views to the fragment's onClick; unbind clears the same five fields.
 */
package com.mirodex.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.utils.refresh.RefreshLayout;

public class MyCollectionDecorationFragment$$ViewBinder<T extends MyCollectionDecorationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_shop is looked up once and used for both the field and the click listener;
    // findRequiredView throws when the id is absent, and the description names both uses.
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    // A DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onClick'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_decoration and refresh_layout are bound as fields only and get no listener here.
    view = finder.findRequiredView(source, R.id.lv_decoration, "field 'lvDecoration'");
    target.lvDecoration = finder.castView(view, R.id.lv_decoration, "field 'lvDecoration'");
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

  @Override
  public void unbind(T target) {
    // The fragment calls unbind from onDestroyView, and its async callbacks test refreshLayout or
    // lvDecoration for null to detect that the views are gone.
    target.tvShop = null;
    target.tvCase = null;
    target.lvDecoration = null;
    target.refreshLayout = null;
    target.tvDelete = null;
  }
}

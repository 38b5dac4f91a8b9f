/*
 * Connects UserNewFragment's annotated view fields and its click handler to the views of an
 * inflated layout. bind looks up each required view in source and casts it into the matching
 * target field. It also attaches a debouncing click listener to five more views, and each of those
 * listeners forwards to target.onClick. unbind clears the eleven view fields so the target stops
 * referencing the views, while the click listeners stay attached to the views.
 */
package com.mirodex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirodex.R;

public class UserNewFragment$$ViewBinder<T extends com.mirodex.ui.fragment.UserNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, naming the quoted field or
    // method, when an id is missing from the layout, so a layout without one of these ids fails
    // here instead of leaving a null field behind.
    View view;
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    // castView converts the found View to the declared type of the target field; a view of the
    // wrong class fails at this point with the same description.
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_oval, "field 'tvOval'");
    target.tvOval = finder.castView(view, R.id.tv_oval, "field 'tvOval'");
    view = finder.findRequiredView(source, R.id.tv_release_number, "field 'tvReleaseNumber'");
    target.tvReleaseNumber = finder.castView(view, R.id.tv_release_number, "field 'tvReleaseNumber'");
    view = finder.findRequiredView(source, R.id.tv_collection_number, "field 'tvCollectionNumber'");
    target.tvCollectionNumber = finder.castView(view, R.id.tv_collection_number, "field 'tvCollectionNumber'");
    view = finder.findRequiredView(source, R.id.tv_browse_number, "field 'tvBrowseNumber'");
    target.tvBrowseNumber = finder.castView(view, R.id.tv_browse_number, "field 'tvBrowseNumber'");
    view = finder.findRequiredView(source, R.id.mgv_service, "field 'mgvService'");
    target.mgvService = finder.castView(view, R.id.mgv_service, "field 'mgvService'");
    view = finder.findRequiredView(source, R.id.mgv_business, "field 'mgvBusiness'");
    target.mgvBusiness = finder.castView(view, R.id.mgv_business, "field 'mgvBusiness'");
    view = finder.findRequiredView(source, R.id.mgv_application, "field 'mgvApplication'");
    target.mgvApplication = finder.castView(view, R.id.mgv_application, "field 'mgvApplication'");
    // These five views are looked up only to attach listeners and are never stored in fields,
    // which is why the description names the method 'onClick'.
    view = finder.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Each of the five listeners calls the same target.onClick, which tells the views apart
          // by their id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_login_or_data, "method 'onClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_release, "method 'onClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_browse, "method 'onClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the fragment's background callbacks and event handler check
    // some of these fields for null afterwards.
    target.civHead = null;
    target.tvLogin = null;
    target.tvName = null;
    target.tvData = null;
    target.tvOval = null;
    target.tvReleaseNumber = null;
    target.tvCollectionNumber = null;
    target.tvBrowseNumber = null;
    target.mgvService = null;
    target.mgvBusiness = null;
    target.mgvApplication = null;
  }
}

/*
 * Connects the activity's views to its fields and click handling. bind looks up each required view
 * by id in the source, casts five of them into the target's view fields, and gives seven views a
 * debouncing listener that forwards to the target's single onClick. unbind clears the five fields
 * and leaves the listeners in place.
 */
package com.mirodex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirodex.R;
import com.mirodex.view.editor.SortRichEditorTwo;

public class AddOrEditLiveActivity$$ViewBinder<T extends AddOrEditLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sre_add_content, "field 'sreAddContent'");
    target.sreAddContent = finder.<SortRichEditorTwo>castView(view, R.id.sre_add_content, "field 'sreAddContent'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = finder.<TextView>castView(view, R.id.tv_edit, "field 'tvEdit'");
    // Every listener here forwards to the same target.onClick, which tells the views apart by id;
    // the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_status, "field 'tvLiveStatus' and method 'onClick'");
    target.tvLiveStatus = finder.<TextView>castView(view, R.id.tv_live_status, "field 'tvLiveStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.<TextView>castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four views are looked up only to attach click handling, so the activity keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_picture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_url, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared here; the click listeners stay on their views.
    target.tvTitle = null;
    target.sreAddContent = null;
    target.tvEdit = null;
    target.tvLiveStatus = null;
    target.tvDelete = null;
  }
}

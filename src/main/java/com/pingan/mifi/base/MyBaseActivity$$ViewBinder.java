/*
 * Butter Knife binder for MyBaseActivity. bind looks up the title bar, its text and icon views,
 * and the shared error page in the base layout, stores them in the activity's fields, and hooks
 * the left icon's click to onLeftIconClick. unbind clears the same seven fields.
 */
package com.pingan.mifi.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

// Generated code from Butter Knife. Do not modify!
public class MyBaseActivity$$ViewBinder<T extends MyBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so the base
    // layout must keep every one of these views.
    view = finder.findRequiredView(source, R.id.ll_base_title_bar, "field 'll_base_title_bar'");
    target.ll_base_title_bar = view;
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tv_base_title'");
    target.tv_base_title = finder.castView(view, R.id.tv_base_title, "field 'tv_base_title'");
    view = finder.findRequiredView(source, R.id.tv_base_right_text, "field 'tv_base_right_text'");
    target.tv_base_right_text = finder.castView(view, R.id.tv_base_right_text, "field 'tv_base_right_text'");
    view = finder.findRequiredView(source, R.id.tv_base_right_icon, "field 'tv_base_right_icon'");
    target.tv_base_right_icon = finder.castView(view, R.id.tv_base_right_icon, "field 'tv_base_right_icon'");
    view = finder.findRequiredView(source, R.id.tv_left_icon, "field 'tv_left_icon' and method 'onLeftIconClick'");
    target.tv_left_icon = finder.castView(view, R.id.tv_left_icon, "field 'tv_left_icon'");
    // The debouncing listener ignores clicks fired in quick succession, so a double tap reaches
    // onLeftIconClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLeftIconClick();
        }
      });
    view = finder.findRequiredView(source, R.id.view_common_error, "field 'view_common_error'");
    target.view_common_error = view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
  }

  @Override
  public void unbind(T target) {
    target.ll_base_title_bar = null;
    target.tv_base_title = null;
    target.tv_base_right_text = null;
    target.tv_base_right_icon = null;
    target.tv_left_icon = null;
    target.view_common_error = null;
    target.tv_error = null;
  }
}

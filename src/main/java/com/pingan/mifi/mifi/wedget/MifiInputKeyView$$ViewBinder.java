/*
 * ButterKnife binder for MifiInputKeyView. bind looks up et_key and tv_no_find_key in source,
 * casts them, and assigns them to the password and tvNofindKey fields. Clicks on tv_no_find_key go
 * to onNoFindKey through a DebouncingOnClickListener. unbind sets both fields back to null.
 * findRequiredView throws if an id is absent, and the quoted string names the field in the error.
 */
package com.pingan.mifi.mifi.wedget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.widget.PassEditText;

public class MifiInputKeyView$$ViewBinder<T extends com.pingan.mifi.mifi.wedget.MifiInputKeyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_key, "field 'password'");
    target.password = (PassEditText) finder.castView(view, R.id.et_key, "field 'password'");
    view = finder.findRequiredView(source, R.id.tv_no_find_key, "field 'tvNofindKey' and method 'onNoFindKey'");
    target.tvNofindKey = (TextView) finder.castView(view, R.id.tv_no_find_key, "field 'tvNofindKey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNoFindKey();
      }
    });
  }

  @Override public void unbind(T target) {
    target.password = null;
    target.tvNofindKey = null;
  }
}

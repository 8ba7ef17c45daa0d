/*
 * Binds SearchActivity's search field, search button, clear icon and back arrow after the base
 * bindings, and nulls all four on unbind. Only the back arrow gets a listener here. It calls
 * onivRowLeft through a debouncing listener, which ignores taps arriving right after one it has
 * handled.
 */
package com.pingan.mifi.music;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class SearchActivity$$ViewBinder<T extends com.pingan.mifi.music.SearchActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The description names both the field and its click method, since a missing view breaks both.
    view = finder.findRequiredView(source, R.id.iv_row_left, "field 'ivRowLeft' and method 'onivRowLeft'");
    target.ivRowLeft = finder.castView(view, R.id.iv_row_left, "field 'ivRowLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onivRowLeft();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_edit_delete, "field 'ivSearchEditDelete'");
    target.ivSearchEditDelete = finder.castView(view, R.id.iv_search_edit_delete, "field 'ivSearchEditDelete'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_search = null;
    target.ivRowLeft = null;
    target.tvSearch = null;
    target.ivSearchEditDelete = null;
  }
}

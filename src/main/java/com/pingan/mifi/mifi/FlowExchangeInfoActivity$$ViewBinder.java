/*
 * Binds FlowExchangeInfoActivity's WebView field to its layout after the parent binder runs, and
 * clears it after the parent's unbind so the activity stops holding the view.
 */
package com.pingan.mifi.mifi;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowExchangeInfoActivity$$ViewBinder<T extends FlowExchangeInfoActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_procotol, "field 'wv_procotol'");
    target.wv_procotol = finder.castView(view, R.id.wv_procotol, "field 'wv_procotol'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wv_procotol = null;
  }
}

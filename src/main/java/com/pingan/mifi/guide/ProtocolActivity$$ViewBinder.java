/*
 * Binds ProtocolActivity's WebView field from the layout, failing at bind time if wv_procotol is
 * absent, and nulls the field on unbind after the base binder's own cleanup.
 */
package com.pingan.mifi.guide;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> extends MyBaseActivity$$ViewBinder<T> {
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

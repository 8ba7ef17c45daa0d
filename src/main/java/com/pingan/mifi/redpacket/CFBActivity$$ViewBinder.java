/*
 * Assigns the wv_cfb view to CFBActivity.webView after the base activity's bindings, and clears it
 * again on unbind, after the base unbind.
 */
package com.pingan.mifi.redpacket;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class CFBActivity$$ViewBinder<T extends CFBActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_cfb, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_cfb, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
  }
}

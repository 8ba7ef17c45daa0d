/*
 * Attaches the wv_webview view of CommonWebViewActivity on bind and nulls it on unbind, after the
 * parent binder has handled the base activity. findRequiredView throws if the layout has no
 * R.id.wv_webview.
 */
package com.pingan.mifi.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'wv_webview'");
    target.wv_webview = finder.castView(view, R.id.wv_webview, "field 'wv_webview'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.wv_webview = null;
  }
}

/*
 * Binds the insured activity's web view after the base binder's own bindings and wires the insure
 * button to insured(). Unbind clears only the web view field; the click listener stays on the
 * button view.
 */
package com.pingan.mifi.redpacket;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class NewFourLeafInsuredActivity$$ViewBinder<T extends NewFourLeafInsuredActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_sycfx, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_sycfx, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btn_insure, "method 'insured'");
    // The debouncing listener drops a click that comes right after another, so one tap sends one
    // insured-info request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.insured();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
  }
}

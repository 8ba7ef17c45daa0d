/*
 * Connects AdvertisementActivity's webView field to the layout's wv_webview view through
 * Butterknife, after the parent binder has bound the inherited fields, and clears that field again
 * on unbind.
 */
package com.pingan.mifi.guide;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView uses the quoted description in its failure message when wv_webview is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.wv_webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.wv_webview, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.webView = null;
    }
}

/*
 * Binds the mobile-number TextView and wires a debounced click on the logout button to
 * onLogoutClick. The button is looked up only to attach the listener and is never stored, so
 * unbind clears just tv_mobile after the superclass unbind.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

/**
 * 包名：com.pingan.mifi.mine
 * 类名：AccountActivity$$ViewBinder
 */
public class AccountActivity$$ViewBinder<T extends AccountActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
        target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
        // The returned view is used only to set the listener. No field receives it.
        view = finder.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
    }
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_mobile = null;
    }
}

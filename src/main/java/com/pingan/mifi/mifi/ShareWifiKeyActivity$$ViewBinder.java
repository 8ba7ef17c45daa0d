/*
 * Binds the share-WiFi-key screen. After the base binder runs, it stores the required QR image
 * view and key text view into the activity's fields and gives the change-key button a debouncing
 * listener that calls onChangeKeyClick. unbind nulls both fields so the activity holds no views
 * after unbinding.
 */
package com.pingan.mifi.mifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class ShareWifiKeyActivity$$ViewBinder<T extends ShareWifiKeyActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.iv_qc_code, "field 'iv_qc_code'");
        // castView casts to the field's type and throws, citing the description, if the found view
        // is of another type.
        target.iv_qc_code = finder.castView(view, R.id.iv_qc_code, "field 'iv_qc_code'");
        view = finder.findRequiredView(source, R.id.tv_wifikey, "field 'tv_wifikey'");
        target.tv_wifikey = finder.castView(view, R.id.tv_wifikey, "field 'tv_wifikey'");
        view = finder.findRequiredView(source, R.id.btn_change_mifi_key, "method 'onChangeKeyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeKeyClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.iv_qc_code = null;
        target.tv_wifikey = null;
    }
}

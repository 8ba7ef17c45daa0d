/*
 * Binds the nine test-configuration widgets of ConfigActivity to its fields through Butterknife
 * and wires three checkboxes to its handlers. Each required view is looked up by id and cast to
 * the field's type. cb_debug, cb_wifi_login and cb_heart_switch also get a checked-change listener
 * that forwards the new state. unbind runs after the parent's unbind and nulls every field this
 * binder set.
 */
package com.pingan.mifi.guide;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class ConfigActivity$$ViewBinder<T extends ConfigActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.sp_env, "field 'sp_env'");
        target.sp_env = finder.castView(view, R.id.sp_env, "field 'sp_env'");
        // The description names both the field and the handler, so a missing view reports both in
        // its failure message.
        view = finder.findRequiredView(source, R.id.cb_debug, "field 'cb_debug' and method 'onDebugCheck'");
        target.cb_debug = finder.castView(view, R.id.cb_debug, "field 'cb_debug'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Only the new checked flag p1 is forwarded; the button p0 is ignored, so
                // onDebugCheck receives just true or false.
                target.onDebugCheck(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_wifi_login, "field 'cb_wifi_login' and method 'onWifiLoginCheck'");
        target.cb_wifi_login = finder.castView(view, R.id.cb_wifi_login, "field 'cb_wifi_login'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onWifiLoginCheck(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.et_wifi_mobile, "field 'et_wifi_mobile'");
        target.et_wifi_mobile = finder.castView(view, R.id.et_wifi_mobile, "field 'et_wifi_mobile'");
        view = finder.findRequiredView(source, R.id.cb_log, "field 'cb_log'");
        target.cb_log = finder.castView(view, R.id.cb_log, "field 'cb_log'");
        view = finder.findRequiredView(source, R.id.cb_permission, "field 'cb_permission'");
        target.cb_permission = finder.castView(view, R.id.cb_permission, "field 'cb_permission'");
        // The same field-plus-listener pattern as cb_debug and cb_wifi_login, here forwarding the
        // flag to onHeartSwitch.
        view = finder.findRequiredView(source, R.id.cb_heart_switch, "field 'cb_heart_switch' and method 'onHeartSwitch'");
        target.cb_heart_switch = finder.castView(view, R.id.cb_heart_switch, "field 'cb_heart_switch'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onHeartSwitch(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.et_heart, "field 'et_heart'");
        target.et_heart = finder.castView(view, R.id.et_heart, "field 'et_heart'");
        view = finder.findRequiredView(source, R.id.et_sms, "field 'et_sms'");
        target.et_sms = finder.castView(view, R.id.et_sms, "field 'et_sms'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the activity's references to the views; the listeners set in
        // bind stay attached to the views themselves.
        target.sp_env = null;
        target.cb_debug = null;
        target.cb_wifi_login = null;
        target.et_wifi_mobile = null;
        target.cb_log = null;
        target.cb_permission = null;
        target.cb_heart_switch = null;
        target.et_heart = null;
        target.et_sms = null;
    }
}

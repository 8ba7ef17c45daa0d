/*
 * Binds WiFiFragment's layout to its fields and click handlers through ButterKnife. bind looks up
 * each id in source through the Finder, casts the view into the matching field of target, and
 * wires clicks on seven views to the fragment's handler methods. unbind later clears the thirteen
 * view fields. bind can only succeed once the layout holding these ids exists. unbind clears only
 * the fields and leaves the listeners in place.
 */
package com.pingan.mifi.mifi;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class WiFiFragment$$ViewBinder<T extends com.pingan.mifi.mifi.WiFiFragment> implements
        ButterKnife.ViewBinder<T> {
    /**
     * The single view variable is reused for every id. Each findRequiredView call passes a
     * description naming the field or method, so a missing id fails at bind time with that text
     * rather than as a later null dereference.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_wifi_status, "field 'tvWifiStatus'");
        target.tvWifiStatus = finder.castView(view, R.id.tv_wifi_status, "field 'tvWifiStatus'");
        view = finder.findRequiredView(source, R.id.tv_wifi_tip, "field 'tvWifiTip'");
        target.tvWifiTip = finder.castView(view, R.id.tv_wifi_tip, "field 'tvWifiTip'");
        // When one id feeds both a field and a click method, the view is looked up once. That same
        // reference is cast into the field and then given the listener.
        view = finder.findRequiredView(source, R.id.iv_wifi_help, "field 'ivWifiHelp' and method 'onWiFiHelp'");
        target.ivWifiHelp = finder.castView(view, R.id.iv_wifi_help, "field 'ivWifiHelp'");
        // DebouncingOnClickListener drops clicks that come too close after a previous one before
        // calling doClick, so a fast double tap reaches onWiFiHelp once. The View argument is not
        // used.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onWiFiHelp();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_wifi_connect, "field 'btnWifiConnect' and method 'onWiFiConnect'");
        target.btnWifiConnect = finder.castView(view, R.id.btn_wifi_connect, "field 'btnWifiConnect'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onWiFiConnect();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wifi_banner, "field 'ivWifiBanner' and method 'onH5BannerClick'");
        target.ivWifiBanner = finder.castView(view, R.id.iv_wifi_banner, "field 'ivWifiBanner'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onH5BannerClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wifi_play, "field 'ivWifiPlay'");
        target.ivWifiPlay = finder.castView(view, R.id.iv_wifi_play, "field 'ivWifiPlay'");
        view = finder.findRequiredView(source, R.id.iv_wifi, "field 'ivWifi'");
        target.ivWifi = finder.castView(view, R.id.iv_wifi, "field 'ivWifi'");
        view = finder.findRequiredView(source, R.id.rl_mifi_bd, "field 'rlMifiBd'");
        target.rlMifiBd = finder.castView(view, R.id.rl_mifi_bd, "field 'rlMifiBd'");
        view = finder.findRequiredView(source, R.id.tv_mifi_surplus, "field 'tvMifiSurplus'");
        target.tvMifiSurplus = finder.castView(view, R.id.tv_mifi_surplus, "field 'tvMifiSurplus'");
        view = finder.findRequiredView(source, R.id.tv_mifi_all, "field 'tvMifiAll'");
        target.tvMifiAll = finder.castView(view, R.id.tv_mifi_all, "field 'tvMifiAll'");
        view = finder.findRequiredView(source, R.id.rl_mifi_flow, "field 'rlMifiFlow'");
        target.rlMifiFlow = finder.castView(view, R.id.rl_mifi_flow, "field 'rlMifiFlow'");
        view = finder.findRequiredView(source, R.id.iv_wifi_road, "field 'ivWifiRoad'");
        target.ivWifiRoad = finder.castView(view, R.id.iv_wifi_road, "field 'ivWifiRoad'");
        view = finder.findRequiredView(source, R.id.iv_wifi_car, "field 'ivWifiCar'");
        target.ivWifiCar = finder.castView(view, R.id.iv_wifi_car, "field 'ivWifiCar'");
        // The remaining four ids carry only click methods. The fragment keeps no field for them,
        // so each view is found, given its listener, and not referenced again here.
        view = finder.findRequiredView(source, R.id.btn_mifi_bind, "method 'onMifiBind'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onMifiBind();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_mifi_pay, "method 'onFlowPay'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onFlowPay();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mifi_surplus, "method 'onEnterFlowQuery'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onEnterFlowQuery();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mifi_all, "method 'onEnterFlowQuery2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onEnterFlowQuery2();
            }
        });
    }

    /**
     * Nulls exactly the thirteen fields that bind assigned, so the fragment stops holding the old
     * views. The click listeners stay on those views and still reference target.
     */
    @Override
    public void unbind(T target) {
        target.tvWifiStatus = null;
        target.tvWifiTip = null;
        target.ivWifiHelp = null;
        target.btnWifiConnect = null;
        target.ivWifiBanner = null;
        target.ivWifiPlay = null;
        target.ivWifi = null;
        target.rlMifiBd = null;
        target.tvMifiSurplus = null;
        target.tvMifiAll = null;
        target.rlMifiFlow = null;
        target.ivWifiRoad = null;
        target.ivWifiCar = null;
    }
}

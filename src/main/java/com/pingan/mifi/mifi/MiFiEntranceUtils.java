/*
 * Gathers the module's screen launches into static helpers, each building an explicit Intent for
 * one target screen, putting its arguments under fixed extra keys that screen reads, and starting
 * it from the given context. Parameter names and keys differ in places: gmac and mifimac go under
 * "bssid", orderNum under "orderId". All helpers use startActivity except enterBindActivity, which
 * starts for a result with request code 1001.
 */
package com.pingan.mifi.mifi;

import android.content.Context;
import android.content.Intent;

import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.mifi.model.FlowExchangeModel;
import com.pingan.mifi.mifi.model.PayResultModel;

/**
 * 进入mifi模块的统一入口
 */
public class MiFiEntranceUtils {
    /**
     * 进入wifi分享
     *
     * @param cxt
     */
    public static void enterShareActivity(Context cxt, String ssid, String gmac) {
        // Keys "ssid" and "bssid" are shared by the share, bind and pay-flow launches.
        Intent intent = new Intent(cxt, ShareWifiKeyActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("bssid", gmac);
        cxt.startActivity(intent);
    }

    /**
     * 用码绑定
     *
     * @param cxt 上下文
     */
    public static void enterBindActivity(MyBaseActivity cxt, String wifiName, String mifiKey, String mifimac) {
        // Takes a MyBaseActivity rather than a plain Context because startActivityForResult needs
        // an activity to deliver the result to.
        Intent intent = new Intent(cxt, BindActivity.class);
        intent.putExtra("ssid", wifiName);
        intent.putExtra("mifiKey", mifiKey);
        intent.putExtra("bssid", mifimac);
        // The caller's onActivityResult must match request code 1001 to recognise this screen's
        // result.
        cxt.startActivityForResult(intent, 1001);
    }

    /**
     * 办理流量（也只是可兑流量）
     *
     * @param cxt 上下文
     */
    public static void enterPayFlowActivity(Context cxt, String wifiName, String mifiMac) {
        // Opens the same screen as enterFlowPackageOrComboActivity; the two differ only in extras,
        // ssid and bssid here versus flowPayPage there.
        Intent intent = new Intent(cxt, FlowPayPlusActivity.class);
        intent.putExtra("ssid", wifiName);
        intent.putExtra("bssid", mifiMac);
        cxt.startActivity(intent);
    }

    /**
     * 我要充流量/地域套餐/城市套餐
     *
     * @param context 上下文
     * @param page    充值页面
     */
    public static void enterFlowPackageOrComboActivity(Context context, int page) {
        Intent intent = new Intent(context, FlowPayPlusActivity.class);
        // Passed as an int, so the receiving screen must read it with getIntExtra.
        intent.putExtra("flowPayPage", page);
        context.startActivity(intent);
    }

    /**
     * 进入流量兑换页
     */
    public static void enterFlowExchangeActivity(Context context) {
        Intent intent = new Intent(context, FlowExchangeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入新流量兑换页
     */
    public static void enterNewFlowExchangeActivity(Context context) {
        Intent intent = new Intent(context, NewFlowExchangeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入流量兑换结果页
     *
     * @param context          context
     * @param flowCardPackage
     */
    public static void enterFlowExchangeResultActivity(Context context, FlowExchangeModel.FlowCardPackage flowCardPackage) {
        Intent intent = new Intent(context, FlowExchangeResultActivity.class);
        // The putExtra call compiles only because FlowCardPackage is Serializable or Parcelable;
        // the receiver must read it the same way.
        intent.putExtra("flowCardPackage", flowCardPackage);
        context.startActivity(intent);
    }

    /**
     * 进入订单详情页--流量订单详情
     *
     * @param context  上下文
     * @param orderNum 订单号
     */
    public static void enterOrderDetailActivity(Context context, String orderNum) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Same "orderId" key as the other detail helper, so the two detail screens can read it
        // alike.
        intent.putExtra("orderId", orderNum);
        context.startActivity(intent);
    }

    /**
     * 进入订单详情页--其他业务订单详情
     *
     * @param context  上下文
     * @param orderNum 订单号
     */
    public static void enterOrderDetailOtherActivity(Context context, String orderNum) {
        Intent intent = new Intent(context, OrderDetailOtherActivity.class);
        intent.putExtra("orderId", orderNum);
        context.startActivity(intent);
    }

    /**
     * 进入创建页
     */
    public static void enterCreateOrderActivity(Context context, String flowCode,
                                                String productType, int monthGap) {
        // flowCode, productType and monthGap travel under keys equal to their names; monthGap is
        // an int extra.
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("flowCode", flowCode);
        intent.putExtra("productType", productType);
        intent.putExtra("monthGap", monthGap);
        context.startActivity(intent);
    }

    /**
     * 支付完成页
     */
    public static void enterPaySuccessActivity(Context context, PayResultModel model) {
        Intent intent = new Intent(context, FlowPaySuccessActivity.class);
        // The key and the serializable form must match FlowPaySuccessActivity, which reads it with
        // getSerializableExtra("payResultModel") and fails on a missing value.
        intent.putExtra("payResultModel", model);
        context.startActivity(intent);
    }

    /**
     * WiFi连接页
     *
     * @param context context
     */
    public static void enterWiFiConnectActivity(Context context) {
        // Carries no extras; the connect screen starts with nothing from the caller.
        Intent intent = new Intent(context, NetConnAuthActivity.class);
        context.startActivity(intent);
    }
}

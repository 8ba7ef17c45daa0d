/*
 * Wires the fragment's layout to its fields and click handlers. For each id it finds the view in
 * the source, stores it in the matching fragment field where there is one, and installs a
 * debouncing click listener that calls the fragment's handler. Every lookup is required, so
 * binding must run after the layout exists. unbind later clears the six stored fields, but the
 * listeners stay on the views.
 */
package com.pingan.mifi.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class MineFragment$$ViewBinder<T extends com.pingan.mifi.mine.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that findRequiredView searches. One local view is reused for every lookup,
   * so each listener captures only target and not a view.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gold_coin, "field 'tvGoldCoin'");
    target.tvGoldCoin = finder.castView(view, R.id.tv_gold_coin, "field 'tvGoldCoin'");
    view = finder.findRequiredView(source, R.id.tv_gold_count, "field 'tvGoldCount'");
    target.tvGoldCount = finder.castView(view, R.id.tv_gold_count, "field 'tvGoldCount'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // The description names both the field and the method, and it appears in the exception message
    // if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.cti_invate_code, "field 'ctiInvateCode' and method 'onInvateCode'");
    // castView checks the view against the field's declared type, CommonTextItemWithLine here, and
    // fails on a mismatch instead of assigning the wrong type.
    target.ctiInvateCode = finder.castView(view, R.id.cti_invate_code, "field 'ctiInvateCode'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap triggers the
    // handler once instead of twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInvateCode();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_device_name, "field 'ctiDeviceName' and method 'onAccountWifiClick'");
    target.ctiDeviceName = finder.castView(view, R.id.cti_device_name, "field 'ctiDeviceName'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAccountWifiClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_taobao, "field 'ctiTaobao' and method 'onTaobaoClick'");
    target.ctiTaobao = finder.castView(view, R.id.cti_taobao, "field 'ctiTaobao'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTaobaoClick();
      }
    });
    // From here on, views are bound only for clicks. The fragment keeps no field for them, so
    // unbind has nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.ll_head, "method 'onLlHeadClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLlHeadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gold_coin, "method 'onGoldCoinClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onGoldCoinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_pay_history, "method 'onPayHistoryClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPayHistoryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_combo, "method 'onMyComboClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMyComboClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_exchange, "method 'onExchangeClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onExchangeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_wifi_help, "method 'onCtiWifiHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCtiWifiHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_remain, "method 'onllAllRemain'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onllAllRemain();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_more, "method 'onMoreClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMoreClick();
      }
    });
  }

  /**
   * Only the six fields assigned in bind are nulled. Fragment code that touches them before the
   * next bind would dereference null.
   */
  @Override public void unbind(T target) {
    target.tvGoldCoin = null;
    target.tvGoldCount = null;
    target.tvMobile = null;
    target.ctiInvateCode = null;
    target.ctiDeviceName = null;
    target.ctiTaobao = null;
  }
}

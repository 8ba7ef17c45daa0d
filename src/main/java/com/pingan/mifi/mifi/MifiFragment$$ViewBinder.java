/*
 * Connects the fragment's layout views to its fields and sends their clicks to its handler
 * methods. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it, and attaches a debouncing click listener to each view that has a handler. unbind
 * clears the stored view fields so the target no longer holds the views.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class MifiFragment$$ViewBinder<T extends com.pingan.mifi.mifi.MifiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string given to findRequiredView names the field and/or method the view is
   * for. The single local view is reused for every lookup, so each listener attaches to the view
   * found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_connect, "field 'btn_connect' and method 'onConnectClick'");
    target.btn_connect = (Button) finder.castView(view, R.id.btn_connect, "field 'btn_connect'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onConnectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConnectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    target.tv_wifi_name = (TextView) finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    view = finder.findRequiredView(source, R.id.iv_result, "field 'iv_result'");
    target.iv_result = (ImageView) finder.castView(view, R.id.iv_result, "field 'iv_result'");
    view = finder.findRequiredView(source, R.id.iv_animation, "field 'iv_animation'");
    target.iv_animation = (ImageView) finder.castView(view, R.id.iv_animation, "field 'iv_animation'");
    view = finder.findRequiredView(source, R.id.ll_mifi_flow, "field 'll_mifi_flow'");
    target.ll_mifi_flow = (LinearLayout) finder.castView(view, R.id.ll_mifi_flow, "field 'll_mifi_flow'");
    view = finder.findRequiredView(source, R.id.rl_mifi_bind, "field 'rl_mifi_bind'");
    target.rl_mifi_bind = (RelativeLayout) finder.castView(view, R.id.rl_mifi_bind, "field 'rl_mifi_bind'");
    view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
    target.tv_surplus = (TextView) finder.castView(view, R.id.tv_surplus, "field 'tv_surplus'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = (TextView) finder.castView(view, R.id.tv_total, "field 'tv_total'");
    // The share icon is both stored in ivMifiShare and wired to onShareClick, the same way
    // btn_connect is.
    view = finder.findRequiredView(source, R.id.iv_mifi_share, "field 'ivMifiShare' and method 'onShareClick'");
    target.ivMifiShare = (ImageView) finder.castView(view, R.id.iv_mifi_share, "field 'ivMifiShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_device, "field 'tvDevice'");
    target.tvDevice = (TextView) finder.castView(view, R.id.tv_device, "field 'tvDevice'");
    // ll_pay, ll_flow1, ll_flow2 and btn_bind only get click listeners and are not stored in any
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_pay, "method 'onShowPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowPay();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flow1, "method 'onShowFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flow2, "method 'onShowFlow2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowFlow2();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'onBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBindClick();
      }
    });
  }

  /**
   * Clears the ten stored view fields only; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btn_connect = null;
    target.tv_wifi_name = null;
    target.iv_result = null;
    target.iv_animation = null;
    target.ll_mifi_flow = null;
    target.rl_mifi_bind = null;
    target.tv_surplus = null;
    target.tv_total = null;
    target.ivMifiShare = null;
    target.tvDevice = null;
  }
}

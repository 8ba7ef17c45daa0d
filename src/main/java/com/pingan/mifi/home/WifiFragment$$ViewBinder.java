/*
 * Connects a WifiFragment's views to its fields and its click handlers, and later clears those
 * fields. bind looks up each view by id in the given source through the ButterKnife Finder and
 * stores it, cast, in the matching field of target. It then attaches listeners that forward clicks
 * to target methods, and at the end reads two colors from the source's context resources. unbind
 * nulls every view field but leaves the two color ints. bind must run before the fragment touches
 * any of these fields, or they are still null.
 */
package com.pingan.mifi.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.widget.SlidingDrawer;

public class WifiFragment$$ViewBinder<T extends WifiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed to each lookup names the field and the handler, so when an id is
   * missing from source the Finder's failure says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, so each listener has to be attached
    // before the next lookup reassigns it.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onHeadClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // DebouncingOnClickListener drops a second click that arrives before the first one's dispatch
    // completes, so a quick double tap runs onHeadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onLoginClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userid, "field 'tv_userid'");
    target.tv_userid = finder.castView(view, R.id.tv_userid, "field 'tv_userid'");
    view = finder.findRequiredView(source, R.id.tv_wifi_state, "field 'tv_wifi_state'");
    target.tv_wifi_state = finder.castView(view, R.id.tv_wifi_state, "field 'tv_wifi_state'");
    view = finder.findRequiredView(source, R.id.ll_coin, "field 'll_coin' and method 'onCoinClick'");
    target.ll_coin = finder.castView(view, R.id.ll_coin, "field 'll_coin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'll_flow' and method 'onFlowClick'");
    target.ll_flow = finder.castView(view, R.id.ll_flow, "field 'll_flow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlowClick();
      }
    });
    // Only the item position reaches the fragment; the clicked row view and the row id stay in
    // this listener.
    view = finder.findRequiredView(source, R.id.lv_wifi, "field 'lv_wifi' and method 'onWifiListClick'");
    target.lv_wifi = finder.castView(view, R.id.lv_wifi, "field 'lv_wifi'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // The item click is recorded with CrashTrail, with the row view, position and this
          // class, before the fragment handler runs, so the record exists even if the handler
          // throws.
          CrashTrail.getInstance().onItemClickEnter(p1, p2, WifiFragment$$ViewBinder.class);
          target.onWifiListClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_list_empty_group, "field 'll_list_empty_group'");
    target.ll_list_empty_group = finder.castView(view, R.id.ll_list_empty_group, "field 'll_list_empty_group'");
    view = finder.findRequiredView(source, R.id.tv_empty_info, "field 'tv_empty_info'");
    target.tv_empty_info = finder.castView(view, R.id.tv_empty_info, "field 'tv_empty_info'");
    view = finder.findRequiredView(source, R.id.btn_empty_open, "field 'btn_empty_open' and method 'onOpenWifiClick'");
    target.btn_empty_open = finder.castView(view, R.id.btn_empty_open, "field 'btn_empty_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenWifiClick();
      }
    });
    view = finder.findRequiredView(source, R.id.v_ad_mark, "field 'v_ad_mark' and method 'onAdMarkClick'");
    // v_ad_mark is declared as a plain View, so the looked-up view is stored directly without
    // castView.
    target.v_ad_mark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdMarkClick();
      }
    });
    // Same pattern as lv_wifi: the position of the tapped ad row is forwarded to onAdItemClick.
    view = finder.findRequiredView(source, R.id.lv_ad_content, "field 'lv_ad_content' and method 'onAdItemClick'");
    target.lv_ad_content = finder.castView(view, R.id.lv_ad_content, "field 'lv_ad_content'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          CrashTrail.getInstance().onItemClickEnter(p1, p2, WifiFragment$$ViewBinder.class);
          target.onAdItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ad_handle, "field 'll_ad_handle'");
    target.ll_ad_handle = finder.castView(view, R.id.ll_ad_handle, "field 'll_ad_handle'");
    view = finder.findRequiredView(source, R.id.iv_ad_handle, "field 'iv_ad_handle'");
    target.iv_ad_handle = finder.castView(view, R.id.iv_ad_handle, "field 'iv_ad_handle'");
    view = finder.findRequiredView(source, R.id.sd_ad, "field 'sd_ad'");
    target.sd_ad = finder.castView(view, R.id.sd_ad, "field 'sd_ad'");
    // getColor resolves each color to an int once at bind time, so the fields keep those values
    // until the next bind.
    Resources res = finder.getContext(source).getResources();
    target.wifi_ad_handle_collapse = res.getColor(R.color.wifi_ad_handle_collapse);
    target.wifi_ad_handle_expand = res.getColor(R.color.wifi_ad_handle_expand);
  }

  /**
   * Only view references are cleared; the two color fields are primitives that hold no view, so
   * they are left as they are.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.btn_login = null;
    target.tv_userid = null;
    target.tv_wifi_state = null;
    target.ll_coin = null;
    target.ll_flow = null;
    target.lv_wifi = null;
    target.ll_list_empty_group = null;
    target.tv_empty_info = null;
    target.btn_empty_open = null;
    target.v_ad_mark = null;
    target.lv_ad_content = null;
    target.ll_ad_handle = null;
    target.iv_ad_handle = null;
    target.sd_ad = null;
  }
}

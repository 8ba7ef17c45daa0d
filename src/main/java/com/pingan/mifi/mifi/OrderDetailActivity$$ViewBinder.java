/*
 * Wires OrderDetailActivity's view fields and its help-icon click to the inflated layout, and
 * later clears those references. bind first lets the parent binder attach inherited views. It then
 * looks up each required id in source, casts it to the field's declared type and stores it on
 * target. unbind mirrors this by calling the parent and nulling each field. The two lists must
 * stay in step, so a field added to bind should also be nulled in unbind.
 */
package com.pingan.mifi.mifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class OrderDetailActivity$$ViewBinder<T extends com.pingan.mifi.mifi.OrderDetailActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every id listed here must exist
   * in the layout. The quoted description names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields inherited from MyBaseActivity are bound along
    // with the ones below.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    // castView converts the found view to the field's declared type and fails if the layout's
    // widget is of another kind.
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_pay_date, "field 'tv_pay_date'");
    target.tv_pay_date = finder.castView(view, R.id.tv_pay_date, "field 'tv_pay_date'");
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    target.tv_wifi_name = finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tv_pay_title'");
    target.tv_pay_title = finder.castView(view, R.id.tv_pay_title, "field 'tv_pay_title'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tv_order_date'");
    target.tv_order_date = finder.castView(view, R.id.tv_order_date, "field 'tv_order_date'");
    view = finder.findRequiredView(source, R.id.tv_real_money, "field 'tv_real_money'");
    target.tv_real_money = finder.castView(view, R.id.tv_real_money, "field 'tv_real_money'");
    view = finder.findRequiredView(source, R.id.rl_red_packet, "field 'rl_red_packet'");
    target.rl_red_packet = finder.castView(view, R.id.rl_red_packet, "field 'rl_red_packet'");
    view = finder.findRequiredView(source, R.id.tv_red_packet, "field 'tv_red_packet'");
    target.tv_red_packet = finder.castView(view, R.id.tv_red_packet, "field 'tv_red_packet'");
    view = finder.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    // v_line1 is declared as a plain View, so it is stored without a cast.
    target.v_line1 = view;
    view = finder.findRequiredView(source, R.id.tv_month_flow, "field 'tv_month_flow'");
    target.tv_month_flow = finder.castView(view, R.id.tv_month_flow, "field 'tv_month_flow'");
    view = finder.findRequiredView(source, R.id.tv_month_flow_title, "field 'tv_month_flow_title'");
    target.tv_month_flow_title = finder.castView(view, R.id.tv_month_flow_title, "field 'tv_month_flow_title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'iv_gift'");
    target.iv_gift = finder.castView(view, R.id.iv_gift, "field 'iv_gift'");
    // These descriptions use the Java field name rather than the id, because the field name
    // differs from the id.
    view = finder.findRequiredView(source, R.id.tv_description_title, "field 'tvDescriptionTitle'");
    target.tvDescriptionTitle = finder.castView(view, R.id.tv_description_title, "field 'tvDescriptionTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_gold_gain, "field 'tvOrderGoldGain'");
    target.tvOrderGoldGain = finder.castView(view, R.id.tv_order_gold_gain, "field 'tvOrderGoldGain'");
    view = finder.findRequiredView(source, R.id.rl_order_gold_gain, "field 'rlOrderGoldGain'");
    target.rlOrderGoldGain = finder.castView(view, R.id.rl_order_gold_gain, "field 'rlOrderGoldGain'");
    // The help icon has no field; only its click is bound, so the view is looked up but not
    // stored.
    view = finder.findRequiredView(source, R.id.iv_gold_gain_help, "method 'inH5Help'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // help page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. inH5Help is package-private,
        // which is reachable here because both classes share a package.
        target.inH5Help();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the unbound activity no longer references its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_state = null;
    target.tv_state = null;
    target.tv_pay_date = null;
    target.tv_wifi_name = null;
    target.tv_pay_title = null;
    target.tv_money = null;
    target.tv_date = null;
    target.tv_order_num = null;
    target.tv_order_date = null;
    target.tv_real_money = null;
    target.rl_red_packet = null;
    target.tv_red_packet = null;
    target.v_line1 = null;
    target.tv_month_flow = null;
    target.tv_month_flow_title = null;
    target.tv_description = null;
    target.iv_gift = null;
    target.tvDescriptionTitle = null;
    target.tvOrderGoldGain = null;
    target.rlOrderGoldGain = null;
  }
}

/*
 * Wires the order-detail screen's views and click handlers onto an OrderDetailOtherActivity. bind
 * looks up each view by resource id in the source, casts it to the declared field type and stores
 * it on the target, then attaches listeners that call back into the activity's methods. unbind
 * clears the same fields, so the activity no longer holds the views. Both methods call super
 * first, so the base binder handles the views that MyBaseActivity declares.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class OrderDetailOtherActivity$$ViewBinder<T extends OrderDetailOtherActivity> extends MyBaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws an exception that quotes the description string when the id is
   * missing. A layout that lacks any of these ids therefore fails here at bind time, not later
   * through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup and always holds the view found most
    // recently. That is why each listener is attached right after its own lookup and before the
    // next one.
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tv_pay_title'");
    target.tv_pay_title = finder.castView(view, R.id.tv_pay_title, "field 'tv_pay_title'");
    view = finder.findRequiredView(source, R.id.tv_real_money, "field 'tv_real_money'");
    target.tv_real_money = finder.castView(view, R.id.tv_real_money, "field 'tv_real_money'");
    view = finder.findRequiredView(source, R.id.tv_red_packet, "field 'tv_red_packet'");
    target.tv_red_packet = finder.castView(view, R.id.tv_red_packet, "field 'tv_red_packet'");
    view = finder.findRequiredView(source, R.id.view_line_red_packet, "field 'view_line_red_packet'");
    // Plain View fields take the found view as it is, with no cast.
    target.view_line_red_packet = view;
    view = finder.findRequiredView(source, R.id.rl_red_packet, "field 'rl_red_packet'");
    target.rl_red_packet = finder.castView(view, R.id.rl_red_packet, "field 'rl_red_packet'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tv_order_date'");
    target.tv_order_date = finder.castView(view, R.id.tv_order_date, "field 'tv_order_date'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // nslv is both a field and an item-click source, so the description names both uses and a
    // missing view reports them together.
    view = finder.findRequiredView(source, R.id.nslv, "field 'nslv' and method 'onTicketItemClick'");
    target.nslv = finder.castView(view, R.id.nslv, "field 'nslv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // CrashTrail records the item click first. Only the position p2 is then passed on; the
          // parent, row view and row id are dropped, so onTicketItemClick must map the position
          // back to its own data.
          CrashTrail.getInstance().onItemClickEnter(p1,p2,OrderDetailOtherActivity$$ViewBinder.class);
        target.onTicketItemClick(p2);

        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_other_gold_gain, "field 'tvOrderOtherGoldGain'");
    target.tvOrderOtherGoldGain = finder.castView(view, R.id.tv_order_other_gold_gain, "field 'tvOrderOtherGoldGain'");
    view = finder.findRequiredView(source, R.id.rl_order_other_gold_gain, "field 'rlOrderOtherGoldGain'");
    target.rlOrderOtherGoldGain = finder.castView(view, R.id.rl_order_other_gold_gain, "field 'rlOrderOtherGoldGain'");
    view = finder.findRequiredView(source, R.id.tv_product_info, "field 'tvProductInfo'");
    target.tvProductInfo = finder.castView(view, R.id.tv_product_info, "field 'tvProductInfo'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift'");
    target.ivGift = finder.castView(view, R.id.iv_gift, "field 'ivGift'");
    view = finder.findRequiredView(source, R.id.rl_ktxc_phone, "field 'rlKtxcPhone'");
    target.rlKtxcPhone = finder.castView(view, R.id.rl_ktxc_phone, "field 'rlKtxcPhone'");
    view = finder.findRequiredView(source, R.id.v_line_product_detail, "field 'vLineProductDetail'");
    target.vLineProductDetail = view;
    view = finder.findRequiredView(source, R.id.rl_call_phone, "field 'rlCallPhone' and method 'onCallPhone'");
    target.rlCallPhone = finder.castView(view, R.id.rl_call_phone, "field 'rlCallPhone'");
    // DebouncingOnClickListener swallows rapid repeated taps, so a double tap on the phone row
    // calls onCallPhone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCallPhone();

        }
      });
    view = finder.findRequiredView(source, R.id.rl_validate, "field 'rlValidate'");
    target.rlValidate = finder.castView(view, R.id.rl_validate, "field 'rlValidate'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    // This help icon has no field. Only its click is wired, to inH5Help.
    view = finder.findRequiredView(source, R.id.iv_gold_gain_other_help, "method 'inH5Help'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.inH5Help();

        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_pay_title = null;
    target.tv_real_money = null;
    target.tv_red_packet = null;
    target.view_line_red_packet = null;
    target.rl_red_packet = null;
    target.tv_order_num = null;
    target.tv_order_date = null;
    target.tv_date = null;
    target.tv_phone = null;
    target.nslv = null;
    target.tvOrderOtherGoldGain = null;
    target.rlOrderOtherGoldGain = null;
    target.tvProductInfo = null;
    target.ivGift = null;
    target.rlKtxcPhone = null;
    target.vLineProductDetail = null;
    target.rlCallPhone = null;
    target.rlValidate = null;
    target.tvProductTitle = null;
  }
}

/*
 * Binds FlowPaySuccessActivity's view fields and two button clicks to the views of its inflated
 * layout, and clears them again later. ButterKnife.bind(this) in the activity runs bind, which
 * chains to the base binder first, then looks up each id in source, casts it to the field's type
 * and stores it on the target. The two buttons also get debounced listeners that forward to the
 * activity's handler methods. unbind reverses the field half, calling super and then nulling every
 * field set here.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

/**
 * The type bound lets this binding serve the activity or any subclass of it, and extending the
 * base binder pulls in the base activity's bindings.
 */
public class FlowPaySuccessActivity$$ViewBinder<T extends FlowPaySuccessActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's fields are bound before this class's own fields.
    super.bind(finder, target, source);

    // One reused holder; each view is kept here only between lookup, cast and, for the buttons,
    // attaching a listener.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so every id below must exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_mifi_pay_failure, "field 'rlMifiPayFailure'");
    // castView casts to the field's declared type and throws with the same description if the view
    // is of another class.
    target.rlMifiPayFailure = finder.castView(view, R.id.rl_mifi_pay_failure, "field 'rlMifiPayFailure'");
    view = finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
    target.ivIcon1 = finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
    view = finder.findRequiredView(source, R.id.tv_flow_size, "field 'tvFlowSize'");
    target.tvFlowSize = finder.castView(view, R.id.tv_flow_size, "field 'tvFlowSize'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_name_value, "field 'tvNameValue'");
    target.tvNameValue = finder.castView(view, R.id.tv_name_value, "field 'tvNameValue'");
    view = finder.findRequiredView(source, R.id.tv_flow, "field 'tvFlow'");
    target.tvFlow = finder.castView(view, R.id.tv_flow, "field 'tvFlow'");
    view = finder.findRequiredView(source, R.id.tv_flow_value, "field 'tvFlowValue'");
    target.tvFlowValue = finder.castView(view, R.id.tv_flow_value, "field 'tvFlowValue'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_time_value, "field 'tvTimeValue'");
    target.tvTimeValue = finder.castView(view, R.id.tv_time_value, "field 'tvTimeValue'");
    view = finder.findRequiredView(source, R.id.tv_ssid, "field 'tvSsid'");
    target.tvSsid = finder.castView(view, R.id.tv_ssid, "field 'tvSsid'");
    view = finder.findRequiredView(source, R.id.tv_ssid_value, "field 'tvSsidValue'");
    target.tvSsidValue = finder.castView(view, R.id.tv_ssid_value, "field 'tvSsidValue'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_value, "field 'tvMoneyValue'");
    target.tvMoneyValue = finder.castView(view, R.id.tv_money_value, "field 'tvMoneyValue'");
    view = finder.findRequiredView(source, R.id.rl_mifi_pay_success, "field 'rlMifiPaySuccess'");
    target.rlMifiPaySuccess = finder.castView(view, R.id.rl_mifi_pay_success, "field 'rlMifiPaySuccess'");
    view = finder.findRequiredView(source, R.id.tv_title_failure1, "field 'tvTitleFailure1'");
    target.tvTitleFailure1 = finder.castView(view, R.id.tv_title_failure1, "field 'tvTitleFailure1'");
    view = finder.findRequiredView(source, R.id.tv_value_failure1, "field 'tvValueFailure1'");
    target.tvValueFailure1 = finder.castView(view, R.id.tv_value_failure1, "field 'tvValueFailure1'");
    // The description names both the field and the click method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.btn_show_order_detail, "field 'btnShowOrderDetail' and method 'showDetialClick'");
    target.btnShowOrderDetail = finder.castView(view, R.id.btn_show_order_detail, "field 'btnShowOrderDetail'");
    // The listener goes on the looked-up view, the same object just stored in btnShowOrderDetail.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so the anonymous listener can capture it; the handler must be
          // reachable from this package.
          target.showDetialClick();
        }
      });
    // Clicks here call goPayClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'goPayClick'");
    target.btnGoHome = finder.castView(view, R.id.btn_go_home, "field 'btnGoHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goPayClick();
        }
      });
    // Bound like the others even though the activity hides it right after binding.
    view = finder.findRequiredView(source, R.id.rl_music_dvd_title, "field 'rlMusicDvdTitle'");
    target.rlMusicDvdTitle = finder.castView(view, R.id.rl_music_dvd_title, "field 'rlMusicDvdTitle'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared first, mirroring the order used in bind.
    super.unbind(target);

    // Nulling drops the activity's references to the views; the click listeners attached in bind
    // are left on the views.
    target.rlMifiPayFailure = null;
    target.ivIcon1 = null;
    target.tvFlowSize = null;
    target.tvName = null;
    target.tvNameValue = null;
    target.tvFlow = null;
    target.tvFlowValue = null;
    target.tvTime = null;
    target.tvTimeValue = null;
    target.tvSsid = null;
    target.tvSsidValue = null;
    target.tvMoney = null;
    target.tvMoneyValue = null;
    target.rlMifiPaySuccess = null;
    target.tvTitleFailure1 = null;
    target.tvValueFailure1 = null;
    target.btnShowOrderDetail = null;
    target.btnGoHome = null;
    target.rlMusicDvdTitle = null;
  }
}

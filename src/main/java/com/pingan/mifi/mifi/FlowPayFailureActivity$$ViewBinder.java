/*
 * Binds the payment-failure screen after the parent binder has bound MyBaseActivity's own fields.
 * Five required views are stored on the activity; the order-detail button calls showDetialClick
 * and the go-home button calls goPayClick. unbind clears the parent's fields first, then these
 * five.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowPayFailureActivity$$ViewBinder<T extends com.pingan.mifi.mifi.FlowPayFailureActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound before this screen's own, and unbind keeps the same order.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
    target.ivIcon1 = finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
    view = finder.findRequiredView(source, R.id.rl_mifi_pay_success, "field 'rlMifiPaySuccess'");
    target.rlMifiPaySuccess = finder.castView(view, R.id.rl_mifi_pay_success, "field 'rlMifiPaySuccess'");
    view = finder.findRequiredView(source, R.id.tv_flow_size, "field 'tvFlowSize'");
    target.tvFlowSize = finder.castView(view, R.id.tv_flow_size, "field 'tvFlowSize'");
    view = finder.findRequiredView(source, R.id.tv_value_failure1, "field 'tvValueFailure1'");
    target.tvValueFailure1 = finder.castView(view, R.id.tv_value_failure1, "field 'tvValueFailure1'");
    view = finder.findRequiredView(source, R.id.rl_music_dvd_title, "field 'rlMusicDvdTitle'");
    target.rlMusicDvdTitle = finder.castView(view, R.id.rl_music_dvd_title, "field 'rlMusicDvdTitle'");
    // Both buttons are looked up only for listeners, so no field holds them and unbind skips them.
    view = finder.findRequiredView(source, R.id.btn_show_order_detail, "method 'showDetialClick'");
    // The debouncing listener drops a repeated tap that comes before the main thread resets it, so
    // showDetialClick is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetialClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_home, "method 'goPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivIcon1 = null;
    target.rlMifiPaySuccess = null;
    target.tvFlowSize = null;
    target.tvValueFailure1 = null;
    target.rlMusicDvdTitle = null;
  }
}

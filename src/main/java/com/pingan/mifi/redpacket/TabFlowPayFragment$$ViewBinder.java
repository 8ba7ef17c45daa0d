/*
 * Connects the flow-pay tab's eleven views to the fragment's fields and wires three text views to
 * its click handlers. In bind, each view is looked up by id and cast to its field type, failing
 * with the quoted description if it is missing or of the wrong type. The three clickable views get
 * debouncing listeners that call morePay, morePay2 and tvMorePay. unbind nulls every field.
 */
package com.pingan.mifi.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class TabFlowPayFragment$$ViewBinder<T extends TabFlowPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found, so
    // it must be set before the next findRequiredView replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_redpacket_noflow, "field 'imgRedpacketNoflow'");
    target.imgRedpacketNoflow = finder.castView(view, R.id.iv_redpacket_noflow, "field 'imgRedpacketNoflow'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.tv_more_pay, "field 'tvMorePay1' and method 'morePay'");
    target.tvMorePay1 = finder.castView(view, R.id.tv_more_pay, "field 'tvMorePay1'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // runs morePay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morePay();
      }
    });
    // Same pattern for the second "more" text, which calls morePay2 instead.
    view = finder.findRequiredView(source, R.id.tv_more_pay2, "field 'tvMorePay2' and method 'morePay2'");
    target.tvMorePay2 = finder.castView(view, R.id.tv_more_pay2, "field 'tvMorePay2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morePay2();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_coupon, "field 'ivMoreCoupon'");
    target.ivMoreCoupon = finder.castView(view, R.id.iv_more_coupon, "field 'ivMoreCoupon'");
    view = finder.findRequiredView(source, R.id.ll_flow_redpacket, "field 'llFlowRedpacket'");
    target.llFlowRedpacket = finder.castView(view, R.id.ll_flow_redpacket, "field 'llFlowRedpacket'");
    view = finder.findRequiredView(source, R.id.recycler_flow_packge, "field 'recyclerFlowPackge'");
    target.recyclerFlowPackge = finder.castView(view, R.id.recycler_flow_packge, "field 'recyclerFlowPackge'");
    view = finder.findRequiredView(source, R.id.recycler_flow_combo, "field 'recyclerFlowCombo'");
    target.recyclerFlowCombo = finder.castView(view, R.id.recycler_flow_combo, "field 'recyclerFlowCombo'");
    view = finder.findRequiredView(source, R.id.rl_flowpackage, "field 'rlFlowpackage'");
    target.rlFlowpackage = finder.castView(view, R.id.rl_flowpackage, "field 'rlFlowpackage'");
    view = finder.findRequiredView(source, R.id.rl_flowcombo, "field 'rlFlowcombo'");
    target.rlFlowcombo = finder.castView(view, R.id.rl_flowcombo, "field 'rlFlowcombo'");
    // The field is a plain View, so no cast is needed and the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.view_middle_line, "field 'viewMiddleLine'");
    target.viewMiddleLine = view;
    // tv_morepay is a different id from tv_more_pay above. It belongs to the no-flow state and
    // calls tvMorePay.
    view = finder.findRequiredView(source, R.id.tv_morepay, "field 'tvMorepay' and method 'tvMorePay'");
    target.tvMorepay = finder.castView(view, R.id.tv_morepay, "field 'tvMorepay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMorePay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgRedpacketNoflow = null;
    target.tvMorePay1 = null;
    target.tvMorePay2 = null;
    target.ivMoreCoupon = null;
    target.llFlowRedpacket = null;
    target.recyclerFlowPackge = null;
    target.recyclerFlowCombo = null;
    target.rlFlowpackage = null;
    target.rlFlowcombo = null;
    target.viewMiddleLine = null;
    target.tvMorepay = null;
  }
}

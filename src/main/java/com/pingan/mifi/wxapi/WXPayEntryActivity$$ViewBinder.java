/*
 * Generated ButterKnife binder that fills the package-private view fields of WXPayEntryActivity
 * from the inflated layout and wires its click handlers. bind looks up each id through the Finder,
 * casts the view to the field's type and stores it on the target. Three views also get debounced
 * listeners that call back into the activity. unbind clears the same fields after the superclass
 * clears its own, so the two methods must list the same set of fields.
 */
package com.pingan.mifi.wxapi;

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
 * T may be a subclass of WXPayEntryActivity. Its fields and handler methods are reached directly,
 * which compiles only because they are package-private and this binder sits in the same package.
 */
public class WXPayEntryActivity$$ViewBinder<T extends com.pingan.mifi.wxapi.WXPayEntryActivity>
        extends MyBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Superclass binding runs first, so fields declared by MyBaseActivity are set before
        // these.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout. A layout that drops any of these ids therefore breaks binding at creation, not
        // later through a null field.
        view = finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
        target.ivIcon1 = finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
        view = finder.findRequiredView(source, R.id.tv_flow_size, "field 'tvFlowSize'");
        target.tvFlowSize = finder.castView(view, R.id.tv_flow_size, "field 'tvFlowSize'");
        view = finder.findRequiredView(source, R.id.rl_mifi_pay_success, "field 'rlMifiPaySuccess'");
        target.rlMifiPaySuccess = finder.castView(view, R.id.rl_mifi_pay_success, "field 'rlMifiPaySuccess'");
        view = finder.findRequiredView(source, R.id.tv_value_failure1, "field 'tvValueFailure1'");
        target.tvValueFailure1 = finder.castView(view, R.id.tv_value_failure1, "field 'tvValueFailure1'");
        view = finder.findRequiredView(source, R.id.rl_mifi_pay_failure, "field 'rlMifiPayFailure'");
        target.rlMifiPayFailure = finder.castView(view, R.id.rl_mifi_pay_failure, "field 'rlMifiPayFailure'");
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
        view = finder.findRequiredView(source, R.id.tv_title_failure1, "field 'tvTitleFailure1'");
        target.tvTitleFailure1 = finder.castView(view, R.id.tv_title_failure1, "field 'tvTitleFailure1'");
        view = finder.findRequiredView(source, R.id.btn_show_order_detail, "field 'btnShowOrderDetail' and method 'showDetialClick'");
        target.btnShowOrderDetail = finder.castView(view, R.id.btn_show_order_detail, "field 'btnShowOrderDetail'");
        // Debouncing listeners ignore further clicks until the current one has been handled on the
        // main thread, so a fast double tap runs showDetialClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showDetialClick();
            }
        });
        // The go-home button calls goPayClick, which only finishes the activity.
        view = finder.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'goPayClick'");
        target.btnGoHome = finder.castView(view, R.id.btn_go_home, "field 'btnGoHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goPayClick();
            }
        });
        // The title field is bound to tv_title_root, not to an id named after the field; renaming
        // that id in the layout must be mirrored here.
        view = finder.findRequiredView(source, R.id.tv_title_root, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title_root, "field 'tvTitle'");
        // The back icon gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only field references are cleared; the listeners set in bind stay attached to their
        // views.
        super.unbind(target);
        target.ivIcon1 = null;
        target.tvFlowSize = null;
        target.rlMifiPaySuccess = null;
        target.tvValueFailure1 = null;
        target.rlMifiPayFailure = null;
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
        target.tvTitleFailure1 = null;
        target.btnShowOrderDetail = null;
        target.btnGoHome = null;
        target.tvTitle = null;
    }
}

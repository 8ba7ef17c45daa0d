/*
 * Binds the flow and package query screen. It stores its two lists, two section rows, error
 * container, scroll view and error text in the activity, after the parent binder has bound its own
 * views. The flow row also gets a click listener that calls onMineCombo, and the pay button gets
 * one that calls onPay. Unbind nulls every stored field but leaves the listeners in place.
 */
package com.pingan.mifi.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class QueryFlowAndComboActivity$$ViewBinder<T extends QueryFlowAndComboActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_mine_flow, "field 'recyclerMineFlow'");
        target.recyclerMineFlow = finder.castView(view, R.id.recycler_mine_flow, "field 'recyclerMineFlow'");
        view = finder.findRequiredView(source, R.id.recycler_mine_combo, "field 'recyclerMineCombo'");
        target.recyclerMineCombo = finder.castView(view, R.id.recycler_mine_combo, "field 'recyclerMineCombo'");
        // One lookup serves two purposes, so the description names both the field and the method
        // in any missing-view message.
        view = finder.findRequiredView(source, R.id.rl_mine_flow, "field 'rlMineFlow' and method 'onMineCombo'");
        target.rlMineFlow = finder.castView(view, R.id.rl_mine_flow, "field 'rlMineFlow'");
        // The flow row is the only stored view that also gets a listener; the package row at
        // rl_mine_combo is stored but has no click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMineCombo();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_combo, "field 'rlMineCombo'");
        target.rlMineCombo = finder.castView(view, R.id.rl_mine_combo, "field 'rlMineCombo'");
        view = finder.findRequiredView(source, R.id.fl_redpacket_error, "field 'flRedpacketError'");
        target.flRedpacketError = finder.castView(view, R.id.fl_redpacket_error, "field 'flRedpacketError'");
        view = finder.findRequiredView(source, R.id.sv_query_flow_combo, "field 'svQueryFlowCombo'");
        target.svQueryFlowCombo = finder.castView(view, R.id.sv_query_flow_combo, "field 'svQueryFlowCombo'");
        view = finder.findRequiredView(source, R.id.tv_error_common, "field 'tvErrorCommon'");
        target.tvErrorCommon = finder.castView(view, R.id.tv_error_common, "field 'tvErrorCommon'");
        // The pay button is looked up only for its listener and is never stored, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'onPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPay();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only fields assigned in bind are cleared. The nulled references fail if a late event
        // handler in the activity touches them after unbind.
        target.recyclerMineFlow = null;
        target.recyclerMineCombo = null;
        target.rlMineFlow = null;
        target.rlMineCombo = null;
        target.flRedpacketError = null;
        target.svQueryFlowCombo = null;
        target.tvErrorCommon = null;
    }
}

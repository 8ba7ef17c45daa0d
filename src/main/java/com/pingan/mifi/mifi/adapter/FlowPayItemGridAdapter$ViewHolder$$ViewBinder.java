/*
 * Binds the five views of a FlowPayItemGridAdapter cell to the holder's fields by id: the flow
 * text, the period text, the top block, the current price and the old price. unbind sets all five
 * to null again.
 */
package com.pingan.mifi.mifi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class FlowPayItemGridAdapter$ViewHolder$$ViewBinder<T extends FlowPayItemGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the cell layout lacks the id, so all
        // five views are required.
        view = (View) finder.findRequiredView(source, R.id.tv_flow, "field \'tvFlow\'");
        target.tvFlow = finder.castView(view, R.id.tv_flow, "field \'tvFlow\'");
        view = (View) finder.findRequiredView(source, R.id.tv_period, "field \'tvPeriod\'");
        target.tvPeriod = finder.castView(view, R.id.tv_period, "field \'tvPeriod\'");
        view = (View) finder.findRequiredView(source, R.id.rl_top, "field \'rlTop\'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field \'rlTop\'");
        view = (View) finder.findRequiredView(source, R.id.tv_now_money, "field \'tvNowMoney\'");
        target.tvNowMoney = finder.castView(view, R.id.tv_now_money, "field \'tvNowMoney\'");
        view = (View) finder.findRequiredView(source, R.id.tv_old_money, "field \'tvOldMoney\'");
        target.tvOldMoney = finder.castView(view, R.id.tv_old_money, "field \'tvOldMoney\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the cell's views.
        target.tvFlow = null;
        target.tvPeriod = null;
        target.rlTop = null;
        target.tvNowMoney = null;
        target.tvOldMoney = null;
    }
}

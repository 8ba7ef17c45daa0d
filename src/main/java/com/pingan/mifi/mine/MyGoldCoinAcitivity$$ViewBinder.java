/*
 * Binds the gold coin screen's views once the parent binder has bound its own: it stores the coin
 * amount text view in the activity and wires the two detail buttons to the activity's handlers.
 * Unbind clears only that stored field.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class MyGoldCoinAcitivity$$ViewBinder<T extends MyGoldCoinAcitivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so the
        // layout and the activity's field must stay in step.
        view = finder.findRequiredView(source, R.id.tv_gold_coin, "field 'tvGoldCoin'");
        target.tvGoldCoin = finder.castView(view, R.id.tv_gold_coin, "field 'tvGoldCoin'");
        view = finder.findRequiredView(source, R.id.btn_detail, "method 'onDetailClick'");
        // Debouncing drops a second tap that arrives while a click is still being handled, so one
        // tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_income_detail, "method 'onIncomeDetailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIncomeDetailClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // The click listeners stay on the buttons after unbind; only the field reference is
        // dropped.
        target.tvGoldCoin = null;
    }
}

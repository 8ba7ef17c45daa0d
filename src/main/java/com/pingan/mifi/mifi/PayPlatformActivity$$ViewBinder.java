/*
 * Wires the two payment rows of the payment screen to the activity's click handlers. After the
 * base binder has bound the inherited views, bind looks up each row by id and attaches a
 * debouncing listener that calls onALIPayClick or onWeiXinClick.
 */
package com.pingan.mifi.mifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class PayPlatformActivity$$ViewBinder<T extends PayPlatformActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws with the quoted description if the layout lacks this id, so the
        // layout must contain both payment rows.
        view = finder.findRequiredView(source, R.id.rl_ali_pay, "method 'onALIPayClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onALIPayClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wei_xin_pay, "method 'onWeiXinClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeiXinClick();
            }
        });
    }

    /**
     * Only delegates, because this binder stores no view in a target field and so has nothing to
     * clear.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}

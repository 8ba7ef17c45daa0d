/*
 * Binds the ruler, frequency label, success layout and failure layout of
 * AdjustFMFrequencyActivity. It also wires two debounced buttons: btn_modify to onModifyClick and
 * btn_reStart to onQuery. The buttons are found only to attach listeners and are not stored, so
 * unbind nulls just the four view fields after the superclass unbind.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;
import com.pingan.mifi.widget.SimpleRulerView;

/**
 * 包名：com.pingan.mifi.mine
 * 类名：AdjustFMFrequencyActivity$$ViewBinder
 */
public class AdjustFMFrequencyActivity$$ViewBinder<T extends AdjustFMFrequencyActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The ruler view goes into field srv under R.id.ruler. That is the id the activity's
        // onChange switches on.
        view = finder.findRequiredView(source, R.id.ruler, "field 'srv'");
        target.srv = finder.castView(view, R.id.ruler, "field 'srv'");
        view = finder.findRequiredView(source, R.id.tv_fm_num, "field 'tv_fm_num'");
        target.tv_fm_num = finder.castView(view, R.id.tv_fm_num, "field 'tv_fm_num'");
        view = finder.findRequiredView(source, R.id.rl_success, "field 'rl_success'");
        target.rl_success = finder.castView(view, R.id.rl_success, "field 'rl_success'");
        view = finder.findRequiredView(source, R.id.ll_failure, "field 'll_failure'");
        target.ll_failure = finder.castView(view, R.id.ll_failure, "field 'll_failure'");
        view = finder.findRequiredView(source, R.id.btn_modify, "method 'onModifyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyClick();
            }
        });
        // The same local view variable is reused for the second button, because the first button's
        // reference is no longer needed once its listener is set.
        view = finder.findRequiredView(source, R.id.btn_reStart, "method 'onQuery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuery();
            }
        });
    }
    @Override
    public void unbind(T target) {
        super.unbind(target);
        // All four fields are nulled, and the button listeners stay on their views.
        target.srv = null;
        target.tv_fm_num = null;
        target.rl_success = null;
        target.ll_failure = null;
    }
}

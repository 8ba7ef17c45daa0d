/*
 * Connects the views of FlowQueryActivity's layout to its fields and sends taps on them to its
 * handler methods. bind lets the parent binder attach its own views first, then looks up each id
 * as a required view, casts it to the field's type and stores it on the target. Four clickable
 * views and the list also get listeners that call back into the activity. unbind runs the parent's
 * unbind and then clears the same fields, so it pairs with one earlier bind on the same target.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowQueryActivity$$ViewBinder<T extends FlowQueryActivity> extends MyBaseActivity$$ViewBinder<T> {
    /**
     * source is the root the finder searches, here the activity, so this must run after its
     * content view has been set or every required lookup fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the base activity's views are bound before this class
        // binds its own.
        super.bind(finder, target, source);

        // One local is reused for every lookup, so each listener must be attached before the
        // variable is reassigned to the next view.
        View view;
        // The description names both the field and the method, so a missing id reports everything
        // that depended on it.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onLeftClick'");
        target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
        // The debouncing listener drops rapid repeat taps, so a double tap triggers one tab switch
        // and one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLeftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onRightClick'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRightClick();
            }
        });
        // The divider fields are declared as plain View, so the found view is stored without a
        // cast.
        view = finder.findRequiredView(source, R.id.v_line_left, "field 'v_line_left'");
        target.v_line_left = view;
        view = finder.findRequiredView(source, R.id.v_line_right, "field 'v_line_right'");
        target.v_line_right = view;
        view = finder.findRequiredView(source, R.id.tv_total_flow, "field 'tv_total_flow'");
        target.tv_total_flow = finder.castView(view, R.id.tv_total_flow, "field 'tv_total_flow'");
        view = finder.findRequiredView(source, R.id.tv_surplus_flow, "field 'tv_surplus_flow'");
        target.tv_surplus_flow = finder.castView(view, R.id.tv_surplus_flow, "field 'tv_surplus_flow'");
        view = finder.findRequiredView(source, R.id.nslv, "field 'nslv' and method 'onItemClick'");
        target.nslv = finder.castView(view, R.id.nslv, "field 'nslv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The tapped row and its position are logged to CrashTrail before the handler
                // runs, so a crash inside the handler follows a recorded tap.
                CrashTrail.getInstance().onItemClickEnter(p1, p2, FlowQueryActivity$$ViewBinder.class);
                // The arguments are reordered to fit onItemClick(int position, View contentView):
                // the position comes first, then the row view.
                target.onItemClick(p2, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error' and method 'onErrorClick'");
        target.rl_error = finder.castView(view, R.id.rl_error, "field 'rl_error'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onErrorClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_error_message, "field 'tv_error_message'");
        target.tv_error_message = finder.castView(view, R.id.tv_error_message, "field 'tv_error_message'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
        view = finder.findRequiredView(source, R.id.ll_package, "field 'll_package'");
        target.ll_package = finder.castView(view, R.id.ll_package, "field 'll_package'");
        view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
        target.tv_wifi_name = finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
        view = finder.findRequiredView(source, R.id.tv_wifi_time, "field 'tv_wifi_time'");
        target.tv_wifi_time = finder.castView(view, R.id.tv_wifi_time, "field 'tv_wifi_time'");
        view = finder.findRequiredView(source, R.id.rl_package_one, "field 'rl_package_one'");
        target.rl_package_one = finder.castView(view, R.id.rl_package_one, "field 'rl_package_one'");
        view = finder.findRequiredView(source, R.id.tv_package_one_left, "field 'tv_package_one_left'");
        target.tv_package_one_left = finder.castView(view, R.id.tv_package_one_left, "field 'tv_package_one_left'");
        view = finder.findRequiredView(source, R.id.tv_package_one_right, "field 'tv_package_one_right'");
        target.tv_package_one_right = finder.castView(view, R.id.tv_package_one_right, "field 'tv_package_one_right'");
        view = finder.findRequiredView(source, R.id.rc_package_one, "field 'rc_package_one'");
        target.rc_package_one = finder.castView(view, R.id.rc_package_one, "field 'rc_package_one'");
        view = finder.findRequiredView(source, R.id.rl_package_two, "field 'rl_package_two'");
        target.rl_package_two = finder.castView(view, R.id.rl_package_two, "field 'rl_package_two'");
        view = finder.findRequiredView(source, R.id.tv_package_two_left, "field 'tv_package_two_left'");
        target.tv_package_two_left = finder.castView(view, R.id.tv_package_two_left, "field 'tv_package_two_left'");
        view = finder.findRequiredView(source, R.id.tv_package_two_right, "field 'tv_package_two_right'");
        target.tv_package_two_right = finder.castView(view, R.id.tv_package_two_right, "field 'tv_package_two_right'");
        view = finder.findRequiredView(source, R.id.rc_package_two, "field 'rc_package_two'");
        target.rc_package_two = finder.castView(view, R.id.rc_package_two, "field 'rc_package_two'");
        view = finder.findRequiredView(source, R.id.cti_other, "field 'cti_other'");
        target.cti_other = finder.castView(view, R.id.cti_other, "field 'cti_other'");
        view = finder.findRequiredView(source, R.id.view_other_line, "field 'view_other_line'");
        target.view_other_line = view;
        view = finder.findRequiredView(source, R.id.view_other_line_bg, "field 'view_other_line_bg'");
        target.view_other_line_bg = view;
        view = finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'");
        target.sv_root = finder.castView(view, R.id.sv_root, "field 'sv_root'");
        // btn_pay has no field, only a click handler, which is why unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPayClick();
            }
        });
    }

    /**
     * Every field set in bind is nulled so the activity no longer references the views, while the
     * listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_left = null;
        target.tv_right = null;
        target.v_line_left = null;
        target.v_line_right = null;
        target.tv_total_flow = null;
        target.tv_surplus_flow = null;
        target.nslv = null;
        target.rl_error = null;
        target.tv_error_message = null;
        target.ll_top = null;
        target.ll_package = null;
        target.tv_wifi_name = null;
        target.tv_wifi_time = null;
        target.rl_package_one = null;
        target.tv_package_one_left = null;
        target.tv_package_one_right = null;
        target.rc_package_one = null;
        target.rl_package_two = null;
        target.tv_package_two_left = null;
        target.tv_package_two_right = null;
        target.rc_package_two = null;
        target.cti_other = null;
        target.view_other_line = null;
        target.view_other_line_bg = null;
        target.sv_root = null;
    }
}

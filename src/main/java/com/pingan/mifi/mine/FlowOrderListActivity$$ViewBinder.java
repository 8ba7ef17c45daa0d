/*
 * Binds the order-list screen's layout views to the activity's fields and sends taps on the four
 * filter tabs to the activity's click method. bind first lets the base binder fill its own fields.
 * It then looks up each id in the source, casts the view where the field type needs it, and stores
 * it on the target. unbind clears the same fields after the base class has cleared its own.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowOrderListActivity$$ViewBinder<T extends FlowOrderListActivity> extends MyBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields the activity inherits are set before this
        // screen's own views are bound.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with this description when the id is missing from the layout. The
        // same view is both stored in the field and given the tab's click listener.
        view = finder.findRequiredView(source, R.id.tv_floworder_all, "field 'tvFloworderAll' and method 'click'");
        target.tvFloworderAll = finder.castView(view, R.id.tv_floworder_all, "field 'tvFloworderAll'");
        // All four tab listeners call the same click method, which tells the tabs apart by view
        // id. The debouncing listener drops a repeated tap that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_floworder_compelete, "field 'tvFloworderCompelete' and method 'click'");
        target.tvFloworderCompelete = finder.castView(view, R.id.tv_floworder_compelete, "field 'tvFloworderCompelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_floworder_nopay, "field 'tvFloworderNopay' and method 'click'");
        target.tvFloworderNopay = finder.castView(view, R.id.tv_floworder_nopay, "field 'tvFloworderNopay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_floworder_cancel, "field 'tvFloworderCancel' and method 'click'");
        target.tvFloworderCancel = finder.castView(view, R.id.tv_floworder_cancel, "field 'tvFloworderCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_error_common, "field 'tvErrorCommon'");
        target.tvErrorCommon = finder.castView(view, R.id.tv_error_common, "field 'tvErrorCommon'");

        view = finder.findRequiredView(source, R.id.fl_floworder_error, "field 'flFloworderError'");
        target.flFloworderError = finder.castView(view, R.id.fl_floworder_error, "field 'flFloworderError'");

        view = finder.findRequiredView(source, R.id.floworder_listview, "field 'floworderListview'");
        target.floworderListview = finder.castView(view, R.id.floworder_listview, "field 'floworderListview'");

        // The indicator fields are plain View, so the view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_all, "field 'viewAll'");
        target.viewAll = view;

        view = finder.findRequiredView(source, R.id.view_compelete, "field 'viewCompelete'");
        target.viewCompelete = view;

        view = finder.findRequiredView(source, R.id.view_nopay, "field 'viewNopay'");
        target.viewNopay = view;

        view = finder.findRequiredView(source, R.id.view_cancel, "field 'viewCancel'");
        target.viewCancel = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing every bound field means the target keeps no references to the views after
        // unbinding.
        target.tvFloworderAll = null;
        target.tvFloworderCompelete = null;
        target.tvFloworderNopay = null;
        target.tvFloworderCancel = null;
        target.tvErrorCommon = null;
        target.flFloworderError = null;
        target.floworderListview = null;
        target.viewAll = null;
        target.viewCompelete = null;
        target.viewNopay = null;
        target.viewCancel = null;
    }
}

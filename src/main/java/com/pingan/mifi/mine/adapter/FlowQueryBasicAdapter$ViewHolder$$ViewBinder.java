/*
 * Binds the seven row widgets of the basic flow query item into a FlowQueryBasicAdapter.ViewHolder
 * and clears them again. bind looks up each id in the source view, casts it to the field's
 * declared type and stores it on the target. unbind nulls the same seven fields, so the two
 * methods must stay in step when a widget is added or removed.
 */
package com.pingan.mifi.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;

public class FlowQueryBasicAdapter$ViewHolder$$ViewBinder<T extends FlowQueryBasicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing from the row
        // layout, so after bind returns none of these fields is null; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.cti_wifi_name, "field 'cti_wifi_name'");
        // castView checks the found view against CommonTextItem, so a layout that puts another
        // widget type under this id fails here rather than at first use.
        target.cti_wifi_name = finder.<CommonTextItem>castView(view, R.id.cti_wifi_name, "field 'cti_wifi_name'");
        view = finder.findRequiredView(source, R.id.tv_month_flow, "field 'tv_month_flow'");
        target.tv_month_flow = finder.<TextView>castView(view, R.id.tv_month_flow, "field 'tv_month_flow'");
        view = finder.findRequiredView(source, R.id.rc_month, "field 'rc_month'");
        target.rc_month = finder.<RoundCornerProgressBar>castView(view, R.id.rc_month, "field 'rc_month'");
        view = finder.findRequiredView(source, R.id.tv_month_surplus, "field 'tv_month_surplus'");
        target.tv_month_surplus = finder.<TextView>castView(view, R.id.tv_month_surplus, "field 'tv_month_surplus'");
        view = finder.findRequiredView(source, R.id.tv_total_flow, "field 'tv_total_flow'");
        target.tv_total_flow = finder.<TextView>castView(view, R.id.tv_total_flow, "field 'tv_total_flow'");
        view = finder.findRequiredView(source, R.id.rc_total, "field 'rc_total'");
        target.rc_total = finder.<RoundCornerProgressBar>castView(view, R.id.rc_total, "field 'rc_total'");
        view = finder.findRequiredView(source, R.id.tv_total_surplus, "field 'tv_total_surplus'");
        target.tv_total_surplus = finder.<TextView>castView(view, R.id.tv_total_surplus, "field 'tv_total_surplus'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views; reading any of them
        // after unbind gives null.
        target.cti_wifi_name = null;
        target.tv_month_flow = null;
        target.rc_month = null;
        target.tv_month_surplus = null;
        target.tv_total_flow = null;
        target.rc_total = null;
        target.tv_total_surplus = null;
    }
}

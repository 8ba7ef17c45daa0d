/*
 * Binds the six widgets of a flow query item row into FlowQueryListAdapter.ViewHolder fields and
 * clears them again. bind resolves each id in the source view and casts it to the field's type,
 * and unbind sets the same six fields to null.
 */
package com.pingan.mifi.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;

public class FlowQueryListAdapter$ViewHolder$$ViewBinder<T extends FlowQueryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails when the id is absent from the row layout, so after bind returns none
        // of these fields is null.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_enter, "field 'iv_enter'");
        // The cast checks the view against ImageView, so a layout that puts another widget type
        // under iv_enter fails during binding.
        target.iv_enter = finder.<ImageView>castView(view, R.id.iv_enter, "field 'iv_enter'");
        view = finder.findRequiredView(source, R.id.rc_item, "field 'rc_item'");
        target.rc_item = finder.<RoundCornerProgressBar>castView(view, R.id.rc_item, "field 'rc_item'");
        view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
        target.tv_surplus = finder.<TextView>castView(view, R.id.tv_surplus, "field 'tv_surplus'");
        view = finder.findRequiredView(source, R.id.tv_left_date, "field 'tv_left_date'");
        target.tv_left_date = finder.<TextView>castView(view, R.id.tv_left_date, "field 'tv_left_date'");
        view = finder.findRequiredView(source, R.id.tv_right_date, "field 'tv_right_date'");
        target.tv_right_date = finder.<TextView>castView(view, R.id.tv_right_date, "field 'tv_right_date'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder no longer refers to the row's views, and reading any of these
        // fields gives null.
        target.tv_title = null;
        target.iv_enter = null;
        target.rc_item = null;
        target.tv_surplus = null;
        target.tv_left_date = null;
        target.tv_right_date = null;
    }
}

/*
 * Attaches the five row views of the card-package list to a ViewHolder and detaches them again.
 * bind finds each view by id within source, casts it to the field's type, and assigns it. unbind
 * clears the same fields so the views can be released.
 */
package com.pingan.mifi.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;

public class FlowCardPackageListAdapter$ViewHolder$$ViewBinder<T extends FlowCardPackageListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from source, and the quoted field name labels
        // that failure; so every one of these ids must exist in the row layout.
        View view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_flow, "field 'tv_flow'");
        target.tv_flow = finder.castView(view, R.id.tv_flow, "field 'tv_flow'");
        view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
        target.tv_surplus = finder.castView(view, R.id.tv_surplus, "field 'tv_surplus'");
        view = finder.findRequiredView(source, R.id.rc_item, "field 'rc_item'");
        target.rc_item = finder.castView(view, R.id.rc_item, "field 'rc_item'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    }

    @Override
    public void unbind(T target) {
        // This clears exactly the fields that bind set, so after unbind the holder holds no views.
        target.tv_time = null;
        target.tv_flow = null;
        target.tv_surplus = null;
        target.rc_item = null;
        target.tv_state = null;
    }
}

/*
 * Looks up the title text and the inner grid of a FlowPayComboAdapter row by id and assigns them
 * to the row's holder, then clears both fields again on unbind.
 */
package com.pingan.mifi.mifi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class FlowPayComboAdapter$ViewHolder$$ViewBinder<T extends FlowPayComboAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the row has no view with this id,
        // and castView then converts the found view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.tv_kind_name, "field \'tv_kind_name\'");
        target.tv_kind_name = finder.castView(view, R.id.tv_kind_name, "field \'tv_kind_name\'");
        view = (View) finder.findRequiredView(source, R.id.gv_kind_item, "field \'gv_kind_item\'");
        target.gv_kind_item = finder.castView(view, R.id.gv_kind_item, "field \'gv_kind_item\'");
    }

    @Override
    public void unbind(T target) {
        // Setting both fields to null drops the holder's references to the row's views.
        target.tv_kind_name = null;
        target.gv_kind_item = null;
    }
}

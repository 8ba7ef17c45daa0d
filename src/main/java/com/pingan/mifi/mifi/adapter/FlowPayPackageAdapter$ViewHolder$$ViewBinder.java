/*
 * Looks up the title text and the inner grid of a FlowPayPackageAdapter row by id and stores them
 * in the row's holder, then sets both fields back to null on unbind.
 */
package com.pingan.mifi.mifi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class FlowPayPackageAdapter$ViewHolder$$ViewBinder<T extends FlowPayPackageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The lookup fails with the quoted field name if the row lacks this id, and castView
        // converts the found view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.tv_kind_name, "field \'tv_kind_name\'");
        target.tv_kind_name = finder.castView(view, R.id.tv_kind_name, "field \'tv_kind_name\'");
        view = (View) finder.findRequiredView(source, R.id.gv_kind_item, "field \'gv_kind_item\'");
        target.gv_kind_item = finder.castView(view, R.id.gv_kind_item, "field \'gv_kind_item\'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the holder's references to the row's views.
        target.tv_kind_name = null;
        target.gv_kind_item = null;
    }
}

/*
 * Subclass fields are bound against view at construction, so they are usable right after
 * super(view).
 */
package com.pingan.relax.base.knife;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表ViewHolder基类, 构造时绑定ButterKnife字段
 */
public class BaseViewHolder {

    public BaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

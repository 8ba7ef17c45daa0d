/*
 * Binds the one image field of AdListAdapter.ViewHolder to its view in the item layout, and clears
 * it again on unbind.
 */
package com.pingan.mifi.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

// Generated code from Butter Knife. Do not modify!
public class AdListAdapter$ViewHolder$$ViewBinder<T extends AdListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws if the layout has no view with this id, so a renamed id fails at
    // bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_ad_img, "field 'iv_ad_img'");
      target.iv_ad_img = finder.castView(view, R.id.iv_ad_img, "field 'iv_ad_img'");
  }

  @Override public void unbind(T target) {
    target.iv_ad_img = null;
  }
}

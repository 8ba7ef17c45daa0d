/*
 * Binds the expired-package page's list view to its field after the parent binder's views, and
 * clears that field on unbind; a layout without lv_expired fails at bind time.
 */
package com.pingan.mifi.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class ExpiredPackageListActivity$$ViewBinder<T extends com.pingan.mifi.mine.ExpiredPackageListActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_expired, "field 'lv_expired'");
    target.lv_expired = finder.castView(view, R.id.lv_expired, "field 'lv_expired'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_expired = null;
  }
}

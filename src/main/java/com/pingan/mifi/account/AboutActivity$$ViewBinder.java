/*
 * Binds AboutActivity's version-name TextView after the base binder has bound its own views, and
 * clears that reference on unbind.
 */
package com.pingan.mifi.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends com.pingan.mifi.account.AboutActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the inflated layout has no
    // tv_version_name.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
    target.tv_version_name = finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_version_name = null;
  }
}

/*
 * Binds ChangePasswordActivity's confirm button as a field and routes its debounced clicks to
 * onOKClick; the activity looks up the password inputs itself, so they are not bound here.
 */
package com.pingan.mifi.account;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class ChangePasswordActivity$$ViewBinder<T extends com.pingan.mifi.account.ChangePasswordActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onOKClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOKClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing btn_ok on unbind drops the activity's reference to the button view.
    target.btn_ok = null;
  }
}

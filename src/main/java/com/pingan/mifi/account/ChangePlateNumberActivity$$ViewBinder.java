/*
 * Binds ChangePlateNumberActivity's plate input, clear icon and confirm button as fields, and
 * routes debounced confirm clicks to onOKClick. The clear icon gets no listener here; the activity
 * sets its own in onCreate.
 */
package com.pingan.mifi.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class ChangePlateNumberActivity$$ViewBinder<T extends com.pingan.mifi.account.ChangePlateNumberActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_plate_number, "field 'et_plate_number'");
    target.et_plate_number = finder.castView(view, R.id.et_plate_number, "field 'et_plate_number'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    // One lookup serves both the btn_ok field and its click listener, so both attach to the same
    // view.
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

    // All three fields are cleared, so the activity holds no view references after unbind.
    target.et_plate_number = null;
    target.iv_delete = null;
    target.btn_ok = null;
  }
}

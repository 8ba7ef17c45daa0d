/*
 * Connects BindActivity's annotated views and click handlers to the inflated layout. bind runs the
 * parent binder first, then looks up each required view by id, casts it into the matching field,
 * and wraps both buttons in debouncing listeners that call onBindClick and onCancleClick. unbind
 * clears the three view fields after the parent's unbind, so the activity stops holding its views.
 */
package com.pingan.mifi.mifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class BindActivity$$ViewBinder<T extends BindActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    target.tv_wifi_name = finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    view = finder.findRequiredView(source, R.id.cb_is_consent, "field 'cb_is_consent'");
    target.cb_is_consent = finder.castView(view, R.id.cb_is_consent, "field 'cb_is_consent'");
    // The OK button has no field; it is looked up only so its listener can be attached, and the
    // description string names the method for the missing-view error.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancleClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_mobile = null;
    target.tv_wifi_name = null;
    target.cb_is_consent = null;
  }
}

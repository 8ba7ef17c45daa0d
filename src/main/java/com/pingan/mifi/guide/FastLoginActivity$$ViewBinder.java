/*
 * Binds FastLoginActivity's views and click handlers, and later releases them. bind first lets the
 * base binder attach its own views. Then, for each of five layout IDs, it looks up a required
 * view, stores four of them in the activity's fields and routes clicks to the matching activity
 * method. unbind clears those same four fields after the base unbind.
 */
package com.pingan.mifi.guide;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FastLoginActivity$$ViewBinder<T extends FastLoginActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string is what the finder reports if the view is absent from the layout, so
    // a renamed ID fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root' and method 'onkeyKoardClick'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onkeyKoardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fast_login, "field 'btn_fast_login' and method 'onFastLoginClick'");
    target.btn_fast_login = finder.castView(view, R.id.btn_fast_login, "field 'btn_fast_login'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on login does not
    // fire onFastLoginClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFastLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onGetCodeClick'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onProtocolClick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
    // The close icon is bound only for its click and has no activity field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_root = null;
    target.btn_fast_login = null;
    target.btn_get_code = null;
    target.tvProtocol = null;
  }
}

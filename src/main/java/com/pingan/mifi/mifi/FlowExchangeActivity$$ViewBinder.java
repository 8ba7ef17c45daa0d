/*
 * Connects FlowExchangeActivity's annotated views and click handlers to its layout. bind runs the
 * parent binder, then finds each required view by id, stores the four field views, and attaches
 * debouncing listeners to the background layout, the Wi-Fi row and the exchange button. unbind
 * clears only the four fields after the parent's unbind; the listeners remain on views the
 * activity no longer references.
 */
package com.pingan.mifi.mifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowExchangeActivity$$ViewBinder<T extends FlowExchangeActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // ll_base is both a field and a click target, so one lookup serves the cast and the listener.
    // The description names both for the missing-view error.
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base' and method 'onkeyKoardClick'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onkeyKoardClick();
      }
    });
    // The Wi-Fi row is handled the same way: it is stored for updating its text and clicked to
    // open the device popup.
    view = finder.findRequiredView(source, R.id.cti_wifi_name, "field 'cti_wifi_name' and method 'onShowPopUpWindowClick'");
    target.cti_wifi_name = finder.castView(view, R.id.cti_wifi_name, "field 'cti_wifi_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowPopUpWindowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cet_card, "field 'cet_card'");
    target.cet_card = finder.castView(view, R.id.cet_card, "field 'cet_card'");
    view = finder.findRequiredView(source, R.id.cet_pwd, "field 'cet_pwd'");
    target.cet_pwd = finder.castView(view, R.id.cet_pwd, "field 'cet_pwd'");
    // The exchange button is looked up only to attach its listener, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onExchangeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExchangeClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_base = null;
    target.cti_wifi_name = null;
    target.cet_card = null;
    target.cet_pwd = null;
  }
}

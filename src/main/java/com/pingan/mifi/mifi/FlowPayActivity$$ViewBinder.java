/*
 * Binds FlowPayActivity's nine view fields and attaches its two click handlers. Tapping the Wi-Fi
 * item calls onChooseWifi, and tapping the pay button calls onCreateClick. Both handlers go
 * through ButterKnife's DebouncingOnClickListener, which drops a click that comes in while a
 * previous click is still being handled. As with the other binders, the parent bind runs first,
 * and unbind nulls only the fields; the listeners stay attached to the views.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;
import com.pingan.mifi.widget.CommonTextItem;

public class FlowPayActivity$$ViewBinder<T extends FlowPayActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both bindings.
    view = finder.findRequiredView(source, R.id.cti_wifi_name, "field 'cti_wifi_name' and method 'onChooseWifi'");
    target.cti_wifi_name = finder.castView(view, R.id.cti_wifi_name, "field 'cti_wifi_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChooseWifi();
      }
    });
    // The plain text and layout fields below need only a lookup and a cast, with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_red_packet, "field 'tv_red_packet'");
    target.tv_red_packet = finder.castView(view, R.id.tv_red_packet, "field 'tv_red_packet'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.rl_error = finder.castView(view, R.id.rl_error, "field 'rl_error'");
    view = finder.findRequiredView(source, R.id.tv_error_message, "field 'tv_error_message'");
    target.tv_error_message = finder.castView(view, R.id.tv_error_message, "field 'tv_error_message'");
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = finder.castView(view, R.id.ll_body, "field 'll_body'");
    view = finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'");
    target.sv_root = finder.castView(view, R.id.sv_root, "field 'sv_root'");
    // The pay button is the other view that gets both a field and a click method; its debounced
    // clicks go to onCreateClick.
    view = finder.findRequiredView(source, R.id.btn_create_pay, "field 'btn_create_pay' and method 'onCreateClick'");
    target.btn_create_pay = finder.castView(view, R.id.btn_create_pay, "field 'btn_create_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateClick();
      }
    });
  }

  /**
   * Only fields are cleared here, and the click listeners attached in bind still reference target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.cti_wifi_name = null;
    target.tv_sum = null;
    target.tv_date = null;
    target.tv_red_packet = null;
    target.rl_error = null;
    target.tv_error_message = null;
    target.ll_body = null;
    target.sv_root = null;
    target.btn_create_pay = null;
  }
}

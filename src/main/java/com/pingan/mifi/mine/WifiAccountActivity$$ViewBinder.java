/*
 * Connects WifiAccountActivity to its layout. After the parent binder runs, it looks up two text
 * views by id and stores them in the activity's fields. It then gives five rows a debounced click
 * listener that calls the matching no-argument handler. Each lookup uses findRequiredView, so an
 * id missing from the layout fails binding with the quoted field or method description. unbind
 * clears only the two text-view fields, after the parent's unbind.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class WifiAccountActivity$$ViewBinder<T extends com.pingan.mifi.mine.WifiAccountActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the base activity's views first, and the lookups below add this screen's
    // own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_wifi_key, "field 'tvWifiKey'");
    target.tvWifiKey = finder.castView(view, R.id.tv_wifi_key, "field 'tvWifiKey'");
    // The button rows get only listeners, no fields. A DebouncingOnClickListener ignores further
    // clicks in the same frame, so a quick double tap calls the handler once.
    view = finder.findRequiredView(source, R.id.cti_unbind, "method 'onUnBindDeviceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUnBindDeviceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_alter_key, "method 'onAlterKeyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAlterKeyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_adjust_volume, "method 'onAdjustVolumeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAdjustVolumeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_frequency, "method 'onFrequencyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFrequencyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_wifi, "method 'onShareWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShareWifi();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the text-view fields are cleared, and the click listeners stay attached to the views.
    target.tvDeviceName = null;
    target.tvWifiKey = null;
  }
}

/*
 * Binds the five Wi-Fi row fields of WifiListAdapter.ViewHolder: the source icon, the SSID and
 * name texts, the connected icon and the connect label. Each field is looked up by id in the
 * inflated row and cast to its declared widget type. unbind nulls the same five fields so the
 * holder stops referencing the row's views.
 */
package com.pingan.mifi.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

// Generated code from Butter Knife. Do not modify!
public class WifiListAdapter$ViewHolder$$ViewBinder<T extends WifiListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws if the id is absent, so all five views must exist in
    // item_home_wifi_list; the castView that follows fails if a view's type doesn't match the
    // field.
    view = finder.findRequiredView(source, R.id.iv_source, "field 'iv_source'");
      target.iv_source = finder.castView(view, R.id.iv_source, "field 'iv_source'");
    view = finder.findRequiredView(source, R.id.tv_ssid, "field 'tv_ssid'");
      target.tv_ssid = finder.castView(view, R.id.tv_ssid, "field 'tv_ssid'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
      target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_connected, "field 'iv_connected'");
      target.iv_connected = finder.castView(view, R.id.iv_connected, "field 'iv_connected'");
    view = finder.findRequiredView(source, R.id.tv_connect, "field 'tv_connect'");
      target.tv_connect = finder.castView(view, R.id.tv_connect, "field 'tv_connect'");
  }

  /**
   * Every field set in bind is cleared here; a field added to the holder must be added to both
   * methods.
   */
  @Override public void unbind(T target) {
    target.iv_source = null;
    target.tv_ssid = null;
    target.tv_name = null;
    target.iv_connected = null;
    target.tv_connect = null;
  }
}

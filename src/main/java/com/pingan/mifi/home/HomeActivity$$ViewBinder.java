/*
 * Binds HomeActivity to its layout. After the base binder runs, it finds three required views by
 * id, stores them on the target, and wires click listeners to onWifiClick, onPagoClick and
 * onBottomBarMarkClick. It also loads the quit toast string, and unbind clears the three view
 * fields.
 */
package com.pingan.mifi.home;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class HomeActivity$$ViewBinder<T extends com.pingan.mifi.home.HomeActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Runs first so the fields and listeners of MyBaseActivity are bound before this class adds
    // its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624191, "field 'tv_wifi' and method 'onWifiClick'");
    target.tv_wifi = finder.castView(view, 2131624191, "field 'tv_wifi'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onWifiClick();
        }
      });
    view = finder.findRequiredView(source, 2131624192, "field 'tv_pago' and method 'onPagoClick'");
    target.tv_pago = finder.castView(view, 2131624192, "field 'tv_pago'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPagoClick();
        }
      });
    view = finder.findRequiredView(source, 2131624193, "field 'v_bottom_bar_mark' and method 'onBottomBarMarkClick'");
    // Stored as a plain View, so no cast is needed.
    target.v_bottom_bar_mark = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBottomBarMarkClick();
        }
      });
    Resources res = finder.getContext(source).getResources();
    target.home_quit_toast = res.getString(R.string.home_quit_toast);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_wifi = null;
    target.tv_pago = null;
    target.v_bottom_bar_mark = null;
  }
}

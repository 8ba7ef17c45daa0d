/*
 * Wires AccountSettingActivity to its layout: three display views become fields, and six rows get
 * click listeners that call the matching handler on the activity. The base binder runs first in
 * both bind and unbind, so base views are handled before this class's own.
 */
package com.pingan.mifi.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class AccountSettingActivity$$ViewBinder<T extends com.pingan.mifi.account.AccountSettingActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the quoted description if the id is missing from the inflated layout,
    // so a renamed or removed view shows up at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_plate_number, "field 'tv_plate_number'");
    target.tv_plate_number = finder.castView(view, R.id.tv_plate_number, "field 'tv_plate_number'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tv_identity'");
    target.tv_identity = finder.castView(view, R.id.tv_identity, "field 'tv_identity'");
    view = finder.findRequiredView(source, R.id.rl_user_head, "method 'onChangeUserHeadClick'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one page rather than two; the row views themselves are not kept as fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeUserHeadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_plate_number, "method 'onPlateNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlateNumberClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_logout, "method 'onLogoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_password, "method 'onChangePasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onFeedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onAboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAboutClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the three field references are cleared; the click listeners set in bind stay on their
    // views.
    target.iv_head = null;
    target.tv_plate_number = null;
    target.tv_identity = null;
  }
}

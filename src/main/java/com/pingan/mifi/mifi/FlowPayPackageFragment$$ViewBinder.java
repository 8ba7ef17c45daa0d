/*
 * Binds the fragment's annotated view fields to views in its inflated layout and attaches the
 * order button's click handler. bind finds each required view by id, casts it to the field's type
 * and stores it on the target. unbind clears the nine view fields.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class FlowPayPackageFragment$$ViewBinder<T extends com.pingan.mifi.mifi.FlowPayPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent, so every bound id must exist in the layout.
    view = finder.findRequiredView(source, R.id.nslv, "field 'nslv'");
    target.nslv = finder.castView(view, R.id.nslv, "field 'nslv'");
    view = finder.findRequiredView(source, R.id.tv_bill, "field 'tvBill'");
    target.tvBill = finder.castView(view, R.id.tv_bill, "field 'tvBill'");
    view = finder.findRequiredView(source, R.id.tv_redpacket, "field 'tvRedpacket'");
    target.tvRedpacket = finder.castView(view, R.id.tv_redpacket, "field 'tvRedpacket'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_error_message, "field 'tvErrorMessage'");
    target.tvErrorMessage = finder.castView(view, R.id.tv_error_message, "field 'tvErrorMessage'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'llFoot'");
    target.llFoot = finder.castView(view, R.id.ll_foot, "field 'llFoot'");
    view = finder.findRequiredView(source, R.id.tv_package_back_gold, "field 'tvPackageBackGold'");
    target.tvPackageBackGold = finder.castView(view, R.id.tv_package_back_gold, "field 'tvPackageBackGold'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    // The button is kept in no field; only the listener below holds a reference to target.
    view = finder.findRequiredView(source, R.id.btn_create_bill, "method 'onCreateOrder'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap sends one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateOrder();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listener set on btn_create_bill is left attached.
    target.nslv = null;
    target.tvBill = null;
    target.tvRedpacket = null;
    target.tvDescription = null;
    target.tvErrorMessage = null;
    target.rlError = null;
    target.llFoot = null;
    target.tvPackageBackGold = null;
    target.ll_main = null;
  }
}

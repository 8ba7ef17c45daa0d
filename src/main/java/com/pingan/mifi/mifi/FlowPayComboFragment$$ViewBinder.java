/*
 * Looks up each required view of the combo purchase fragment's layout by id, casts it to the
 * field's declared type and stores it on the fragment. It then gives the create-bill button a
 * click listener that calls onCreateOrder. unbind later clears the stored view references.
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

public class FlowPayComboFragment$$ViewBinder<T extends com.pingan.mifi.mifi.FlowPayComboFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in source, so a layout
    // without any of these ids stops binding at that lookup.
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
    view = finder.findRequiredView(source, R.id.tv_combo_back_gold, "field 'tvComboBackGold'");
    target.tvComboBackGold = finder.castView(view, R.id.tv_combo_back_gold, "field 'tvComboBackGold'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    // The button is looked up only to attach the listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_create_bill, "method 'onCreateOrder'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // the reset posted after the first, so a fast double tap sends one authority check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateOrder();
      }
    });
  }

  /**
   * Nulls exactly the nine fields set in bind so the fragment stops holding views; the button's
   * listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.nslv = null;
    target.tvBill = null;
    target.tvRedpacket = null;
    target.tvDescription = null;
    target.tvErrorMessage = null;
    target.rlError = null;
    target.llFoot = null;
    target.tvComboBackGold = null;
    target.ll_main = null;
  }
}

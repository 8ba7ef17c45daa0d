/*
 * Wires MyComboActivity's view fields to the inflated layout and clears them again. bind lets the
 * parent binder fill its own fields first. It then looks up each required view by id, casts it to
 * the field's type and stores it on the target. The transact button also gets a click listener
 * that forwards to onTransactClick. unbind runs the parent's unbind and then nulls each field that
 * bind assigned, so the two methods must stay in step whenever a field is added or removed.
 */
package com.pingan.mifi.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class MyComboActivity$$ViewBinder<T extends MyComboActivity> extends MyBaseActivity$$ViewBinder<T> {

  /**
   * source is the hierarchy the finder searches. Each description string names the field, and for
   * the button also the method, so a missing id or a wrong widget type produces an error that
   * points at that member.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent first fills the base activity's bound fields before this class's own;
    // dropping the call would leave those fields unset.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is not in the hierarchy, so every id listed here must
    // exist in the activity's layout. castView then converts the view to the field's declared
    // type, and a type mismatch fails at that step instead.
    view = finder.findRequiredView(source, R.id.cti_device_name, "field 'ctiDeviceName'");
    target.ctiDeviceName = finder.castView(view, R.id.cti_device_name, "field 'ctiDeviceName'");
    view = finder.findRequiredView(source, R.id.rel_content, "field 'relContent'");
    target.relContent = finder.castView(view, R.id.rel_content, "field 'relContent'");
    view = finder.findRequiredView(source, R.id.ll_effect_show, "field 'llEffectShow'");
    target.llEffectShow = finder.castView(view, R.id.ll_effect_show, "field 'llEffectShow'");
    view = finder.findRequiredView(source, R.id.tv_effect_per_month, "field 'tvEffectPerMonth'");
    target.tvEffectPerMonth = finder.castView(view, R.id.tv_effect_per_month, "field 'tvEffectPerMonth'");
    view = finder.findRequiredView(source, R.id.tv_effect_total, "field 'tvEffectTotal'");
    target.tvEffectTotal = finder.castView(view, R.id.tv_effect_total, "field 'tvEffectTotal'");
    view = finder.findRequiredView(source, R.id.tv_effect_my_combo, "field 'tvEffectMyCombo'");
    target.tvEffectMyCombo = finder.castView(view, R.id.tv_effect_my_combo, "field 'tvEffectMyCombo'");
    view = finder.findRequiredView(source, R.id.tv_effect_start_time, "field 'tvEffectStartTime'");
    target.tvEffectStartTime = finder.castView(view, R.id.tv_effect_start_time, "field 'tvEffectStartTime'");
    view = finder.findRequiredView(source, R.id.tv_effect_end_time, "field 'tvEffectEndTime'");
    target.tvEffectEndTime = finder.castView(view, R.id.tv_effect_end_time, "field 'tvEffectEndTime'");
    view = finder.findRequiredView(source, R.id.tv_effect_empty, "field 'tvEffectEmpty'");
    target.tvEffectEmpty = finder.castView(view, R.id.tv_effect_empty, "field 'tvEffectEmpty'");
    view = finder.findRequiredView(source, R.id.ll_failure_show, "field 'llFailureShow'");
    target.llFailureShow = finder.castView(view, R.id.ll_failure_show, "field 'llFailureShow'");
    view = finder.findRequiredView(source, R.id.tv_failure_per_month, "field 'tvFailurePerMonth'");
    target.tvFailurePerMonth = finder.castView(view, R.id.tv_failure_per_month, "field 'tvFailurePerMonth'");
    view = finder.findRequiredView(source, R.id.tv_failure_total, "field 'tvFailureTotal'");
    target.tvFailureTotal = finder.castView(view, R.id.tv_failure_total, "field 'tvFailureTotal'");
    view = finder.findRequiredView(source, R.id.tv_failure_my_combo, "field 'tvFailureMyCombo'");
    target.tvFailureMyCombo = finder.castView(view, R.id.tv_failure_my_combo, "field 'tvFailureMyCombo'");
    view = finder.findRequiredView(source, R.id.tv_failure_start_time, "field 'tvFailureStartTime'");
    target.tvFailureStartTime = finder.castView(view, R.id.tv_failure_start_time, "field 'tvFailureStartTime'");
    view = finder.findRequiredView(source, R.id.tv_failure_end_time, "field 'tvFailureEndTime'");
    target.tvFailureEndTime = finder.castView(view, R.id.tv_failure_end_time, "field 'tvFailureEndTime'");
    view = finder.findRequiredView(source, R.id.tv_failure_empty, "field 'tvFailureEmpty'");
    target.tvFailureEmpty = finder.castView(view, R.id.tv_failure_empty, "field 'tvFailureEmpty'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // The description names both the field and the click method because this single lookup serves
    // the field assignment and the listener set below.
    view = finder.findRequiredView(source, R.id.btn_transact, "field 'btnTransact' and method 'onTransactClick'");
    target.btnTransact = finder.castView(view, R.id.btn_transact, "field 'btnTransact'");
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // burst of rapid taps reaches onTransactClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTransactClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_my_combo_error, "field 'flMyComboError'");
    target.flMyComboError = finder.castView(view, R.id.fl_my_combo_error, "field 'flMyComboError'");
    view = finder.findRequiredView(source, R.id.tv_error_common, "field 'tvErrorCommon'");
    target.tvErrorCommon = finder.castView(view, R.id.tv_error_common, "field 'tvErrorCommon'");
  }

  /**
   * The fields nulled here match bind's assignments one for one, which lets the activity stop
   * holding its views; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ctiDeviceName = null;
    target.relContent = null;
    target.llEffectShow = null;
    target.tvEffectPerMonth = null;
    target.tvEffectTotal = null;
    target.tvEffectMyCombo = null;
    target.tvEffectStartTime = null;
    target.tvEffectEndTime = null;
    target.tvEffectEmpty = null;
    target.llFailureShow = null;
    target.tvFailurePerMonth = null;
    target.tvFailureTotal = null;
    target.tvFailureMyCombo = null;
    target.tvFailureStartTime = null;
    target.tvFailureEndTime = null;
    target.tvFailureEmpty = null;
    target.tvTip = null;
    target.btnTransact = null;
    target.flMyComboError = null;
    target.tvErrorCommon = null;
  }
}

/*
 * Connects the modify-frequency page's layout to its activity. bind looks up each required view by
 * id and casts it into the matching field. It also wires three views to the activity's click
 * methods through debouncing listeners. The parent binder runs first in both bind and unbind, so
 * the base activity's views are set before these. unbind nulls only the fields and leaves the
 * click listeners on the views.
 */
package com.pingan.mifi.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class BlueToothModifyFrequencyActivity$$ViewBinder<T extends com.pingan.mifi.mine.BlueToothModifyFrequencyActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that message. A layout that drops one of these views therefore fails at bind time
    // instead of leaving a null field for later.
    view = finder.findRequiredView(source, R.id.tv_fm_num, "field 'tv_fm_num'");
    target.tv_fm_num = finder.castView(view, R.id.tv_fm_num, "field 'tv_fm_num'");
    view = finder.findRequiredView(source, R.id.rl_success, "field 'rl_success'");
    target.rl_success = finder.castView(view, R.id.rl_success, "field 'rl_success'");
    view = finder.findRequiredView(source, R.id.ll_failure, "field 'll_failure'");
    target.ll_failure = finder.castView(view, R.id.ll_failure, "field 'll_failure'");
    view = finder.findRequiredView(source, R.id.tv_failure, "field 'tvFailure'");
    target.tvFailure = finder.castView(view, R.id.tv_failure, "field 'tvFailure'");
    view = finder.findRequiredView(source, R.id.tv_failure_tip, "field 'tvFailureTip'");
    target.tvFailureTip = finder.castView(view, R.id.tv_failure_tip, "field 'tvFailureTip'");
    view = finder.findRequiredView(source, R.id.iv_help_tip, "field 'ivHelpTip'");
    target.ivHelpTip = finder.castView(view, R.id.iv_help_tip, "field 'ivHelpTip'");
    view = finder.findRequiredView(source, R.id.tv_success_tip, "field 'tvSuccessTip'");
    target.tvSuccessTip = finder.castView(view, R.id.tv_success_tip, "field 'tvSuccessTip'");
    // This view is both a field and the modify trigger, so the same lookup is reused for the
    // listener set just below.
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModity' and method 'onModifyClick'");
    target.btnModity = finder.castView(view, R.id.btn_modify, "field 'btnModity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onModifyClick();
        }
      });
    // The restart and help views get listeners only and no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.btn_reStart, "method 'onQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onQuery();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onHelpClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHelpClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_fm_num = null;
    target.rl_success = null;
    target.ll_failure = null;
    target.tvFailure = null;
    target.tvFailureTip = null;
    target.ivHelpTip = null;
    target.tvSuccessTip = null;
    target.btnModity = null;
  }
}

/*
 * Binds the volume screen's views into the activity's fields and attaches debounced click
 * listeners. The listeners call onModifyVolume, onQuery and onHelpClick. bind runs the base
 * activity's bindings first, then looks up each view by id and casts it to the field's type.
 * unbind clears the same fields after the base class clears its own.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class AdjustVolumeActivity$$ViewBinder<T extends AdjustVolumeActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder fills the inherited fields before this screen's own views are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at once if the layout lacks the id, so every view listed here must
    // exist in activity_adjust_volume.
    view = finder.findRequiredView(source, R.id.sb_volume, "field 'sbVolume'");
    target.sbVolume = finder.castView(view, R.id.sb_volume, "field 'sbVolume'");
    view = finder.findRequiredView(source, R.id.tv_volume_size, "field 'tvVolumeSize'");
    target.tvVolumeSize = finder.castView(view, R.id.tv_volume_size, "field 'tvVolumeSize'");
    // One lookup serves both the btnModify field and its click handler, so a single view object
    // carries both.
    view = finder.findRequiredView(source, R.id.btn_modify_volume, "field 'btnModify' and method 'onModifyVolume'");
    target.btnModify = finder.castView(view, R.id.btn_modify_volume, "field 'btnModify'");
    // DebouncingOnClickListener drops rapid repeat taps, which keeps one tap from sending several
    // modify frames.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModifyVolume();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_success, "field 'rlSuccess'");
    target.rlSuccess = finder.castView(view, R.id.rl_success, "field 'rlSuccess'");
    view = finder.findRequiredView(source, R.id.tv_success_tip, "field 'tvSuccessTip'");
    target.tvSuccessTip = finder.castView(view, R.id.tv_success_tip, "field 'tvSuccessTip'");
    view = finder.findRequiredView(source, R.id.ll_failure, "field 'llFailure'");
    target.llFailure = finder.castView(view, R.id.ll_failure, "field 'llFailure'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.ll_nonsupport_ble, "field 'llNonsupport'");
    target.llNonsupport = finder.castView(view, R.id.ll_nonsupport_ble, "field 'llNonsupport'");
    // The restart button and help text are not stored in fields; only their click listeners are
    // attached.
    view = finder.findRequiredView(source, R.id.btn_reStart, "method 'onQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQuery();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onHelpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only fields are nulled here; the listeners stay on the views, which are released together
    // with the activity.
    target.sbVolume = null;
    target.tvVolumeSize = null;
    target.btnModify = null;
    target.rlSuccess = null;
    target.tvSuccessTip = null;
    target.llFailure = null;
    target.tvReason = null;
    target.tvTip = null;
    target.ivImg = null;
    target.llNonsupport = null;
  }
}

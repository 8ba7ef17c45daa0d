/*
 * Connects WifiAudioHelpActivity's four help rows. After the parent binder runs, each row found by
 * id gets a debounced click listener that calls the matching no-argument handler. No fields are
 * bound, so unbind only delegates to the parent and the listeners stay on the views.
 */
package com.pingan.mifi.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class WifiAudioHelpActivity$$ViewBinder<T extends com.pingan.mifi.mine.WifiAudioHelpActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails binding if the layout lacks cti_help, and the quoted text names the
    // target handler in that error.
    view = finder.findRequiredView(source, R.id.cti_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_bind_help, "method 'onBindHelpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBindHelpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_bluetooth, "method 'onBlueToothClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBlueToothClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_other_help, "method 'onOtherHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOtherHelp();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}

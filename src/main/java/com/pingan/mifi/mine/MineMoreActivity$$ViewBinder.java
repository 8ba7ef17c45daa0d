/*
 * Binds the more-options screen. After the base activity's bindings, it stores the toggle in
 * mTogBtn and sends clicks on the toggle, about and feedback rows to the activity through
 * debouncing listeners. unbind undoes the base bindings and clears mTogBtn.
 */
package com.pingan.mifi.mine;

import android.view.View;

import com.pingan.mifi.R;

public class MineMoreActivity$$ViewBinder<T extends com.pingan.mifi.mine.MineMoreActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base class bindings run first, so fields declared in MyBaseActivity are set before this
    // screen's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.togbtn, "field 'mTogBtn' and method 'onTogBtnClick'");
    target.mTogBtn = finder.castView(view, R.id.togbtn, "field 'mTogBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTogBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_about, "method 'onAboutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cti_feedback, "method 'onFeedbackClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onFeedbackClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTogBtn = null;
  }
}

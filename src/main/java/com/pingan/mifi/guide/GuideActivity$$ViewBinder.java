/*
 * Connects GuideActivity's tv_enjoy view and its click handler, and clears the field on unbind.
 */
package com.pingan.mifi.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class GuideActivity$$ViewBinder<T extends GuideActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing tv_enjoy is reported at bind time, and clicks pass through a debouncing listener,
    // so rapid repeat taps on the button are dropped.
    view = finder.findRequiredView(source, R.id.tv_enjoy, "field 'tv_enjoy' and method 'onEnjoyClick'");
    target.tv_enjoy = finder.castView(view, R.id.tv_enjoy, "field 'tv_enjoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnjoyClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_enjoy = null;
  }
}

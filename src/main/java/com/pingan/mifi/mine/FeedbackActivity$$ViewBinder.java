/*
 * Attaches FeedbackActivity's submit button and text field to views found in the source, after the
 * base binder has bound its own views. Debounced clicks on the button are routed to
 * onFeedBackClick, and unbind clears both fields so the activity stops holding the views.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string is what ButterKnife reports if this required view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'onFeedBackClick'");
    target.btn_feedback = finder.castView(view, R.id.btn_feedback, "field 'btn_feedback'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap calls onFeedBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btn_feedback = null;
    target.et_feedback = null;
  }
}

/*
 * Binds FlowCardPackageActivity's list, the two header texts and the arrow image after the base
 * binder has run. It also attaches a debounced click on the header row rl_top that calls
 * onChangeState. The row is not stored on the activity, so unbind clears only the four view
 * fields.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowCardPackageActivity$$ViewBinder<T extends FlowCardPackageActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.tv_top_time, "field 'tv_top_time'");
    target.tv_top_time = finder.castView(view, R.id.tv_top_time, "field 'tv_top_time'");
    view = finder.findRequiredView(source, R.id.tv_top_flow, "field 'tv_top_flow'");
    target.tv_top_flow = finder.castView(view, R.id.tv_top_flow, "field 'tv_top_flow'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    // Only the click listener needs this view, so it is looked up without being cast into a field.
    view = finder.findRequiredView(source, R.id.rl_top, "method 'onChangeState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeState();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.list_view = null;
    target.tv_top_time = null;
    target.tv_top_flow = null;
    target.iv_top = null;
  }
}

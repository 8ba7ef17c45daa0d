/*
 * Looks up the tip text, history list and clear button of a SearchHistoryFragment by resource id
 * and stores them in its fields, and unbind sets those fields back to null. The fragment may use
 * tvTip, listView and tvClear only between bind and unbind.
 */
package com.pingan.mifi.music;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.widget.NoScrollListView;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id, so a missing
    // view fails here.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
  }

  @Override
  public void unbind(T target) {
    target.tvTip = null;
    target.listView = null;
    target.tvClear = null;
  }
}

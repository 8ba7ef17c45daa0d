/*
 * Connects MysubscribeAdapter.ViewHolder to its row layout: bind looks up four views by id in
 * source with findRequiredView, casts each to its field's type and stores it, and unbind clears
 * the same four fields. The quoted field names appear in the errors ButterKnife raises when a view
 * is missing or has the wrong type.
 */
package com.pingan.mifi.music.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class MysubscribeAdapter$ViewHolder$$ViewBinder<T extends com.pingan.mifi.music.adapter.MysubscribeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_search_titlee, "field 'title'");
    target.title = finder.castView(view, R.id.tv_item_search_titlee, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_item_search_timee, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_item_search_timee, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_item_search_dese, "field 'tvdese'");
    target.tvdese = finder.castView(view, R.id.tv_item_search_dese, "field 'tvdese'");
    view = finder.findRequiredView(source, R.id.iv_item_search_icone, "field 'ivicone'");
    target.ivicone = finder.castView(view, R.id.iv_item_search_icone, "field 'ivicone'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvTime = null;
    target.tvdese = null;
    target.ivicone = null;
  }
}

/*
 * Wires the fragment's views and click handlers from a view hierarchy. bind looks up each required
 * view by id in source, casts it into the matching field of target, and attaches click listeners
 * to the help text and mask icon that call the target's onClickHelp and onToMask. unbind clears
 * the four view fields so the target stops referring to those views.
 */
package com.pingan.mifi.music;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class MusicCloudPlayTabFragment$$ViewBinder<T extends com.pingan.mifi.music.MusicCloudPlayTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_item_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_click_help, "method 'onClickHelp'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_to_mask, "method 'onToMask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToMask();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to their
    // views.
    target.rvRecommend = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tv_desc = null;
  }
}

/*
 * Binds four views of the subscribe tab's layout to fragment fields and routes each view's clicks
 * to a method on the fragment. Each view is looked up as required, cast to its field's type, and
 * given a DebouncingOnClickListener that forwards to the matching target method. target is final
 * so the anonymous listeners can reach it. unbind nulls only the four fields; the click listeners
 * stay on the views.
 */
package com.pingan.mifi.music;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class MusicSubscribeTabFragment$$ViewBinder<T extends com.pingan.mifi.music.MusicSubscribeTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, since this one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.fl_music_subscribe_tab_error, "field 'flError' and method 'onErrorClick'");
    target.flError = finder.castView(view, R.id.fl_music_subscribe_tab_error, "field 'flError'");
    // Butter Knife's debouncing listener ignores a click that comes right after another, so a
    // double tap calls onErrorClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onErrorClick();
        }
      });
    // The three entry rows follow the same pattern, each forwarding to its own handler on target.
    view = finder.findRequiredView(source, R.id.cti_my_collect, "field 'ctiMyCollect' and method 'onMyCollect'");
    target.ctiMyCollect = finder.castView(view, R.id.cti_my_collect, "field 'ctiMyCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.cti_my_subscribe, "field 'ctiMySubscribe' and method 'onMySubscribe'");
    target.ctiMySubscribe = finder.castView(view, R.id.cti_my_subscribe, "field 'ctiMySubscribe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMySubscribe();
        }
      });
    view = finder.findRequiredView(source, R.id.cti_my_play, "field 'ctiMyPlay' and method 'onMyPlay'");
    target.ctiMyPlay = finder.castView(view, R.id.cti_my_play, "field 'ctiMyPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyPlay();
        }
      });
  }

  /**
   * Clears the fields so the fragment keeps no reference to destroyed views.
   */
  @Override public void unbind(T target) {
    target.flError = null;
    target.ctiMyCollect = null;
    target.ctiMySubscribe = null;
    target.ctiMyPlay = null;
  }
}

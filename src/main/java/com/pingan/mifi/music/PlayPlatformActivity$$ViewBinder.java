/*
 * Wires the player screen's layout into PlayPlatformActivity after the base class has bound its
 * own views. Nine views are looked up by id, cast and stored in the activity's fields. Seven views
 * get click listeners that call the matching handler on the activity. bind must run after the
 * layout is inflated, because every lookup is required, and unbind clears the same fields so the
 * activity stops holding those views.
 */
package com.pingan.mifi.music;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class PlayPlatformActivity$$ViewBinder<T extends com.pingan.mifi.music.PlayPlatformActivity> extends MyBaseActivity$$ViewBinder<T> {

  /**
   * super.bind runs first so the base activity's views are set before this class adds its own.
   * Each findRequiredView throws if the id is absent from source, and the quoted text names the
   * missing field or method, so a layout that drops one of these ids fails here rather than with a
   * null later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    // This view is both stored and clickable, so the one View reference is cast into the field and
    // then given its listener before view is reassigned.
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onFinishClick'");
    target.tv_title_left = finder.castView(view, R.id.tv_title_left, "field 'tv_title_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a fast double tap reaches onFinishClick once; the View argument is ignored.
        @Override public void doClick(
          View p0
        ) {
          target.onFinishClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.ibn_play_or_pause, "field 'ibn_play_or_pause' and method 'onPlayClick'");
    target.ibn_play_or_pause = finder.castView(view, R.id.ibn_play_or_pause, "field 'ibn_play_or_pause'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_top, "field 'tv_title_top'");
    target.tv_title_top = finder.castView(view, R.id.tv_title_top, "field 'tv_title_top'");
    view = finder.findRequiredView(source, R.id.tv_title_bottom, "field 'tv_title_bottom'");
    target.tv_title_bottom = finder.castView(view, R.id.tv_title_bottom, "field 'tv_title_bottom'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onCollectClick'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCollectClick();
        }
      });
    // The previous, next, album and list buttons are looked up only to attach listeners, and no
    // field keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ibn_play_left, "method 'onPreviousClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPreviousClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ibn_play_right, "method 'onNextClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNextClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ibn_special, "method 'onSpecialClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSpecialClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ibn_list, "method 'onScheduleClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onScheduleClick();
        }
      });
  }

  /**
   * Nulls only the fields set in bind, after the base class clears its own; the click listeners
   * stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.start_time = null;
    target.end_time = null;
    target.tv_title_left = null;
    target.iv_cover = null;
    target.ibn_play_or_pause = null;
    target.tv_title_top = null;
    target.tv_title_bottom = null;
    target.iv_background = null;
    target.ivTitleRight = null;
  }
}

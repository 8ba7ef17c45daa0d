/*
 * Connects MusicFragment to its layout with ButterKnife. bind looks up each view by id in source
 * and casts it into the matching target field. For clickable views it also installs a debouncing
 * listener that forwards to the target's handler method. Seven fields are filled and six listeners
 * installed, and the search icon gets a listener but no field. unbind nulls the seven fields so
 * the fragment stops holding the views, but the listeners stay attached to them.
 */
package com.pingan.mifi.music;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class MusicFragment$$ViewBinder<T extends MusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string when the id is missing from source,
    // so every id used here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_tab_recommend, "field 'tvTabRecommend' and method 'onTabRecommendClick'");
    target.tvTabRecommend = finder.castView(view, R.id.tv_tab_recommend, "field 'tvTabRecommend'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onTabRecommendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabRecommendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_channel, "field 'tvTabChannel' and method 'onTabChannelClick'");
    target.tvTabChannel = finder.castView(view, R.id.tv_tab_channel, "field 'tvTabChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChannelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_subscribe, "field 'tvTabSubscribe' and method 'onTabSubscribeClick'");
    target.tvTabSubscribe = finder.castView(view, R.id.tv_tab_subscribe, "field 'tvTabSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSubscribeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_cloud_play, "field 'tvTabCloudPlay' and method 'onTabCloudPlay'");
    target.tvTabCloudPlay = finder.castView(view, R.id.tv_tab_cloud_play, "field 'tvTabCloudPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabCloudPlay();
      }
    });
    // The pager is bound as a field only; no click listener is set on it.
    view = finder.findRequiredView(source, R.id.vp_music, "field 'vpMusic'");
    target.vpMusic = finder.castView(view, R.id.vp_music, "field 'vpMusic'");
    view = finder.findRequiredView(source, R.id.fab_play, "field 'fabPlay' and method 'onTextClick'");
    target.fabPlay = finder.castView(view, R.id.fab_play, "field 'fabPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick();
      }
    });
    // The red dot is bound as a field only, so the fragment can change its visibility but taps on
    // it are not handled here.
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
    target.ivRedPoint = finder.castView(view, R.id.iv_red_point, "field 'ivRedPoint'");
    // No field is declared for the search icon, so the looked-up view is used only to attach the
    // listener and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_icon_search, "method 'onIconSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconSearchClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTabRecommend = null;
    target.tvTabChannel = null;
    target.tvTabSubscribe = null;
    target.tvTabCloudPlay = null;
    target.vpMusic = null;
    target.fabPlay = null;
    target.ivRedPoint = null;
  }
}

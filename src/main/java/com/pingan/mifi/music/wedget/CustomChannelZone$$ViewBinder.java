/*
 * Finds the scene grid, the channel icon and the title text by id in the inflated layout, casts
 * each to its field's type and assigns it to the target. findRequiredView fails when an id is
 * missing from the layout. unbind sets all three fields back to null.
 */
package com.pingan.mifi.music.wedget;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class CustomChannelZone$$ViewBinder<T extends CustomChannelZone> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nsgv_music_scene, "field 'nsgvMusicScene'");
    target.nsgvMusicScene = finder.castView(view, R.id.nsgv_music_scene, "field 'nsgvMusicScene'");
    view = finder.findRequiredView(source, R.id.iv_channel_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_channel_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_just_listen, "field 'tvJustListen'");
    target.tvJustListen = finder.castView(view, R.id.tv_just_listen, "field 'tvJustListen'");
  }

  @Override public void unbind(T target) {
    target.nsgvMusicScene = null;
    target.icon = null;
    target.tvJustListen = null;
  }
}

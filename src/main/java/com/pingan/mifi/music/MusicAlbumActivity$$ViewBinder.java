/*
 * Wires MusicAlbumActivity's layout into its fields. bind looks up each view id through the
 * Finder, casts it to the field's type and assigns it, and attaches click listeners that call the
 * activity's four click methods: musicAlbumSub, chooseMusic, onTextClick and playAllMusic. unbind
 * clears the same thirteen fields. Both directions call the superclass first, so the base
 * activity's fields are handled before this class's. bind must run before the activity touches any
 * of these views, and after unbind they are null again.
 */
package com.pingan.mifi.music;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class MusicAlbumActivity$$ViewBinder<T extends MusicAlbumActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared in the base activity before the ones declared here.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from source, so every
    // view below must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_music_album, "field 'ivMusicAlbum'");
    target.ivMusicAlbum = finder.castView(view, R.id.iv_music_album, "field 'ivMusicAlbum'");
    view = finder.findRequiredView(source, R.id.tv_music_album_tip1, "field 'tvMusicAlbumTip1'");
    target.tvMusicAlbumTip1 = finder.castView(view, R.id.tv_music_album_tip1, "field 'tvMusicAlbumTip1'");
    view = finder.findRequiredView(source, R.id.tv_music_album_tip2, "field 'tvMusicAlbumTip2'");
    target.tvMusicAlbumTip2 = finder.castView(view, R.id.tv_music_album_tip2, "field 'tvMusicAlbumTip2'");
    // The description names both the field and the method because this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_music_album_sub, "field 'tvMusicAlbumSub' and method 'musicAlbumSub'");
    target.tvMusicAlbumSub = finder.castView(view, R.id.tv_music_album_sub, "field 'tvMusicAlbumSub'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls musicAlbumSub once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.musicAlbumSub();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_music_title, "field 'tvMusicTitle'");
    target.tvMusicTitle = finder.castView(view, R.id.tv_music_title, "field 'tvMusicTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_fold_music_dvd_sort, "field 'tvFoldMusicDvdSort' and method 'chooseMusic'");
    target.tvFoldMusicDvdSort = finder.castView(view, R.id.tv_fold_music_dvd_sort, "field 'tvFoldMusicDvdSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.iv_music_album_bg, "field 'ivMusicAlbumBg'");
    target.ivMusicAlbumBg = finder.castView(view, R.id.iv_music_album_bg, "field 'ivMusicAlbumBg'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.fab_play, "field 'fabPlay' and method 'onTextClick'");
    target.fabPlay = finder.castView(view, R.id.fab_play, "field 'fabPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fold_music_play_all, "field 'tvFoldMusicPlayAll' and method 'playAllMusic'");
    target.tvFoldMusicPlayAll = finder.castView(view, R.id.tv_fold_music_play_all, "field 'tvFoldMusicPlayAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.playAllMusic();
      }
    });
  }

  /**
   * Runs the superclass unbind first, then nulls each field that bind set, so the activity no
   * longer refers to these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivMusicAlbum = null;
    target.tvMusicAlbumTip1 = null;
    target.tvMusicAlbumTip2 = null;
    target.tvMusicAlbumSub = null;
    target.tvMusicTitle = null;
    target.toolbar = null;
    target.tvFoldMusicDvdSort = null;
    target.recycler = null;
    target.ivMusicAlbumBg = null;
    target.swipeRefresh = null;
    target.appbar = null;
    target.fabPlay = null;
    target.tvFoldMusicPlayAll = null;
  }
}

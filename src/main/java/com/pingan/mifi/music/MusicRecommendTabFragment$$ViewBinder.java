/*
 * Binds five views of the recommend tab's layout to the fragment's fields, and clears them again
 * on unbind. bind looks up each id in source through the finder, which requires the view to be
 * present, and casts it to the field's declared type. The quoted field text is only used to
 * describe the failure if an id is missing. unbind sets every bound field back to null, so the
 * fragment holds no views after its view is torn down.
 */
package com.pingan.mifi.music;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class MusicRecommendTabFragment$$ViewBinder<T extends com.pingan.mifi.music.MusicRecommendTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast uses the same id. Changing an id in the layout means changing it in
    // both calls here and in the fragment's @Bind annotation.
    view = finder.findRequiredView(source, R.id.ll_music_home, "field 'llMusicHomeContainer'");
    target.llMusicHomeContainer = finder.castView(view, R.id.ll_music_home, "field 'llMusicHomeContainer'");
    view = finder.findRequiredView(source, R.id.iv_error_network, "field 'ivHomePageEmtpy'");
    target.ivHomePageEmtpy = finder.castView(view, R.id.iv_error_network, "field 'ivHomePageEmtpy'");
    view = finder.findRequiredView(source, R.id.fl_music_homepager_error, "field 'flHomePageError'");
    target.flHomePageError = finder.castView(view, R.id.fl_music_homepager_error, "field 'flHomePageError'");
    view = finder.findRequiredView(source, R.id.tv_error_common, "field 'tvErrorCommon'");
    target.tvErrorCommon = finder.castView(view, R.id.tv_error_common, "field 'tvErrorCommon'");
    view = finder.findRequiredView(source, R.id.srl_home_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.srl_home_refresh, "field 'refreshLayout'");
  }

  /**
   * Only fields are cleared here; no listeners were set in bind, so nothing else needs undoing.
   */
  @Override public void unbind(T target) {
    target.llMusicHomeContainer = null;
    target.ivHomePageEmtpy = null;
    target.flHomePageError = null;
    target.tvErrorCommon = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the fragment's result list, error text and error frame, failing if any is missing from the
 * layout. It implements the binder interface directly, so no parent bindings run first, and unbind
 * only nulls these three fields.
 */
package com.pingan.mifi.music;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class SearchAlbumListFragment$$ViewBinder<T extends com.pingan.mifi.music.SearchAlbumListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    // The id rvlv_content fills the field lvContent.
    view = finder.findRequiredView(source, R.id.rvlv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.rvlv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.tv_error_common, "field 'tvErrorMessage'");
    target.tvErrorMessage = finder.castView(view, R.id.tv_error_common, "field 'tvErrorMessage'");
    view = finder.findRequiredView(source, R.id.fl_search_album_error, "field 'flSearchAlbum'");
    target.flSearchAlbum = finder.castView(view, R.id.fl_search_album_error, "field 'flSearchAlbum'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
    target.tvErrorMessage = null;
    target.flSearchAlbum = null;
  }
}

/*
 * Binds the result RecyclerView, the error frame and the error text of a
 * SearchProgramListFragment, and routes a click on the error frame to the fragment's onError.
 * unbind nulls the three fields but leaves the click listener on the view.
 */
package com.pingan.mifi.music;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class SearchProgramListFragment$$ViewBinder<T extends SearchProgramListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvlv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.rvlv_content, "field 'lvContent'");
    // The error frame is bound as a field and also gets the click handler, so the same view is
    // looked up once and used for both.
    view = finder.findRequiredView(source, R.id.fl_search_album_error, "field 'flSearchError' and method 'onError'");
    target.flSearchError = finder.castView(view, R.id.fl_search_album_error, "field 'flSearchError'");
    // A DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps on the error frame
    // starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onError();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_error_common, "field 'tvErrorMessage'");
    target.tvErrorMessage = finder.castView(view, R.id.tv_error_common, "field 'tvErrorMessage'");
  }

  @Override
  public void unbind(T target) {
    target.lvContent = null;
    target.flSearchError = null;
    target.tvErrorMessage = null;
  }
}

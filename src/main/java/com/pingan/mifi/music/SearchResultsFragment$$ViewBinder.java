/*
 * Looks up the tab strip and the view pager of a SearchResultsFragment by resource id and assigns
 * them to its fields, and unbind sets both back to null. The fragment may use tlIndicator and
 * vpSub only between bind and unbind.
 */
package com.pingan.mifi.music;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class SearchResultsFragment$$ViewBinder<T extends SearchResultsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_indicator, "field 'tlIndicator'");
    target.tlIndicator = finder.castView(view, R.id.tl_indicator, "field 'tlIndicator'");
    view = finder.findRequiredView(source, R.id.vp_sub, "field 'vpSub'");
    target.vpSub = finder.castView(view, R.id.vp_sub, "field 'vpSub'");
  }

  @Override
  public void unbind(T target) {
    target.tlIndicator = null;
    target.vpSub = null;
  }
}

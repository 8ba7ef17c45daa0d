/*
 * Looks up the banner's ViewPager and dot container by id in the inflated layout, casts each to
 * its field's type and stores it on the target. unbind sets both fields back to null.
 */
package com.pingan.mifi.music.wedget;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class CustomBannerZone$$ViewBinder<T extends CustomBannerZone> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'mVpBanner'");
    target.mVpBanner = finder.castView(view, R.id.vp_banner, "field 'mVpBanner'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'mLlPointGroup'");
    target.mLlPointGroup = finder.castView(view, R.id.ll_point_group, "field 'mLlPointGroup'");
  }

  @Override public void unbind(T target) {
    target.mVpBanner = null;
    target.mLlPointGroup = null;
  }
}

/*
 * Butter Knife binder for the splash screen. bind lets the parent binder attach its views first,
 * then finds the skip-countdown label and the ad image by id, failing if either is missing, and
 * casts them into the activity's fields. unbind clears the parent's bindings first and then nulls
 * both fields.
 */
package com.pingan.mifi.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewBinder<T extends com.pingan.mifi.guide.SplashActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_ad_time, "field 'tvAdTime'");
    target.tvAdTime = finder.castView(view, R.id.tv_ad_time, "field 'tvAdTime'");
    view = finder.findRequiredView(source, R.id.iv_advertisement, "field 'ivAdvertisement'");
    target.ivAdvertisement = finder.castView(view, R.id.iv_advertisement, "field 'ivAdvertisement'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAdTime = null;
    target.ivAdvertisement = null;
  }
}

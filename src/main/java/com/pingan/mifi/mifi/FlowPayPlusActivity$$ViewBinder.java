/*
 * Binds the activity's tab strip and view pager on top of the base activity's bindings. bind calls
 * super first so the base fields are set, and unbind clears the base fields before these two.
 */
package com.pingan.mifi.mifi;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowPayPlusActivity$$ViewBinder<T extends com.pingan.mifi.mifi.FlowPayPlusActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tl_indicator, "field 'tlIndicator'");
    target.tlIndicator = finder.castView(view, R.id.tl_indicator, "field 'tlIndicator'");
    // The ViewPager must exist in activity_mifi_flow_pay_plus, or binding fails before onCreate
    // builds the tabs.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tlIndicator = null;
    target.viewPager = null;
  }
}

/*
 * Binds the order screen's views and click handlers. bind runs the base binder first, then finds
 * each required view in the source by id, casts it into the target's field, and attaches click
 * listeners that call the target's handler methods. ButterKnife's debouncing listener ignores
 * rapid repeated taps. unbind also runs the base binder first, then clears the same fields.
 */
package com.pingan.mifi.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;
import com.pingan.mifi.widget.CommonTextItemWithLine;

public class CreateOrderBy3rdActivity$$ViewBinder<T extends CreateOrderBy3rdActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_3rd_name, "field 'tv3rdName'");
    target.tv3rdName = finder.castView(view, R.id.tv_3rd_name, "field 'tv3rdName'");
    view = finder.findRequiredView(source, R.id.tv_3rd_money, "field 'tv3rdMoney'");
    target.tv3rdMoney = finder.castView(view, R.id.tv_3rd_money, "field 'tv3rdMoney'");
    view = finder.findRequiredView(source, R.id.tv_3rd_realmoney, "field 'tv3rdRealmoney'");
    target.tv3rdRealmoney = finder.castView(view, R.id.tv_3rd_realmoney, "field 'tv3rdRealmoney'");
    // This view is both a field and a click source, so the listener is attached to it right after
    // the cast.
    view = finder.findRequiredView(source, R.id.cti_redpacket_gold_deduction, "field 'ctiRedpacketGoldDeduction' and method 'onChooseGoldDeduction'");
    target.ctiRedpacketGoldDeduction = finder.castView(view, R.id.cti_redpacket_gold_deduction, "field 'ctiRedpacketGoldDeduction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChooseGoldDeduction();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.rl_redpacket_gold_gain, "field 'rlRedpacketGoldGain'");
    target.rlRedpacketGoldGain = finder.castView(view, R.id.rl_redpacket_gold_gain, "field 'rlRedpacketGoldGain'");
    view = finder.findRequiredView(source, R.id.iv_3rd_img, "field 'iv3rdImg'");
    target.iv3rdImg = finder.castView(view, R.id.iv_3rd_img, "field 'iv3rdImg'");
    // Only a click handler is bound here and no field holds the button, so unbind has nothing to
    // clear for it; the help icon below is handled the same way.
    view = finder.findRequiredView(source, R.id.btn_create_bill, "method 'onCreateBillClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateBillClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_redpacket_gold_gain_help, "method 'inH5Help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inH5Help();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views. The click listeners stay
    // attached to the views themselves.
    target.tv3rdName = null;
    target.tv3rdMoney = null;
    target.tv3rdRealmoney = null;
    target.ctiRedpacketGoldDeduction = null;
    target.tvGold = null;
    target.rlRedpacketGoldGain = null;
    target.iv3rdImg = null;
  }
}

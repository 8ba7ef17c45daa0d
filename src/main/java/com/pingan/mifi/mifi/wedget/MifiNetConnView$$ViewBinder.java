/*
 * Looks up each view that MifiNetConnView declares by id in the inflated layout, casts it into the
 * matching field, and wires the tv_conn_tip2 click to onTip2; unbind clears the same eight fields.
 * bind must run before anything in the view touches those fields, since every field starts out
 * null.
 */
package com.pingan.mifi.mifi.wedget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

// Generated code from Butter Knife. Do not modify!
public class MifiNetConnView$$ViewBinder<T extends com.pingan.mifi.mifi.wedget.MifiNetConnView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // absent from the layout, so a missing id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_conn_tip, "field 'connTip'");
    target.connTip = finder.castView(view, R.id.tv_conn_tip, "field 'connTip'");
    view = finder.findRequiredView(source, R.id.iv_brush, "field 'ivBrush'");
    target.ivBrush = finder.castView(view, R.id.iv_brush, "field 'ivBrush'");
    view = finder.findRequiredView(source, R.id.tv_conn_tip2, "field 'connTip2' and method 'onTip2'");
    target.connTip2 = finder.castView(view, R.id.tv_conn_tip2, "field 'connTip2'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onTip2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTip2();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = finder.castView(view, R.id.rl_1, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
    target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.connTip = null;
    target.ivBrush = null;
    target.connTip2 = null;
    target.mRl1 = null;
    target.mRl2 = null;
    target.rv = null;
    target.rl = null;
  }
}

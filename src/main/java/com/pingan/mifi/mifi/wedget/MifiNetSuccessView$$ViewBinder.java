/*
 * Looks up the ivImg, connTip and ivBrush views of MifiNetSuccessView by id and casts each into
 * its field, failing with the quoted description if one is missing. unbind sets the same three
 * fields back to null.
 */
package com.pingan.mifi.mifi.wedget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

// Generated code from Butter Knife. Do not modify!
public class MifiNetSuccessView$$ViewBinder<T extends com.pingan.mifi.mifi.wedget.MifiNetSuccessView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_conn_tip, "field 'connTip'");
    target.connTip = finder.castView(view, R.id.tv_conn_tip, "field 'connTip'");
    view = finder.findRequiredView(source, R.id.iv_brush, "field 'ivBrush'");
    target.ivBrush = finder.castView(view, R.id.iv_brush, "field 'ivBrush'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.connTip = null;
    target.ivBrush = null;
  }
}

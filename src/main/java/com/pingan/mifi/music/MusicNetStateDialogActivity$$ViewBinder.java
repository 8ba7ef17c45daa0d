/*
 * Connects MusicNetStateDialogActivity to its layout with ButterKnife. Four views are looked up by
 * id and cast into the activity's fields. The cancel and OK buttons also get debouncing listeners
 * that call onCancelClick and onOkClick. unbind nulls those four fields and leaves the listeners
 * on the views.
 */
package com.pingan.mifi.music;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;

public class MusicNetStateDialogActivity$$ViewBinder<T extends MusicNetStateDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_mifi_key, "field 'etMifiKey'");
    // et_mifi_key is cast to the field's TextView type; the activity uses it to show the message
    // text.
    target.etMifiKey = finder.castView(view, R.id.et_mifi_key, "field 'etMifiKey'");
    // The button is found once and then serves both as the btnCancel field and as the view that
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onOkClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.etMifiKey = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}

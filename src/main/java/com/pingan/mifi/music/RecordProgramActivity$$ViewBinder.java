/*
 * Binds the rv_program RecyclerView into RecordProgramActivity after the base activity's own
 * bindings, and clears it again on unbind. Binding fails if the layout lacks that view.
 */
package com.pingan.mifi.music;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class RecordProgramActivity$$ViewBinder<T extends com.pingan.mifi.music.RecordProgramActivity> extends com.pingan.mifi.base.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_program, "field 'rvProgram'");
    target.rvProgram = finder.castView(view, R.id.rv_program, "field 'rvProgram'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvProgram = null;
  }
}

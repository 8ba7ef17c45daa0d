/*
 * Binds the red-packet detail activity's recycler view after the base binder's own views; binding
 * fails if the layout has no such id. Unbind clears the field.
 */
package com.pingan.mifi.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class RedPacketDetailActivity$$ViewBinder<T extends RedPacketDetailActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_redpacket_detail, "field 'recyclerRedpacketDetail'");
    target.recyclerRedpacketDetail = finder.castView(view, R.id.recycler_redpacket_detail, "field 'recyclerRedpacketDetail'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerRedpacketDetail = null;
  }
}

/*
 * Binds the red packet tab fragment's list and background image from an inflated view, then clears
 * both references. bind looks each view up by id and casts it. It fails with the quoted
 * description if a view is missing or of the wrong type. unbind nulls the fields so the fragment
 * stops holding the old views.
 */
package com.pingan.mifi.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class RedPacketTabFragment$$ViewBinder<T extends RedPacketTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nslv_redpacket_tab_item, "field 'lvRedpacketTabItem'");
    target.lvRedpacketTabItem = finder.castView(view, R.id.nslv_redpacket_tab_item, "field 'lvRedpacketTabItem'");
    view = finder.findRequiredView(source, R.id.iv_redpacket_tab_bg, "field 'ivRedpacketTabBg'");
    target.ivRedpacketTabBg = finder.castView(view, R.id.iv_redpacket_tab_bg, "field 'ivRedpacketTabBg'");
  }

  @Override
  public void unbind(T target) {
    target.lvRedpacketTabItem = null;
    target.ivRedpacketTabBg = null;
  }
}

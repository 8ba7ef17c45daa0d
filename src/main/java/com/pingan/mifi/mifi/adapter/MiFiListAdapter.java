/*
 * List adapter over device entries that shows each entry's ssid and marks the entry whose ssid
 * equals the one passed to the constructor. The list and the reference ssid are held as given, and
 * each getView call re-reads both, so a reused row is fully reset.
 */
package com.pingan.mifi.mifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.mifi.model.DeviceltModel;

import java.util.List;

/**
 * description：设备选择列表，标出当前设备
 */
public class MiFiListAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceltModel.Devicelt> beans;
    /**
     * Reference ssid for marking the current device; it is compared with equals, so it must match
     * the entry's text exactly.
     */
    private String ssid;

    public MiFiListAdapter(Context context, List<DeviceltModel.Devicelt> beans, String ssid) {
        this.context = context;
        this.beans = beans;
        this.ssid = ssid;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the row count follows its size at the time the list asks.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mifi_list, null);
        }
        // The focus icon is set only when the entry's ssid is non-null and equals the reference
        // ssid; a null entry ssid, or a null reference, always gets the no-focus icon, and both
        // icons are set explicitly so recycled rows never keep the previous state.
        String itemSsid = beans.get(position).ssid;
        ((TextView) view.findViewById(R.id.tv_mifi_name)).setText(itemSsid);
        ((ImageView) view.findViewById(R.id.iv_mifi_state)).setImageResource(itemSsid != null && itemSsid.equals(ssid)
                ? R.drawable.icon_share_state_focus : R.drawable.icon_share_state_no_focus);
        return view;
    }
}

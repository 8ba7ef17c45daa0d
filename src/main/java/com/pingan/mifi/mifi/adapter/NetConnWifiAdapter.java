/*
 * Shows Wi-Fi scan results in a quick-adapter list, each row with the network's SSID and a signal
 * icon picked from its level.
 */
package com.pingan.mifi.mifi.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NetConnWifiAdapter extends BaseQuickAdapter<ScanResult> {

    private final Context mContext;

    public NetConnWifiAdapter(Context context, List<ScanResult> data) {
        super(R.layout.item_net_conn_wifi, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult item) {
        helper.setText(R.id.tv_ssid, item.SSID);
        // The bar count from 0 to 4 is added to the base drawable id, so a level of -70 gives 2
        // and loads the id two past the base.
        int streath = getWifiStreath(item.level);
        // signal icons are consecutive drawable ids starting at the zero-bar icon
        Picasso.with(mContext).load(2130837682 + streath).into((ImageView) helper.getView(R.id.iv_strength));
    }

    /**
     * Maps a level in dBm to bars: above -50 gives 4, -50 to -65 gives 3, below -65 to -75 gives
     * 2, and below -75 to -90 gives 1. Anything under -90 stays 0.
     */
    public static int getWifiStreath(int signal) {
        int streath = 0;
        if (signal > -50) {
            streath = 4;
        } else if ((signal <= -50) && signal >= -65) {
            streath = 3;
        } else if (signal < -65 && signal >= -75) {
            streath = 2;
        } else if (signal < -75 && signal >= -90) {
            streath = 1;
        }
        return streath;
    }
}

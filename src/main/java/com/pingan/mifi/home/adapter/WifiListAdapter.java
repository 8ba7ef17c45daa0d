/*
 * List adapter for the home Wi-Fi list that also tracks which SSID is selected. selectSSID and
 * getSelectedSSID share mSelectedSSID, and getCount, getItem and getView follow the usual
 * BaseAdapter contract. getView inflates the Wi-Fi row layout and caches a ViewHolder in the row's
 * tag.
 */
package com.pingan.mifi.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pingan.mifi.R;
import com.pingan.relax.base.knife.BaseViewHolder;

public class WifiListAdapter extends BaseAdapter {
    public WifiListAdapter(Context context) {
        super();
        mContext = context;
    }

    private Context mContext;

    /**
     * Starts as "" and is only changed by selectSSID, which maps null or empty to "", so
     * getSelectedSSID never returns null.
     */
    private String mSelectedSSID = "";

    public void selectSSID(String SSID) {
        // For example, selectSSID(null) and selectSSID("") both store "", while selectSSID("Home")
        // stores "Home".
        mSelectedSSID = TextUtils.isEmpty(SSID) ? "" : SSID;
    }

    public String getSelectedSSID() {
        return mSelectedSSID;
    }

    @Override
    public int getCount() {
        // A count of 0 means an AdapterView asks for no rows, so getItem and getView are not
        // reached through it.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the holder kept in a recycled row's tag; only new rows are inflated, with
        // attachToRoot false because the list view attaches them itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_wifi_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_source)
        ImageView iv_source;
        @Bind(R.id.tv_ssid)
        TextView tv_ssid;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_connected)
        ImageView iv_connected;
        @Bind(R.id.tv_connect)
        TextView tv_connect;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

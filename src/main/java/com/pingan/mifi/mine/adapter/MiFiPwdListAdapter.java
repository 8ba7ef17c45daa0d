/*
 * List adapter that shows one row per device with its ssid and wifikey, each after a fixed label.
 * Rows are reused through a ViewHolder kept in the view's tag, and clicks are left to the page
 * that owns the list.
 */
package com.pingan.mifi.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.mifi.model.DeviceltModel;

import java.util.List;

/**
 * WiFi KEY 管理列表：每行一台设备，显示设备名称和当前 WiFi KEY，点击由页面处理。
 */
public class MiFiPwdListAdapter extends BaseAdapter {

    private Context context;
    private List<DeviceltModel.Devicelt> beans;

    public MiFiPwdListAdapter(Context context, List<DeviceltModel.Devicelt> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the row count comes from its size.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params to the row
            // without attaching it, since the list attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_mifi_pwd, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row is assumed to hold a ViewHolder, which is true because every row is
            // created in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceltModel.Devicelt devicelt = beans.get(position);
        // String concatenation prints a null ssid or wifikey as the text "null" instead of
        // throwing.
        holder.tv_ssid.setText("设备名称：" + devicelt.ssid);
        holder.tv_wifi_key.setText("WiFi KEY：" + devicelt.wifikey);
        return convertView;
    }

    /**
     * Holds the two text views of one row so binding does not repeat findViewById.
     */
    static class ViewHolder {
        TextView tv_ssid;
        TextView tv_wifi_key;

        ViewHolder(View view) {
            tv_ssid = (TextView) view.findViewById(R.id.tv_ssid);
            tv_wifi_key = (TextView) view.findViewById(R.id.tv_wifi_key);
        }
    }
}

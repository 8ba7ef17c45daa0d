/*
 * List adapter that always shows exactly one fixed row inflated from a layout, with no data bound
 * to it.
 */
package com.pingan.mifi.mifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.mifi.R;

/**
 * description：未支付订单，不展示券码，只显示一行提示
 */
public class ErrorTicketAdapter extends BaseAdapter {
    private Context context;

    public ErrorTicketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at one, whatever the order holds, so the list shows only the single
        // hint row.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing data, so callers asking for the item get null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The row is inflated only when there is no view to reuse; nothing is bound afterwards
            // because the row content is static.
            view = LayoutInflater.from(context).inflate(R.layout.item_error_ticket, null);
        }
        return view;
    }
}

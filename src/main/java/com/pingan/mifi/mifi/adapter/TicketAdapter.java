/*
 * List adapter that shows one row per ticket with its card and pwd text. Clicks are not handled
 * here, and both text fields are rewritten on every getView call, so reused rows never show values
 * from an earlier position.
 */
package com.pingan.mifi.mifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.mifi.model.OrderDetailModel;

import java.util.List;

/**
 * description：券码 adapter（点击整行复制卡号，由页面处理）
 */
public class TicketAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailModel.Ticket> beans;

    public TicketAdapter(Context context, List<OrderDetailModel.Ticket> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the row count comes straight from its size, so after changing
        // the list the owner has to tell the adapter so that the count is re-read.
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
            // A row is inflated only when no recycled view is passed in; the two findViewById
            // lookups below run on every call.
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket, null);
        }
        ((TextView) view.findViewById(R.id.tv_ticket_card)).setText(beans.get(position).card);
        ((TextView) view.findViewById(R.id.tv_ticket_pwd)).setText(beans.get(position).pwd);
        return view;
    }
}

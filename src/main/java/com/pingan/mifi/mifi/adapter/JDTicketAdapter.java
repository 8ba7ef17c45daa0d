/*
 * Lists the tickets of an order, one row per ticket showing its card and password, with a copy
 * control. getView fills the row from the ticket at that position and attaches a new
 * CopyContextListener that holds the password just shown. Tapping copy puts that password on the
 * system clipboard and shows a toast.
 */
package com.pingan.mifi.mifi.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.mifi.model.OrderDetailModel;
import com.pingan.relax.base.knife.BaseViewHolder;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.List;

/**
 * description：京东券 adapter
 */

public class JDTicketAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailModel.Ticket> beans;

    public JDTicketAdapter(Context context, List<OrderDetailModel.Ticket> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, and the holder is kept as the view's tag for reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_jd_ticket, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.ticketCard.setText(beans.get(position).card);
        holder.ticketPwd.setText(beans.get(position).pwd);


        // The listener is replaced on every bind and reads the password back from the text view
        // after trimming, so a recycled row copies the password of the ticket it now shows.
        holder.copyPwd.setOnClickListener(new CopyContextListener(holder.ticketPwd.getText().toString().trim()));

        return view;
    }

    /**
     * 复制优惠码点击监听
     */
    @Instrumented
    private class CopyContextListener implements View.OnClickListener {

        /**
         * Trimmed password captured when the row was bound.
         */
        private String ticket;

        public CopyContextListener(String ticket) {
            this.ticket = ticket;
        }


        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, JDTicketAdapter.class);

            //复制优惠码
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The plain-text clip, labelled ticket, replaces the current primary clip.
            ClipData clip = ClipData.newPlainText("ticket", ticket);
            cmb.setPrimaryClip(clip);
            ToastUtils.show(context, "已复制到剪贴板");
        }
    }


    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_ticket_card)
        TextView ticketCard;
        @Bind(R.id.tv_ticket_pwd)
        TextView ticketPwd;
        @Bind(R.id.tv_copy_pwd)
        TextView copyPwd;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

package com.pingan.mifi.redpacket.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.redpacket.model.RedPacketDetailModel;

import java.util.List;

/**
 * Gold income and expense rows: the source, amount and validity, then the used amount and date.
 */
public class RedPacketDetailRecyclerAdapter extends BaseQuickAdapter<RedPacketDetailModel.PacketDetail> {

    public RedPacketDetailRecyclerAdapter(Context context, List<RedPacketDetailModel.PacketDetail> data) {
        super(R.layout.item_redpacket_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RedPacketDetailModel.PacketDetail item) {
        // The used line shows only once some of the gold has been spent (a use date is set).
        boolean used = !TextUtils.isEmpty(item.useddata);
        baseViewHolder.setText(R.id.tv_detail_source, item.source)
                .setText(R.id.tv_detail_amount, mContext.getString(R.string.redpacket_detail_amount, item.amount))
                .setText(R.id.tv_detail_valid, mContext.getString(R.string.redpacket_detail_valid, item.validdata))
                .setText(R.id.tv_detail_used, used ? mContext.getString(R.string.redpacket_detail_used, item.usedamount,
                        item.useddata) : "")
                .setVisible(R.id.tv_detail_used, used);
    }
}

/*
 * Lists red packets, with each row showing the amount and a formatted period. The type given to
 * the constructor picks one background pair for the whole list: type 0 uses the regular left and
 * right images, and type 1 uses the expired ones.
 */
package com.pingan.mifi.redpacket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;

import java.util.List;

public class RedPacketShowRecyclerAdapter extends BaseQuickAdapter<RedPacketShowModel.MyData.RedPacketType> {
    /**
     * type is set once per adapter. Any value other than 0 or 1 sets no background, so rows keep
     * whatever backgrounds the layout gives them.
     */
    int type;

    public RedPacketShowRecyclerAdapter(List<RedPacketShowModel.MyData.RedPacketType> data,int type) {
        super(R.layout.item_redpacket_show, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RedPacketShowModel.MyData.RedPacketType item) {

        baseViewHolder.setText(R.id.tv_redpacket_show_value, item.redMoney)
                .setText(R.id.tv_redpacket_show_time, mContext.getString(R.string.redpacket_show_time, item.redPeriod));
        if (this.type == 0) {
            baseViewHolder.setBackgroundRes(R.id.ll_redpacket_left, R.drawable.img_redpacket_left)
                    .setBackgroundRes(R.id.rl_redpacket_right, R.drawable.img_redpacket_right);
        } else if (this.type == 1) {
            baseViewHolder.setBackgroundRes(R.id.ll_redpacket_left, R.drawable.img_redpacket_expire_left)
                    .setBackgroundRes(R.id.rl_redpacket_right, R.drawable.img_redpacket_expire_right);
        }

    }
}

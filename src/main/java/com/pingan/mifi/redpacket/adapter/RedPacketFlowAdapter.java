/*
 * Binds flow packages to recycler cells through BaseQuickAdapter, whose convert is called once per
 * row with the row's item. Each cell shows the flow with its suffix, the period, the discount and
 * a current price. When a distinct current price is present, the original price is shown next to
 * it with a strike-through. Amounts pass through BigDecimal.stripTrailingZeros().toPlainString()
 * before display, so "5.00" shows as "5".
 */
package com.pingan.mifi.redpacket.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketModel;
import com.pingan.mifi.utils.DpToPxUtils;

import java.math.BigDecimal;
import java.util.List;

public class RedPacketFlowAdapter extends BaseQuickAdapter<FlowQueryRedPacketModel.FlowPackage> {

    public RedPacketFlowAdapter(List<FlowQueryRedPacketModel.FlowPackage> data) {
        super(R.layout.item_redpacket_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FlowQueryRedPacketModel.FlowPackage item) {
        View convertView = baseViewHolder.getConvertView();
        // Every cell is given a fixed size of 128 by 120 dp, converted to pixels, which replaces
        // whatever layout params the inflated view had.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DpToPxUtils.dip2px(mContext, 128), DpToPxUtils.dip2px(mContext, 120));
        convertView.setLayoutParams(layoutParams);
        // discount must be a decimal string, or the BigDecimal constructor throws; "2.50" is shown
        // as "2.5".
        String discount = new BigDecimal(item.discount).stripTrailingZeros().toPlainString();
        baseViewHolder.setText(R.id.tv_flow, item.flow + item.suffix)
                .setText(R.id.tv_period, mContext.getString(R.string.mine_flow_expired_item_left, item.period))
                .setText(R.id.tv_redpacket_money, mContext.getString(R.string.redpacket_money, discount))
                .addOnClickListener(R.id.rl_top);

        //如果当前价格和原价格相同,或者当前价格为空,则隐藏原价格.
        TextView tvOldPrice = (TextView) baseViewHolder.convertView.findViewById(R.id.tv_old_price);
        String money = new BigDecimal(item.money).stripTrailingZeros().toPlainString();
        // An empty or null currentPrice is passed through unparsed, because BigDecimal cannot
        // parse it. Any other value is normalized in the same way as money.
        String currentPrice = TextUtils.isEmpty(item.currentPrice) ? item.currentPrice
                : new BigDecimal(item.currentPrice).stripTrailingZeros().toPlainString();
        // This compares the normalized strings, so "10" and "10.00" count as the same price and the
        // old price is hidden.
        if (!money.equals(currentPrice) && !TextUtils.isEmpty(item.currentPrice)) {
            // Discounted case, for example money "20.00" and currentPrice "15": 15 becomes the
            // current price and 20 is shown as the old price.
            baseViewHolder.setText(R.id.tv_now_price, mContext.getString(R.string.redpacket_3rd_money, currentPrice))
                    .setVisible(R.id.tv_old_price, true)
                    .setText(R.id.tv_old_price, mContext.getString(R.string.redpacket_3rd_money, money));
            // The strike-through is ORed into the existing paint flags, so the other flags stay
            // set.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线  
        } else {
            // With no current price, or one equal to money, money becomes the current price and
            // the old-price view is hidden.
            baseViewHolder.setText(R.id.tv_now_price, mContext.getString(R.string.redpacket_3rd_money, money))
                    .setVisible(R.id.tv_old_price, false);
            // Rows are recycled, so the strike-through must be cleared. Only that flag is removed;
            // the other paint flags are kept.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }
}

/*
 * Binds combo flow packages to fixed-size recycler cells through BaseQuickAdapter's per-row
 * convert. Besides the period, discount and total flow, each cell shows the flow per month, found
 * by integer division of flow by period. The price block follows the same rule as the
 * single-package cells: a distinct, non-empty current price is shown with the normalized original
 * price struck through beside it, and otherwise only money is shown.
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

public class RedPacketFlowComboAdapter extends BaseQuickAdapter<FlowQueryRedPacketModel.FlowPackage> {
    public RedPacketFlowComboAdapter(List<FlowQueryRedPacketModel.FlowPackage> data) {
        super(R.layout.item_redpacket_flow_combo, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, FlowQueryRedPacketModel.FlowPackage item) {
        View convertView = baseViewHolder.getConvertView();
        // Every cell is forced to 128 by 120 dp, converted to pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DpToPxUtils.dip2px(mContext, 128), DpToPxUtils.dip2px(mContext, 120));
        convertView.setLayoutParams(layoutParams);

        // flow and period must both parse as integers, and period must not be zero. The division
        // truncates, so flow "100" with period "12" gives 8, which is shown with the suffix in
        // tv_combo_flow.
        int pricePerMonth = Integer.parseInt(item.flow) / Integer.parseInt(item.period);
        String discount = new BigDecimal(item.discount).stripTrailingZeros().toPlainString();
        // tv_period shows the total flow and suffix followed by a fixed combo label, and the
        // period number goes into the redpacket_combo_price format.
        baseViewHolder.setText(R.id.tv_price_per_month, mContext.getString(R.string.redpacket_combo_price, item.period))
                .setText(R.id.tv_period, item.flow + item.suffix + "套餐")
                .setText(R.id.tv_redpacket_money, mContext.getString(R.string.redpacket_money, discount))
                .setText(R.id.tv_combo_flow, mContext.getString(R.string.redpacket_combo_flow, pricePerMonth + item.suffix))
                .addOnClickListener(R.id.rl_top);

        //如果当前价格和原价格相同,或者当前价格为空,则隐藏原价格,  
        TextView tvOldComboPrice = (TextView) baseViewHolder.convertView.findViewById(R.id.tv_old_combo_price);
        String money = new BigDecimal(item.money).stripTrailingZeros().toPlainString();
        // An empty currentPrice is kept as it is, because BigDecimal cannot parse it. Otherwise
        // trailing zeros are dropped, as for money.
        String currentPrice = TextUtils.isEmpty(item.currentPrice) ? item.currentPrice
                : new BigDecimal(item.currentPrice).stripTrailingZeros().toPlainString();
        // This compares the normalized values, so "10" and "10.00" count as the same price.
        if (!money.equals(currentPrice) && !TextUtils.isEmpty(currentPrice)) {
            baseViewHolder.setText(R.id.tv_now_combo_price, mContext.getString(R.string.redpacket_3rd_money, currentPrice))
                    .setVisible(R.id.tv_old_combo_price, true)
                    .setText(R.id.tv_old_combo_price, mContext.getString(R.string.redpacket_3rd_money, money));
            // The strike-through flag is added with OR, so the text's other paint flags survive.
            tvOldComboPrice.getPaint().setFlags(tvOldComboPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线  
        } else {
            baseViewHolder.setText(R.id.tv_now_combo_price, mContext.getString(R.string.redpacket_3rd_money, money))
                    .setVisible(R.id.tv_old_combo_price, false);
            // Clears the strike-through a recycled row may still carry from a discounted item,
            // keeping the other paint flags.
            tvOldComboPrice.getPaint().setFlags(tvOldComboPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}

/*
 * Supplies the cells of one grid of flow packages. Each cell shows a package's amount and period,
 * colours that mark whether it is selected, and its price. The isClicked flag on each FlowPackage
 * picks the pressed or normal look, so a caller changes the selection by updating those flags and
 * redrawing the grid. The row given at construction is only stored and returned by getRow, which
 * the outer list adapters use to report which grid was tapped.
 */
package com.pingan.mifi.mifi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pingan.mifi.R;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.relax.base.knife.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 流量充值
 */

public class FlowPayItemGridAdapter extends BaseAdapter {

    private Context context;
    private List<FlowPackage> flowPackage;
    /**
     * Index of this grid's kind in the outer list, fixed at construction.
     */
    private int row;

    public FlowPayItemGridAdapter(List<FlowPackage> flowPackage, Context context, int row) {
        this.row = row;
        this.flowPackage = flowPackage;
        this.context = context;

    }

    @Override
    public int getCount() {
        return flowPackage.size();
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
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_flow_pay_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FlowPackage bean = flowPackage.get(position);

        // Both branches set the background and both text colours, so a recycled cell never keeps
        // the selection look of another package.
        if (bean.isClicked) {
            holder.rlTop.setBackgroundResource(R.drawable.shape_tv_flow_pay_item_pressed);
            holder.tvFlow.setTextColor(context.getResources().getColor(R.color.common_text_white));
            holder.tvPeriod.setTextColor(context.getResources().getColor(R.color.common_text_white));
        } else {
            holder.rlTop.setBackgroundResource(R.drawable.shape_tv_flow_pay_item_normal);
            holder.tvFlow.setTextColor(context.getResources().getColor(R.color.common_text_blue));
            holder.tvPeriod.setTextColor(context.getResources().getColor(R.color.common_text_blue));
        }

        // For type D the flow amount is the headline and the period is the subtitle, and for type
        // T the two swap; for example, period 3 with flow 500 and suffix M shows 3个月 over 500M套餐.
        if (bean.productType.equals("D")) {
            holder.tvFlow.setText(bean.flow + bean.suffix);
            holder.tvPeriod.setText("有效期" + bean.period + "个月");
        } else if (bean.productType.equals("T")) {
            holder.tvFlow.setText(bean.period + "个月");
            holder.tvPeriod.setText(bean.flow + bean.suffix + "套餐");
        }

        // stripTrailingZeros and toPlainString normalise the amounts, so 30.00 becomes 30 and
        // amounts written with different scales compare equal below.
        String strMoney = new BigDecimal(bean.money).stripTrailingZeros().toPlainString();
        String strCurrentPrice = bean.currentPrice == null ? null
                : new BigDecimal(bean.currentPrice).stripTrailingZeros().toPlainString();

        // With no current price, or one equal to money after normalising, a single price is shown.
        // Otherwise the current price is the headline, and money is shown struck through as the
        // old price.
        if (bean.currentPrice == null || strCurrentPrice.equals(strMoney)) {
            holder.tvNowMoney.setText(context.getString(R.string.redpacket_3rd_money, strMoney));

            holder.tvOldMoney.setVisibility(View.GONE);
            // Clears a strike-through left from a recycled cell's earlier discounted item.
            holder.tvOldMoney.getPaint().setFlags(holder.tvOldMoney.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            holder.tvNowMoney.setText(context.getString(R.string.redpacket_3rd_money, strCurrentPrice));

            holder.tvOldMoney.setVisibility(View.VISIBLE);
            holder.tvOldMoney.setText(context.getString(R.string.redpacket_3rd_money, strMoney));
            holder.tvOldMoney.getPaint().setFlags(holder.tvOldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


        return view;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_flow)
        TextView tvFlow;
        @Bind(R.id.tv_period)
        TextView tvPeriod;
        @Bind(R.id.rl_top)
        RelativeLayout rlTop;
        @Bind(R.id.tv_now_money)
        TextView tvNowMoney;
        @Bind(R.id.tv_old_money)
        TextView tvOldMoney;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Read by the outer adapters' click handlers to report which row was tapped.
     */
    public int getRow() {
        return row;
    }
}

/*
 * Renders flow orders as list rows. Each row shows an icon, title and subtitle chosen by product
 * type, a status label mapped from the order status code, the validity dates and the price.
 * getView recycles rows through a ViewHolder kept in the view tag. An optional click listener must
 * be set before rows are drawn, because getView attaches it only while it is non-null. The last
 * row hides its two divider views.
 */
package com.pingan.mifi.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.mifi.utils.CompareProductIdUtils;
import com.pingan.mifi.mine.model.FlowOrderItemModel.FlowOrderItem;
import com.pingan.mifi.utils.PicassoUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class FlowOrderListAdapter extends BaseAdapter {

    private Context context;
    private List<FlowOrderItem> list;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * This is overwritten on every choice call and holds only the most recent row's label.
     */
    private String state;

    public FlowOrderListAdapter(Context context, List<FlowOrderItem> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Maps orderStatus codes "0" to "5" to labels, e.g. "3" gives 支付异常; a null or unlisted code
     * keeps the default 状态异常.
     */
    public String choice(FlowOrderItem m) {
        state = "状态异常";
        if (m.orderStatus != null) {
            switch (m.orderStatus) {
                case "0":
                    state = "未付款";
                    break;
                case "1":
                    state = "已付款";
                    break;
                case "2":
                    state = "已取消";
                    break;
                case "3":
                    state = "支付异常";
                    break;
                case "4":
                    state = "待付款";
                    break;
                case "5":
                    state = "支付失败";
                    break;
            }
        }
        return state;
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public FlowOrderItem getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The ViewHolder constructor stores itself as the tag, which is why the else branch can
        // read it back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_flow_order, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FlowOrderItem m = getItem(position);

        // The type is matched ignoring case. D and T differ only in their fixed icon, while W
        // shows the type name and a remote or fallback image; any other type leaves the ssid, name
        // and icon from the recycled row.
        if ("D".equalsIgnoreCase(m.productType)) {
            holder.order_ssid.setText(context.getString(R.string.mine_flow_order_device, m.headlerName));
            holder.order_name.setText(m.productName);
            holder.ivIcon.setImageResource(R.drawable.icon_logo_flow_package);
            holder.order_time.setVisibility(View.VISIBLE);
        } else if ("T".equalsIgnoreCase(m.productType)) {
            holder.order_ssid.setText(context.getString(R.string.mine_flow_order_device, m.headlerName));
            holder.order_name.setText(m.productName);
            holder.ivIcon.setImageResource(R.drawable.icon_logo_flow_combo);
            holder.order_time.setVisibility(View.VISIBLE);
        } else if ("W".equalsIgnoreCase(m.productType)) {
            holder.order_ssid.setText(m.productTypeName);
            holder.order_name.setText(m.productName);
            if (!TextUtils.isEmpty(m.h5Image)) {
                PicassoUtils.loadUrl(context, m.h5Image, holder.ivIcon, false);
            } else {
                holder.ivIcon.setImageResource(R.drawable.icon_common_h5image);
            }
            //W 类型按产品决定是否显示左下角时间
            if (CompareProductIdUtils.isKTXC(m.productId)) {
                holder.order_time.setVisibility(View.VISIBLE);
            } else if (CompareProductIdUtils.isJDCARD(m.productId)) {
                holder.order_time.setVisibility(View.INVISIBLE);
            } else {
                holder.order_time.setVisibility(View.VISIBLE);
            }
        }

        //转换状态
        holder.order_state.setText(choice(m));

        //生效失效日期
        holder.order_time.setText(context.getString(R.string.mine_flow_order_time, m.effectiveDate, m.expiryDate));

        //价格
        holder.order_price.setText(context.getString(R.string.mine_flow_order_money, m.money));

        //点击事件
        if (mOnItemClickLitener != null) {
            holder.floworder_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is first recorded by the CrashTrail agent and then forwarded with
                    // the row layout and position.
                    CrashTrail.getInstance().onClickEventEnter(v, FlowOrderListAdapter.class);
                    mOnItemClickLitener.onItemClick(holder.floworder_item, position);
                }
            });
        }

        //线条显示过滤
        if (position == list.size() - 1) {
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
        } else {
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Looks up every row view once by id and registers itself as the row's tag.
     */
    class ViewHolder {

        /*底色线*/
        public View view1, view2;
        /*名字、ssid*/
        public TextView order_name, order_ssid, order_state, order_time, order_price, order_delete;
        public RelativeLayout floworder_item;
        public ImageView ivIcon;

        public ViewHolder(View convertView) {
            order_ssid = (TextView) convertView.findViewById(R.id.tv_flow_ssid);
            order_state = (TextView) convertView.findViewById(R.id.tv_flow_order_state);
            order_name = (TextView) convertView.findViewById(R.id.tv_flow_order_name);
            order_time = (TextView) convertView.findViewById(R.id.tv_flow_order_time);
            order_price = (TextView) convertView.findViewById(R.id.tv_flow_order_price);
            order_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            floworder_item = (RelativeLayout) convertView.findViewById(R.id.rl_floworder);
            view1 = convertView.findViewById(R.id.v_view1);
            view2 = convertView.findViewById(R.id.v_view2);
            ivIcon = (ImageView) convertView.findViewById(R.id.iv_flow_icon);
            convertView.setTag(this);
        }
    }

    /**
     * Receives the clicked row layout and its adapter position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}

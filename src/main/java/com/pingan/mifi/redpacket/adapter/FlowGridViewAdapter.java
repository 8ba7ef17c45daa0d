/*
 * Binds a list of flow packages to grid cells for a plain BaseAdapter. getView inflates the cell
 * layout only when the grid passes no recycled view, caching the container and its four TextViews
 * in a ViewHolder kept as the view's tag. It then picks a background by position and fills in the
 * flow amount, name, discount and a price line with a period label. periodType is a field, but
 * each getView call resets it before use, so it carries nothing from one cell to the next.
 */
package com.pingan.mifi.redpacket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketModel;

import java.util.List;

public class FlowGridViewAdapter extends BaseAdapter {
    private List<FlowQueryRedPacketModel.FlowPackage> flowRedPacketlist;
    private Context context;
    private String periodType = "";

    /**
     * Holds the looked-up child views so a recycled cell can be refilled without calling
     * findViewById again.
     */
    static class ViewHolder {
        public RelativeLayout grid_item;
        public TextView item_flow;
        public TextView item_name;
        public TextView item_redpacket;
        public TextView item_price;
    }

    public FlowGridViewAdapter(List<FlowQueryRedPacketModel.FlowPackage> flowRedPacketlist, Context context) {
        this.flowRedPacketlist = flowRedPacketlist;
        this.context = context;
    }

    @Override
    public int getCount() {

        return flowRedPacketlist.size() == 0 ? 0 : flowRedPacketlist.size();
    }

    @Override
    public Object getItem(int i) {

        return flowRedPacketlist.size() == 0 ? 0 : flowRedPacketlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FlowGridViewAdapter.ViewHolder viewHolder;
        // A null view means the grid has no cell to reuse, so one is inflated and its holder is
        // attached as the tag; otherwise the holder stored earlier is read back from the tag.
        if (view == null) {
            viewHolder = new FlowGridViewAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_redpacket_gridview_flow, null);
            viewHolder.item_flow = (TextView) view.findViewById(R.id.gridview_item_flow);
            viewHolder.item_price = (TextView) view.findViewById(R.id.gridview_item_price);
            viewHolder.item_name = (TextView) view.findViewById(R.id.gridview_item_name);
            viewHolder.item_redpacket = (TextView) view.findViewById(R.id.gridview_item_redpacket);
            viewHolder.grid_item = (RelativeLayout) view.findViewById(R.id.gridview_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FlowGridViewAdapter.ViewHolder) view.getTag();
        }
        // Backgrounds repeat every four cells: position 0 gives (0+1)%4 = 1 and shape 01, position
        // 3 gives 0 and shape 04, and position 4 gives 1 and shape 01 again. For a non-negative
        // position the result is always 0 to 3, so the default branch is never taken.
        switch ((position + 1) % 4) {
            case 0:
                viewHolder.grid_item.setBackgroundResource(R.drawable.shape_flow_gridview_redpacket04);
                break;
            case 1:
                viewHolder.grid_item.setBackgroundResource(R.drawable.shape_flow_gridview_redpacket01);
                break;
            case 2:
                viewHolder.grid_item.setBackgroundResource(R.drawable.shape_flow_gridview_redpacket02);
                break;
            case 3:
                viewHolder.grid_item.setBackgroundResource(R.drawable.shape_flow_gridview_redpacket03);
                break;
            default:
                break;
        }
        // position indexes the same list that getCount sizes, so every position the grid asks for
        // is within the list.
        FlowQueryRedPacketModel.FlowPackage flowPackge = flowRedPacketlist.get(position);
        viewHolder.item_flow.setText(flowPackge.flow + flowPackge.suffix);
        viewHolder.item_name.setText(flowPackge.name);
        // The discount value is inserted into a formatted string resource.
        viewHolder.item_redpacket.setText(context.getString(R.string.redpacket_3rd_product_rp, flowPackge.discount));
        periodType = "";
        // Periods "1", "6" and "12" get the month, half-year and year labels. Any other value
        // keeps its number and gets a months suffix, so "3" becomes "3个月".
        if ("1".equals(flowPackge.period)) {
            periodType = "月";
        } else if ("6".equals(flowPackge.period)) {
            periodType = "半年";
        } else if ("12".equals(flowPackge.period)) {
            periodType = "年";
        } else {
            periodType = flowPackge.period + "个月";
        }

        // The price line joins the money value with the period label chosen above.
        viewHolder.item_price.setText(context.getString(R.string.redpacket_flow_price, flowPackge.money, periodType));
        return view;
    }
}

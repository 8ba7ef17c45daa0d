/*
 * Fills list rows with per-network data usage taken from BasicFlowQueryModel.WifiFlow entries.
 * getView inflates item_mine_flow_query_basic only when no row is passed in for reuse, and keeps a
 * ViewHolder in the view's tag. It then writes the network name, a monthly block and a total block
 * whose figures add the inactive amount. All amounts arrive as numeric strings that are parsed on
 * every bind, and FlowCalculationUtil.getFormatSize turns them into display text.
 */
package com.pingan.mifi.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.pingan.mifi.R;
import com.pingan.mifi.mine.model.BasicFlowQueryModel;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;
import com.pingan.relax.base.knife.BaseViewHolder;

import java.util.List;

public class FlowQueryBasicAdapter extends BaseAdapter {

    private Context             context;
    /**
     * Kept by reference and not copied; getCount and getView read this list directly, so the
     * caller's changes to it appear after notifyDataSetChanged.
     */
    private List<BasicFlowQueryModel.WifiFlow> beans;

    public FlowQueryBasicAdapter(Context context, List<BasicFlowQueryModel.WifiFlow> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed; getView reads rows straight from beans by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse; otherwise the holder saved in its tag
        // is reused, so the views are not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_flow_query_basic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BasicFlowQueryModel.WifiFlow bean = beans.get(position);
        holder.cti_wifi_name.setLeftText(bean.ssid);
        //月流量
        holder.tv_month_flow.setText("当月总计 " + FlowCalculationUtil.getFormatSize(Double.parseDouble(bean.totalFlow)));
        // Percentage used this month, e.g. usedFlow "300" and totalFlow "1000" give 0.3 × 100 =
        // 30. A totalFlow of "0" divides by zero in float and gives NaN or Infinity rather than an
        // exception, while a null or non-numeric string throws NumberFormatException.
        holder.rc_month.setProgress(Float.parseFloat(bean.usedFlow) / Float.parseFloat(bean.totalFlow) * 100);
        holder.tv_month_surplus.setText("剩余 " + FlowCalculationUtil.getFormatSize(Double.parseDouble(bean.surplusFlow)));
        //总流量
        holder.tv_total_flow.setText("总流量 "
                + FlowCalculationUtil.getFormatSize(Double.parseDouble(bean.totalFlow) + Double.parseDouble(bean.inactivedFlow)));
        // The total bar counts inactive flow as both unused and part of the total, e.g. surplus
        // 200, inactive 500 and total 1000 give 100 − 700 / 1500 × 100 ≈ 53.3.
        holder.rc_total.setProgress(100 - (Float.parseFloat(bean.surplusFlow) + Float.parseFloat(bean.inactivedFlow))
                / (Float.parseFloat(bean.totalFlow) + Float.parseFloat(bean.inactivedFlow)) * 100);
        // Remaining total is surplus plus inactive, the same sum the total bar treats as unused.
        holder.tv_total_surplus.setText("剩余 " + FlowCalculationUtil.getFormatSize(Double.parseDouble(bean.surplusFlow) + Double.parseDouble(bean.inactivedFlow)));
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.cti_wifi_name)    CommonTextItem cti_wifi_name;
        @Bind(R.id.tv_month_flow)    TextView       tv_month_flow;
        @Bind(R.id.rc_month)         RoundCornerProgressBar rc_month;
        @Bind(R.id.tv_month_surplus) TextView       tv_month_surplus;
        @Bind(R.id.tv_total_flow)    TextView       tv_total_flow;
        @Bind(R.id.rc_total)         RoundCornerProgressBar rc_total;
        @Bind(R.id.tv_total_surplus) TextView       tv_total_surplus;
        public ViewHolder(View view) {
            super(view);
        }
    }
}

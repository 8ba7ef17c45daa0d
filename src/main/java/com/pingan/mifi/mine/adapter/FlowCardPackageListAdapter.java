/*
 * Shows one row per flow-package entry: the month, the package size, a usage progress bar and a
 * status-dependent remaining label. getView reuses rows through a tag-stored ViewHolder whose
 * fields are filled by the matching ViewBinder, then parses the entry's numeric strings to fill
 * them.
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
import com.pingan.mifi.mine.model.CardPackageFlowListModel.CardPackageDetial;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;
import com.pingan.relax.base.knife.BaseViewHolder;

import java.util.List;

/**
 * @Description:流量包列表
 */
public class FlowCardPackageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, so changes the caller makes to it show up on the next redraw;
     * getCount reads its size directly.
     */
    private List<CardPackageDetial> beans;

    public FlowCardPackageListAdapter(Context context, List<CardPackageDetial> beans) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; the holder is stored in the
        // tag so a reused row skips the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_flow_card_package, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardPackageDetial bean = beans.get(position);
        holder.tv_time.setText(bean.usedMonth);
        holder.tv_flow.setText(FlowCalculationUtil.getFormatSizeWithoutPoint(Double.parseDouble(bean.totalFlow)) + "流量包");
        // Progress is the used percentage of the total, e.g. used "256" and total "1024" give
        // 256/1024*100 = 25. A string that is not numeric makes parseFloat throw
        // NumberFormatException.
        holder.rc_item.setProgress(Float.parseFloat(bean.usedFlow) / Float.parseFloat(bean.totalFlow) * 100);
        // Status "0", "1" and "2" each set the color, the remaining text and the tag visibility;
        // any other status changes none of them, so a recycled row keeps its previous values.
        if ("0".equals(bean.status)) {//已过期
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.common_text));
            holder.tv_surplus.setText("已过期");
            holder.tv_state.setVisibility(View.INVISIBLE);
        } else if ("1".equals(bean.status)) {//有效期内
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.round_corner_progress_bar_progress_default));
            // Only valid packages show the formatted remaining flow and make tv_state visible.
            holder.tv_surplus.setText("剩余" + FlowCalculationUtil.getFormatSize(Double.parseDouble(bean.surplusFlow)));
            holder.tv_state.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.status)) {//未生效
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.common_text));
            holder.tv_surplus.setText("未生效");
            holder.tv_state.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_flow)
        TextView tv_flow;
        @Bind(R.id.rc_item)
        RoundCornerProgressBar rc_item;
        @Bind(R.id.tv_surplus)
        TextView tv_surplus;
        @Bind(R.id.tv_state)
        TextView tv_state;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

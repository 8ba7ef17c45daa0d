/*
 * List adapter for expired flow packages that fills a shared row layout with the name, end time, a
 * used-to-total progress bar, remaining flow and period. Each row view is inflated once and keeps
 * a ViewHolder in its tag, so reused rows skip the findViewById lookups. Flow values arrive as
 * strings and are parsed on every bind.
 */
package com.pingan.mifi.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.mine.model.ExpiredPackageListModel;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.List;

/**
 * 过期流量包列表：名称、失效时间、使用进度、剩余流量、有效期（行布局同流量查询列表）。
 */
public class ExpiredPackageListAdapter extends BaseAdapter {

    private Context context;
    private List<ExpiredPackageListModel.PackageFlow> beans;

    public ExpiredPackageListAdapter(Context context, List<ExpiredPackageListModel.PackageFlow> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the row count comes from its size.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and given a ViewHolder only when nothing is recycled; a recycled
        // row must carry a ViewHolder in its tag, which holds as long as every row comes from this
        // branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_flow_query, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpiredPackageListModel.PackageFlow model = beans.get(position);
        holder.tv_title.setText(model.name);
        holder.tv_right_date.setText(model.endTime + "失效");
        // Progress is the percentage used: used "256" and total "1024" give 25.0. A null or
        // non-numeric string throws NumberFormatException, and a total of "0" gives a non-finite
        // float.
        holder.rc_item.setProgress(Float.parseFloat(model.usedFlow) / Float.parseFloat(model.totalFlow) * 100);
        // Remaining flow is parsed as a double and formatted by FlowCalculationUtil; it is then
        // appended to a fixed prefix.
        holder.tv_surplus.setText("剩余" + FlowCalculationUtil.getFormatSize(Double.parseDouble(model.surplusFlow)));
        // The period is passed as the format argument to the string resource, which decides the
        // surrounding text.
        holder.tv_left_date.setText(context.getString(R.string.mine_flow_query_item_left_date, model.period));
        return convertView;
    }

    /**
     * Caches the five views of one row so getView only sets their values when a row is reused.
     */
    static class ViewHolder {
        TextView tv_title;
        RoundCornerProgressBar rc_item;
        TextView tv_surplus;
        TextView tv_left_date;
        TextView tv_right_date;

        ViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            rc_item = (RoundCornerProgressBar) view.findViewById(R.id.rc_item);
            tv_surplus = (TextView) view.findViewById(R.id.tv_surplus);
            tv_left_date = (TextView) view.findViewById(R.id.tv_left_date);
            tv_right_date = (TextView) view.findViewById(R.id.tv_right_date);
        }
    }
}

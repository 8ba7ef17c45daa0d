/*
 * Fills rows of a package list from PackageFlow entries with a title, an enter arrow, a usage bar,
 * the remaining amount and two date lines. getView reuses a passed-in row together with its tagged
 * ViewHolder, or inflates item_mine_flow_query and tags a new holder. It then writes every widget
 * from the entry at that position.
 */
package com.pingan.mifi.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pingan.mifi.R;
import com.pingan.mifi.mine.model.PackageFlow;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;
import com.pingan.relax.base.knife.BaseViewHolder;

import java.util.List;

public class FlowQueryListAdapter extends BaseAdapter {

    private Context             context;
    private List<PackageFlow> beans;
    private int style;

    public FlowQueryListAdapter(Context context, List<PackageFlow> beans, int style) {
        this.context = context;
        this.beans = beans;
        this.style = style;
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
        ViewHolder holder = null;
        // Rows are recycled, so a new holder is created only for a freshly inflated view and is
        // found through the tag afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_flow_query, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PackageFlow model = beans.get(position);
        // Both branches set visibility because rows are recycled, and a row last used for a type
        // "0" entry would otherwise keep its arrow. INVISIBLE keeps the arrow's space, so the text
        // does not shift between rows.
        if("0".equals(model.type)){
            holder.iv_enter.setVisibility(View.VISIBLE);
        }else{
            holder.iv_enter.setVisibility(View.INVISIBLE);
        }
        holder.tv_title.setText(model.name);
        holder.tv_right_date.setText(model.endTime + "失效");
        // Used share as a percentage, e.g. used "250" of total "1000" gives 25. A total of "0"
        // yields NaN or Infinity instead of throwing.
        holder.rc_item.setProgress(Float.parseFloat(model.usedFlow) / Float.parseFloat(model.totalFlow) * 100);
        holder.tv_surplus.setText("剩余" + FlowCalculationUtil.getFormatSize(Double.parseDouble(model.surplusFlow)));
        // period is passed as the format argument of the string resource, so the placeholder in
        // that resource decides where and how it appears.
        holder.tv_left_date.setText(context.getString(R.string.mine_flow_query_item_left_date, model.period));
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_title)      TextView  tv_title;
        @Bind(R.id.iv_enter)      ImageView iv_enter;
        @Bind(R.id.rc_item)       RoundCornerProgressBar rc_item;
        @Bind(R.id.tv_surplus)    TextView  tv_surplus;
        @Bind(R.id.tv_left_date)  TextView  tv_left_date;
        @Bind(R.id.tv_right_date) TextView  tv_right_date;
        public ViewHolder(View view) {
            super(view);
        }
    }
}

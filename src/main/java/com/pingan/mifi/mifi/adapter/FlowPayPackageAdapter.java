/*
 * Presents flow package kinds in a list, one row per kind, with each row holding a title and a
 * non-scrolling grid of that kind's packages. In the constructor, one FlowPayItemGridAdapter is
 * built for each kind and given the kind's index, and the grid adapters are kept in kind order.
 * getView pairs row i with grid adapter i, and grid cell taps reach the registered
 * OnFlowPayAdapterClick as (row, column). Callers can reach all grid adapters through
 * getNsgvAdapter, for example to change package selection.
 */
package com.pingan.mifi.mifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.mifi.model.FlowPackageKindModel;
import com.pingan.mifi.widget.NoScrollGridView;
import com.pingan.relax.base.knife.BaseViewHolder;
import com.pingan.relax.logic.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowPayPackageAdapter extends BaseAdapter {
    public static final String TAG = "FlowPayPackageAdapter";

    private Context context;
    private List<FlowPackageKindModel.FlowKind> list;

    /**
     * Same order and length as list at construction: element i serves list.get(i).flowPackage.
     */
    private List<FlowPayItemGridAdapter> nsgvAdapterList = new ArrayList<>();

    public FlowPayPackageAdapter(Context context, List<FlowPackageKindModel.FlowKind> list) {
        for (int i = 0; i < list.size(); i++) {
            FlowPayItemGridAdapter adapter = new FlowPayItemGridAdapter(list.get(i).flowPackage, context, i);
            nsgvAdapterList.add(adapter);
        }
        this.context = context;
        this.list = list;
    }

    /**
     * Must be registered through setOnFlowPayAdapterClick before a cell is tapped, because
     * onItemClick calls it directly.
     */
    OnFlowPayAdapterClick flowPayAdapterClick;

    public interface OnFlowPayAdapterClick {
        /**
         * row identifies the kind by its list index, and column is the tapped cell's position
         * within that kind's grid.
         */
        void flowPayAdapterItemClick(int row, int column);
    }


    public void setOnFlowPayAdapterClick(OnFlowPayAdapterClick flowPayAdapterClick) {
        this.flowPayAdapterClick = flowPayAdapterClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // The new row is inflated with a null parent, and its holder is stored as the tag so
            // later reuse needs no lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_flow_pay, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        final FlowPackageKindModel.FlowKind bean = list.get(i);
        final FlowPayItemGridAdapter adapter;
        // Looked up by position on every bind, so a reused row view shows the packages of the kind
        // it now represents.
        adapter = nsgvAdapterList.get(i);


        //Adapter
        holder.gv_kind_item.setAdapter(adapter);

        //点击事件
        holder.gv_kind_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, FlowPayPackageAdapter.class);
                LogUtil.d(TAG, "-- row = " + adapter.getRow() + "-- col = " + position);
                // The row comes from the grid adapter rather than from i, and it holds the same
                // value; tapping cell 0 of the first kind reports (0, 0).
                flowPayAdapterClick.flowPayAdapterItemClick(adapter.getRow(), position);
            }
        });

        //item标题
        holder.tv_kind_name.setText(bean.className);

        return view;
    }

    public List<FlowPayItemGridAdapter> getNsgvAdapter() {
        return nsgvAdapterList;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_kind_name)
        TextView tv_kind_name;
        @Bind(R.id.gv_kind_item)
        NoScrollGridView gv_kind_item;


        public ViewHolder(View view) {
            super(view);
        }
    }
}

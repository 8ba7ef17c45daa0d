// Stand-in for the BaseRecyclerViewAdapterHelper library: reports a tap on an item row of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener extends TapListener {
    /** position is the item's index in the adapter's data. */
    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(RecyclerView rv, BaseQuickAdapter adapter, BaseViewHolder holder, int position, float x, float y) {
        SimpleOnItemClick(adapter, holder.itemView, position);
    }
}

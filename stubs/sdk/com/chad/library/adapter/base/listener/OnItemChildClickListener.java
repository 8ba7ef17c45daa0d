// Stand-in for the BaseRecyclerViewAdapterHelper library: reports a tap on a child view of an item row that the
// adapter's convert() registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends TapListener {
    /** view is the tapped child; position is the item's index in the adapter's data. */
    public abstract void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(RecyclerView rv, BaseQuickAdapter adapter, BaseViewHolder holder, int position, float x, float y) {
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child != null && child.isShown() && isOver(rv, child, x, y)) {
                SimpleOnItemChildClick(adapter, child, position);
                return;
            }
        }
    }
}

/*
 * RecyclerView decoration that puts a fixed gap, given in dp, above each item except the first.
 */
package com.pingan.mifi.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距 (dp)
 */
public class ItemDecorationUtils extends RecyclerView.ItemDecoration {
    private int space;

    public ItemDecorationUtils(Context context, int spaceDp) {
        // Converted to pixels once, because the offsets are read on every layout.
        this.space = DpToPxUtils.dip2px(context, spaceDp);
    }

    /**
     * Every item but the first gets the space above it.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position yields NO_POSITION (-1), which is not 0, so it also
        // gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space;
        }
    }
}

/*
 * Shows search history strings one per row, read by position from the list passed to the
 * constructor, which the adapter keeps as the same object rather than a copy.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.mifi.R;

import java.util.List;

/**
 * @Description: 搜索历史列表适配器
 */
public class SearchHistroyAdapter extends BaseAdapter {
    /**
     * Held by reference: SearchHistoryFragment clears and refills this list, then notifies.
     */
    private Context mContext;
    private List<String> beans;

    public SearchHistroyAdapter(Context context, List<String> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // Reads the live size of the shared list, so an empty list shows no rows.
        return beans.size();
    }

    @Override
    public String getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated only when no recycled view is given; the text is set on every
            // call, so a reused row never keeps an old keyword.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_histroy, viewGroup, false);
        }
        // The click handler reads the keyword back from this TextView.
        ((TextView) view.findViewById(R.id.tv_search_histroy_text)).setText(getItem(i));
        return view;
    }
}

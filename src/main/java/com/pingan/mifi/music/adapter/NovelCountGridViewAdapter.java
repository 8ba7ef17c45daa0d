/*
 * Splits an episode count into 30-per-page range labels for a grid, computing both the cell count
 * and each label from count alone.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.mifi.R;

/**
 * @Description: 专辑选集宫格适配器: 每页30条一格, 第i格为第i+1页, 例如 "1-30"、"31-60"
 */
public class NovelCountGridViewAdapter extends BaseAdapter {
    private static final int PAGE_SIZE = 30;
    private Context mContext;
    //节目总数
    private int count;

    public NovelCountGridViewAdapter(Context context, int count) {
        this.mContext = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        // This is ceiling division. For example, count 65 gives (65 + 29) / 30 = 3 cells, count 60
        // gives 2, and count 0 gives none.
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public String getItem(int i) {
        // The last range is clipped to count: with 65 episodes, cell 2 reads "61-65" rather than
        // "61-90".
        return (i * PAGE_SIZE + 1) + "-" + Math.min((i + 1) * PAGE_SIZE, count);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_music_novel_count, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_novel_count)).setText(getItem(i));
        return view;
    }
}

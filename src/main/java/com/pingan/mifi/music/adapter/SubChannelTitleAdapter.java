/*
 * Lists sub-category names in a column and highlights one row. selectPos holds the chosen index,
 * and getView gives that row different text and background colors from the rest. Callers move the
 * highlight through updateData, which stores the index and redraws the visible rows.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.music.model.SubCategoryModel;

import java.util.List;

/**
 * @Description: 二级频道左侧标题列表适配器, 选中项高亮
 */
public class SubChannelTitleAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubCategoryModel.SubCategory> beans;
    //当前选中位置
    private int selectPos;

    public SubChannelTitleAdapter(Context context, List<SubCategoryModel.SubCategory> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    /**
     * 更新选中位置并刷新
     */
    public void updateData(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public SubCategoryModel.SubCategory getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_subchannel_title, viewGroup, false);
        }
        TextView title = (TextView) view.findViewById(R.id.tv_subchannel_title);
        title.setText(getItem(i).name);
        // Both branches set text and background, so a recycled row drops the old highlight.
        boolean selected = i == selectPos;
        title.setTextColor(mContext.getResources().getColor(selected ? R.color.common_text_blue : R.color.common_text));
        view.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF2F2F2);
        return view;
    }
}

/*
 * Renders tab titles as cells whose width comes from the screen width and the number of titles.
 * Each title registers a child click through the base adapter. The title whose isClick flag is set
 * gets blue text and a blue indicator bar, and every other title gets gray text with a transparent
 * bar.
 */
package com.pingan.mifi.redpacket.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.redpacket.model.TabTitle;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.mifi.utils.ScreenUtil;

import java.util.List;

public class RedPacketTitleAdapter extends BaseQuickAdapter<TabTitle> {
    /**
     * A second reference to the list given to the base adapter, read in convert so each cell width
     * follows the list's current size.
     */
    private List<TabTitle> data;

    public RedPacketTitleAdapter(List<TabTitle> data) {
        super(R.layout.item_redpacket_title, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, TabTitle item) {
        View convertView = baseViewHolder.getConvertView();
        int height = DpToPxUtils.dip2px(mContext, 120);
        int itemWidth = 0;
        // With up to three titles they split the screen evenly: a 1080-pixel screen with 3 titles
        // gives 360 each. With more titles each gets a quarter of the screen, so 5 titles at 270
        // each run past the screen width.
        if (data.size() <= 3) {
            itemWidth = ScreenUtil.getScreenWidth(mContext) / data.size();
        } else {
            itemWidth = ScreenUtil.getScreenWidth(mContext) / 4;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        convertView.setLayoutParams(layoutParams);
        baseViewHolder.setText(R.id.tv_redpacket_tab_title,item.title)
                .addOnClickListener(R.id.tv_redpacket_tab_title);
        // Both branches set the text color and the bar color, so a recycled cell never keeps the
        // highlight of the title it showed before. "#00000000" is fully transparent.
        if (item.isClick) {
            baseViewHolder.setTextColor(R.id.tv_redpacket_tab_title, Color.parseColor("#32A7FF"))
                    .setBackgroundColor(R.id.view_pkg_title, Color.parseColor("#32A7FF"));
        }else {
            baseViewHolder.setTextColor(R.id.tv_redpacket_tab_title, Color.parseColor("#333333"))
                    .setBackgroundColor(R.id.view_pkg_title, Color.parseColor("#00000000"));

        }
    }
}

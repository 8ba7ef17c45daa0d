/*
 * Adds nothing to SubChannelContentAdapter; the constructor only passes the context and list on,
 * so the cells bind the same way.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;

import com.pingan.mifi.music.model.Channel;

import java.util.List;

/**
 * @Description: 首页频道区宫格适配器, 单元格与二级频道内容相同
 */
public class CustomChannelZoneAdapter extends SubChannelContentAdapter {

    public CustomChannelZoneAdapter(Context context, List<Channel> beans) {
        super(context, beans);
    }
}

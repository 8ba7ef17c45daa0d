/*
 * Binds Channel items to grid cells with a title and a cover image, read by position from the
 * caller's list. CustomChannelZoneAdapter reuses it unchanged for the home channel area.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.utils.PicassoUtils;

import java.util.List;

/**
 * @Description: 频道(专辑)宫格适配器: 封面和标题, 位置与传入列表一致
 */
public class SubChannelContentAdapter extends BaseAdapter {
    /**
     * Held by reference: callers change the list and then call notifyDataSetChanged.
     */
    private Context mContext;
    private List<Channel> beans;

    public SubChannelContentAdapter(Context context, List<Channel> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Channel getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused when given; title and cover are rebound on every call, so
            // no field keeps an earlier channel's data.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_music_channel_grid, viewGroup, false);
        }
        Channel bean = getItem(i);
        ((TextView) view.findViewById(R.id.tv_channel_title)).setText(bean.title);
        ImageView cover = (ImageView) view.findViewById(R.id.iv_channel_cover);
        // The placeholder is set first, so a cell without a thumb does not keep a recycled image.
        cover.setImageResource(R.drawable.img_music_basic_channel);
        // Both thumbs and its small_thumb are checked, so a channel with no thumbs object or an
        // empty URL shows only the placeholder.
        if (bean.thumbs != null && !TextUtils.isEmpty(bean.thumbs.small_thumb)) {
            PicassoUtils.loadUrlResizeWithPlaceholder(mContext, bean.thumbs.small_thumb, 100, 100,
                    cover, true, R.drawable.img_music_basic_channel);
        }
        return view;
    }
}

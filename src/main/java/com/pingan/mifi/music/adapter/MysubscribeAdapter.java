/*
 * Lists subscribed Channel entries through a BaseAdapter that reads the caller's list directly,
 * using the same row layout and view ids as MyCollectAdapter. getView reuses a row and its
 * ViewHolder through the view tag, then fills title, optional description and update time. The
 * icon starts as the default drawable and is replaced by thumbs.small_thumb when one exists.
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

import butterknife.Bind;

import com.pingan.mifi.R;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.relax.base.knife.BaseViewHolder;

import java.util.List;

/**
 * @Description: 我的订阅适配器
 */

public class MysubscribeAdapter extends BaseAdapter {
    private Context mContext;
    private List<Channel> beans;

    public MysubscribeAdapter(Context context, List<Channel> beans) {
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
        // The position doubles as the id, so ids do not follow a channel when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_music_sub_mysubscribe, null);
            holder = new ViewHolder(view);
            // The holder is stored in the tag so a recycled view skips the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Channel bean = getItem(i);
        holder.title.setText(bean.title);
        // An empty or null description hides the line with GONE, which also frees its space.
        if (!TextUtils.isEmpty(bean.description)) {
            holder.tvdese.setVisibility(View.VISIBLE);
            holder.tvdese.setText(bean.description);
        } else {
            holder.tvdese.setVisibility(View.GONE);
        }
        holder.tvTime.setText(bean.update_time);
        // Reset first so a recycled row never keeps the previous channel's picture when this one
        // has no thumbnail.
        holder.ivicone.setImageResource(R.drawable.img_music_basic_channel);
        // thumbs may be null; only a non-empty small_thumb triggers a 60 by 60 load with the
        // default drawable as placeholder.
        if (bean != null && bean.thumbs != null && !TextUtils.isEmpty(bean.thumbs.small_thumb)) {
            PicassoUtils.loadUrlResizeWithPlaceholder(mContext, bean.thumbs.small_thumb, 60, 60, holder.ivicone, true, R.drawable.img_music_basic_channel);
        }
        return view;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_item_search_titlee)
        TextView title;
        @Bind(R.id.tv_item_search_timee)
        TextView tvTime;
        @Bind(R.id.tv_item_search_dese)
        TextView tvdese;
        @Bind(R.id.iv_item_search_icone)
        ImageView ivicone;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

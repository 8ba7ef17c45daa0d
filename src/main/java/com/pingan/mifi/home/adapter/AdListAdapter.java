/*
 * Adapter for the home ad banner list, whose data is read once, in the constructor, from the
 * "bannerInfo" preference and parsed with Gson into PosterModel. getCount and getItem share that
 * parsed list and fall back to one null item when parsing fails. getView inflates the ad item
 * layout and keeps a ViewHolder in the row's tag so recycled rows skip the lookup.
 */
package com.pingan.mifi.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.pingan.mifi.R;
import com.pingan.mifi.guide.model.PosterModel;
import com.pingan.relax.base.knife.BaseViewHolder;
import com.pingan.relax.logic.utils.PreferencesUtils;

import java.util.List;

public class AdListAdapter extends BaseAdapter {
    public AdListAdapter(Context context) {
        super();
        mContext = context;
        String bannerInfo = PreferencesUtils.getString(context, "bannerInfo");
        Gson gson = new Gson();
        // A null or malformed preference string, or a missing nested object, throws here; the
        // catch swallows it and leaves mData null.
        try {
            PosterModel model = gson.fromJson(bannerInfo, PosterModel.class);
            mData = model.data.G;
        } catch (Exception ignore) {
        }
    }

    private Context mContext;
    private List<PosterModel.PosterBanner> mData;

    @Override
    public int getCount() {
        // With no parsed list the adapter still reports one row, so the ad area shows a single
        // placeholder item instead of nothing.
        return mData != null ? mData.size():1;
    }

    @Override
    public PosterModel.PosterBanner getItem(int position) {
        // Matches getCount's fallback: with mData null, position 0 yields null instead of
        // throwing.
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it without attaching, since the
        // AdapterView adds it, and store a new holder in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_wifi_ad, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_ad_img)
        ImageView iv_ad_img;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

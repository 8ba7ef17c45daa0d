/*
 * Binds each QueryCloudPlayModel.CloudPlay to the item_cloud_play_program layout: name and memo go
 * into two text views, and channelpic is loaded into the icon through PicassoUtils.
 * tv_item_replace is registered as a clickable child, so taps on it reach the adapter's
 * child-click handling instead of the row click.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.music.model.QueryCloudPlayModel;
import com.pingan.mifi.utils.PicassoUtils;

import java.util.List;

/**
 * @Description: 播放记录
 */

public class CloudPlayTabAdapter extends BaseQuickAdapter<QueryCloudPlayModel.CloudPlay> {
    /**
     * Kept from the constructor because image loading in convert needs a Context.
     */
    private Context mContext;

    public CloudPlayTabAdapter(Context context, List data) {
        super(R.layout.item_cloud_play_program, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QueryCloudPlayModel.CloudPlay info) {
        baseViewHolder.setText(R.id.tv_item_title, info.name)
                .setText(R.id.tv_item_dese, info.memo)
                .addOnClickListener(R.id.tv_item_replace);
        PicassoUtils.loadUrl(mContext, info.channelpic, (ImageView) baseViewHolder.getView(R.id.iv_item_icon), true);
    }
}

/*
 * Binds each Programinfo record to one row of the program list layout: it fills the title and
 * channel text, loads a thumbnail, and registers two tappable child views.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.utils.PicassoUtils;

import java.util.List;

public class RecordProgramAdapter extends BaseQuickAdapter<Programinfo> {

    private Context mContext;

    public RecordProgramAdapter(Context context, List<Programinfo> data) {
        super(R.layout.item_music_my_program, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Programinfo programinfo) {
        // The channel label and the whole row are both registered as child clicks, so a single
        // child-click listener on the adapter tells them apart by view id.
        baseViewHolder
                .setText(R.id.tv_item_title, programinfo.title)
                .setText(R.id.tv_item_dese, programinfo.channleTitle)
                .addOnClickListener(R.id.tv_channel)
                .addOnClickListener(R.id.ll_item_all);
        ImageView imageview = baseViewHolder.getView(R.id.iv_item_icon);
        PicassoUtils.loadUrlWithPlaceholder(mContext, programinfo.small_thumb, imageview, false, R.drawable.img_music_basic_channel);
    }
}

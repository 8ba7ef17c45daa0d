/*
 * Renders Programinfo rows in the item_music_dvd_show layout, showing the title, the first ten
 * characters of update_time and the duration as formatted by DateUtils. A row flagged isRepeat is
 * hidden by setting its height to 0 while the item stays in the data, so adapter positions are
 * unchanged. Visible rows are coloured by state, with playing checked before history and history
 * before the default style.
 */
package com.pingan.mifi.music.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.utils.DateUtils;

import java.util.List;

/**
 * @Description: 专辑
 */

public class MusicAlbumAdapter extends BaseQuickAdapter<Programinfo> {
    public MusicAlbumAdapter(List data) {
        super(R.layout.item_music_dvd_show, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Programinfo info) {
        // update_time must hold at least ten characters, or substring throws
        // StringIndexOutOfBoundsException; a null value throws NullPointerException.
        String updata_time = info.update_time.substring(0,10);
        // Texts are set for every row, hidden ones included, before the height is decided.
        baseViewHolder.setText(R.id.tv_dvd_name, info.title)
                .setText(R.id.tv_dvd_update_date, mContext.getString(R.string.music_dvd_update_date,updata_time))
                .setText(R.id.tv_dvd__time, mContext.getString(R.string.music_dvd_time, DateUtils.dirationToStrCN((int) info.duration)))
        ;
            // Views are recycled, so height and colours are set on every bind to undo whatever an
            // earlier item left on this view.
            View itemView = baseViewHolder.getConvertView();
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Hidden rows keep their previous colours; only the height changes.
            if(info.isRepeat) {
                lp.height = 0;
                itemView.setLayoutParams(lp);
            }else {
                // A row collapsed for a repeated item gets back the layout's wrap_content height.
                if (lp.height == 0) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(lp);
                }
                // isPlaying is checked first, so an item that is both playing and in history gets
                // the blue highlight, including the marker view's background.
                if (info.isPlaying) {
                    baseViewHolder.setTextColor(R.id.tv_dvd_name, Color.parseColor("#32A7FF"))
                            .setTextColor(R.id.tv_dvd_update_date, Color.parseColor("#32A7FF"))
                            .setTextColor(R.id.tv_dvd__time, Color.parseColor("#32A7FF"))
                            .setBackgroundColor(R.id.view_music_dvd, Color.parseColor("#32A7FF"))
                    ;
                } else if (info.isHistory) {
                    // History rows grey out the title as well as the secondary texts, with a white
                    // marker.
                    baseViewHolder.setTextColor(R.id.tv_dvd_name, Color.parseColor("#999999"))
                            .setTextColor(R.id.tv_dvd_update_date, Color.parseColor("#999999"))
                            .setTextColor(R.id.tv_dvd__time, Color.parseColor("#999999"))
                            .setBackgroundColor(R.id.view_music_dvd, Color.parseColor("#FFFFFFFF"))
                    ;
                } else {
                    // Default style is a dark title, grey secondary texts and a white marker; this
                    // also clears colours left by a playing or history item on the recycled view.
                    baseViewHolder.setTextColor(R.id.tv_dvd_name, Color.parseColor("#333333"))
                            .setTextColor(R.id.tv_dvd_update_date, Color.parseColor("#999999"))
                            .setTextColor(R.id.tv_dvd__time, Color.parseColor("#999999"))
                            .setBackgroundColor(R.id.view_music_dvd, Color.parseColor("#FFFFFFFF"))
                    ;
                }
            }
    }

}

/*
 * Shows a titled grid of channels with an icon. setData copies the channel list, sets the title
 * and column count, then loads the icon: a local drawable when no URL is given, otherwise the URL
 * through Picasso. It then attaches a fresh adapter. Tapping a cell looks up the channel at that
 * position in the copied list and opens the album screen with its source and sourcevalue.
 */
package com.pingan.mifi.music.wedget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.music.MusicEntranceUtils;
import com.pingan.mifi.music.adapter.CustomChannelZoneAdapter;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.widget.NoScrollGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class CustomChannelZone extends FrameLayout implements AdapterView.OnItemClickListener {

    @Bind(R.id.nsgv_music_scene)
    NoScrollGridView nsgvMusicScene;
    /**
     * onItemClick reads positions from this copy. The adapter is given the caller's list passed to
     * setData, not this copy.
     */
    List<Channel> datas = new ArrayList<>();
    @Bind(R.id.iv_channel_icon)
    ImageView icon;
    @Bind(R.id.tv_just_listen)
    TextView tvJustListen;
    //列数
    private int col = 2;

    public CustomChannelZone(Context context) {
        this(context, null);
    }

    public CustomChannelZone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomChannelZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //一定要在这个位置调用返回值view
        View view = LayoutInflater.from(context).inflate(R.layout.weight_custom_channel_zone, this, true);
        ButterKnife.bind(this, view);
        // Registered once here, so each later setData only swaps the adapter.
        nsgvMusicScene.setOnItemClickListener(this);
    }

    /**
     * 设置控件的数据
     * 设置频道列表的时候，需要判断一下iconUrl是否为空，如果为空，则需要填充本地的默认数据
     */
    public void setData(List<Channel> datas, String title, String iconUrl) {
        this.datas.clear();
        this.datas.addAll(datas);
        tvJustListen.setText(title);
        // col comes from setShowCol, so setShowCol must run before setData to take effect.
        nsgvMusicScene.setNumColumns(col);
        if (TextUtils.isEmpty(iconUrl)) {
            icon.setImageResource(R.drawable.img_music_basic_channel);
        } else {
            Picasso.with(getContext()).load(iconUrl).into(icon);
        }
        CustomChannelZoneAdapter customChannelZoneAdapter = new CustomChannelZoneAdapter(getContext(), datas);
        nsgvMusicScene.setAdapter(customChannelZoneAdapter);
    }

    /**
     * 设置大列表的列数,需要转换一下String -> int
     */
    public void setShowCol(String col) {
        // A null or empty string keeps the default of 2 columns; a non-numeric string makes
        // parseInt throw.
        if (!TextUtils.isEmpty(col)) {
            this.col = Integer.parseInt(col);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CrashTrail.getInstance().onItemClickEnter(view, position, R.class);
        // position indexes the copy, so it matches the grid only while the caller's list is
        // unchanged since setData.
        Channel channel = datas.get(position);
        MusicEntranceUtils.enterMusicAlbumActivity(getContext(), channel.source, channel.sourcevalue);
    }
}

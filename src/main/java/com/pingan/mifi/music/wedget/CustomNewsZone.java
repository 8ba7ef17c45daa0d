/*
 * Shows one news column with a background image, title, program text and a play/pause button tied
 * to a shared player. The constructor registers a CustomNewsStore and subscribes this view to the
 * application dispatcher, and unregisterStore undoes both. setData stores the column and calls
 * initView. initView picks the button image and text by comparing the saved user selection's
 * special ID with the column's sourcevalue. Clicks either open the album screen or play or pause,
 * and the dispatcher's start, stop and next events keep the button in step with playback started
 * anywhere else.
 */
package com.pingan.mifi.music.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.music.MusicEntranceUtils;
import com.pingan.mifi.music.model.NewsZoneInfo;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.stores.CustomNewsStore;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.mifi.utils.PicassoUtils;
import com.squareup.picasso.Picasso;

import fm.qingting.sdk.QTPlayerAgent;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class CustomNewsZone extends FrameLayout implements View.OnClickListener {

    /**
     * setData must run before any click or event handler, because all of them read this.
     */
    private NewsZoneInfo bean;
    @Bind(R.id.tv_morenews)
    TextView tvMorenews;
    @Bind(R.id.iv_recommend_new_btn)
    ImageView ivRecommendNewBtn;
    @Bind(R.id.tv_recommend_new_desc)
    MarqueeText tvRecommendNewDesc;
    @Bind(R.id.tv_new_title)
    TextView tvNewTitle;
    @Bind(R.id.iv_bg)
    ImageView newBg;
    @Bind(R.id.iv_custom_news_zone_icon)
    ImageView icon;

    /**
     * One store per view; it is registered in the constructor and unregistered in unregisterStore.
     */
    private CustomNewsStore mCustomNewsStore = new CustomNewsStore();

    public CustomNewsZone(Context context) {
        this(context, null);
    }

    public CustomNewsZone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNewsZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //注册事件的订阅器
        mCustomNewsStore.register();
        //订阅返回事件
        MyBaseApplication.sDispatcher.register(this);
        //一定要在这个位置调用返回值view
        View view = LayoutInflater.from(context).inflate(R.layout.weight_custom_news_zone, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * 初始化views
     */
    private void initView() {
        PicassoUtils.loadUrl(getContext(), bean.imgpath, newBg, true);
        tvNewTitle.setText(bean.name);
        // All four views route taps to onClick, but only the more-news text and the button have
        // cases there. Taps on the background or description only reach the CrashTrail call.
        newBg.setOnClickListener(this);
        tvMorenews.setOnClickListener(this);
        ivRecommendNewBtn.setOnClickListener(this);
        tvRecommendNewDesc.setOnClickListener(this);

        // The stop image shows only while the player is playing and the saved selection is this
        // column. In every other case the first program title is shown, so programinfo must be
        // non-empty.
        if (QTPlayerAgent.getInstance().isPlaying()) {
            UserSelectInfo userSelectInfo = UserSelectInfoUtils.getUserSelectInfo();
            if (userSelectInfo != null && userSelectInfo.getSpecialID().equals(bean.sourcevalue)) {
                tvRecommendNewDesc.setText(userSelectInfo.getProgramTitle());
                ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_stop);
            } else {
                tvRecommendNewDesc.setText(bean.programinfo.get(0).title);
                ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_start);
            }
        } else {
            tvRecommendNewDesc.setText(bean.programinfo.get(0).title);
            ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_start);
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, R.class);
        switch (v.getId()) {
            case R.id.tv_morenews:
                MusicEntranceUtils.enterMusicAlbumActivity(getContext(), bean.source, bean.sourcevalue);
                break;
            case R.id.iv_recommend_new_btn:
                // There are three outcomes. If this column is playing, the player pauses. If
                // something else is playing, or no selection is saved, this column starts. If
                // nothing is playing, this column starts.
                if (QTPlayerAgent.getInstance().isPlaying()) {
                    UserSelectInfo temp = UserSelectInfoUtils.getUserSelectInfo();
                    if (temp == null) {
                        //创建UserSelectInfo
                        startPlaying(new UserSelectInfo(bean));
                        break;
                    }
                    if (temp.getSpecialID().equals(bean.sourcevalue)) {
                        //如果是正在播放的栏目，则暂停
                        QTPlayerAgent.getInstance().pause();
                    } else {
                        //如果不是，直接开始播放
                        startPlaying(new UserSelectInfo(bean));
                    }
                } else {
                    //直接开始播放
                    startPlaying(new UserSelectInfo(bean));
                }
                break;
        }
    }

    /**
     * 设置最新的数据
     */
    public void setData(NewsZoneInfo bean, String iconUrl) {
        this.bean = bean;
        // The URL is passed through as it is, with no local default image when it is empty.
        Picasso.with(getContext()).load(iconUrl).into(icon);
        initView();
    }

    /**
     * 开始播放音频
     */
    private void startPlaying(UserSelectInfo selectModel) {
        //保存用户的选择
        UserSelectInfoUtils.saveUserSelectInfo(selectModel);
        //根据用户选择的数据播放音频
        UserSelectInfoUtils.playUrl(selectModel);
        //改变播放的按钮状态
        ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_stop);
        //显示当前正在播放的节目的名称
        tvRecommendNewDesc.setText(selectModel.getProgramTitle());
    }

    /***
     * 开始播放音频需要更改按钮的状态
     */
    @Subscribe
    public void startAnimation(CustomNewsStore.MusicStartAnimationEvent event) {
        // Does not consult isPlaying. The description is updated only when the saved selection is
        // this column; otherwise only the button is reset.
        UserSelectInfo userSelectInfo = UserSelectInfoUtils.getUserSelectInfo();
        //如果用户选择的是本控件，则显示正在播放的节目的信息
        if (userSelectInfo != null && userSelectInfo.getSpecialID().equals(bean.sourcevalue)) {
            tvRecommendNewDesc.setText(userSelectInfo.getProgramTitle());
            ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_stop);
        } else {
            //用户选择的不是本音频
            ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_start);
        }
    }

    /***
     * 暂停播放需要更改按钮的状态
     */
    @Subscribe
    public void stopAnimation(CustomNewsStore.MusicStopAnimationEvent event) {
        // Resets the button on every stop event, whichever column was playing, and leaves the
        // description text unchanged.
        ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_start);
    }

    /**
     * 播放下一首的时候，需要改变按钮的状态
     */
    @Subscribe
    public void nextPlayingMusicEvent(CustomNewsStore.MusicNextPlayingEvent event) {
        // Same check as startAnimation: only this column's selection shows the stop image and
        // updates the title.
        UserSelectInfo userSelectInfo = UserSelectInfoUtils.getUserSelectInfo();
        //如果用户选择的是本控件，则显示正在播放的节目的信息
        if (userSelectInfo != null && userSelectInfo.getSpecialID().equals(bean.sourcevalue)) {
            ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_stop);
            tvRecommendNewDesc.setText(userSelectInfo.getProgramTitle());
        } else {
            ivRecommendNewBtn.setBackgroundResource(R.drawable.icon_music_play_start);
        }
    }

    /**
     * 提供给调用者解注册事件订阅器
     */
    public void unregisterStore() {
        // Undoes both registrations made in the constructor. Until this runs, the dispatcher holds
        // this view and keeps delivering events to it.
        MyBaseApplication.sDispatcher.unregister(this);
        mCustomNewsStore.unregister();
    }
}

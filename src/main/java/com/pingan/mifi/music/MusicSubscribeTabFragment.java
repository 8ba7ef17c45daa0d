/*
 * Shows the music subscription tab: three entry rows (collected programs, subscribed channels,
 * play history) with counts, plus an error panel. On view creation it shows zero counts, reads the
 * play-history count, registers with the store and the event buses, and requests the user's
 * favourite counts. The store answers with success or error events. Later collect and cancel
 * events carry new totals that overwrite the matching row. Row clicks open the matching activity,
 * and a tap on the error panel repeats the request with the stored user id.
 */
package com.pingan.mifi.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.actions.UpdateProgramCountAction;
import com.pingan.mifi.music.model.MyFavouriteModel;
import com.pingan.mifi.music.stores.MyFavouriteStore;
import com.pingan.mifi.music.utils.OrmLiteUtils;
import com.pingan.mifi.utils.ToastShortTime;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.mifi.widget.CommonTextItemWithLine;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐订阅页
 */
public class MusicSubscribeTabFragment extends MyBaseFragment {
    @Bind(R.id.cti_my_collect)
    CommonTextItemWithLine ctiMyCollect;
    @Bind(R.id.cti_my_subscribe)
    CommonTextItemWithLine ctiMySubscribe;
    @Bind(R.id.cti_my_play)
    CommonTextItem ctiMyPlay;
    @Bind(R.id.fl_music_subscribe_tab_error)
    FrameLayout flError;
    // 用户id
    private String mUserId;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_subscribe, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initregist();
        // Shows "0" until the favourite request succeeds.
        ctiMyCollect.setLeftText(getString(R.string.music_subscrive_mycollect, "0"));
        ctiMySubscribe.setLeftText(getString(R.string.music_subscrive_mysubscribe, "0"));
        // The play count is read locally, so it appears without waiting for the network.
        updateProgramCount();
        // Also registers with the default EventBus. onDestroyView unregisters it only if it is
        // still registered.
        EventBus.getDefault().register(this);
        // The id is read once here. onErrorClick reuses it for retries.
        mUserId = AppStore.getInstance().getFastUserId();
        ActionsCreator.getInstance().getMyFavourite((MyBaseActivity) mContext, mUserId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // substring(16) strips "com.pingan.mifi.", reporting the page as
            // "music.MusicSubscribeTabFragment".
            TCAgent.onPageStart(mContext, getClass().getName().substring(16));
        } else {
            TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes initregist, then the default EventBus registration from onViewCreated.
        MyFavouriteStore.getInstance().unregister();
        unregisterBus(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initregist() {
        MyFavouriteStore.getInstance().register();
        registerBus(this);
    }

    /**
     * These handlers are wired by the generated ViewBinder, which drops rapid repeat clicks.
     */
    @OnClick(R.id.cti_my_collect)
    void onMyCollect() {
        startActivity(new Intent(mContext, MyCollectActivity.class));
    }

    @OnClick(R.id.cti_my_subscribe)
    void onMySubscribe() {
        startActivity(new Intent(mContext, MySubscribeActivity.class));
    }

    @OnClick(R.id.cti_my_play)
    void onMyPlay() {
        startActivity(new Intent(mContext, RecordProgramActivity.class));
    }

    @OnClick(R.id.fl_music_subscribe_tab_error)
    public void onErrorClick() {
        ActionsCreator.getInstance().getMyFavourite((MyBaseActivity) mContext, mUserId);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMyFavouriteSuccessEvent(MyFavouriteStore.MyFavouriteSuccessEvent event) {
        flError.setVisibility(View.GONE);
        MyFavouriteModel mfm = event.getMyFavouriteModel();
        ctiMyCollect.setLeftText(getString(R.string.music_subscrive_mycollect, mfm.program));
        ctiMySubscribe.setLeftText(getString(R.string.music_subscrive_mysubscribe, mfm.channel));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMyFavouriteErrorEvent(MyFavouriteStore.MyFavouriteErrorEvent event) {
        // Only the panel and a toast change; the counts keep their last values.
        flError.setVisibility(View.VISIBLE);
        ToastShortTime.show(MyBaseApplication.sAppContext, "网络出问题了");
    }

    @org.greenrobot.eventbus.Subscribe
    public void onCancelProgramSuccessEvent(MyFavouriteStore.CancelProgramSuccessEvent event) {
        ctiMyCollect.setLeftText(getString(R.string.music_subscrive_mycollect, event.getTotal()));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onCollectProgramSuccessEvent(MyFavouriteStore.CollectProgramSuccessEvent event) {
        ctiMyCollect.setLeftText(getString(R.string.music_subscrive_mycollect, event.getTotal()));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onCollectChannelSuccessEvent(MyFavouriteStore.CollectChannelSuccessEvent event) {
        ctiMySubscribe.setLeftText(getString(R.string.music_subscrive_mysubscribe, event.getTotal()));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onCancelChannelSuccessEvent(MyFavouriteStore.CancelChannelSuccessEvent event) {
        ctiMySubscribe.setLeftText(getString(R.string.music_subscrive_mysubscribe, event.getTotal()));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onUpdateProgramCountEvent(UpdateProgramCountAction action) {
        updateProgramCount();
    }

    /**
     * Caps the shown play count at 50. A history of 72 shows "50", while 12 shows "12"; at or
     * under the cap the count is queried twice.
     */
    private void updateProgramCount() {
        if (OrmLiteUtils.getProgramHistoryCount() <= 50) {
            ctiMyPlay.setLeftText(getString(R.string.music_subscrive_play, OrmLiteUtils.getProgramHistoryCount() + ""));
        } else {
            ctiMyPlay.setLeftText(getString(R.string.music_subscrive_play, "50"));
        }
    }


}

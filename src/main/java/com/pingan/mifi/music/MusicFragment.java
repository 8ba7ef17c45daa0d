/*
 * Hosts the music section: a tab strip over a ViewPager, plus a floating play button that animates
 * with playback. The pager's pages come from a fragment list shared with MusicRootAdapter.
 * onViewCreated prepares the player agent, registers the media-button and connectivity receivers,
 * builds the adapter, fills the pages through isNeedCloud and subscribes to bus events, and
 * onDestroy releases those registrations. Tab clicks move the pager through showFragment, swipes
 * update tab highlighting in onPageSelected, and both keep mTabIndex so a click on the current tab
 * is ignored. MusicStore bus events start or stop the button animation and rebuild the pages when
 * a device is bound or unbound.
 */
package com.pingan.mifi.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.adapter.MusicRootAdapter;
import com.pingan.mifi.music.stores.MusicStore;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.tendcloud.tenddata.TCAgent;

import fm.qingting.sdk.QTCallback;
import fm.qingting.sdk.QTPlayerAgent;
import fm.qingting.sdk.QTResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MusicFragment extends MyBaseFragment {
    private static final String TAG = "MusicFragment";
    @Bind(R.id.tv_tab_recommend)
    TextView tvTabRecommend;
    @Bind(R.id.tv_tab_channel)
    TextView tvTabChannel;
    @Bind(R.id.tv_tab_subscribe)
    TextView tvTabSubscribe;
    @Bind(R.id.tv_tab_cloud_play)
    TextView tvTabCloudPlay;
    @Bind(R.id.vp_music)
    ViewPager vpMusic;
    @Bind(R.id.fab_play)
    ImageView fabPlay;
    @Bind(R.id.iv_red_point)
    ImageView ivRedPoint;
    /**
     * Index of the page last chosen. It starts at -1 so the first onTabRecommendClick call is not
     * skipped.
     */
    private int mTabIndex = -1;
    /**
     * Set from the device list and from the bind and unbind events, then passed to isNeedCloud;
     * getFragment also writes it.
     */
    private boolean isNeedCloud = false;
    private MusicNetStateReceiver mMusicNetStateReceiver;
    private AudioManager audioManager;//音频管理器
    private ComponentName mRemoteControlClientReceiverComponent;//mRemoteControlClientReceiverComponent是ComponentName ，需要把ComponentName传到registerMediaButtonEventReceiver方法里面
    private MusicRootAdapter mAdapter;
    /**
     * isNeedCloud clears and refills this list in place, then notifies the adapter, which was
     * constructed with this same reference.
     */
    List<Fragment> fragmens = new ArrayList<Fragment>();
    private AnimationDrawable animationDrawable;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_root_music, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The player agent is a shared singleton, so init runs only when it is not yet ready; its
        // callback only logs.
        if (QTPlayerAgent.getInstance().isReady()) {
            LogUtil.d(TAG, "播放器已经初始化");
        } else {
            QTPlayerAgent.getInstance().init(MyBaseApplication.sAppContext, new QTCallback() {
                @Override
                public void onQTCallback(QTResponse qtResponse) {
                    LogUtil.d(TAG, "播放器第一次初始化");
                }
            });
        }
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Media-button presses are routed to MusicBottonReceiver in this package, and onDestroy
        // unregisters the same ComponentName.
        mRemoteControlClientReceiverComponent = new ComponentName(mContext.getPackageName(), MusicBottonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mRemoteControlClientReceiverComponent);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mMusicNetStateReceiver = new MusicNetStateReceiver();
        // Listens for connectivity changes from view creation until onDestroy, using the same
        // receiver instance for both calls.
        mContext.registerReceiver(mMusicNetStateReceiver, intentFilter);

        // Runs while mTabIndex is -1, so it calls showFragment(0) and sets mTabIndex to 0 before
        // the adapter exists. Later clicks on the recommend tab then do nothing until another page
        // is chosen.
        onTabRecommendClick();
        // A limit of 3 keeps up to three pages on each side alive, so with three pages none is
        // torn down when swiping.
        vpMusic.setOffscreenPageLimit(3);
        // The adapter must be set before the isNeedCloud call below, which calls
        // notifyDataSetChanged on it; fragmens is still empty at this point.
        mAdapter = new MusicRootAdapter(getFragmentManager(), fragmens);
        vpMusic.setAdapter(mAdapter);

        AppStore store = AppStore.getInstance();
        // A non-null, non-empty device list counts as needing cloud play; a null or empty list
        // does not.
        if (store.getDevicesList() != null && store.getDevicesList().size() > 0) {
            isNeedCloud = true;
        } else {
            isNeedCloud = false;
        }
        isNeedCloud(isNeedCloud);
        tvTabRecommend.setSelected(true);
        vpMusic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the selected page index for the CrashTrail agent before the tab state
                // changes.
                CrashTrail.getInstance().onPageSelectedEnter(i, MusicFragment.class);
                // Each case highlights exactly one tab and stores the index in mTabIndex, so that
                // tab's click handler then skips. For example, swiping to page 1 sets mTabIndex to
                // 1, and onTabChannelClick does nothing afterwards.
                switch (i) {
                    case 0:
                        tvTabChannel.setSelected(false);
                        tvTabSubscribe.setSelected(false);
                        tvTabCloudPlay.setSelected(false);
                        tvTabRecommend.setSelected(true);
                        mTabIndex = 0;
                        break;
                    case 1:
                        tvTabRecommend.setSelected(false);
                        tvTabSubscribe.setSelected(false);
                        tvTabCloudPlay.setSelected(false);
                        tvTabChannel.setSelected(true);
                        mTabIndex = 1;
                        break;
                    case 2:
                        tvTabRecommend.setSelected(false);
                        tvTabChannel.setSelected(false);
                        tvTabCloudPlay.setSelected(false);
                        tvTabSubscribe.setSelected(true);
                        mTabIndex = 2;
                        break;
                    case 3:
                        // Reaching the cloud page hides the red dot.
                        ivRedPoint.setVisibility(View.INVISIBLE);
                        tvTabRecommend.setSelected(false);
                        tvTabChannel.setSelected(false);
                        tvTabSubscribe.setSelected(false);
                        tvTabCloudPlay.setSelected(true);
                        mTabIndex = 3;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Bus registration comes after the adapter and views are ready, because the handlers below
        // touch fabPlay and call isNeedCloud, which uses mAdapter.
        registerBus(this);
        MusicStore.getInstance().register();
        String str = PreferencesUtils.getString(mContext, "userSelectInfo");
        // The play button is shown only when a saved userSelectInfo string exists; an empty or
        // missing value hides it.
        if (TextUtils.isEmpty(str)) {
            fabPlay.setVisibility(View.INVISIBLE);
        } else {
            fabPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // substring(16) drops the first 16 characters of the class name, so
            // com.pingan.mifi.music.MusicFragment is reported as music.MusicFragment. Showing and
            // hiding send page start and end in the same way as resume and pause.
            TCAgent.onPageStart(mContext, this.getClass().getName().substring(16));
        } else {
            TCAgent.onPageEnd(mContext, this.getClass().getName().substring(16));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(mContext, this.getClass().getName().substring(16));
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, this.getClass().getName().substring(16));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases each registration made in onViewCreated: the store, the media-button receiver,
        // the connectivity receiver and the bus subscription.
        MusicStore.getInstance().unregister();
        audioManager.unregisterMediaButtonEventReceiver(mRemoteControlClientReceiverComponent);
        mContext.unregisterReceiver(mMusicNetStateReceiver);
        unregisterBus(this);
    }


    private List<Fragment> getFragment() {
        List<Fragment> list = new ArrayList<>();
        // The page order must match tab indexes 0 to 2 as used by showFragment and onPageSelected.
        list.add(new MusicRecommendTabFragment());
        list.add(new MusicChannelTabFragment());
        list.add(new MusicSubscribeTabFragment());
        // the cloud play tab is currently always disabled
        isNeedCloud = false;
        if(isNeedCloud) {
            list.add(new MusicCloudPlayTabFragment());
        }
        return list;
    }

    @OnClick(R.id.tv_tab_recommend)
    void onTabRecommendClick() {
        // A click on the tab already shown is ignored. Otherwise the pager moves and
        // onPageSelected updates the highlight.
        if (mTabIndex != 0) {
            showFragment(0);
            mTabIndex = 0;
        }
    }

    @OnClick(R.id.tv_tab_channel)
    void onTabChannelClick() {
        if (mTabIndex != 1) {
            showFragment(1);
            mTabIndex = 1;
        }
    }

    @OnClick(R.id.tv_tab_subscribe)
    void onTabSubscribeClick() {
        if (mTabIndex != 2) {
            showFragment(2);
            mTabIndex = 2;
        }
    }

    @OnClick(R.id.tv_tab_cloud_play)
    void onTabCloudPlay() {
        if (mTabIndex != 3) {
            showFragment(3);
            mTabIndex = 3;
        }
    }

    @OnClick(R.id.iv_icon_search)
    void onIconSearchClick() {
        MusicEntranceUtils.enterSearchActivity(mContext);
    }

    public void showFragment(int index) {
        // An index outside 0 to 3 matches no case and leaves the pager where it is.
        switch (index) {
            case 0:
                vpMusic.setCurrentItem(0);
                break;
            case 1:
                vpMusic.setCurrentItem(1);
                break;
            case 2:
                vpMusic.setCurrentItem(2);
                break;
            case 3:
                vpMusic.setCurrentItem(3);
                break;
        }
    }


    @OnClick(R.id.fab_play)
    void onTextClick() {
        // Taps count only while the button is visible; null is passed as the second argument to
        // enterMusicPlay.
        if (fabPlay.getVisibility() == View.VISIBLE) {
            MusicEntranceUtils.enterMusicPlay(mContext, null);
        }
    }

    @Subscribe
    public void startAnimation(MusicStore.MusicStartAnimationEvent event) {
        // A start event reveals the button first, so playback begun before any saved selection
        // still shows the button animating.
        if (fabPlay.getVisibility() == View.INVISIBLE) {
            fabPlay.setVisibility(View.VISIBLE);
        }
        // Requires the button's drawable to be an AnimationDrawable, since the cast is unchecked.
        animationDrawable = (AnimationDrawable) fabPlay.getDrawable();
        animationDrawable.start();
    }

    @Subscribe
    public void stopAnimation(MusicStore.MusicStopAnimationEvent event) {
        // The drawable is read again here instead of using the field, so a stop event that arrives
        // before any start still has an object to stop.
        animationDrawable = (AnimationDrawable) fabPlay.getDrawable();
        animationDrawable.stop();
    }


    @Subscribe
    public void onBindSuccessEvent(MusicStore.BindSuccessEvent event) {
        // Bind and unbind events rebuild the page list and tab styling through isNeedCloud.
        isNeedCloud = true;
        isNeedCloud(isNeedCloud);
    }

    @Subscribe
    public void onUnBindSuccessEvent(MusicStore.UnBindSuccessEvent event) {
        isNeedCloud = false;
        isNeedCloud(isNeedCloud);
    }

    public void isNeedCloud(boolean isNeedCloud) {
        // the cloud play tab is always hidden, whatever the argument
        if(true) {
            tvTabCloudPlay.setVisibility(View.GONE);
            tvTabSubscribe.setBackgroundResource(R.drawable.btn_music_tab_last_selector);
            ivRedPoint.setVisibility(View.INVISIBLE);
        } else {
            tvTabSubscribe.setBackgroundResource(R.drawable.btn_music_tab_middle_selector);
            tvTabCloudPlay.setVisibility(View.VISIBLE);
            tvTabCloudPlay.setBackgroundResource(R.drawable.btn_music_tab_last_selector);
            boolean visibilityredpoint = PreferencesUtils.getBoolean(mContext, "visibilityredpoint", true);
            if(visibilityredpoint) {
                ivRedPoint.setVisibility(View.VISIBLE);
            }
        }
        // The shared list is refilled in place and the adapter is notified, so the pager's page
        // count follows getFragment.
        fragmens.clear();
        fragmens.addAll(getFragment());
        mAdapter.notifyDataSetChanged();
    }
}

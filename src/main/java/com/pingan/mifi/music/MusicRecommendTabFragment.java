/*
 * Shows the music recommendation tab: a vertical stack of zones (banner carousel, news, channel)
 * built from a home-page model, with a pull-to-refresh spinner and an error panel. On view
 * creation it registers the store and the event bus. It then either renders a JSON string cached
 * in preferences or asks ActionsCreator to fetch the home page. The store replies with success,
 * empty or error events, which the subscriber methods below turn into zones or the error panel.
 * Every rebuild, and onDestroyView, first tears down the existing zones by stopping carousels and
 * unregistering news zones.
 */
package com.pingan.mifi.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.BannerZoneInfo;
import com.pingan.mifi.music.model.ChannelZoneInfo;
import com.pingan.mifi.music.model.MusicHomePageModel;
import com.pingan.mifi.music.model.NewsZoneInfo;
import com.pingan.mifi.music.stores.MusicHomePageStore;
import com.pingan.mifi.music.utils.GsonUtils;
import com.pingan.mifi.music.wedget.CustomChannelZone;
import com.pingan.mifi.music.wedget.CustomNewsZone;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.mifi.utils.ToastShortTime;
import com.pingan.mifi.widget.circlelibrary.ImageCycleView;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐推荐页
 */
public class MusicRecommendTabFragment extends MyBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fields filled by the generated ViewBinder. The container is the parent of every zone view
     * that loadHomeView adds.
     */
    @Bind(R.id.ll_music_home)
    LinearLayout llMusicHomeContainer;
    @Bind(R.id.iv_error_network)
    ImageView ivHomePageEmtpy;
    @Bind(R.id.fl_music_homepager_error)
    FrameLayout flHomePageError;
    @Bind(R.id.tv_error_common)
    TextView tvErrorCommon;
    @Bind(R.id.srl_home_refresh)
    SwipeRefreshLayout refreshLayout;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false means the inflater does not add the view to container; the returned view
        // is handed back to the caller.
        return inflater.inflate(R.layout.fragment_music_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before any request, so the store's result events reach the subscriber
        // methods of this fragment.
        initregist();
        refreshLayout.setOnRefreshListener(this);
        // Not scaled, starting at 0 and ending 52 pixels down. The error-panel click sets the same
        // offset again before showing the spinner.
        refreshLayout.setProgressViewOffset(false, 0, 52);
        // The spinner stays on until loadHomeView, or the empty or error handler, turns it off.
        refreshLayout.setRefreshing(true);
        // A cached JSON string under "recommendInfo" is rendered directly and no request is sent.
        // A fresh fetch then happens only on pull-to-refresh.
        String homeData = PreferencesUtils.getString(mContext, "recommendInfo");
        if (!TextUtils.isEmpty(homeData)) {
            MusicHomePageModel homePageModel = GsonUtils.parseJsonToBean(homeData, MusicHomePageModel.class);
            loadHomeView(homePageModel.data);
        } else {
            ActionsCreator.getInstance().getMusicHomePager((MyBaseActivity) mContext, "1", "30");
        }
        // A tap on the error panel retries: it shows the spinner again and repeats the same
        // request as the cold-start path.
        flHomePageError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the CrashTrail agent before handling it.
                CrashTrail.getInstance().onClickEventEnter(v, MusicRecommendTabFragment.class);
                refreshLayout.setProgressViewOffset(false, 0, 52);
                refreshLayout.setRefreshing(true);
                ActionsCreator.getInstance().getMusicHomePager((MyBaseActivity) mContext, "1", "30");
            }
        });


    }

    private void initregist() {
        MusicHomePageStore.getInstance().register();
        registerBus(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // substring(16) drops the first 16 characters of the class name, "com.pingan.mifi.",
            // so the page is reported as "music.MusicRecommendTabFragment".
            TCAgent.onPageStart(mContext, getClass().getName().substring(16));
        } else {
            TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
        }
    }


    @Override
    public void onDestroyView() {
        // Same teardown as in loadHomeView. Carousels get pushImageCycle and news zones unregister
        // their store before the views go away.
        for (int j = 0; j < llMusicHomeContainer.getChildCount(); j++) {
            if ((llMusicHomeContainer.getChildAt(j) instanceof ImageCycleView)) {
                ((ImageCycleView) llMusicHomeContainer.getChildAt(j)).pushImageCycle();
            } else if ((llMusicHomeContainer.getChildAt(j) instanceof CustomNewsZone)) {
                ((CustomNewsZone) llMusicHomeContainer.getChildAt(j)).unregisterStore();
            }
        }
        super.onDestroyView();
        // Unregisters in the reverse of initregist's order, after the base class has handled the
        // view's destruction.
        MusicHomePageStore.getInstance().unregister();
        unregisterBus(this);
        System.gc();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMusicHomePagerEvent(MusicHomePageStore.MusicHomePageSuccessEvent event) {
        // Renders the data list carried by the store's model, replacing whatever zones are
        // currently shown.
        List<MusicHomePageModel.MusicHomePage> homePageDatas = event.getMusicHomePagerModel().data;
        loadHomeView(homePageDatas);
    }

    /**
     * Rebuilds the zone stack from scratch. It shows the container, hides the error panel, tears
     * down and removes the old children, then adds one view per entry whose kind and parsed
     * zoneData pass the checks below. Entries of any other kind, or with failing data, add
     * nothing. An empty list leaves a visible but empty container.
     */
    private void loadHomeView(List<MusicHomePageModel.MusicHomePage> homePageDatas) {
        llMusicHomeContainer.setVisibility(View.VISIBLE);
        flHomePageError.setVisibility(View.GONE);
        for (int j = 0; j < llMusicHomeContainer.getChildCount(); j++) {
            if ((llMusicHomeContainer.getChildAt(j) instanceof ImageCycleView)) {
                ((ImageCycleView) llMusicHomeContainer.getChildAt(j)).pushImageCycle();
            } else if ((llMusicHomeContainer.getChildAt(j) instanceof CustomNewsZone)) {
                ((CustomNewsZone) llMusicHomeContainer.getChildAt(j)).unregisterStore();
            }
        }
        // Removal comes after teardown, so no dropped carousel keeps cycling and no dropped news
        // zone stays registered.
        llMusicHomeContainer.removeAllViews();
        for (int i = 0; i < homePageDatas.size(); i++) {
            if ("banner".equals(homePageDatas.get(i).kind)) {
                ArrayList<String> urlList = new ArrayList<String>();
                ImageCycleView icv = new ImageCycleView(mContext);
                final BannerZoneInfo bzb = GsonUtils.parseJsonToBean(homePageDatas.get(i).zoneData, BannerZoneInfo.class);
                // A banner is added only with parsed info, at least one sub-banner and a non-empty
                // refreshTime. For example, 3 sub-banners give a urlList of their 3 "general" URLs
                // in list order.
                if (bzb != null && bzb.subBannerInfo != null && bzb.subBannerInfo.size() > 0 && !TextUtils.isEmpty(bzb.refreshTime)) {
                    for (int subBannerIndex = 0; subBannerIndex < bzb.subBannerInfo.size(); subBannerIndex++) {
                        urlList.add(bzb.subBannerInfo.get(subBannerIndex).general);
                    }
                    // Fixed height of 146 dp, converted to pixels for this device, at full width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpToPxUtils.dip2px(mContext, 146));
                    icv.setLayoutParams(params);
                    icv.setImageResources(null, urlList, bzb.refreshTime, new ImageCycleView.ImageCycleViewListener() {
                        @Override
                        public void displayImage(String imageURL, ImageView imageView) {
                            // Loads each slide resized to 188 by 73, with the basic banner
                            // drawable as the placeholder.
                            PicassoUtils.loadUrlResizeWithPlaceholder(mContext, imageURL, 188, 73, imageView, true, R.drawable.img_music_basic_banner);
                        }


                        @Override
                        public void onImageClick(int position, View imageView) {
                            // position indexes subBannerInfo directly, which works because urlList
                            // was filled in the same order.
                            BannerZoneInfo.SubBanner subBanner = bzb.subBannerInfo.get(position);
                            MusicEntranceUtils.enterMusicAlbumActivity(mContext, subBanner.source, subBanner.sourcevalue);
                        }
                    });
                    // The cycle is started once its images are set, just before the view joins the
                    // container.
                    icv.startImageCycle();
                    llMusicHomeContainer.addView(icv);
                }
            } else if ("news".equals(homePageDatas.get(i).kind)) {
                CustomNewsZone newsZone = new CustomNewsZone(mContext);
                final NewsZoneInfo nzb = GsonUtils.parseJsonToBean(homePageDatas.get(i).zoneData, NewsZoneInfo.class);
                // A news zone needs only a non-null parse. The entry's icon is passed along with
                // the data.
                if (nzb != null) {
                    newsZone.setData(nzb,homePageDatas.get(i).icon);
                    llMusicHomeContainer.addView(newsZone);
                }
            } else if ("channel".equals(homePageDatas.get(i).kind)) {
                CustomChannelZone channelZone = new CustomChannelZone(mContext);
                ChannelZoneInfo czb = GsonUtils.parseJsonToBean(homePageDatas.get(i).zoneData, ChannelZoneInfo.class);
                // A channel zone needs parsed info with at least one sub-channel plus a non-empty
                // showcol and name; otherwise it is skipped.
                if (czb != null && czb.subChannellnfo != null && czb.subChannellnfo.size() > 0 && !TextUtils.isEmpty(czb.showcol) &&
                        !TextUtils.isEmpty(czb.name)) {
                    channelZone.setShowCol(czb.showcol);
                    channelZone.setData(czb.subChannellnfo, czb.name,homePageDatas.get(i).icon);
                    llMusicHomeContainer.addView(channelZone);
                }
            }
        }
        // Stops the spinner started by onViewCreated, the error-panel click or a pull.
        refreshLayout.setRefreshing(false);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMusicHomePagerEmptyEvent(MusicHomePageStore.MusicHomePageEmptyEvent event) {
        // INVISIBLE keeps the error image's space in the panel while hiding it. The panel itself
        // stays tappable to retry.
        llMusicHomeContainer.setVisibility(View.GONE);
        ivHomePageEmtpy.setVisibility(View.INVISIBLE);
        tvErrorCommon.setText("没有更多的推荐");
        flHomePageError.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }


    @org.greenrobot.eventbus.Subscribe
    public void onMusicHomePagerErrorEvent(MusicHomePageStore.MusicHomePageErrorEvent event) {
        // Unlike the empty case, the network image is shown and a toast is raised through the
        // application context.
        llMusicHomeContainer.setVisibility(View.GONE);
        ivHomePageEmtpy.setVisibility(View.VISIBLE);
        tvErrorCommon.setText("网络不给力,点击屏幕重试");
        flHomePageError.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        ToastShortTime.show(MyBaseApplication.sAppContext, "网络出问题了");
    }

    @Override
    public void onRefresh() {
        ActionsCreator.getInstance().getMusicHomePager((MyBaseActivity) mContext, "1", "30");

    }

}

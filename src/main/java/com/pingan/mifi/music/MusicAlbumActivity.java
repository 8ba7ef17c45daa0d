/*
 * Shows one music album and its programs. It requests a page of programs through ActionsCreator,
 * and the results come back as bus events that fill the header, the subscribe button and a
 * RecyclerView list. The fields page, location, isNeed and isUp decide how each returned page is
 * merged: load-more appends, pull-to-refresh from a later page prepends the page before it, and
 * otherwise the list is replaced. The store and the bus are registered in onCreate and
 * unregistered in onDestroy. The first success event builds the adapter, so most other handlers
 * need a success event to have arrived first. Tapping a row, the play-all label or the floating
 * icon opens the player screen.
 */
package com.pingan.mifi.music;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.adapter.MusicAlbumAdapter;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.stores.MusicAlbumListStore;
import com.pingan.mifi.music.utils.MusicNovelPopupWindow;
import com.pingan.mifi.music.utils.OrmLiteUtils;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.mifi.utils.FastBlurUtil;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fm.qingting.sdk.QTPlayerAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class MusicAlbumActivity extends MyBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passed as both width and height when the cover thumbnail is loaded.
     */
    private static final int ALBUMSIZE = 120;
    /**
     * Extras from the launching intent, sent with every list request; sourceValue is also compared
     * with the saved selection's special id to mark the playing row.
     */
    private String source;
    private String sourceValue;

    /**
     * Album metadata from the latest success event. It stays null until the first one arrives,
     * which is how the success handler knows it must build the adapter.
     */
    private Channel channel;
    private MusicAlbumAdapter musicAlbumAdapter;
    /**
     * Holds only the page most recently returned, not the whole list. It is passed as oldPrograms
     * to load-more and backward refresh, and the end handler treats null as "no page ever
     * arrived".
     */
    private List<Programinfo> program;
    /**
     * Program handed in by the launcher; on the first replacing load it is played, and it is
     * inserted at the head if the page lacks it.
     */
    private Programinfo programInfo;

    @Bind(R.id.iv_music_album_bg)
    ImageView ivMusicAlbumBg;

    @Bind(R.id.iv_music_album)
    ImageView ivMusicAlbum;

    @Bind(R.id.tv_music_album_tip1)
    TextView tvMusicAlbumTip1;

    @Bind(R.id.tv_music_album_tip2)
    TextView tvMusicAlbumTip2;

    @Bind(R.id.tv_music_album_sub)
    TextView tvMusicAlbumSub;

    @Bind(R.id.tv_music_title)
    TextView tvMusicTitle;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_fold_music_dvd_sort)
    TextView tvFoldMusicDvdSort;

    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.appbar)
    AppBarLayout appbar;

    @Bind(R.id.fab_play)
    ImageView fabPlay;

    @Bind(R.id.tv_fold_music_play_all)
    TextView tvFoldMusicPlayAll;

    /**
     * Cleared after the first autoplay of programInfo and left false for the activity's lifetime;
     * initField does not touch it.
     */
    private boolean isFirst=true;

    /**
     * page is the highest page loaded and the one load-more continues from; NOTIFY is the message
     * code the handler reacts to.
     */
    private int page, NOTIFY = 0;
    private String url;
    /**
     * Page size sent with every request; the success handler also uses it as the threshold below
     * which the page chooser is hidden.
     */
    private int curpage;
    /**
     * Lowest page loaded. A refresh at 1 reloads from scratch, while above 1 it fetches location-1
     * and prepends it.
     */
    private int location;
    /**
     * When true, the next returned page is merged into the list; when false, it replaces the list.
     * isUp picks append (true) or prepend (false).
     */
    private boolean isNeed;

    private boolean isUp;

    /**
     * End-of-list footer. It is inflated once and reused, and it is removed before any reload that
     * restarts paging.
     */
    private View notLoadingView;
    private AnimationDrawable animationDrawable;

    /**
     * Total program count parsed from the last success event; it drives the play-all label and the
     * page chooser.
     */
    private int count;


    /**
     * Created on the main thread, so handleMessage and runnables posted to it run there; a NOTIFY
     * message redraws the list.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NOTIFY) {
                musicAlbumAdapter.notifyDataSetChanged();
            }
        }


    };

    /**
     * 初始化字段
     */
    private void initField() {
        // Starts paging at page 1 with 30 programs per page in replace mode; called before the
        // first request of both onCreate and onNewIntent.
        page = 1;
        curpage=30;
        location=1;
        isNeed=false;
        isUp=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_album);
        ButterKnife.bind(this);
        hideTitleBar();
        initToolbar();

        // No saved selection means nothing has been played yet, so the play icon stays hidden
        // until a start-animation event shows it.
        if (UserSelectInfoUtils.getUserSelectInfo() == null) {
            //若没有保存过播放小说的任何数据时,就隐藏播放小说的动画
            fabPlay.setVisibility(View.GONE);
        }

        // Registering before showMusicAlbum gives the first request's result events a subscriber.
        MusicAlbumListStore.getInstance().register();
        registerBus(this);


        //初始化字段
        initField();

        // The launching intent must carry extras: source and sourceValue must be strings, and
        // programInfo must be a Programinfo or absent, or these casts fail.
        source = (String) getIntent().getExtras().get("source");
        sourceValue = (String) getIntent().getExtras().get("sourceValue");
        programInfo = (Programinfo) getIntent().getExtras().get("programInfo");
        // The first request shows the loading indicator and has no earlier programs.
        showMusicAlbum(page, true, null);
        swipeRefresh.setOnRefreshListener(this);
        //如果有音乐播放,则需要动画
        if (QTPlayerAgent.getInstance().isPlaying()) {
            // The play icon's drawable must be an AnimationDrawable for this cast to succeed.
            animationDrawable = (AnimationDrawable) fabPlay.getDrawable();
            animationDrawable.start();
        }
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MusicAlbumActivity.class);
                // Retries the current page only when the network error message is showing; the
                // empty-album message from the end handler does not retry.
                if ("网络不给力,点击屏幕重试".equals((tv_error.getText().toString()))) {
                    showMusicAlbum(page, true, null);
                }
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent below would still return the first launch's extras.
        setIntent(intent);
        hideTitleBar();

        //初始化字段
        initField();

        source = (String) getIntent().getExtras().get("source");
        sourceValue = (String) getIntent().getExtras().get("sourceValue");
        programInfo = (Programinfo) getIntent().getExtras().get("programInfo");
        showMusicAlbum(page, true, null);
        swipeRefresh.setOnRefreshListener(this);
        //如果有音乐播放,则需要动画
        if (QTPlayerAgent.getInstance().isPlaying()) {
            animationDrawable = (AnimationDrawable) fabPlay.getDrawable();
            animationDrawable.start();
        }
        // The retry listener is replaced only if the network error is showing at this moment, and
        // this listener retries without the loading indicator.
        if ("网络不给力,点击屏幕重试".equals((tv_error.getText().toString()))) {
            view_common_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MusicAlbumActivity.class);
                    showMusicAlbum(page, false, null);
                }
            });
        }
        // Drops the end footer left over from the previous album's paging.
        if (notLoadingView!=null) {
            musicAlbumAdapter.removeAllFooterView();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so the store and the bus stop delivering to a
        // destroyed activity.
        MusicAlbumListStore.getInstance().unregister();
        unregisterBus(this);
    }

    /**
     * 数据请求
     *
     * @param page            第几页
     * @param isFirstShowView 是否显示加载圈
     */
    private void showMusicAlbum(int page, boolean isFirstShowView, List<Programinfo> oldPrograms) {
        // Sends the page number and page size as strings; the results arrive later as
        // MusicAlbumListStore events, not as a return value.
        String userId = AppStore.getInstance().getFastUserId();
        ActionsCreator.getInstance().getMusicAlbumList(this, userId, source, sourceValue, page + "", curpage+"", isFirstShowView, oldPrograms);
    }

    private void initToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_common_row_left_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MusicAlbumActivity.class);
                MusicAlbumActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.tv_fold_music_play_all)
    public void playAllMusic() {
        // Position 0 starts playback at the first row of everything the adapter holds, across all
        // loaded pages.
        UserSelectInfo userSelectInfo = new UserSelectInfo(0, channel, musicAlbumAdapter.getData());
        MusicEntranceUtils.enterMusicPlay(this, userSelectInfo);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the highest one loaded; isNeed and isUp make the success handler
        // append it. For example, after page 3 was chosen this requests page 4.
        page = page + 1;
        isNeed = true;
        isUp=true;
        showMusicAlbum(page, true, program);
    }

    @Override
    public void onRefresh() {
        // location never drops below 1: it starts at 1, is decremented only when above 1, and the
        // chooser sets it to at least 1. At 1 the list is reloaded from page 1 and replaced.
        if (location == 1) {
            isUp=true;
            isNeed = false;
            page = 1;
            if (notLoadingView != null) {
                musicAlbumAdapter.removeAllFooterView();
            }
            showMusicAlbum(location, false, null);
        } else if (location > 1){
            // From a chosen page above 1, the page before it is fetched and prepended. For
            // example, location 3 becomes 2 and page 2 is inserted at the top.
            isUp=false;
            isNeed = true;
            location--;
            showMusicAlbum(location, false, program);
        }
    }


    @Subscribe
    public void onMusicAlbumListSuccessEvent(MusicAlbumListStore.MusicAlbumListSuccessEvent musicAlbumListSuccessEvent) {
        hideTitleBar();
        hideError();
        swipeRefresh.setRefreshing(false);
        // Only this request's page; the adapter keeps the merged list.
        program = musicAlbumListSuccessEvent.getMusicAlbumListModel().data.program;

        // The first success builds the adapter and attaches it to the RecyclerView; later
        // successes reuse it.
        if (channel == null) {
            //刚开始进来时
            musicAlbumAdapter = new MusicAlbumAdapter(null);
            musicAlbumAdapter.openLoadAnimation();
            musicAlbumAdapter.openLoadMore(0);
            musicAlbumAdapter.openLoadAnimation(1);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(musicAlbumAdapter);
            musicAlbumAdapter.setOnLoadMoreListener(this);

            // A row tap plays from that position in the adapter's whole list, and channel is read
            // at tap time, so it is the latest album.
            recycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UserSelectInfo userSelectInfo = new UserSelectInfo(position, channel, musicAlbumAdapter.getData());
                    MusicEntranceUtils.enterMusicPlay(MusicAlbumActivity.this, userSelectInfo);
                }
            });
        }

        channel = musicAlbumListSuccessEvent.getMusicAlbumListModel().data.channel;
        // total must be an integer string or parseInt throws. For example, "45" makes the label
        // read 全部播放 (共45条).
        count=Integer.parseInt(musicAlbumListSuccessEvent.getMusicAlbumListModel().data.total);
        tvFoldMusicPlayAll.setText("全部播放 (共"+count+"条)");

        tvMusicTitle.setText(channel.title);
        tvMusicAlbumTip1.setText(channel.description);
        if (channel.host != null) {
            tvMusicAlbumTip2.setText(getString(R.string.music_dvd_host, channel.host));
        }
        // With a small thumbnail, the cover and the blurred background both load from the same
        // url. Without one, a bundled image is used and the background is left as it is.
        if (channel.thumbs != null && channel.thumbs.small_thumb != null) {
            url = channel.thumbs.small_thumb;
            PicassoUtils.loadUrlResize(this, url, ALBUMSIZE, ALBUMSIZE, ivMusicAlbum, false);
            blurryBackgroup();
        } else {
            ivMusicAlbum.setBackgroundResource(R.drawable.img_music_basic_channel);
        }

        // An is_subscribe of "0" marks an album that cannot be subscribed, so the button is
        // hidden; musicAlbumSub checks the same field.
        if ("0".equals(channel.is_subscribe)) {
            tvMusicAlbumSub.setVisibility(View.GONE);
        } else {
            tvMusicAlbumSub.setVisibility(View.VISIBLE);
        }

        // Applies the subscribed state by calling the event handlers directly with null; they only
        // read channel, not the event.
        if ("1".equals(channel.isorder)) {
            getMusicSubSuccess(null);
        } else {
            getMusicSubCancelSuccess(null);
        }


        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Once it
        // scrolls, the title and back icon switch to their dark variants.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    swipeRefresh.setEnabled(true);
                    tvMusicTitle.setTextColor(getResources().getColor(R.color.common_text_white));
                    toolbar.setNavigationIcon(R.drawable.icon_common_row_left_white);
                } else {
                    swipeRefresh.setEnabled(false);
                    tvMusicTitle.setTextColor(getResources().getColor(R.color.common_text));
                    toolbar.setNavigationIcon(R.drawable.icon_common_row_left);
                }
            }
        });


        // The page chooser appears only when the total reaches one page size. With count 25 and
        // curpage 30 it hides; with 30 or more it shows.
        if (count<curpage) {
            tvFoldMusicDvdSort.setVisibility(View.GONE);
        } else {
            tvFoldMusicDvdSort.setVisibility(View.VISIBLE);
        }




        // Merge mode comes from the flags: append after load-more, prepend after a backward
        // refresh, and replace after the first load, a refresh at page 1 or a chooser pick.
        if (isNeed) {
            if (!isUp) {
                musicAlbumAdapter.addData(0, program);

            } else {
                musicAlbumAdapter.addData(program);

            }
        } else {
            musicAlbumAdapter.setNewData(program);
            // Runs once, on the first replacing load that has a launcher program. Its index in the
            // list becomes the play position; if it is absent, it is put first and index 0 is
            // used.
            if (programInfo != null  && isFirst) {
                isFirst=false;
                int index = musicAlbumAdapter.getData().indexOf(programInfo);
                if (index == -1) {
                    program.add(0, programInfo);
                    index = 0;
                }
                startRefresh(index);
            }
        }


        // When the player is playing a program from this album, each row's isPlaying flag is set
        // by whether its psrcvalue, read as a string, equals the saved program id.
        UserSelectInfo userSelectInfo = UserSelectInfoUtils.getUserSelectInfo();
        if (userSelectInfo != null && userSelectInfo.getSpecialID() != null && userSelectInfo.getProgramID() != null) {
            String specialID = userSelectInfo.getSpecialID();
            String programID = userSelectInfo.getProgramID();
            if (QTPlayerAgent.getInstance().isPlaying() && specialID.equals(sourceValue)) {
                for (Programinfo programinfo : musicAlbumAdapter.getData()) {
                    if (("" + programinfo.psrcvalue).equals(programID)) {
                        programinfo.isPlaying = true;
                    } else {
                        programinfo.isPlaying = false;
                    }
                }
            }
        }


    }


    @Subscribe
    public void onMusicAlbumListEndEvent(MusicAlbumListStore.MusicAlbumListEndEvent musicAlbumListEndEvent) {
        // A null program means no page ever succeeded, so the album is reported missing. Otherwise
        // paging stops and the end footer is added.
        if (program == null) {
            showTitleBar();

            setTitleString("专辑");
            showError("暂无此专辑信息");
        } else {
            musicAlbumAdapter.loadComplete();

            if (notLoadingView == null) {
                // Inflated once, using the RecyclerView's parent for layout params without
                // attaching to it, and then reused for every later end event.
                notLoadingView = getLayoutInflater().inflate(R.layout.foot_load_end, (ViewGroup) recycler.getParent(), false);
            }
            musicAlbumAdapter.addFooterView(notLoadingView);
        }
    }

    @Subscribe
    public void onMusicAlbumListErrorEvent(MusicAlbumListStore.MusicAlbumListErrorEvent musicAlbumListErrorEvent) {
        // The message text doubles as the retry condition that the error view's click listener
        // checks.
        showTitleBar();
        setTitleString("专辑");
        showError("网络不给力,点击屏幕重试");

    }


    /**
     * 开启音乐
     */
    private void startRefresh(int position) {
        // Saves the selection as JSON under the userSelectInfo preference, then starts playback at
        // position in the adapter's list.
        UserSelectInfo userSelectInfo = new UserSelectInfo(position, channel, musicAlbumAdapter.getData());
        PreferencesUtils.put(this, "userSelectInfo", new Gson().toJson(userSelectInfo).toString());
        UserSelectInfoUtils.playUrl(userSelectInfo);
    }

    @OnClick(R.id.tv_fold_music_dvd_sort)
    void chooseMusic() {
        // Opens the page chooser anchored to the sort label, passing the total count.
        chooseNovel(tvFoldMusicDvdSort, count);
    }

    public void chooseNovel(View rl_view_line, int count) {
        MusicNovelPopupWindow popupWindow = new MusicNovelPopupWindow<>(this, count);
        popupWindow.showPopupWindow(rl_view_line);
        popupWindow.setNovelChapterChoose(new MusicNovelPopupWindow.ChooseNovelChapter() {
            @Override
            public void onItemClick(int position) {
                // A false isNeed makes the chosen page replace the list.
                isNeed = false;
                // Chooser cell i is page i+1. Both page and location are set, so load-more
                // continues after the chosen page and refresh goes back before it.
                // Choosing cell 2 loads page 3; load-more then asks for 4 and refresh for 2.
                position = position + 1;
                if (notLoadingView!=null) {
                    musicAlbumAdapter.removeAllFooterView();
                }
                page = position;
                location = position;
                showMusicAlbum(page, true, null);
            }

            @Override
            public void onDismissClick() {

            }
        });
    }

    /**
     * target is held in a field because Picasso keeps only a weak reference to a Target; a local
     * one could be collected before the image arrives.
     */
    private void blurryBackgroup() {
        PicassoUtils.loadUrlResizeTarget(this, url, 20, 20, target, false);
    }


    //声明一个Target，将处理后的图片赋值给Background
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Shrinks the loaded bitmap by 20 in each dimension before blurring; for example, a
            // 40x40 bitmap becomes 2x2.
            Bitmap blurBitmap = FastBlurUtil.doBlur(Bitmap.createScaledBitmap
                    (bitmap, bitmap.getWidth() / 20, bitmap.getHeight() / 20, false), 8, true);
            ivMusicAlbumBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivMusicAlbumBg.setImageBitmap(blurBitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    @OnClick(R.id.tv_music_album_sub)
    void musicAlbumSub() {
        // Does nothing before the first success event has set channel.
        if (channel == null || channel.is_subscribe == null) {
            return;
        }
        // Only an album marked "1" sends a request. It toggles: an album already ordered sends
        // cancel, otherwise it sends order, and the result comes back as a store event.
        if ("1".equals(channel.is_subscribe)) {
            String isorder = "1".equals(channel.isorder) ? "cancel" : "order";
            String userId = AppStore.getInstance().getFastUserId();
            ActionsCreator.getInstance().getCollectChannel(this, userId, channel.sourcevalue, channel.title, channel.source, isorder);
        } else {
            ToastUtils.show(this, "该专辑暂不支持订阅");
        }
    }

    @Subscribe
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getMusicSubSuccess(MusicAlbumListStore.SubAlbumSuccessEvent subChannelSuccessEvent) {
        // Sets isorder so the next tap sends cancel. The success handler also calls this with
        // null, so the event must not be read here.
        channel.isorder = "1";
        tvMusicAlbumSub.setText("已订阅");
        tvMusicAlbumSub.setBackground(getResources().getDrawable(R.drawable.shape_btn_music_album_bg_gray));

        Drawable drawable = getResources().getDrawable(R.drawable.icon_common_sub);
        // setCompoundDrawables draws with the bounds set on the drawable, so they are set here to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMusicAlbumSub.setCompoundDrawables(drawable, null, null, null);


    }

    @Subscribe
    public void getMusicSubError(MusicAlbumListStore.SubAlbumErrorEvent subChannelErrorEvent) {
        ToastUtils.show(this, "网络状态不佳,请稍后再试");
    }

    @Subscribe
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getMusicSubCancelSuccess(MusicAlbumListStore.UnSubAlbumSuccessEvent unSubChannelSuccessEvent) {
        // Sets isorder to "0" so the next tap sends order; the success handler also calls this
        // with null.
        channel.isorder = "0";
        tvMusicAlbumSub.setText("订阅专辑");
        tvMusicAlbumSub.setBackground(getResources().getDrawable(R.drawable.shape_btn_music_album_bg_blue));

        Drawable drawable = getResources().getDrawable(R.drawable.icon_common_add);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMusicAlbumSub.setCompoundDrawables(drawable, null, null, null);
    }

    @Subscribe
    public void getMusicSubCancelError(MusicAlbumListStore.UnSubAlbumErrorEvent unSubChannelErrorEvent) {
        ToastUtils.show(this, "网络状态不佳,请稍后再试");
    }


    @Subscribe
    public void onCollectProgramSuccessEvent(MusicAlbumListStore.CollectProgramSuccessEvent collectProgramSuccessEvent) {
        String psrcvalue = collectProgramSuccessEvent.getData().psrcvalue;
        // Applies only when the collected program belongs to the album on screen. It updates rows
        // of program, the page last fetched, comparing psrcvalue as a string.
        if (channel != null && channel.sourcevalue.equals(collectProgramSuccessEvent.getData().sourcevalue)) {
            for (Programinfo programitem : program) {
                if (("" + programitem.psrcvalue).equals(psrcvalue)) {
                    programitem.isorder = "1";
                }
            }
        }
    }

    @Subscribe
    public void onCancelProgramSuccessEvent(MusicAlbumListStore.CancelProgramSuccessEvent cancelProgramSuccessEvent) {
        String psrcvalue = cancelProgramSuccessEvent.getData().psrcvalue;
        // Same matching as the collect handler, but clears the flag to "0".
        if (channel != null && channel.sourcevalue.equals(cancelProgramSuccessEvent.getData().sourcevalue)) {
            for (Programinfo programitem : program) {
                if (("" + programitem.psrcvalue).equals(psrcvalue)) {
                    programitem.isorder = "0";
                }
            }
        }
    }

    @OnClick(R.id.fab_play)
    void onTextClick() {
        // Opens the player screen with no new selection.
        MusicEntranceUtils.enterMusicPlay(this, null);
    }

    @Subscribe
    public void startAnimatioEvent(MusicAlbumListStore.MusicStartAnimationEvent musicStartAnimationEvent) {
        // Shows the icon even if onCreate hid it for lack of a saved selection.
        fabPlay.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) fabPlay.getDrawable();
        animationDrawable.start();


        UserSelectInfo userSelectInfo = UserSelectInfoUtils.getUserSelectInfo();
        String specialID = userSelectInfo.getSpecialID();
        // Runs only when this album is the one being played and the selection is not the
        // collected-programs list (我收藏的节目).
        if (channel != null && channel.sourcevalue.equals(specialID) && !userSelectInfo.getChannelTitle().equals("我收藏的节目")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The history query runs off the main thread, and its result is applied
                    // through handler.post on the main thread.
                    final Programinfo lastProgram = OrmLiteUtils.getLastProgramHistory();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (Programinfo programinfo : musicAlbumAdapter.getData()) {
                                // Marks the last history program as playing and as history, and
                                // clears isPlaying on every other row; the NOTIFY message then
                                // redraws the list.
                                if (programinfo.psrcvalue == lastProgram.psrcvalue) {
                                    programinfo.isPlaying = true;
                                    programinfo.isHistory=true;
                                } else {
                                    programinfo.isPlaying = false;
                                }
                            }
                            handler.sendEmptyMessage(NOTIFY);
                        }
                    });
                }
            }).start();

        }
    }

    @Subscribe
    public void stopAnimationEvent(MusicAlbumListStore.MusicStopAnimationEvent musicStopAnimationEvent) {
        animationDrawable = (AnimationDrawable) fabPlay.getDrawable();
        animationDrawable.stop();
    }


    /**
     * finish, onPause, onResume, onStart and onStop report each lifecycle step to ActivityInfo.
     * Where both a start and an end call exist, the start comes before super and the end after it,
     * as in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());

        super.onPause();

    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());

        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }


    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());

        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());


    }

    @Override
    public void onStop() {
        super.onStop();

        ActivityInfo.stopActivity();
    }


}

/*
 * Shows and controls playback of a radio program through the QTPlayerAgent singleton. It reads the
 * chosen program from the intent, decides whether to start it or only redraw the screen, and keeps
 * a spinning cover, a blurred background, the seek bar and the elapsed time in step with the
 * player. Playback changes come in as subscribed events of PlayPlatformStore's types; the store is
 * registered in onCreate and unregistered in onDestroy, and those events start or pause the cover
 * rotation and the once-a-second progress loop. The isPlaying flag and objectAnimator are shared
 * by lifecycle callbacks, button handlers and event handlers.
 */
package com.pingan.mifi.music;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.stores.PlayPlatformStore;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.mifi.music.wedget.PopupWindowHelper;
import com.pingan.mifi.utils.DateUtils;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.mifi.utils.FastBlurUtil;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fm.qingting.sdk.QTCallback;
import fm.qingting.sdk.QTPlayerAgent;
import fm.qingting.sdk.QTResponse;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class PlayPlatformActivity extends MyBaseActivity {
    private static final String TAG = "PlayPlatformActivity";
    @Bind(R.id.start_time)
    TextView start_time;
    @Bind(R.id.end_time)
    TextView end_time;
    @Bind(R.id.tv_title_left)
    TextView tv_title_left;
    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    ObjectAnimator objectAnimator;
    private float currentValue;
    @Bind(R.id.ibn_play_or_pause)
    ImageButton ibn_play_or_pause;
    private SeekBar seekBar;
    @Bind(R.id.tv_title_top)
    TextView tv_title_top;
    @Bind(R.id.tv_title_bottom)
    TextView tv_title_bottom;
    @Bind(R.id.iv_background)
    ImageView iv_background;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    private PopupWindowHelper helper;
    private static final long refreshTime = 1000;
    /**
     * Besides tracking the cover animation, this flag gates the progress loop in runnable. It also
     * lets onPlayClick choose between asking the player to play on and starting the saved program
     * again. startAnimation sets it and pauseAnimation clears it.
     */
    private boolean isPlaying = false;//动画是否在播放
    private Handler mHandler = new Handler();
    /**
     * Sets the seek bar to a percentage and updates the elapsed time, then reposts itself after
     * refreshTime. For example, position 30000 of duration 120000 gives 30000*100/120000 = 25. The
     * loop ends by itself once isPlaying is false or the duration is 0, and that zero check also
     * keeps the division safe from dividing by zero.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (QTPlayerAgent.getInstance().getDuration() != 0 && isPlaying) {
                seekBar.setProgress(QTPlayerAgent.getInstance().getPosition() * 100 / QTPlayerAgent.getInstance().getDuration());
                start_time.setText(DateUtils.durationToStr(QTPlayerAgent.getInstance().getPosition()));
                mHandler.postDelayed(this, refreshTime);
            }
        }


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play_platform);
        // The store is registered before this activity joins the bus. initAnimation runs before
        // any path that can reach startAnimation, because startAnimation needs objectAnimator to
        // exist.
        PlayPlatformStore.getInstance().register();
        registerBus(this);
        initAnimation();
        tv_title_left.setTypeface(getTypeface());
        tv_title_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpToPxUtils.sp2px(this, 10f));
        tv_title_left.setText(Html.fromHtml("&#xe614;"));
        hideTitleBar();
        // selectModel is null when the screen opens without a new choice; initPlaying then falls
        // back to the saved selection.
        UserSelectInfo selectModel = (UserSelectInfo) getIntent().getSerializableExtra("playList");
        helper = new PopupWindowHelper(this);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // On release, a playing stream seeks to the chosen share of its duration; for example,
            // progress 50 of 200000 gives 100000. If nothing is playing, the saved selection is
            // started again instead.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (QTPlayerAgent.getInstance().isPlaying()) {
                    QTPlayerAgent.getInstance().seek(seekBar.getProgress() * QTPlayerAgent.getInstance().getDuration() / 100);
                    QTPlayerAgent.getInstance().play();//拖动完要继续播放
                } else {
                    UserSelectInfoUtils.playUrl(UserSelectInfoUtils.getUserSelectInfo());

                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });
        // The player may not be initialised on first entry. In that case initPlaying waits for
        // init's callback, which runs it with the same captured selectModel.
        if (QTPlayerAgent.getInstance().isReady()) {
            LogUtil.d(TAG, "播放器已经初始化");
            initPlaying(selectModel);

        } else {
            QTPlayerAgent.getInstance().init(MyBaseApplication.sAppContext, new QTCallback() {
                @Override
                public void onQTCallback(QTResponse qtResponse) {
                    LogUtil.d(TAG, "播放器第一次初始化");
                    initPlaying(selectModel);
                }
            });

        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats onCreate's start-up choice for a program passed to an instance that is already
        // running, so a new selection reaches initPlaying the same way.
        UserSelectInfo selectModel = (UserSelectInfo) intent.getSerializableExtra("playList");
        if (QTPlayerAgent.getInstance().isReady()) {
            LogUtil.d(TAG, "播放器已经初始化");
            initPlaying(selectModel);

        } else {
            QTPlayerAgent.getInstance().init(MyBaseApplication.sAppContext, new QTCallback() {
                @Override
                public void onQTCallback(QTResponse qtResponse) {
                    LogUtil.d(TAG, "播放器第一次初始化");
                    initPlaying(selectModel);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        //activity启动后延迟一段时间后，再开启动画
        if (QTPlayerAgent.getInstance().isPlaying()) {
            // Returning while audio plays restarts the progress loop. 200 ms later it resumes the
            // paused rotation, or starts it afresh below KITKAT, where isPaused is not available.
            isPlaying = true;
            mHandler.postDelayed(runnable, refreshTime);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && objectAnimator.isPaused()) {
                        objectAnimator.resume();
                    } else {
                        objectAnimator.start();
                    }
                }
            }, 200);
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        // Stops the progress loop and freezes the cover while the screen is hidden; playback
        // itself is left running.
        pauseAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing runnable stops progress updates on a destroyed screen. The popup helper, the
        // store and the bus subscription are then released.
        mHandler.removeCallbacks(runnable);
        helper.unregister();


        helper = null;
        PlayPlatformStore.getInstance().unregister();
        unregisterBus(this);
    }


    /**
     * Chooses startRefresh's flags from the saved selection, the incoming selectModel and the
     * player state. With no saved selection, the new one is saved and played. With no new one, the
     * saved one is redrawn, played only if the player is idle, and not saved again. A new one is
     * saved and played unless the player is already playing the same album and program, in which
     * case it is saved and only redrawn.
     */
    private void initPlaying(UserSelectInfo selectModel) {
        UserSelectInfo temp = UserSelectInfoUtils.getUserSelectInfo();
        if (temp == null) {
            startRefresh(true, selectModel, true);
        } else {
            String playingSpecialID = temp.getSpecialID();
            String playingProgramID = temp.getProgramID();
            if (selectModel == null) {
                //如果有播放列表进入到播放界面
                if (QTPlayerAgent.getInstance().isPlaying()) {
                    //正在播放直接刷新
                    startRefresh(false, temp, false);
                } else {
                    startRefresh(true, temp, false);
                }

            } else {
                if (!QTPlayerAgent.getInstance().isPlaying()) {
                    //如果音乐没有播放，直接播放
                    startRefresh(true, selectModel, true);
                } else {
                    if (TextUtils.isEmpty(playingProgramID) || TextUtils.isEmpty(playingSpecialID)) {
                        startRefresh(true, selectModel, true);
                    } else {
                        if (playingSpecialID.equals(selectModel.getSpecialID())) {
                            selectModel.setSelectPlayingState(selectModel.getProgramID());
                            if (playingProgramID.equals(selectModel.getProgramID())) {
                                startRefresh(false, selectModel, true);
                            } else {
                                startRefresh(true, selectModel, true);
                            }
                        } else {
                            selectModel.setSelectPlayingState(selectModel.getProgramID());
                            startRefresh(true, selectModel, true);
                        }
                    }
                }
            }


        }


    }

    @OnClick(R.id.ibn_play_or_pause)
    void onPlayClick() {
        // A player that is playing is paused. Otherwise, if the animation flag is still set, the
        // player is asked to play on; if it is clear, the saved selection is started again through
        // playUrl.
        if (QTPlayerAgent.getInstance().isPlaying()) {
            QTPlayerAgent.getInstance().pause();
        } else {
            if (isPlaying) {
                QTPlayerAgent.getInstance().play();
            } else {
                UserSelectInfoUtils.playUrl(UserSelectInfoUtils.getUserSelectInfo());
            }
        }
    }

    @OnClick(R.id.ibn_play_left)
    void onPreviousClick() {
        // The previous button passes 2 and the next button passes 1 to nextMusicPlaying. The list
        // popup passes 3 after storing the chosen index.
        ActionsCreator.getInstance().nextMusicPlaying(2);
    }

    @OnClick(R.id.ibn_play_right)
    void onNextClick() {
        ActionsCreator.getInstance().nextMusicPlaying(1);
    }

    @OnClick(R.id.ibn_special)
    void onSpecialClick() {
        UserSelectInfo info = UserSelectInfoUtils.getUserSelectInfo();
        // Opens the album screen using the saved selection's source and album id.
        MusicEntranceUtils.enterMusicAlbumActivity(this, info.getSource(), info.getSpecialID());
    }

    @OnClick(R.id.ibn_list)
    void onScheduleClick() {
        final UserSelectInfo info = UserSelectInfoUtils.getUserSelectInfo();
        helper.setInfo(info);
        // The popup is anchored to start_time and opens at the current program's index.
        helper.showPopupWindow(start_time, info.getCurrentProgramIndex());
        helper.setPopupWindowHelperClick(new PopupWindowHelper.PopupWindowHelperClick() {
            @Override
            public void onItemClick(int position) {
                // Picking the program that is already current does nothing. The item's psrcvalue
                // is turned into a string before it is compared with the saved program id; for
                // example, 1024 becomes "1024".
                if (!info.getProgramID().equals(info.getProgramInfoList().get(position).psrcvalue + "")) {
                    UserSelectInfoUtils.setNextPlayingInfo(info, position);
                    ActionsCreator.getInstance().nextMusicPlaying(3);
                }
            }

            @Override
            public void onDismissClick() {

            }
        });
    }

    @OnClick(R.id.tv_title_left)
    void onFinishClick() {
        finish();
    }

    @OnClick(R.id.iv_title_right)
    void onCollectClick() {
        UserSelectInfo info = UserSelectInfoUtils.getUserSelectInfo();
        if (info != null) {
            String action;
            // The request asks for the opposite of the current state: "cancel" when the program is
            // ordered and "order" otherwise. The icon and the stored flag change only in the
            // success events below.
            if (info.selectIsOrder()) {
                action="cancel";
            } else {
                action="order";
            }
            Programinfo previousProgramInfo=info.getCurrentProgramInfo();
            String userId = AppStore.getInstance().getFastUserId();
            ActionsCreator.getInstance().getCollectProgram(this,userId,info.getSpecialID(),info.getSource(),info.getChannelImageUrl(),previousProgramInfo.psrcvalue+"",previousProgramInfo.title,previousProgramInfo.psrc,action);


        }
    }

    @Subscribe
    public void onCollectProgramSuccessEvent(PlayPlatformStore.CollectProgramSuccessEvent event) {
        // The icon and the stored collect flag change only here and in
        // onCancelProgramSuccessEvent. The error events leave both unchanged and show a toast.
        ivTitleRight.setImageResource(R.drawable.icon_music_collect);
        UserSelectInfoUtils.setCollectAction(true);
    }

    @Subscribe
    public void onCollectProgramErrorEvent(PlayPlatformStore.CollectProgramErrorEvent event) {
        ToastUtils.show(this, "收藏失败");
    }

    @Subscribe
    public void onCancelProgramSuccessEvent(PlayPlatformStore.CancelProgramSuccessEvent event) {
        ivTitleRight.setImageResource(R.drawable.icon_music_uncollect);
        UserSelectInfoUtils.setCollectAction(false);
    }

    @Subscribe
    public void onCancelProgramErrorEvent(PlayPlatformStore.CancelProgramErrorEvent event) {
        ToastUtils.show(this, "取消收藏失败");
    }

    @Subscribe
    public void onShowDurationEvent(PlayPlatformStore.ShowDurationEvent event) {
        // A one-off version of runnable's update; the same zero check guards the division.
        if (QTPlayerAgent.getInstance().getDuration() != 0) {
            seekBar.setProgress(QTPlayerAgent.getInstance().getPosition() * 100 / QTPlayerAgent.getInstance().getDuration());
            start_time.setText(DateUtils.durationToStr(QTPlayerAgent.getInstance().getPosition()));
        }
    }


    @Subscribe
    public void startAnimation(PlayPlatformStore.MusicStartAnimationEvent event) {
        // The play button shows the stop icon while the cover spins and returns to the start icon
        // in the stop event's handler.
        startAnimation();
        ibn_play_or_pause.setImageResource(R.drawable.icon_music_play_stop);
    }


    @Subscribe
    public void stopAnimation(PlayPlatformStore.MusicStopAnimationEvent event) {
        pauseAnimation();
        ibn_play_or_pause.setImageResource(R.drawable.icon_music_play_start);
    }


    @Subscribe
    public void onMusicNextPlayingEvent(PlayPlatformStore.MusicNextPlayingEvent event) {
        // Redraws the screen for the program now stored as current, without saving it or starting
        // it again.
        UserSelectInfo info = UserSelectInfoUtils.getUserSelectInfo();
        startRefresh(false, info, false);
    }

    /**
     * When isToSave is true, selectModel is stored as the current selection before anything else
     * reads it. When isToPlay is true, its URL is started only after the screen is redrawn. The
     * rotation and the progress loop start whether or not playback is requested here.
     */
    private void startRefresh(boolean isToPlay, UserSelectInfo selectModel, boolean isToSave) {
        if (isToSave) {
            UserSelectInfoUtils.saveUserSelectInfo(selectModel);
        }
        if (selectModel.selectIsOrder()) {
            ivTitleRight.setImageResource(R.drawable.icon_music_collect);
        } else {
            ivTitleRight.setImageResource(R.drawable.icon_music_uncollect);
        }

        ibn_play_or_pause.setImageResource(R.drawable.icon_music_play_stop);
        tv_title_top.setText(selectModel.getProgramTitle());
        tv_title_bottom.setText(selectModel.getSpecialTitle());
        start_time.setText("00:00:00");


        end_time.setText(DateUtils.durationToStr(selectModel.getPlayingDuration()));
        if (!TextUtils.isEmpty(selectModel.getChannelImageUrl())) {
            // The same image is fetched twice: a 200x200 copy for the cover and a 20x20 copy into
            // target, which blurs it into the background. Without an image URL, both views keep
            // their earlier images.
            PicassoUtils.loadUrlResize(this, selectModel.getChannelImageUrl(), 200, 200, iv_cover, false);
            PicassoUtils.loadUrlResizeTarget(this, selectModel.getChannelImageUrl(), 20, 20, target, false);
        }
        startAnimation();
        if (isToPlay) {
            UserSelectInfoUtils.playUrl(selectModel);

        }
    }


    private void rotate(View view) {
        //初始化一个RotationAnimation对象，传递动画需要旋转的角度
        RotateAnimation rotateAnimation = new RotateAnimation(0f,
                360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
//设置动画播放的时间
        rotateAnimation.setDuration(20000);
//动画插值器，允许自定义执行动画的速度
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
//给控件设置动画
        view.startAnimation(rotateAnimation);
    }

    private void clearAnimation(View view) {
        view.clearAnimation();
    }


    /**
     * Kept in a field because Picasso holds Target objects only weakly, so a target with no other
     * reference could be collected before the image arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The bitmap is shrunk by scaleRatio on each side before blurring, so a 400x300 image
            // becomes 20x15. The radius-8 blur then works on very few pixels.
            int scaleRatio = 20;
            int blurRadius = 8;
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() / scaleRatio,
                    bitmap.getHeight() / scaleRatio,
                    false);

            Bitmap bluredBitmap = FastBlurUtil.doBlur(bitmap2, blurRadius, true);
            iv_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_background.setImageBitmap(bluredBitmap);

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    //初始化属性动画
    private void initAnimation() {
        // Rotates iv_cover from currentValue-360 to currentValue, which is -360 to 0 while
        // currentValue is 0. Each turn takes 30 s, a repeat count of -1 repeats forever, and the
        // linear interpolator keeps the speed even.
        objectAnimator = ObjectAnimator.ofFloat(iv_cover, "Rotation", currentValue - 360, currentValue);
        objectAnimator.setDuration(30000);
        objectAnimator.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        objectAnimator.setInterpolator(lin);
    }

    //开始动画
    private void startAnimation() {
        isPlaying = true;
        mHandler.postDelayed(runnable, refreshTime);
        // isPaused exists only from KITKAT, so older devices always start again from the first
        // angle. This matches pauseAnimation, which cancels on those devices instead of pausing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && objectAnimator.isPaused()) {
            objectAnimator.resume();
        } else {
            objectAnimator.start();
        }
    }

    //停止动画
    private void stopAnimation() {
        objectAnimator.end();
        currentValue = 0;
    }

    //暂停
    private void pauseAnimation() {
        isPlaying = false;
        // Removing runnable stops the progress loop at once, rather than waiting for the loop to
        // see that isPlaying is false.
        mHandler.removeCallbacks(runnable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            objectAnimator.pause();
        } else {
            objectAnimator.cancel();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the property animation and clears any view animation on the cover, such as one
        // set by rotate, once the window goes away.
        objectAnimator.cancel();
        iv_cover.clearAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onStart() {
        // These tracing calls bracket the framework lifecycle methods, as they do in onCreate,
        // onResume, onPause, finish and onStop.
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}

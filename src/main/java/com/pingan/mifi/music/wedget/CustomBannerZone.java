/*
 * Shows a paging banner with one indicator dot per item. setData copies the list and, when it is
 * non-empty, calls initBanner. initBanner attaches an adapter, puts the pager at a large middle
 * position, rebuilds the dots and starts the auto-advance. Each Handler message moves the pager
 * one page and posts the next message after refreshTime milliseconds, so the messages form a chain
 * that removeCallbacksAndMessages breaks. Touching the pager stops the chain and releasing
 * restarts it; callers do the same with stopImageTimerTask and startImageTimerTask. Page selection
 * maps the raw position back to a list index with modulo to choose the lit dot.
 */
package com.pingan.mifi.music.wedget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.music.adapter.CustomBannerAdapter;
import com.pingan.mifi.music.model.BannerZoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Banner
 * 使用RefreshTime单位是秒
 * 注意在这个控件的单位使用的是毫秒
 */
public class CustomBannerZone extends FrameLayout {

    @Bind(R.id.vp_banner)
    ViewPager mVpBanner;
    @Bind(R.id.ll_point_group)
    LinearLayout mLlPointGroup;
    //设置默认的刷新的时间间隔是三秒
    private long refreshTime = 3000;
    /**
     * Index of the dot that is currently enabled, from 0 to beans.size() - 1. It is reset to 0
     * each time the dots are rebuilt.
     */
    private int prevousPosition;
    private CustomBannerAdapter adapter;
    /**
     * Copy owned by this view: setData clears and refills it instead of keeping the caller's list,
     * and the adapter is built on this same list.
     */
    private List<BannerZoneInfo.SubBanner> beans = new ArrayList<>();
    /**
     * Each message advances one page and schedules the next message, so a single message turns
     * into a repeating tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once unbind has cleared the pager, nothing is rescheduled, which ends the chain.
            if (mVpBanner != null) {
                int currentItem = mVpBanner.getCurrentItem();
                mVpBanner.setCurrentItem(currentItem + 1);
                //延迟发送下一次轮播消息
                mHandler.sendEmptyMessageDelayed(0, refreshTime);
            }
        }
    };

    public CustomBannerZone(Context context) {
        this(context, null);
    }

    public CustomBannerZone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBannerZone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //一定要在这个位置调用返回值view
        View view = LayoutInflater.from(context).inflate(R.layout.weight_custom_banner_zone, this, true);
        ButterKnife.bind(this, view);
    }

    private void initBanner() {
        adapter = new CustomBannerAdapter(getContext(), beans);
        mVpBanner.setAdapter(adapter);
        //计算中间位置
        int offset = (Integer.MAX_VALUE / 2) % (beans.size());
        int centerPosition = (Integer.MAX_VALUE / 2) - offset;
        mVpBanner.setCurrentItem(centerPosition);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                CrashTrail.getInstance().onPageSelectedEnter(i, CustomBannerZone.class);
                // Example with 4 items: raw position 1073741821 gives index 1. The old dot is
                // disabled before the new one is enabled, so only one dot is lit.
                i %= beans.size();
                mLlPointGroup.getChildAt(prevousPosition).setEnabled(false);
                prevousPosition = i;
                mLlPointGroup.getChildAt(i).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //创建小点
        mLlPointGroup.removeAllViews();
        // The old dots were just removed, so the index must point into the new set of children.
        prevousPosition = 0;
        for (int i = 0; i < beans.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView point = new ImageView(getContext());
            // Every dot after the first gets a 10-pixel left margin as a gap.
            if (i != 0) {
                layoutParams.leftMargin = 10;
            }
            // All dots share one image and only the enabled flag differs between them. Index 0 is
            // enabled after the loop.
            point.setEnabled(false);
            point.setLayoutParams(layoutParams);
            point.setImageResource(R.drawable.music_banner_point_bg_selected);
            mLlPointGroup.addView(point);
        }
        // 默认选中当前的第一个位置
        mLlPointGroup.getChildAt(0).setEnabled(true);
        // 发送轮播的消息，currentitem开始启动自动跳动
        mHandler.removeCallbacksAndMessages(null);
        // The pending messages are cleared just before this, so a second setData still leaves a
        // single tick chain.
        mHandler.sendEmptyMessageDelayed(0, refreshTime);
        //ViewPager的触摸事件监听器
        mVpBanner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any action other than up or cancel, including down and move, stops the ticks
                // while the finger is on the pager. Returning false lets the ViewPager still
                // handle the gesture itself.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //开始轮播
                        mHandler.sendEmptyMessageDelayed(0, refreshTime);
                        break;
                    default:
                        //移除消息
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 设置banner的控件
     */
    public void setData(List<BannerZoneInfo.SubBanner> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        // The list has already been replaced at this point. An empty list skips initBanner and
        // leaves the previous adapter and dots as they were.
        if (this.beans.size() > 0 && this.beans != null) {
            initBanner();
        }
    }

    /**
     * 传入的时间单位是秒
     */
    public void setRefreshTime(String refreshTime) {
        // Converts seconds to milliseconds, so "5" becomes 5000. A null or empty string keeps the
        // current value, and a non-numeric string makes parseInt throw. The new value applies from
        // the next scheduled tick.
        if (!TextUtils.isEmpty(refreshTime)) {
            this.refreshTime = Integer.parseInt(refreshTime) * 1000;
        }
    }

    /***
     * 停止图片轮播任务
     */
    public void stopImageTimerTask() {
        // Drops every pending tick, which ends the chain until something posts a new message.
        mHandler.removeCallbacksAndMessages(null);
    }

    /***
     * 开始图片轮播任务
     */
    public void startImageTimerTask() {
        // Starts one new chain after refreshTime milliseconds.
        mHandler.sendEmptyMessageDelayed(0, refreshTime);
    }
}

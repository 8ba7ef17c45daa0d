/*
 * Runs an auto-advancing picture banner. setImageResources stores the URLs and rebuilds the
 * indicator points and the ViewPager adapter. The adapter creates one ImageView per page and hands
 * it to the listener, which loads the picture and receives taps. A self-reposting Runnable on a
 * Handler steps the pager, and the page-change listener keeps the points in step with the page.
 * Pages only advance once setImageResources has given more than one URL and startImageCycle has
 * run; pushImageCycle stops the cycle.
 */
package com.pingan.mifi.widget.circlelibrary;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;

import java.util.ArrayList;

/**
 * 自动轮播的图片Banner, with one indicator point per picture. The pictures are loaded by the
 * listener's displayImage.
 */
public class ImageCycleView extends FrameLayout {
    private ViewPager mViewPager;
    private LinearLayout mPointGroup;
    private ArrayList<String> mUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;
    /**
     * 轮播间隔(毫秒), 默认三秒
     */
    private long mInterval = 3000;
    /**
     * Handler() binds to the looper of the thread that builds the view, so the task runs there.
     */
    private Handler mHandler = new Handler();
    private Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one picture the task only reposts; with three pictures, page 2 wraps to
            // (2 + 1) % 3 = 0.
            if (mUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size());
            }
            // Reposting itself keeps the cycle going until removeCallbacks; an interval changed in
            // the meantime is used from the next post on.
            mHandler.postDelayed(this, mInterval);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointGroup = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mPointGroup, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, ImageCycleView.class);
                for (int i = 0; i < mPointGroup.getChildCount(); i++) {
                    // Only the point whose index equals the selected page is enabled.
                    mPointGroup.getChildAt(i).setEnabled(i == position);
                }
            }
        });
    }

    /**
     * Shows the pictures from the first page. imageNames is not used. refreshTime is the interval
     * in seconds; null or empty keeps the previous one.
     */
    public void setImageResources(ArrayList<String> imageNames, ArrayList<String> imageUrls, String refreshTime,
                                  ImageCycleViewListener listener) {
        mListener = listener;
        mUrls.clear();
        // The URLs are copied into mUrls, so later changes to the caller's list do not reach the
        // adapter.
        mUrls.addAll(imageUrls);
        if (!TextUtils.isEmpty(refreshTime)) {
            // Converts seconds to milliseconds, so "5" gives 5000; a non-numeric string throws
            // NumberFormatException from parseLong.
            mInterval = Long.parseLong(refreshTime) * 1000;
        }
        mPointGroup.removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = 10;
            }
            ImageView point = new ImageView(getContext());
            point.setImageResource(R.drawable.music_banner_point_bg_selected);
            // The first point starts enabled because the pager is reset to page 0 below.
            point.setEnabled(i == 0);
            mPointGroup.addView(point, params);
        }
        // A fresh adapter makes the pager rebuild all pages from the new URLs.
        mViewPager.setAdapter(new CycleAdapter());
        mViewPager.setCurrentItem(0);
    }

    /**
     * 开始轮播
     */
    public void startImageCycle() {
        // Removing first keeps repeated starts from running two chains, which would advance twice
        // per interval.
        mHandler.removeCallbacks(mCycleTask);
        mHandler.postDelayed(mCycleTask, mInterval);
    }

    /**
     * 停止轮播
     */
    public void pushImageCycle() {
        mHandler.removeCallbacks(mCycleTask);
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ImageCycleView.class);
                    // position is captured per page, so the listener gets the index into the URL
                    // list.
                    mListener.onImageClick(position, v);
                }
            });
            container.addView(imageView);
            mListener.displayImage(mUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}

/*
 * Custom RelativeLayout that walks the user through joining a car Wi-Fi network with card-flip
 * animations. setScanResults starts the flow: after a pause the rl card folds away and unfolds
 * either straight into the connecting face (exactly one network) or into a list to pick from (any
 * other count), and picking an item folds and unfolds again into the connecting face. startAnim5
 * later flips ivImg to the connected face. Progress goes out through MifiNetconnListener, whose
 * onState reports 1 when connecting begins, 2 when the success flip ends and 3 for a tap on the
 * second tip, each with currPos.
 */
package com.pingan.mifi.mifi.wedget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.mifi.R;
import com.pingan.mifi.mifi.adapter.NetConnWifiAdapter;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;

import java.util.ArrayList;
import java.util.List;

public class MifiNetConnView extends RelativeLayout {
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_conn_tip)
    TextView connTip;
    @Bind(R.id.iv_brush)
    ImageView ivBrush;
    @Bind(R.id.tv_conn_tip2)
    TextView connTip2;
    @Bind(R.id.rl_1)
    RelativeLayout mRl1;
    @Bind(R.id.rl_2)
    RelativeLayout mRl2;

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.rl)
    RelativeLayout rl;
    private NetConnWifiAdapter mAdapter;
    /**
     * Holds the reference last passed to setScanResults; the flip listeners read SSIDs from it by
     * currPos.
     */
    List<ScanResult> mScanResults = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    private ObjectAnimator mAnimator;
    private ObjectAnimator mAnim1, mAnim2, mAnim3, mAnim4, mAnim5, mAnim6;
    /**
     * Index into mScanResults of the chosen network, or -1 while none is chosen; set to 0
     * automatically when exactly one network was found, otherwise by a list tap.
     */
    private int currPos = -1;
    private Handler mHandler;
    private MifiNetconnListener mListener;

    public MifiNetConnView(Context context) {
        this(context, null);
    }

    public MifiNetConnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MifiNetConnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        View view = LayoutInflater.from(context).inflate(R.layout.weight_mifi_net_conn_view, this, true);
        // Binding must come before initEvent, because every animator is created against the bound
        // rl, ivImg and ivBrush fields.
        ButterKnife.bind(this, view);
        initEvent();
    }

    private void initEvent() {
        initAnimtor();
    }

    @OnClick(R.id.tv_conn_tip2)
    void onTip2() {
        // State 3 is reported only while the tip is visible and a listener is set; the position is
        // whatever currPos holds, -1 if nothing was picked.
        if (connTip2.getVisibility() == View.VISIBLE) {
            if (mListener != null)
                mListener.onState(3, currPos);
        }
    }

    /**
     * 动画
     */
    private void initAnimtor() {
        // Starts the brush spinning at construction if ivBrush is visible then; if it is not,
        // mAnimator stays null and startIvBrush and stopIvBrush do nothing.
        mAnimator = setRotation(ivBrush);
        int duration = 750;
        // Each pair forms a card flip: the first half turns the view from 0 to -90 degrees,
        // edge-on, the content is swapped, and the second half turns it from 90 back to 0, 750 ms
        // each.
        mAnim1 = ObjectAnimator.ofFloat(rl, "rotationY", 0, -90).setDuration(duration);
        mAnim2 = ObjectAnimator.ofFloat(rl, "rotationY", 90, 0).setDuration(duration);
        mAnim3 = ObjectAnimator.ofFloat(rl, "rotationY", 0, -90).setDuration(duration);
        mAnim4 = ObjectAnimator.ofFloat(rl, "rotationY", 90, 0).setDuration(duration);
        mAnim5 = ObjectAnimator.ofFloat(ivImg, "rotationY", 0, -90).setDuration(duration);
        mAnim6 = ObjectAnimator.ofFloat(ivImg, "rotationY", 90, 0).setDuration(duration);
        mAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Chooses the next face while rl is edge-on: with exactly one result the list is
                // skipped and index 0 is connected; with any other count the picker list is shown
                // and the selection reset to -1.
                if (mScanResults.size() == 1) {
                    currPos = 0;
                    mAnim4.start();
                    String ssid = mScanResults.get(currPos).SSID;
                    layoutStep1("正在连接 " + ssid, "连接 " + ssid, 2);
                } else {
                    currPos = -1;
                    mAnim2.start();
                    layoutStep2("选择连接 车载WiFi", mScanResults);
                }
                mAnim1.cancel();
            }
        });
        mAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnim2.cancel();
            }
        });
        mAnim3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnim4.start();
                String ssid = mScanResults.get(currPos).SSID;
                layoutStep1("正在连接  " + ssid, "连接 " + ssid, 2);
                mAnim3.cancel();
            }
        });
        mAnim4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the card faces front again the brush resumes spinning while the connection
                // is attempted, and the listener gets state 1.
                startIvBrush();
                if (mListener != null)
                    mListener.onState(1, currPos);
                mAnim4.cancel();
            }
        });
        mAnim5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnim6.start();
                layoutStep1("正在连接 " + WiFiDHCPUtil.getWiFiSSID(), "已连接", 3);
                mAnim5.cancel();
            }
        });
        mAnim6.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null)
                    mListener.onState(2, currPos);
                mAnim6.cancel();
            }
        });
    }

    /**
     * step1
     */
    private void layoutStep1(String title, String tip, int state) {
        // The panel switch happens even with no listener, but the image, tip text and title are
        // only updated when a listener is set.
        mRl1.setVisibility(View.VISIBLE);
        mRl2.setVisibility(View.GONE);
        if (mListener != null) {
            ivBrush.setVisibility(VISIBLE);
            int imgId = -1;
            // State 1 is the searching face and raises step 1, 2 is the connecting face, and 3 is
            // the success face, which hides the brush and raises step 2.
            switch (state) {
                case 1:
                    imgId = R.drawable.img_mifi_search;
                    mListener.onShowStep(1);
                    break;
                case 2:
                    imgId = R.drawable.img_mifi_conn;
                    break;
                case 3:
                    ivBrush.setVisibility(GONE);
                    imgId = R.drawable.img_mifi_conn_success;
                    mListener.onShowStep(2);
                    break;
            }
            ivImg.setImageResource(imgId);
            connTip.setText(tip);
            if (!TextUtils.isEmpty(title))
                mListener.onTitle(title);
        }
    }

    /**
     * step2
     */
    private void layoutStep2(String title, List<ScanResult> scanResults) {
        mRl1.setVisibility(View.GONE);
        mRl2.setVisibility(View.VISIBLE);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        rv.setLayoutManager(mLayoutManager);
        // A new adapter is built on every call over the list passed in.
        mAdapter = new NetConnWifiAdapter(getContext(), scanResults);
        rv.setAdapter(mAdapter);
        // The previous listener is removed first; otherwise each call would stack another one and
        // a single tap would start mAnim3 several times.
        if (mItemClickListener != null)
            rv.removeOnItemTouchListener(mItemClickListener);
        mItemClickListener = new OnItemClickListener() {

            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                currPos = position;
                // Taps while the list is still unfolding do not start the fold, so it cannot begin
                // mid-flip; currPos is still updated.
                if (!mAnim2.isRunning()) {
                    mAnim3.start();
                }
            }
        };
        rv.addOnItemTouchListener(mItemClickListener);
        if (mListener != null)
            mListener.onTitle(title);
        String colorTip = "<font color='#5aafee'>教程 ></font>";
        connTip2.setText(Html.fromHtml("有疑惑，查看 " + colorTip));
    }

    private ObjectAnimator setRotation(View view) {
        ObjectAnimator anim = null;
        if (view.getVisibility() == VISIBLE) {
            // One full turn every 1500 ms, repeated forever at constant speed until cancelled.
            anim = ObjectAnimator.ofFloat(view, "Rotation", 0, 360).setDuration(1500);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setRepeatMode(ObjectAnimator.RESTART);
            anim.setInterpolator(new LinearInterpolator());
            anim.start();
        }
        return anim;
    }

    public void startIvBrush() {
        if (mAnimator != null && !mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    public void stopIvBrush() {
        if (mAnimator != null && mAnimator.isRunning())
            mAnimator.cancel();
    }

    public void setScanResults(List<ScanResult> scanResults) {
        this.mScanResults = scanResults;
        // A null or empty list is stored but starts nothing, leaving the brush spinning.
        if (mScanResults == null || mScanResults.size() <= 0)
            return;
        // After 1 s the brush stops, and 200 ms later the rl card starts folding; the rest of the
        // flow continues from mAnim1's end listener.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopIvBrush();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAnim1.start();
                    }
                }, 200);
            }
        }, 1000);
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the brush and, 200 ms later, hides it and flips ivImg; mAnim5's listener swaps in the
     * connected face and mAnim6's end reports state 2.
     */
    public void startAnim5() {
        stopIvBrush();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivBrush.setVisibility(GONE);
                mAnim5.start();
            }
        }, 200);
    }

    /**
     * Updates the mRl1 face directly, without animation or title change; state follows the codes
     * in layoutStep1.
     */
    public void setTip(String tip, int state) {
        layoutStep1(null, tip, state);
    }

    public interface MifiNetconnListener {
        void onShowStep(int i);

        /**
         * @param position -1没选中, 0或其他 选中
         */
        void onState(int state, int position);

        void onTitle(String title);
    }

    public void setListener(MifiNetconnListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopIvBrush();
        super.onDetachedFromWindow();
    }
}

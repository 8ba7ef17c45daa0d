/*
 * Custom RelativeLayout that shows the network-authentication step and animates it to the success
 * face. While it waits, ivBrush spins; startAnimator stops the spin after 1 s, then 200 ms later
 * flips ivImg edge-on, swaps in the success image and flips it back. MifiNetSuccessListener
 * receives the step, title and onState 1 mid-flip, then 2 when the flip ends.
 */
package com.pingan.mifi.mifi.wedget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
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

import com.pingan.mifi.R;

/**
 * Desc: 联网认证成功 wediget
 */
public class MifiNetSuccessView extends RelativeLayout {
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_conn_tip)
    TextView connTip;
    @Bind(R.id.iv_brush)
    ImageView ivBrush;
    private ObjectAnimator mAnimator;
    private ObjectAnimator mAnim11, mAnim12;
    /**
     * Created on the constructing thread's looper; cleared and set to null once the success flip
     * ends with a listener present.
     */
    Handler mHandler;
    private MifiNetSuccessListener mListener;

    public MifiNetSuccessView(Context context) {
        this(context, null);
    }

    public MifiNetSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MifiNetSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        View view = LayoutInflater.from(context).inflate(R.layout.weight_mifi_net_success_view, this, true);
        ButterKnife.bind(this, view);
        initEvent();
    }

    private void initEvent() {
        // mAnimator is only created when ivBrush is visible at construction; startAnimator calls
        // cancel on it without a check, so the layout has to show the brush initially.
        mAnimator = setRotation(ivBrush);
        int duration = 750;
        mAnim11 = ObjectAnimator.ofFloat(ivImg, "rotationY", 0, -90).setDuration(duration);
        mAnim12 = ObjectAnimator.ofFloat(ivImg, "rotationY", 90, 0).setDuration(duration);
        mAnim11.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the halfway point the success face (state 5) is shown and state 1 is
                // reported.
                mAnim12.start();
                layoutStep1("联网成功", 5);
                if (mListener != null)
                    mListener.onState(1);
                mAnim11.cancel();
            }
        });
        mAnim12.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnim12.cancel();
                if (mListener != null) {
                    // Drops any posts still pending and nulls the handler, so startAnimator cannot
                    // be used after this point.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                    mListener.onState(2);
                }
            }
        });
    }

    /**
     * step1
     */
    private void layoutStep1(String title, int state) {
        // Without a listener nothing changes, not even the image. onShowStep receives the state
        // code itself: 4 for the authenticating face, 5 for success.
        if (mListener != null) {
            mListener.onShowStep(state);
            int imgId = -1;
            switch (state) {
                case 4:
                    imgId = R.drawable.img_mifi_auth;

                    break;
                case 5:
                    imgId = R.drawable.img_mifi_auth_success;
                    break;
            }
            ivImg.setImageResource(imgId);
            if (!TextUtils.isEmpty(title))
                mListener.onTitle(title);
        }
    }


    /**
     * Passes no title, so only the image and step callback change.
     */
    public void setTip(int state) {
        layoutStep1(null, state);
    }


    private ObjectAnimator setRotation(View view) {
        ObjectAnimator anim = null;
        if (view.getVisibility() == VISIBLE) {
            anim = ObjectAnimator.ofFloat(view, "Rotation", 0, 360).setDuration(1500);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setRepeatMode(ObjectAnimator.RESTART);
            anim.setInterpolator(new LinearInterpolator());
            anim.start();
        }
        return anim;
    }


    public void startAnimator() {
        // Two-stage delay: 1000 ms before the spin stops, then 200 ms before the brush is hidden
        // and the first half-flip, 0 to -90 degrees over 750 ms, begins.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnimator.cancel();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivBrush.setVisibility(View.GONE);
                        mAnim11.start();
                    }
                }, 200);
            }
        }, 1000);
    }

    public interface MifiNetSuccessListener {
        void onShowStep(int i);

        void onState(int state);

        void onTitle(String title);
    }

    public void setListener(MifiNetSuccessListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the spin when the view is re-attached, but only while the brush is still
        // visible, so it stays stopped after the success flip has hidden it.
        if (mAnimator != null && ivBrush.getVisibility() == VISIBLE && !mAnimator.isStarted())
            mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless rotation so it does not run while off screen; onAttachedToWindow
        // restarts it.
        if (mAnimator != null)
            mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}

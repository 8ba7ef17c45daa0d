/*
 * Text view that cycles its text through the base string with zero to three trailing dots, one
 * full cycle per second, repeating until stopped. setTextString must supply the text before
 * startAnimator, because each animation update reads from arr. Only the attribute constructor
 * creates the animator.
 */
package com.pingan.mifi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class AutoPointText extends AppCompatTextView {
    private ValueAnimator animator;
    private String[] arr;
    /**
     * Index of the frame last shown; -1 so that the first update always sets text.
     */
    private int index = -1;

    public AutoPointText(Context context) {
        super(context,null);
    }

    public AutoPointText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }


    public AutoPointText setTextString(String text){
        if (!TextUtils.isEmpty(text)){
            arr = new String[]{text,text+".",text+"..",text+"...",text};
        }
        return this;
    }
    /**
     * 初始化View动画
     */
    private void initAnimation() {
        // Values 0 to 4 index the five entries of arr, and entry 4 repeats the bare text before
        // the cycle restarts.
        animator = ValueAnimator.ofInt(0, 4);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                // The animator reports the same value on many frames, so setText runs only when
                // the index changes.
                if (index != v){
                    setText(arr[v]);
                    index = v;
                }
            }
        });
    }

    /**
     * 动画开始
     */
    public void startAnimator() {
        if (animator != null)
            animator.start();
    }

    /**
     * 动画停止
     */
    public void stopAnimator() {
        // Cancel halts on the current frame, so the text keeps whatever dots were last shown.
        if (animator != null)
            animator.cancel();
    }
}

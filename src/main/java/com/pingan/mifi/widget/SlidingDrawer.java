package com.pingan.mifi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页广告抽屉: the platform drawer (android:handle and android:content are required) plus the
 * calls the home page uses. The listener interfaces are the platform's.
 */
public class SlidingDrawer extends android.widget.SlidingDrawer {
    private boolean mInit;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mInit = true;
    }

    /**
     * true closes the drawer, false opens it, both animated.
     */
    public void setDrawerClosed(boolean closed) {
        if (closed) {
            animateClose();
        } else {
            animateOpen();
        }
    }

    public boolean isExpanded() {
        return isOpened();
    }

    /**
     * False until the drawer has been laid out once.
     */
    public boolean isInit() {
        return mInit;
    }
}

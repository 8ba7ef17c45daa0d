package com.pingan.mifi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时上移布局, 使指定控件不被遮挡
 */
public class ShowKeyboardUtils {

    /**
     * When the visible part of the window shrinks by more than a quarter (the keyboard is up),
     * root scrolls so that the bottom of scrollToView sits just above the keyboard; otherwise root
     * scrolls back.
     */
    public void controlKeyboardLayout(final View root, final View scrollToView, final Activity activity) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                int invisibleHeight = screenHeight - rect.bottom;
                if (invisibleHeight > screenHeight / 4) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    int scrollHeight = location[1] + scrollToView.getHeight() + root.getScrollY() - rect.bottom;
                    if (scrollHeight > 0) {
                        root.scrollTo(0, scrollHeight);
                    }
                } else if (root.getScrollY() != 0) {
                    root.scrollTo(0, 0);
                }
            }
        });
    }
}

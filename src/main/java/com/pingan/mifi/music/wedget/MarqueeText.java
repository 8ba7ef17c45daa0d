/*
 * Reports focus unconditionally, so the TextView marquee keeps scrolling even while another view
 * holds focus.
 */
package com.pingan.mifi.music.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字: 一直当作有焦点, 配合 singleLine 和 ellipsize="marquee" 使用
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

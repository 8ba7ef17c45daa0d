/*
 * Same row, built from a layout with a bottom line; that layout must hold the same three view ids.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pingan.mifi.R;

/**
 * 通用条目, 底部带分割线
 */
public class CommonTextItemWithLine extends CommonTextItem {

    public CommonTextItemWithLine(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.widget_common_text_item_with_line);
    }

    public void setRightTextColor(int color) {
        tv_right.setTextColor(color);
    }
}

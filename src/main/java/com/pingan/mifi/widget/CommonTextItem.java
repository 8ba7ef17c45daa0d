/*
 * Builds a row view by inflating a layout into a RelativeLayout and filling its left and right
 * texts from XML attributes. Subclasses pass their own layout, which must hold tv_cti_left,
 * tv_cti_right and iv_cti_right, and they reach those views through the protected fields.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.mifi.R;

/**
 * 通用条目: 左侧文字, 右侧文字和箭头. Texts come from cti_leftText / cti_rightText or the setters.
 */
public class CommonTextItem extends RelativeLayout {
    protected TextView tv_left;
    protected TextView tv_right;
    protected ImageView iv_right;

    public CommonTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.widget_common_text_item);
    }

    protected CommonTextItem(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        // Attaching to this makes the layout's children direct children of the row, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        tv_left = (TextView) findViewById(R.id.tv_cti_left);
        tv_right = (TextView) findViewById(R.id.tv_cti_right);
        iv_right = (ImageView) findViewById(R.id.iv_cti_right);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTextItem);
        // An attribute left out of the XML gives null here, which TextView shows as empty text.
        tv_left.setText(ta.getText(R.styleable.CommonTextItem_cti_leftText));
        tv_right.setText(ta.getText(R.styleable.CommonTextItem_cti_rightText));
        ta.recycle();
    }

    public void setLeftText(String text) {
        tv_left.setText(text);
    }

    public void setRightText(String text) {
        tv_right.setText(text);
    }

    /**
     * 隐藏右侧箭头
     */
    public void hideRightImg() {
        iv_right.setVisibility(GONE);
    }
}

/*
 * Draws an EditText as a row of equal boxes, one per expected character, with each typed character
 * centered in its box. init reads border color, border width and spacing from attributes and
 * builds one stroke paint for borders and one fill paint for text. onSizeChanged derives the box
 * width from the view width, onTextChanged caches the text and its length and requests a redraw,
 * and onDraw combines the cached size and text.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pingan.mifi.R;

/**
 * @introduce 按方框逐个显示输入字符的自定义EditText
 */

public class PassEditText extends EditText {
    /**
     * Number of boxes; fixed at 4 here and not read from attributes.
     */
    private int mNumber = 4; // 文本个数,默认4个
    /**
     * init replaces this with the spacing attribute or its default of 10.
     */
    private float mSpace = dp2px(10); // 每个文本之间间隔--dp
    private float mRectW = 0; // 矩形边长
    private Paint mPaint; // 画矩形边框的画笔
    private Paint mPaintText; // 文本的画笔
    private int mWidth; // 控件的宽度
    private int mHeight; // 控件的高度

    public PassEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PassEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 不使用默认的光标移动方式
     */
    @Override
    protected MovementMethod getDefaultMovementMethod() {
        // Returning null leaves the view without the default movement method, so that method's
        // cursor handling is not installed.
        return null;
    }

    /**
     * 获取自定义属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index within the PassEditText styleable: 1 is border color, 2
        // border width, 0 spacing, as the notes below mark.
        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.PassEditText);
        // 边框颜色
        int color = ta.getColor(1,
                Color.BLACK);

        // 边框线宽
        float width = ta.getDimension(
                2, 1);
        // 方框间距
        mSpace = ta.getDimension(0, 10);
        ta.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        // The text paint copies the EditText's current color and size so characters match its
        // styling.
        mPaintText.setColor(getCurrentTextColor());
        mPaintText.setTextSize(getTextSize());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w和h表示控件的宽度和高度

        mWidth = w;
        mHeight = h;
        // Remaining width after the gaps is split evenly: for a 400 px view with 4 boxes and 10 px
        // gaps, (400 - 3 × 10) / 4 = 92.5 px per box.
        if ((mNumber - 1) * mSpace >= mWidth)

            new Throwable("The margin is too wide");
        // 计算出每个矩形的边长
        mRectW = (mWidth - (mNumber - 1) * mSpace) / (float) mNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Boxes are centered vertically at half the height; rectX is half the box width inset by
        // half the stroke so the border line stays inside the slot.
        float rectY = mHeight * 1.0f / 2;
        float rectX = mRectW / 2 - mPaint.getStrokeWidth() / 2;
        // The half-height is the smaller of rectX and rectY, less half the stroke, so boxes never
        // run past the view's height.
        float rectLength = Math.min(rectX, rectY) - mPaint.getStrokeWidth() / 2;
        // 计算方框
        for (int i = 0; i < mNumber; i++) {
            // 中心点X坐标
            float cx = mRectW / 2 + (mSpace + mRectW) * i;
            RectF rectf = new RectF(cx - rectX, rectY - rectLength, cx + rectX,
                    rectY + rectLength);

            canvas.drawRect(rectf, mPaint);
        }
        // 计算文本坐标

        // 获取文本所占的高度
        Paint.FontMetrics fm = mPaintText.getFontMetrics();
        // 文本baseline的y坐标
        float baseLine = (2 * rectY - fm.bottom - fm.top) / 2;

        // The baseline centers glyphs vertically: top is negative and bottom positive, so (2 ×
        // rectY - bottom - top) / 2 puts the middle of the font box at rectY. Each character uses
        // the same center x as its box.
        for (int i = 0; i < mTextLength; i++) {
            // 文本baseline的x坐标
            float codeX = mRectW / 2 + (mSpace + mRectW) * i;
            canvas.drawText(mTextContent.substring(i, i + 1), codeX, baseLine,
                    mPaintText);
        }

    }

    private String mTextContent;
    private int mTextLength;

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Caches the text and its length for onDraw and invalidates so the boxes redraw on every
        // edit.
        mTextContent = text.toString();
        mTextLength = text.toString().length();
        invalidate();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.0 gives (int) 20.5 = 20.
     */
    private int dp2px(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding as dp2px but with scaledDensity, which includes the user's font scale.
     */
    private int sp2px(int sp) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

}

/*
 * Draws a pie-style progress indicator: a full background disc with a foreground sector whose
 * sweep stands for a percentage, animated between an old and a new value. Percentages are stored
 * inverted as 100 minus the value and drawn with a negative sweep from startAngle. setPercent
 * resets the frame counter and stores both values; while they differ, onDraw advances the counter
 * once per frame and draws the sector at a proportional step between them, calling invalidate
 * until the counter reaches TOTAL_PAINT_TIMES.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.mifi.R;

public class SectorProgressView extends View {

    /**
     * 描述: 画多少次才闭合
     */
    private static final int TOTAL_PAINT_TIMES = 50;
    private int bgColor;
    private int fgColor;
    private float startAngle;
    private float percent;
    private Paint bgPaint;
    private Paint fgPaint;
    /**
     * 描述: 已经记录画过多少次。
     */
    public int mPaintTimes = 0;
    private RectF oval;
    /**
     * 描述: 之前的进度
     */
    private float oldPercent;
    /**
     * 描述: 这次的进度
     */
    private float newPercent;

    /**
     * 功 能: 获取自定义属性
     */
    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads by index within the SectorProgressView styleable: 0 background color, 1 foreground
        // color, 2 initial percent, 3 start angle offset.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SectorProgressView, 0, 0);
        try {
            //获取自定义个参数
            bgColor = typedArray.getColor(0, 0xFFE5E5E5);
            fgColor = typedArray.getColor(1, 0xFFFF765C);
            percent = typedArray.getFloat(2, 0f);
            // Only an explicit percent sets both values, inverted and equal, so the first draw
            // shows a static sector; a percent of 30 makes both 70.
            if (typedArray.hasValue(2)) {
                oldPercent = 0 - percent + 100;
                newPercent = oldPercent;
            }
            //startAngle 坐标系为右下为正值。设置startAngle要以右侧为0，故需要加270
            startAngle = 270 + typedArray.getFloat(3, 0f);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a value throws.
            typedArray.recycle();
        }
        init();
    }

    /**
     * 功 能: 初始化 Paint
     */
    private void init() {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        fgPaint = new Paint();
        fgPaint.setColor(fgColor);
    }

    /**
     * 功 能: 计算显示区域 e.g. 区域为300x300, 则圆心为 （150, 150）以此为准来画单元扇形
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float xpad = (float) (getPaddingLeft() + getPaddingRight());
        float ypad = (float) (getPaddingBottom() + getPaddingTop());

        float wwd = w - xpad;
        float hhd = h - ypad;

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getPaddingLeft() + wwd;
        float bottom = getPaddingTop() + hhd;

        // The oval fills the padded content area, so a non-square view gives an elliptical sector.
        oval = new RectF(left, top, right, bottom);

    }

    /**
     * 描 述:  画圆弧。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full 360 degree background disc is drawn first, then the foreground sector over it.
        canvas.drawArc(oval, 0, 360, true, bgPaint);

        // Distance between the old and new inverted values; zero means no animation step is
        // pending.
        float temp = Math.abs(newPercent - oldPercent);

        //画两个百分比之间的变化值。
        if (temp == 0) {
            // Sweep is -newPercent × 3.6 degrees: an inverted value of 70 sweeps -252 degrees from
            // startAngle.
            canvas.drawArc(oval, startAngle, -newPercent * 3.6f, true, fgPaint); // 水平向右为0
        } else {//暴力画弧，展示旋转效果
            mPaintTimes++;
            for (float i = 0; i < TOTAL_PAINT_TIMES; ) {
                // Each frame moves v further from oldPercent, covering the full distance at frame
                // 50; from inverted 100 to 40, frame 10 gives v = 60 / 50 × 10 = 12 and a sweep of
                // -(100 - 12) × 3.6 = -316.8 degrees.
                float v = temp / TOTAL_PAINT_TIMES * mPaintTimes;
                if (newPercent < oldPercent) {
                    canvas.drawArc(oval, startAngle, -(oldPercent - v) * 3.6f, true, fgPaint);
                } else {
                    canvas.drawArc(oval, startAngle, -(oldPercent + v) * 3.6f, true, fgPaint);
                }
                i++;
            }
        }

        //未画满TOTAL_PAINT_TIMES次时继续刷新
        if (mPaintTimes < TOTAL_PAINT_TIMES) {
            invalidate();
        }
    }

    /**
     * 功 能: 设置当前进度百分比。
     * 参 数: 将当前进度置入newPercent中
     * 描 述: 由于对外暴露是正向的，而内部需要使用逆时针方向，故此需要反转一下。
     */
    public void setPercent(float oldPercent, float newPercent) {
        // Resetting the counter restarts the animation; both inputs are inverted, so setPercent(0,
        // 60) stores 100 and 40.
        mPaintTimes = 0;
        this.oldPercent = 0 - oldPercent + 100;
        this.newPercent = 0 - newPercent + 100;
        invalidate();
        requestLayout();
    }
}

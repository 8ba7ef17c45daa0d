/*
 * Draws a horizontal FM frequency scale and turns sideways drags into a selected step index,
 * reporting the index and the frequency to an OnValueChangeListener. mIndex is the central state:
 * touch handling and setSelectedIndex change it, and onDraw places every tick relative to it.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * FM刻度尺: 87.5-108.0 MHz, 0.1 MHz per step. Index i is (87.5 + i / 10) MHz, so 0..205. The
 * selected step sits under the centre mark; dragging sideways moves the scale.
 */
public class SimpleRulerView extends View {
    /**
     * MIN and MAX are frequencies in tenths of a MHz, so MAX - MIN = 205 is the last index.
     */
    private static final int MIN = 875;
    private static final int MAX = 1080;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStep;
    private int mIndex;
    private float mDownX;
    private int mDownIndex;
    private OnValueChangeListener mListener;

    public SimpleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Ticks are 8 dp apart, which is also the drag distance per step.
        mStep = 8 * density;
        mPaint.setStrokeWidth(density);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Moves the scale to the index, clamped to 0..205, and tells the listener.
     */
    public void setSelectedIndex(int index) {
        index = Math.max(0, Math.min(MAX - MIN, index));
        mIndex = index;
        invalidate();
        if (mListener != null) {
            // Whole tenths divided once, so 98.3 prints as "98.3".
            mListener.onChange(this, index, (MIN + index) / 10f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mDownX and mDownIndex anchor the whole drag, and each move is computed from
                // them, so rounding does not build up. At density 2 a step is 16 px, so a 48 px
                // drag left gives 48 / 16 = 3 steps, which is +0.3 MHz.
                mDownX = event.getX();
                mDownIndex = mIndex;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left shows higher frequencies.
                int index = mDownIndex + Math.round((mDownX - event.getX()) / mStep);
                // Only a change of step redraws and notifies, so small moves within one step stay
                // silent.
                if (index != mIndex) {
                    setSelectedIndex(index);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float h = getHeight();
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i <= MAX - MIN; i++) {
            float x = centerX + (i - mIndex) * mStep;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Whole MHz falls where (MIN + i) % 10 == 0, first at i = 5 (88.0). Those ticks are
            // half the height and labelled by integer division, so 880 / 10 prints 88; the other
            // ticks are a quarter of the height.
            boolean whole = (MIN + i) % 10 == 0;
            canvas.drawLine(x, 0, x, whole ? h / 2 : h / 4, mPaint);
            if (whole) {
                canvas.drawText(String.valueOf((MIN + i) / 10), x, h * 0.85f, mPaint);
            }
        }
        mPaint.setColor(0xFFFD7A00);
        canvas.drawLine(centerX, 0, centerX, h * 0.6f, mPaint);
    }

    public interface OnValueChangeListener {
        void onChange(SimpleRulerView view, int position, float value);
    }
}

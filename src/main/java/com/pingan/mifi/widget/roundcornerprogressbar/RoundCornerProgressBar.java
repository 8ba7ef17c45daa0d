/*
 * Draws a horizontal pill-shaped bar whose filled length follows setProgress. onDraw paints the
 * full track and then the fill over it, reusing one RectF.
 */
package com.pingan.mifi.widget.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角进度条: a grey rounded track and an orange rounded bar, progress 0-100.
 */
public class RoundCornerProgressBar extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private float mProgress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Out-of-range values are clamped to 0-100.
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            // The fill is at least as wide as it is tall, so its ends stay round: width 300,
            // height 20 and progress 2 give 6, which is widened to 20.
            mRect.right = Math.max(getHeight(), getWidth() * mProgress / 100);
            mPaint.setColor(0xFFFD7A00);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}

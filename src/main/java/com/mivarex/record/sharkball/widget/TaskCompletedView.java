/*
 * Draws a filled disc with a pie sector over it that shows progress out of a fixed total of 100.
 * The sector starts at twelve o'clock and sweeps clockwise. Both colours come from the
 * TaskCompletedView styled attributes, default to opaque white, and are fixed into two paints at
 * construction. setProgress and setContentAlpha change state and call invalidate so that onDraw
 * repaints. The radius is half the width, so a view shorter than it is wide clips the disc at the
 * top and bottom.
 */
package com.mivarex.record.sharkball.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivarex.record.R;

public class TaskCompletedView extends View {

    private Paint mCirclePaint;
    private RectF mProgressRect;
    private int mBgColor;// 背景色
    private int mRingColor;// 扇形色
    private int mProgress;// 当前进度
    private int mTotalProgress;// 总进度
    /**
     * Last alpha applied, cached so that repeating the same value skips the repaint.
     */
    private int mAlpha;

    public TaskCompletedView(Context context) {
        this(context, null);
    }

    public TaskCompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaskCompletedView, 0, 0);
        mRingColor = typedArray.getColor(R.styleable.TaskCompletedView_ringColor, 0xFFFFFFFF);
        mBgColor = typedArray.getColor(R.styleable.TaskCompletedView_circleColor, 0xFFFFFFFF);
        mTotalProgress = 100;
        // As an int this is -1, which no 0–255 alpha equals, so the first setContentAlpha call
        // always applies.
        mAlpha = 0xFFFFFFFF;
        typedArray.recycle();
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mBgColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mSectorPaint = new Paint();
        mSectorPaint.setAntiAlias(true);
        mSectorPaint.setColor(mRingColor);
        mSectorPaint.setStyle(Paint.Style.FILL);
        mProgressRect = new RectF();
    }

    /**
     * Assigned in initVariable alongside mCirclePaint.
     */
    private Paint mSectorPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float halfWidthSize = getWidth() / 2f;
        float halfHeightSize = getHeight() / 2f;
        float radius = halfWidthSize;
        canvas.drawCircle(halfWidthSize, halfHeightSize, radius, mCirclePaint);
        // Zero or negative progress draws only the background disc.
        if (mProgress > 0) {
            mProgressRect.left = halfWidthSize - radius;
            mProgressRect.top = halfHeightSize - radius;
            mProgressRect.right = halfWidthSize + radius;
            mProgressRect.bottom = halfHeightSize + radius;
            // Example: progress 25 sweeps 25 × 1.0 / 100 × 360 = 90 degrees, from -90 (top) to 0
            // (three o'clock). useCenter true closes the arc into a wedge.
            canvas.drawArc(mProgressRect, -90, mProgress * 1.0f / mTotalProgress * 360, true, mSectorPaint);
        }
    }

    public void setProgress(float progress) {
        // The fraction is truncated toward zero, so 33.9 becomes 33.
        mProgress = (int) progress;
        invalidate();
    }

    public void setContentAlpha(int alpha) {
        if (mAlpha == alpha) return;
        mAlpha = alpha;
        // Paint.setAlpha replaces only the alpha channel and keeps each paint's RGB colour.
        mCirclePaint.setAlpha(alpha);
        mSectorPaint.setAlpha(alpha);
        invalidate();
    }

}

/*
 * Custom view that draws a filled background disc and, on top of it, a filled pie sector. The
 * sector grows clockwise from twelve o'clock in proportion to progress out of 100. initAttrs must
 * run before initVariable because the paints copy the colours it reads from the ringColor and
 * circleColor attributes. Callers drive the view with setProgress and setContentAlpha, and each of
 * these invalidates so that onDraw repaints with the new state.
 */
package com.mivarex.discovery.record.sharkball.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivarex.discovery.record.R;

public class TaskCompletedView extends View {

    private int mRingColor;
    private int mBgColor;
    private int mTotalProgress;
    private int mProgress;
    private int mAlpha;

    private Paint mCirclePaint;
    private Paint mSectorPaint;

    private RectF mProgressRect;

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
        mRingColor = typedArray.getColor(R.styleable.TaskCompletedView_ringColor, 0xffffffff);
        mBgColor = typedArray.getColor(R.styleable.TaskCompletedView_circleColor, 0xffffffff);
        mTotalProgress = 100;
        mAlpha = 0xffffffff;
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;

        // The radius uses only the width, so the disc spans the full width and is centred
        // vertically. The view needs to be at least as tall as it is wide for the whole disc to
        // show.
        float radius = getWidth() / 2.0f;
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);

        // Zero or negative progress draws only the background disc.
        if (mProgress > 0) {
            mProgressRect.left = 0;
            mProgressRect.top = (centerY - radius);
            mProgressRect.right = radius + radius;
            mProgressRect.bottom = (centerY + radius);
            // A start angle of -90 is twelve o'clock, and the sweep is progress / total * 360. For
            // example, progress 25 gives 25/100*360 = 90 degrees, a quarter pie. Passing true for
            // useCenter joins the arc to the centre, which makes a sector rather than a ring.
            canvas.drawArc(mProgressRect, -90, 1f * mProgress / mTotalProgress * 360, true, mSectorPaint);
        }
    }

    public void setProgress(float progress) {
        // The fraction is truncated toward zero, so 24.9 draws as 24.
        mProgress = (int) progress;
        invalidate();
    }

    public void setContentAlpha(int alpha) {
        // Returns early when the alpha is unchanged. Otherwise both paints get the same alpha
        // (0–255) so that the disc and the sector fade together.
        if (mAlpha == alpha) return;
        mAlpha = alpha;
        mCirclePaint.setAlpha(alpha);
        mSectorPaint.setAlpha(alpha);
        invalidate();
    }
}

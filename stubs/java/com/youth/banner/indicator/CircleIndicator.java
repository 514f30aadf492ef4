// Stand-in for youth Banner (served 2.2.2 does not fit the non-generic API the app uses): only the members this app calls.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A row of dots, one for each page, the current one filled. */
public class CircleIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mCount;
    private int mCurrent;

    public CircleIndicator(Context context) {
        super(context);
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void onPageChanged(int count, int current) {
        mCount = count;
        mCurrent = current;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * mRadius * 4);
        setMeasuredDimension(width, (int) (mRadius * 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 1) return;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(mRadius * (2 + 4 * i), getHeight() / 2f, mRadius, mPaint);
        }
    }
}

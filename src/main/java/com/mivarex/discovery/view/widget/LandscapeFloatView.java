/*
 * Animates a red bar rising from the bottom-left of the view, requesting a redraw after each frame
 * until 100 frames are drawn; every constructor creates the paint before any draw uses it.
 */
package com.mivarex.discovery.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LandscapeFloatView extends View {

    private static final int TOTAL_PAINT_TIMES = 100;
    private static final int RECT_DISTANCE = 40;
    private static final int RECT_WIDTH = 60;

    private Paint mPaint;

    private int mPaintTimes = 0;

    public LandscapeFloatView(Context context) {
        super(context);
        initialize();
    }

    public LandscapeFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LandscapeFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The count sets the height: the 10th draw gives 30 px, the 100th 300 px.
        mPaintTimes++;
        mPaint.setColor(Color.RED);
        int rectHeight = mPaintTimes*3;
        canvas.drawRect(RECT_DISTANCE,getHeight()-rectHeight,(RECT_DISTANCE+RECT_WIDTH),getHeight(),mPaint);

        // The baseline sits at the bar's top, so the label appears just above it, starting at x
        // 70.
        canvas.drawText(""+rectHeight,(RECT_DISTANCE+RECT_WIDTH/2),getHeight()-rectHeight,mPaint);

        // Redraws requested from elsewhere still raise the count after the 100th frame.
        if (mPaintTimes < TOTAL_PAINT_TIMES) {
            invalidate();
        }
    }

    public void initialize() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

}

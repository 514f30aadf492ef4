package com.pritelor.discovery.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that choose a slice, both in percent (0..100) of the bar. The listener
 * hears the start of a drag, every change (whichSide 0 left thumb, 1 right thumb) and its end.
 */
public class VideoSliceSeekBar extends View {

    public interface SeekBarChangeListener {
        void seekBarValueChanged(float leftThumb, float rightThumb, int whichSide);

        void onSeekStart();

        void onSeekEnd();
    }

    private static final int NONE = -1, LEFT = 0, RIGHT = 1;

    private float leftProgress = 0f;
    private float rightProgress = 100f;
    private float progressMinDiff = 0f;
    private boolean sliceBlocked;
    private boolean needDrawBothSide;
    private boolean showFrameProgress;
    private float frameProgress = -1f;
    private int contentColor;
    private SeekBarChangeListener listener;
    private int touching = NONE;
    private final float thumbWidth;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = 12 * density;
        thumbPaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    /** Back to the whole range. */
    public void init() {
        leftProgress = 0f;
        rightProgress = 100f;
        invalidate();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float left, float right) {
        leftProgress = clamp(left);
        rightProgress = clamp(right);
        invalidate();
    }

    public int getLeftProgress() {
        return (int) leftProgress;
    }

    public void setLeftProgress(int progress) {
        leftProgress = clamp(progress);
        invalidate();
    }

    public int getRightProgress() {
        return (int) rightProgress;
    }

    public void setRightProgress(int progress) {
        rightProgress = clamp(progress);
        invalidate();
    }

    public float getProgressMinDiff() {
        return progressMinDiff;
    }

    /** The least gap between the thumbs, in percent. */
    public void setProgressMinDiff(float diff) {
        progressMinDiff = Math.max(0f, Math.min(100f, diff));
    }

    public boolean isSliceBlocked() {
        return sliceBlocked;
    }

    /** A blocked bar ignores touches. */
    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    public void setNeedDrawBothSide(boolean need) {
        needDrawBothSide = need;
        invalidate();
    }

    public void showFrameProgress(boolean show) {
        showFrameProgress = show;
        invalidate();
    }

    /** The play position (percent of the bar), drawn as a line while frame progress shows. */
    public void setFrameProgress(float progress) {
        frameProgress = progress;
        invalidate();
    }

    /** Fills the chosen slice with a colour resource (0 for none). */
    public void setResContentColor(int colorRes) {
        contentColor = colorRes == 0 ? 0 : getContext().getColor(colorRes);
        invalidate();
    }

    private float clamp(float p) {
        return Math.max(0f, Math.min(100f, p));
    }

    private float usableWidth() {
        return Math.max(1f, getWidth() - 2 * thumbWidth);
    }

    private float xOf(float progress) {
        return thumbWidth + usableWidth() * progress / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = xOf(leftProgress), r = xOf(rightProgress);
        canvas.drawRect(0, 0, l - thumbWidth, getHeight(), shadePaint);
        canvas.drawRect(r + thumbWidth, 0, getWidth(), getHeight(), shadePaint);
        if (contentColor != 0) {
            Paint content = new Paint();
            content.setColor(contentColor);
            canvas.drawRect(l, 0, r, getHeight(), content);
        }
        if (showFrameProgress && frameProgress >= 0) {
            float x = xOf(clamp(frameProgress));
            canvas.drawLine(x, 0, x, getHeight(), framePaint);
        }
        if (showFrameProgress || needDrawBothSide) canvas.drawRect(l, 0, r, getHeight(), framePaint);
        canvas.drawRect(l - thumbWidth, 0, l, getHeight(), thumbPaint);
        canvas.drawRect(r, 0, r + thumbWidth, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - (xOf(leftProgress) - thumbWidth / 2));
                float dr = Math.abs(x - (xOf(rightProgress) + thumbWidth / 2));
                if (Math.min(dl, dr) > thumbWidth * 2) return false;
                touching = dl <= dr ? LEFT : RIGHT;
                if (listener != null) listener.onSeekStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching == NONE) return false;
                float p = clamp((x - thumbWidth) * 100f / usableWidth());
                if (touching == LEFT) {
                    leftProgress = Math.min(p, rightProgress - progressMinDiff);
                } else {
                    rightProgress = Math.max(p, leftProgress + progressMinDiff);
                }
                leftProgress = clamp(leftProgress);
                rightProgress = clamp(rightProgress);
                invalidate();
                if (listener != null) listener.seekBarValueChanged(leftProgress, rightProgress, touching);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching == NONE) return false;
                touching = NONE;
                if (listener != null) listener.onSeekEnd();
                return true;
            default:
                return touching != NONE;
        }
    }
}

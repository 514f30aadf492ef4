// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.widget.colorfulview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar filled in proportion to progress (0 to 100) over its background colour. */
public class ColorProgressbar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private boolean mAnimate;

    public ColorProgressbar(Context context) {
        this(context, null);
    }

    public ColorProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF2D8CF0);
    }

    public void setAnimation(boolean enableAnim) {
        mAnimate = enableAnim;
    }

    public void setProgress(long progress) {
        float target = Math.max(0, Math.min(100, progress));
        if (!mAnimate) {
            mProgress = target;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, target);
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}

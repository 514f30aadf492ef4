// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that, when asked, clips its content to a circle. */
public class ClipImageView extends ImageView {
    private final Path mClip = new Path();
    private boolean mNeedClip;

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedClip(boolean needClip) {
        mNeedClip = needClip;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNeedClip) {
            mClip.reset();
            mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(mClip);
        }
        super.onDraw(canvas);
    }
}

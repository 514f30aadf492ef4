// Stand-in for NewbieGuide (not served on this machine): only the members this app calls.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/** One shown page: the coloured layer with holes at the highlights, and the guide layouts. */
class GuideLayout extends FrameLayout {
    private final GuidePage mPage;
    private final List<View> mGuideViews = new ArrayList<>();
    private final List<HighLight> mGuideHighLights = new ArrayList<>();
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mLocation = new int[2];
    private final int[] mOwnLocation = new int[2];

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        mPage = page;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        setOnClickListener(v -> {
            if (mPage.everywhereCancelable) controller.showNextOrRemove();
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        if (page.layoutRes != 0) {
            View view = inflater.inflate(page.layoutRes, this, false);
            addView(view);
            if (page.onLayoutInflatedListener != null) page.onLayoutInflatedListener.onLayoutInflated(view, controller);
        }
        for (HighLight highLight : page.highLights) {
            if (highLight.relativeGuide == null) continue;
            View view = inflater.inflate(highLight.relativeGuide.layout, this, false);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mGuideViews.add(view);
            mGuideHighLights.add(highLight);
            highLight.relativeGuide.onLayoutInflated(view, controller);
        }
    }

    /** The highlighted view's bounds in this layout, grown by its padding. */
    private RectF rectOf(HighLight highLight) {
        getLocationInWindow(mOwnLocation);
        highLight.view.getLocationInWindow(mLocation);
        float left = mLocation[0] - mOwnLocation[0] - highLight.padding;
        float top = mLocation[1] - mOwnLocation[1] - highLight.padding;
        return new RectF(left, top, left + highLight.view.getWidth() + 2 * highLight.padding,
                top + highLight.view.getHeight() + 2 * highLight.padding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < mGuideViews.size(); i++) {
            View view = mGuideViews.get(i);
            HighLight highLight = mGuideHighLights.get(i);
            if (highLight.view == null) continue;
            RectF rect = rectOf(highLight);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int gap = highLight.relativeGuide.padding;
            float x = rect.left;
            float y = rect.top;
            switch (highLight.relativeGuide.gravity) {
                case Gravity.LEFT:
                    x = rect.left - w - gap;
                    break;
                case Gravity.RIGHT:
                    x = rect.right + gap;
                    break;
                case Gravity.TOP:
                    y = rect.top - h - gap;
                    break;
                default:
                    y = rect.bottom + gap;
            }
            int left = (int) Math.max(0, Math.min(x, getWidth() - w));
            int top = (int) Math.max(0, Math.min(y, getHeight() - h));
            view.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mPage.backgroundColor);
        for (HighLight highLight : mPage.highLights) {
            if (highLight.view == null) continue;
            RectF rect = rectOf(highLight);
            switch (highLight.shape) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(),
                            Math.max(rect.width(), rect.height()) / 2, mClearPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, mClearPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.round, highLight.round, mClearPaint);
                    break;
                default:
                    canvas.drawRect(rect, mClearPaint);
            }
        }
    }
}

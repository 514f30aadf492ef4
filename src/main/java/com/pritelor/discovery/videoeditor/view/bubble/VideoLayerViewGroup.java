package com.pritelor.discovery.videoeditor.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over the video preview that holds the bubble or sticker views. A tap is reported with
 * the topmost shown layer under it (or null).
 */
public class VideoLayerViewGroup extends FrameLayout {

    public interface OnItemClickListener {
        void onLayerOperationViewItemClick(VideoLayerOperationView operationView, int distanceScrollX, int edgeType);
    }

    private OnItemClickListener mOnItemClickListener;
    private float mDownX, mDownY;
    private final int mTouchSlop;

    public VideoLayerViewGroup(Context context) {
        this(context, null);
    }

    public VideoLayerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addOperationView(VideoLayerOperationView view) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeOperationView(VideoLayerOperationView view) {
        removeView(view);
    }

    /** The child at index as a layer view, or null when it is none. */
    public VideoLayerOperationView getOperationView(int index) {
        View child = getChildAt(index);
        return child instanceof VideoLayerOperationView ? (VideoLayerOperationView) child : null;
    }

    private VideoLayerOperationView findLayerAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            VideoLayerOperationView view = getOperationView(i);
            if (view != null && view.getVisibility() == VISIBLE && view.isInImage(x, y)) return view;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mOnItemClickListener != null && Math.abs(ev.getX() - mDownX) < mTouchSlop
                        && Math.abs(ev.getY() - mDownY) < mTouchSlop) {
                    mOnItemClickListener.onLayerOperationViewItemClick(findLayerAt(ev.getX(), ev.getY()), 0, 0);
                }
                return true;
            default:
                return handled || true;
        }
    }
}

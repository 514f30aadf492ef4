package com.pritelor.discovery.videoeditor.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * One movable layer over the video preview (a text bubble or a sticker): an image drawn around
 * (centerX, centerY), scaled and rotated. While editable it draws a frame with corner buttons:
 * delete (top left), edit (top right), voice (bottom left) and rotate/scale (bottom right);
 * dragging the image moves it. It also carries the time range it shows in and that range's
 * offsets on the timeline (mLeftOffset..mRightOffset, px).
 */
public class VideoLayerOperationView extends View {

    public interface IOperationViewClickListener {
        void onDeleteClick(VideoLayerOperationView view);

        void onEditClick(VideoLayerOperationView view);

        void onRotateClick(VideoLayerOperationView view);

        void onVoiceClick(VideoLayerOperationView view);

        void onLayoutChange(VideoLayerOperationView view);
    }

    private static final int NONE = 0, MOVE = 1, ROTATE = 2;

    public float mLeftOffset;
    public float mRightOffset;

    private Bitmap mImageBitmap;
    private float mCenterX;
    private float mCenterY;
    private float mImageScale = 1f;
    private float mImageRotate = 0f;
    private boolean mEditable;
    private long mStartTime;
    private long mEndTime;
    private IOperationViewClickListener mListener;

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mButtonRadius;
    private int mTouchMode = NONE;
    private float mLastX, mLastY;
    private float mDownDistance, mDownScale, mDownAngle, mDownRotate;

    public VideoLayerOperationView(Context context) {
        this(context, null);
    }

    public VideoLayerOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mButtonRadius = 10 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(density);
        mFramePaint.setColor(Color.WHITE);
        mButtonPaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImageBitmap = bitmap;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return mImageBitmap;
    }

    public void setIOperationViewClickListener(IOperationViewClickListener listener) {
        mListener = listener;
    }

    public IOperationViewClickListener getIOperationViewClickListener() {
        return mListener;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        invalidate();
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setStartTime(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /** The range's left and right offsets on the timeline. */
    public void setOffset(float leftOffset, float rightOffset) {
        mLeftOffset = leftOffset;
        mRightOffset = rightOffset;
    }

    public float getLeftOffset() {
        return mLeftOffset;
    }

    public float getRightOffset() {
        return mRightOffset;
    }

    public void setCenter(float x, float y) {
        mCenterX = x;
        mCenterY = y;
        invalidate();
    }

    public float getCenterX() {
        return mCenterX;
    }

    public void setCenterX(float x) {
        mCenterX = x;
        invalidate();
    }

    public void setCenterX(int x) {
        setCenterX((float) x);
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenterY(float y) {
        mCenterY = y;
        invalidate();
    }

    public void setCenterY(int y) {
        setCenterY((float) y);
    }

    public float getImageScale() {
        return mImageScale;
    }

    public void setImageScale(float scale) {
        mImageScale = scale;
        invalidate();
    }

    public float getImageRotate() {
        return mImageRotate;
    }

    public void setImageRotate(float rotate) {
        mImageRotate = rotate;
        invalidate();
    }

    /** Width of the image as shown (after scaling). */
    public float getImageWidth() {
        return mImageBitmap == null ? 0f : mImageBitmap.getWidth() * mImageScale;
    }

    public float getImageHeight() {
        return mImageBitmap == null ? 0f : mImageBitmap.getHeight() * mImageScale;
    }

    /** Left edge of the shown image in this view. */
    public float getImageX() {
        return mCenterX - getImageWidth() / 2f;
    }

    /** Top edge of the shown image in this view. */
    public float getImageY() {
        return mCenterY - getImageHeight() / 2f;
    }

    /** The image as shown: scaled and rotated, or null without an image. */
    public Bitmap getRotateBitmap() {
        if (mImageBitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postScale(mImageScale, mImageScale);
        matrix.postRotate(mImageRotate);
        return Bitmap.createBitmap(mImageBitmap, 0, 0, mImageBitmap.getWidth(), mImageBitmap.getHeight(), matrix, true);
    }

    /** Redraws after position, scale, rotation or image changed. */
    public void transformDraw() {
        invalidate();
    }

    /** Whether this layer has a voice button (animated stickers). */
    protected boolean hasVoiceButton() {
        return false;
    }

    /** Whether this layer has an edit button (text bubbles). */
    protected boolean hasEditButton() {
        return false;
    }

    /** Whether the point (view coordinates) lies on the shown image. */
    public boolean isInImage(float x, float y) {
        float[] p = toImage(x, y);
        return Math.abs(p[0]) <= getImageWidth() / 2f && Math.abs(p[1]) <= getImageHeight() / 2f;
    }

    private float[] toImage(float x, float y) {
        Matrix inverse = new Matrix();
        inverse.postRotate(-mImageRotate);
        float[] p = {x - mCenterX, y - mCenterY};
        inverse.mapPoints(p);
        return p;
    }

    private float[] corner(int sx, int sy) {
        Matrix m = new Matrix();
        m.postRotate(mImageRotate);
        float[] p = {sx * getImageWidth() / 2f, sy * getImageHeight() / 2f};
        m.mapPoints(p);
        p[0] += mCenterX;
        p[1] += mCenterY;
        return p;
    }

    private boolean near(float[] corner, float x, float y) {
        return Math.hypot(corner[0] - x, corner[1] - y) <= mButtonRadius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImageBitmap == null) return;
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mImageRotate);
        canvas.scale(mImageScale, mImageScale);
        canvas.drawBitmap(mImageBitmap, -mImageBitmap.getWidth() / 2f, -mImageBitmap.getHeight() / 2f, null);
        canvas.restore();
        if (!mEditable) return;
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mImageRotate);
        float w = getImageWidth() / 2f, h = getImageHeight() / 2f;
        canvas.drawRect(new RectF(-w, -h, w, h), mFramePaint);
        canvas.drawCircle(-w, -h, mButtonRadius, mButtonPaint);
        canvas.drawCircle(w, h, mButtonRadius, mButtonPaint);
        if (hasEditButton()) canvas.drawCircle(w, -h, mButtonRadius, mButtonPaint);
        if (hasVoiceButton()) canvas.drawCircle(-w, h, mButtonRadius, mButtonPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEditable || getVisibility() != VISIBLE || mImageBitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (near(corner(-1, -1), x, y)) {
                    if (mListener != null) mListener.onDeleteClick(this);
                    return true;
                }
                if (hasEditButton() && near(corner(1, -1), x, y)) {
                    if (mListener != null) mListener.onEditClick(this);
                    return true;
                }
                if (hasVoiceButton() && near(corner(-1, 1), x, y)) {
                    if (mListener != null) mListener.onVoiceClick(this);
                    return true;
                }
                if (near(corner(1, 1), x, y)) {
                    mTouchMode = ROTATE;
                    mDownDistance = (float) Math.hypot(x - mCenterX, y - mCenterY);
                    mDownAngle = (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
                    mDownScale = mImageScale;
                    mDownRotate = mImageRotate;
                    return true;
                }
                if (!isInImage(x, y)) return false;
                mTouchMode = MOVE;
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == MOVE) {
                    mCenterX += x - mLastX;
                    mCenterY += y - mLastY;
                    mLastX = x;
                    mLastY = y;
                } else if (mTouchMode == ROTATE && mDownDistance > 0) {
                    mImageScale = mDownScale * (float) Math.hypot(x - mCenterX, y - mCenterY) / mDownDistance;
                    mImageRotate = mDownRotate + (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX)) - mDownAngle;
                }
                invalidate();
                if (mListener != null) mListener.onLayoutChange(this);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = mTouchMode;
                mTouchMode = NONE;
                if (mode != NONE && mListener != null) mListener.onRotateClick(this);
                return mode != NONE;
            default:
                return mTouchMode != NONE;
        }
    }
}

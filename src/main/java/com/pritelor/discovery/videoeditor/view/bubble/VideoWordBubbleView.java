package com.pritelor.discovery.videoeditor.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A text layer: its params' text drawn in the params' colours, inside the bubble picture's text
 * area when a bubble is chosen.
 */
public class VideoWordBubbleView extends VideoLayerOperationView {

    private VideoBubbleViewParams mBubbleParams;

    public VideoWordBubbleView(Context context) {
        this(context, null);
    }

    public VideoWordBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hasEditButton() {
        return true;
    }

    public VideoBubbleViewParams getBubbleParams() {
        return mBubbleParams;
    }

    public void setBubbleParams(VideoBubbleViewParams params) {
        mBubbleParams = params;
        setImageBitmap(params == null ? null : createTextBitmap(params));
    }

    private Bitmap createTextBitmap(VideoBubbleViewParams params) {
        String text = TextUtils.isEmpty(params.getText()) ? " " : params.getText();
        VideoWordParamsInfo info = params.getWordParamsInfo();
        VideoBubbleInfo bubble = info == null ? null : info.getBubbleInfo();
        float density = getResources().getDisplayMetrics().density;
        int textSize = bubble != null && bubble.getDefaultSize() > 0 ? bubble.getDefaultSize() : 40;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize * density / 2f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap bubbleBitmap = params.getBubbleBitmap();
        RectF area;
        Bitmap bitmap;
        if (bubbleBitmap != null && bubble != null) {
            bitmap = bubbleBitmap.copy(Bitmap.Config.ARGB_8888, true);
            area = new RectF(bubble.getLeft() * bitmap.getWidth(), bubble.getTop() * bitmap.getHeight(),
                    bubble.getRight() * bitmap.getWidth(), bubble.getBottom() * bitmap.getHeight());
        } else {
            int pad = (int) (8 * density);
            bitmap = Bitmap.createBitmap(Math.max(1, bounds.width() + 2 * pad),
                    Math.max(1, (int) (paint.getFontSpacing()) + 2 * pad), Bitmap.Config.ARGB_8888);
            area = new RectF(pad, pad, bitmap.getWidth() - pad, bitmap.getHeight() - pad);
        }
        Canvas canvas = new Canvas(bitmap);
        float x = area.centerX() - bounds.exactCenterX();
        float y = area.centerY() - bounds.exactCenterY();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(info == null ? Color.parseColor("#80000000") : info.getTextStrokeColor());
        canvas.drawText(text, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(info == null ? Color.WHITE : info.getTextColor());
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }
}

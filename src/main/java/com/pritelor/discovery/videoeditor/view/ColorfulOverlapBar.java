package com.pritelor.discovery.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The coloured band over the thumbnails: each effect (or cut-away part) is a mark from a start to
 * an end position (px), drawn in its colour. Marks are opened at the current position and closed
 * at a later one; an open mark runs to the current position.
 */
public class ColorfulOverlapBar extends View {

    public static class MarkInfo {
        public int color;
        public float startPosition;
        public float endPosition;
        public long startTime;
        public boolean isCut;
    }

    private ArrayList<MarkInfo> markInfoList = new ArrayList<>();
    private final ArrayList<MarkInfo> cutMarkList = new ArrayList<>();
    private MarkInfo currentMark;
    private MarkInfo currentCutMark;
    private float curPosition;
    private int fixedWidth;
    private int fixedHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorfulOverlapBar(Context context) {
        this(context, null);
    }

    public ColorfulOverlapBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthHeight(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ArrayList<MarkInfo> getMarkInfoList() {
        return markInfoList;
    }

    public void setMarkInfoList(ArrayList<MarkInfo> list) {
        markInfoList = list == null ? new ArrayList<MarkInfo>() : list;
        invalidate();
    }

    public void setCurPosition(float position) {
        curPosition = position;
        if (currentMark != null) currentMark.endPosition = position;
        invalidate();
    }

    public void startMark(int color, long startTime) {
        currentMark = new MarkInfo();
        currentMark.color = color;
        currentMark.startTime = startTime;
        currentMark.startPosition = curPosition;
        currentMark.endPosition = curPosition;
        markInfoList.add(currentMark);
        invalidate();
    }

    public void endMark() {
        if (currentMark != null) currentMark.endPosition = curPosition;
        currentMark = null;
        invalidate();
    }

    public void deleteLastMark() {
        if (!markInfoList.isEmpty()) markInfoList.remove(markInfoList.size() - 1);
        currentMark = null;
        invalidate();
    }

    public void drawCutMarkStart(int color, float position) {
        currentCutMark = new MarkInfo();
        currentCutMark.color = color;
        currentCutMark.isCut = true;
        currentCutMark.startPosition = position;
        currentCutMark.endPosition = position;
        cutMarkList.add(currentCutMark);
        invalidate();
    }

    public void drawCutMarkEnd(float position) {
        if (currentCutMark != null) currentCutMark.endPosition = position;
        currentCutMark = null;
        invalidate();
    }

    public void deleteCutMark() {
        cutMarkList.clear();
        currentCutMark = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MarkInfo mark : markInfoList) drawMark(canvas, mark);
        for (MarkInfo mark : cutMarkList) drawMark(canvas, mark);
    }

    private void drawMark(Canvas canvas, MarkInfo mark) {
        paint.setColor(mark.color);
        canvas.drawRect(Math.min(mark.startPosition, mark.endPosition), 0,
                Math.max(mark.startPosition, mark.endPosition), getHeight(), paint);
    }
}

/*
 * Base for renderers that draw into a sub-rectangle of a width-by-height GL surface. setPosition
 * takes a rectangle with a top-left origin and flips it into a viewport with a bottom-left origin.
 * drawFrame applies that viewport before calling the subclass's onDrawFrame.
 */
package com.mivarex.record.core.glec.render;

import android.graphics.Rect;
import android.opengl.GLES20;

public abstract class BaseRender {
    protected Rect mViewport = new Rect();
    protected Rect mPosition = new Rect();
    protected  int mWidth = 0;
    protected  int mHeight = 0;

    BaseRender(int w, int h){
        mWidth = w;
        mHeight = h;
    }

    private void setPosition(Rect pos) {
        if (mWidth == 0 || mHeight == 0) {
            throw new IllegalArgumentException("mWidth == 0 or mHeight == 0");
        }
        mPosition = pos;
        // The y flip follows GL's bottom-left origin; e.g. height 720, y 100 and h 200 give a
        // viewport running from 420 to 620.
        setViewport(mPosition.left, mHeight - mPosition.bottom, mPosition.right, mHeight - mPosition.top);
    }

    public void setPosition(int x, int y, int w, int h) {
        setPosition(new Rect(x, y, x + w, y + h));
    }

    private void setViewport(int x1, int y1, int x2, int y2) {
        mViewport = new Rect(x1, y1, x2, y2);
    }

    public Rect getViewport() {
        return mViewport;
    }

    public final void drawFrame() {
        GLES20.glViewport(mViewport.left, mViewport.top, mViewport.width(), mViewport.height());
        onDrawFrame();
    }

    public abstract void onDrawFrame();

    public abstract void surfaceCreated();

    public abstract void surfaceDestory();
}

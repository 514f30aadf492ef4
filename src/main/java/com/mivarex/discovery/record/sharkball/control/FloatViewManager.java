/*
 * Shows and hides the floating ball window held by a FloatLayout, and keeps its screen position
 * across sessions in the private "sharkball" preferences. show() reads the stored posX and posY
 * into fresh window params. dismiss() writes the current window position back before removing the
 * layout, so a dismiss followed by show reopens the ball where it was. Showing while already shown
 * goes through dismiss first, which saves the position before it is read again.
 */
package com.mivarex.discovery.record.sharkball.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.WindowManager;

import com.mivarex.discovery.record.sharkball.view.FloatLayout;
import com.mivarex.discovery.record.sharkball.view.SharkBall;

/**
 * This class manages the FloatLayout.
 */
public class FloatViewManager {

    /**
     * The layout that every method delegates to; it is set once at construction, and only
     * dismiss() and setAttachedPackage() check it for null.
     */
    private FloatLayout mLayout;

    public FloatViewManager(FloatLayout layout) {
        mLayout = layout;
    }

    /**
     * show the {@link SharkBall}.
     */
    public void show() {
        if (isShowing()) {
            dismiss();
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.START | Gravity.TOP;
        final Context context = mLayout.getContext();
        final SharedPreferences preferences = context.getSharedPreferences("sharkball",
                Context.MODE_PRIVATE);

        final float density = context.getResources().getDisplayMetrics().density;
        // When nothing is stored, x is 0 and y is 48 dp, and the height is always 44 dp. With
        // density 3 that gives y 144 px and height 132 px, while the width wraps the content.
        lp.x = preferences.getInt("posX", 0);
        lp.y = preferences.getInt("posY", (int)(48 * density));
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = (int) (44 * density);
        mLayout.show(lp);
    }

    /**
     * dismiss the {@link SharkBall}.
     */
    public void dismiss() {
        if (mLayout == null) return;

        final Context context = mLayout.getContext();
        final SharedPreferences preferences = context.getSharedPreferences("sharkball",
                Context.MODE_PRIVATE);

        if (mLayout.getWindowLayoutParam() != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            final float density = context.getResources().getDisplayMetrics().density;
            int minWidth = (int)(90 * density);
            int curWidth = mLayout.getWindowLayoutParam().width;
            int curPosX = mLayout.getWindowLayoutParam().x;

            int resultX = curPosX;
            // A window narrower than 90 dp is stored as if it were 90 dp wide with the same right
            // edge. With density 2, minWidth is 180, so width 80 at x 500 is saved as x 400, and
            // the next show() starts from that left edge.
            if (curWidth < minWidth) {
                resultX = mLayout.getWindowLayoutParam().x - (minWidth - curWidth);
            }

            editor.putInt("posX", resultX);
            editor.putInt("posY", mLayout.getWindowLayoutParam().y);
            editor.apply();
        }
        mLayout.dismiss();
    }

    /**
     * Add the listener to {@link SharkBall} EventListener.
     * @param listener {@link SharkBall.EventListener}
     * @return FloatViewManager
     */
    public FloatViewManager addEventListener(SharkBall.EventListener listener) {
        mLayout.addEventListener(listener);
        return this;
    }

    /**
     * Check if the {@link SharkBall} is showing.
     * @return true if the {@link SharkBall} is showing
     */
    public boolean isShowing() {
        return mLayout.getState() == FloatLayout.FloatState.SHOW;
    }

    /**
     * Set the package attached the {@link SharkBall}.
     * @param packageName package name
     * @return FloatViewManager
     */
    public FloatViewManager setAttachedPackage(String packageName) {
        if (mLayout != null) {
            mLayout.setAttachedPackage(packageName);
        }
        return this;
    }
}

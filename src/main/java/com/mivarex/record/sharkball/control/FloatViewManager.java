/*
 * Shows a FloatLayout as a floating window and remembers where it was. show() reads the last saved
 * x and y from the "sharkball" preferences and sizes the window at 90 by 44 dp. dismiss() writes
 * the current position back before hiding the window, so the next show() restores it. The
 * remaining calls pass straight to the layout.
 */
package com.mivarex.record.sharkball.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.mivarex.record.sharkball.view.FloatLayout;
import com.mivarex.record.sharkball.view.SharkBall;

public class FloatViewManager {
    private FloatLayout mLayout;

    public FloatViewManager(FloatLayout floatLayout) {
        mLayout = floatLayout;
    }

    public void show() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.START | Gravity.TOP;

        Context context = mLayout.getContext();
        SharedPreferences sp = context.getSharedPreferences("sharkball", Context.MODE_PRIVATE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        lp.x = sp.getInt("posX", 0);
        // Without a saved position the window starts at the left edge, 48 dp from the top, which
        // is y = 144 px at density 3.
        lp.y = sp.getInt("posY", (int) (48 * density));

        // Sizes are dp converted to pixels and truncated: at density 2.75, 90 dp gives 247 px.
        lp.width = (int) (90 * density);
        lp.height = (int) (44 * density);

        mLayout.show(lp);
    }

    public void dismiss() {
        // dismiss does nothing when no layout was given.
        if(mLayout == null){
            return;
        }
        Context context = mLayout.getContext();
        SharedPreferences sp = context.getSharedPreferences("sharkball", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;

        int width = (int) (90 * density);
        // Without window params nothing is saved, and only the layout's dismiss runs.
        if (mLayout.getWindowLayoutParam() != null) {
            // Example: with a full width of 270 px, a current width of 120 px at x = 600 stores
            // 600 - 150 = 450.
            int curWidth = mLayout.getWindowLayoutParam().width;
            int x = mLayout.getWindowLayoutParam().x;

            // Shift x back by the collapsed amount so the stored position is for the full width
            editor.putInt("posX", curWidth < width ? mLayout.getWindowLayoutParam().x - (width - curWidth) : x);
            editor.putInt("posY", mLayout.getWindowLayoutParam().y);
            editor.apply();
        }
        mLayout.dismiss();
    }

    public FloatViewManager addEventListener(SharkBall.EventListener listener) {
        mLayout.addEventListener(listener);
        return this;
    }

    public boolean isShowing(){
        // Only the SHOW state counts as showing.
        return mLayout.getState() == FloatLayout.FloatState.SHOW;
    }

    public FloatViewManager setAttachedPackage(String packageName){
        if(mLayout != null){
            mLayout.setAttachedPackage(packageName);
        }
        return this;
    }
}

/*
 * Shows a toast-style message by adding an inflated text view straight to the window manager as an
 * application overlay window, not through Toast.show(), then removes it on the UI thread after a
 * fixed delay. show() builds the view and the window params, and copies offsets and margins from a
 * new Toast so the message sits where a default toast would. It then schedules cancel(), which
 * removes the view only if it is still attached.
 */
package com.mivarex.discovery.record.sharkball.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mivarex.discovery.record.R;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;

public class RecordToastUtil {

    public static void showShort(final int resId) {
        show(false, Utils.getApp().getString(resId), Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);
    }

    public static void showShort(final String text) {
        show(false, text, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 0);
    }

    public static void show(final boolean isDarkTheme,
                             final String text, final int duration,
                             final int gravity, final int bg, final int msg) {
        final View toastView = tryApplyUtilsToastView(isDarkTheme, text);
        final WindowManager windowManager = (WindowManager)
                Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.packageName = Utils.getApp().getPackageName();
        params.windowAnimations = android.R.style.Animation_Toast;
        params.format = PixelFormat.TRANSPARENT;
        // Short-edges cutout mode exists only from Android P, so older devices keep the default
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_DITHER
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        params.gravity = gravity;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // A fill gravity on an axis gets weight 1 so that the wrap-content window stretches across
        // that axis.
        if ((params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            params.horizontalWeight = 1.0f;
        }
        if ((params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            params.verticalWeight = 1.0f;
        }
        Toast toast = new Toast(Utils.getApp());
        params.x = toast.getXOffset();
        params.y = toast.getYOffset();
        params.horizontalMargin = toast.getHorizontalMargin();
        params.verticalMargin = toast.getVerticalMargin();
        // A failed add is swallowed; the delayed cancel() still runs, but it finds the view
        // unattached and does nothing.
        try {
            if (windowManager != null){
                windowManager.addView(toastView, params);
            }
        } catch (Exception ignored) {
        }

        int finalDuration;
        // Only LENGTH_SHORT maps to 2000 ms; LENGTH_LONG and any other value give 3500 ms.
        if (duration == Toast.LENGTH_SHORT) {
            finalDuration = 2000;
        } else {
            finalDuration = 3500;
        }
        ThreadUtils.runOnUiThreadDelayed(() -> cancel(toastView), finalDuration);
    }

    /**
     * A second call, or a call for a view that was never added, does nothing because of the
     * attachment check, and any exception from the window manager is swallowed;
     * removeViewImmediate detaches the view synchronously.
     */
    public static void cancel(View toastView) {
        try {
            WindowManager windowManager = (WindowManager)
                    Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null && toastView != null && toastView.isAttachedToWindow()){
                windowManager.removeViewImmediate(toastView);
            }
        } catch (Exception ignored) {
        }
    }

    private static View tryApplyUtilsToastView(final boolean isDarkTheme, CharSequence text) {
        final View toastView = ViewUtils.layoutId2View(R.layout.utils_toast_view);
        TextView tvMessage = toastView.findViewById(android.R.id.message);
        if (isDarkTheme) {
            // mutate() gives this view its own drawable state, so recoloring leaves the shared
            // background of other views inflated from the same resource unchanged; the cast
            // requires the layout's background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) toastView.getBackground().mutate();
            drawable.setColor(Color.parseColor("#BB000000"));
            tvMessage.setTextColor(Color.WHITE);
        }
        tvMessage.setText(text);
        return toastView;
    }
}

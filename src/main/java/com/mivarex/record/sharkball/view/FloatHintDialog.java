/*
 * Builds and shows a bottom-anchored dialog that can appear over other apps, with a message, a
 * fixed hint line, a checkbox and two buttons. Builder collects the texts, the cancelable flag and
 * the click callback, inflates the custom view in the DialogNotFloat theme and creates the dialog
 * through AlertDialog.Builder. Both buttons share one listener that reports which button was
 * pressed and the checkbox state, then dismisses. The show override keeps the window unfocusable
 * while it is added and hides the system bars before the window may take focus.
 */
package com.mivarex.record.sharkball.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivarex.record.R;

import gxd.app.AlertDialog;

public class FloatHintDialog extends AlertDialog {

    FloatHintDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        Window window = getWindow();
        // Without a window there is nothing to flag, so the dialog is not shown at all.
        if (window == null) {
            return;
        }
        // The window is added without focus, so it cannot take focus before the immersive flags
        // are applied; the flag is cleared only after they are set.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(window.getDecorView());
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    private void fullScreenImmersive(View view) {
        // Hides the status and navigation bars and lays content out as if they were absent. With
        // IMMERSIVE_STICKY, a swipe from the edge brings the bars back only briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION           //隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN                //全屏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        view.setSystemUiVisibility(uiOptions);
    }

    public interface IDialogClick {
        /**
         * isCancel is true only for the negative button; checked is the checkbox state at the
         * moment of the click.
         */
        void clickBack(boolean isCancel, boolean checked);
    }

    public static class Builder {
        private String content;
        private String positiveButtonStr;
        private String negativeButtonStr;
        /**
         * Stays false unless setCancelable(true) is called before build.
         */
        private boolean cancelable;
        private IDialogClick iDialogClick;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeButtonStr(String negativeButtonStr) {
            this.negativeButtonStr = negativeButtonStr;
            return this;
        }

        public Builder setPositiveButtonStr(String positiveButtonStr) {
            this.positiveButtonStr = positiveButtonStr;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIDialogClick(IDialogClick iDialogClick) {
            this.iDialogClick = iDialogClick;
            return this;
        }


        public AlertDialog build(Context context) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.DialogNotFloat);

            View views = LayoutInflater.from(wrapper).inflate(R.layout.gxd_dialog_custom_checked, null);

            TextView hintTv = views.findViewById(R.id.gxd_dialog_hint);
            // The hint text always comes from this string resource, whatever the layout holds.
            hintTv.setText(R.string.lib_not_hint);

            CompoundButton checkBox = views.findViewById(R.id.gxd_dialog_checkbox);

            // One listener serves both buttons, and which tells them apart. The dialog is
            // dismissed after the callback, whether or not a callback was set.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (iDialogClick != null)
                        iDialogClick.clickBack(which == DialogInterface.BUTTON_NEGATIVE, checkBox.isChecked());
                    dialog.dismiss();
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(wrapper)
                    .setMessage(content)
                    .setNegativeButton(negativeButtonStr, listener)
                    .setPositiveButton(positiveButtonStr, listener)

                    .setView(views)
                    .setCancelable(cancelable);
            AlertDialog alertDialog = builder.create();
            // Window settings are applied to the created dialog before anyone shows it.
            Window win = alertDialog.getWindow();
            if (win != null) {
                // An overlay window type lets the dialog appear over other apps without an
                // activity; on Android this needs the draw-over-other-apps permission.
                win.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                win.setGravity(Gravity.BOTTOM);
            }
            return alertDialog;
        }
    }

}

/*
 * Builds and shows a bottom-anchored overlay dialog that asks for confirmation before recording
 * and offers two switches and a checkbox. The constructor only stores the initial switch values
 * and the callback. createDialog inflates the custom layout, builds the non-cancelable dialog and
 * binds the views, and show then displays it in immersive mode. createDialog must run before show,
 * because show reads the dialog it built; the confirm button hands the switch and checkbox states
 * to the callback and then dismisses.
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

import com.mivarex.record.R;
import com.blankj.utilcode.util.StringUtils;

import gxd.app.AlertDialog;
import gxd.widget.CheckBox;
import gxd.widget.Switch;

public class RecordHintDialog {
    private Context mContext;
    private AlertDialog dialog;
    private IDialogClick iDialogClick;
    private CheckBox mCbShow;
    private Switch mSwAi;
    private Switch mSwFloat;
    private boolean mAi;
    private boolean mFloat;

    /**
     * The ai and manual flags set each switch's initial state and also decide whether its row is
     * shown at all; a false flag hides that row in initView.
     */
    public RecordHintDialog(Context context, boolean ai, boolean manual, IDialogClick iDialogClick) {
        mAi = ai;
        mContext = context;
        mFloat = manual;
        this.iDialogClick = iDialogClick;
    }

    public AlertDialog createDialog() {
        Context context = new ContextThemeWrapper(mContext, R.style.DialogNotFloat);
        View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_record_custom_checked, null);
        dialog = new AlertDialog.Builder(context)
                .setTitle(StringUtils.getString(R.string.lib_record_title_hint))
                .setMessage(StringUtils.getString(R.string.lib_record_content_hint))
                .setPositiveButton(StringUtils.getString(R.string.sharkball_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (iDialogClick != null) {
                            iDialogClick.clickSure(mSwAi.getVisibility() == View.VISIBLE ? mSwAi.isChecked() : null,
                                    mSwFloat.isChecked(), mCbShow.isChecked());
                        }
                        dialog.dismiss();
                    }
                })
                .setView(view)
                .setCancelable(false).create();

        // TYPE_APPLICATION_OVERLAY lets the dialog appear above other apps' windows, and
        // Gravity.BOTTOM anchors it to the bottom of the screen; both are skipped when the window
        // is null.
        Window alertWin = dialog.getWindow();
        if (alertWin != null) {
            alertWin.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            alertWin.setGravity(Gravity.BOTTOM);
        }
        // Binding runs right after create, so the switch and checkbox fields are set before the
        // confirm button can read them.
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        mCbShow = view.findViewById(R.id.gxd_dialog_checkbox);
        mSwAi = view.findViewById(R.id.gxd_dialog_custom_switch_ai);
        mSwFloat = view.findViewById(R.id.gxd_dialog_custom_switch_manual);
        mSwAi.setChecked(mAi);
        mSwFloat.setChecked(mFloat);
        if (!mAi) {
            view.findViewById(R.id.layout_ai).setVisibility(View.GONE);
        }
        if (!mFloat) {
            view.findViewById(R.id.layout_manual).setVisibility(View.GONE);
        }
    }


    public void show() {
        Window alertWin = dialog.getWindow();
        if (alertWin == null) {
            return;
        }

        // The window is shown while not focusable, the immersive flags are applied to its decor
        // view, and only then is the flag cleared, so the dialog taking focus does not bring the
        // system bars back.
        alertWin.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        fullScreenImmersive(alertWin.getDecorView());
        alertWin.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void fullScreenImmersive(View view) {
        final int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    public interface IDialogClick {
        void clickSure(boolean ai, boolean manual, boolean checked);
    }


}

/*
 * Builds and shows a bottom overlay dialog with an AI switch row, a manual switch row and a
 * checkbox. The constructor captures each switch's initial state and whether its row is shown.
 * createDialog must run before show, because show uses the dialog it stores. OK saves the inverse
 * of the checkbox under "record_perform_hint" and reports each visible switch's state, with null
 * for hidden ones.
 */
package com.mivarex.discovery.record.sharkball.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mivarex.discovery.record.R;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import gxd.app.AlertDialog;
import gxd.widget.CheckBox;
import gxd.widget.Switch;

public class RecordHintDialog {
  private boolean mAi;
  private boolean mFloat;
  private AlertDialog dialog;
  private IDialogClick iDialogClick;
  /**
   * Holds View.VISIBLE or View.GONE. It sets the row visibility and decides whether the callback
   * receives a value or null.
   */
  private int mAIVisible;
  private int mManualVisible;

  public interface IDialogClick{
    /**
     *
     * @param aiSwitch null:invisible;not null:clickSure to return the value(true or false)
     * @param manualSwitch null:invisible;not null:clickSure to return the value(true or false)
     */
    void clickSure(Boolean aiSwitch, Boolean manualSwitch);
  }

  private Context mContext;

  private Switch mSwAi;
  private Switch mSwFloat;
  private CheckBox mCbShow;

  public RecordHintDialog(Context context,boolean initAISwitchChecked,boolean aiSwitchVisible,
      boolean initFSwitchChecked,boolean fSwitchVisible, IDialogClick iDialogClick) {
    this.mAi = initAISwitchChecked;
    this.mAIVisible = aiSwitchVisible?View.VISIBLE:View.GONE;
    this.mContext = context;
    this.mFloat = initFSwitchChecked;
    this.mManualVisible = fSwitchVisible?View.VISIBLE:View.GONE;
    this.iDialogClick = iDialogClick;
  }

  public AlertDialog createDialog() {
    Context dialogContext = new ContextThemeWrapper(mContext, R.style.DialogNotFloat);
    View viewInflate = LayoutInflater.from(dialogContext).inflate(R.layout.lib_dialog_record_custom_checked, null);

    dialog = new AlertDialog.Builder(dialogContext)
        .setTitle(StringUtils.getString(R.string.lib_record_title_hint))
        .setPositiveButton(StringUtils.getString(R.string.sharkball_dialog_ok), (dialogInterface, i) -> {
          // Saved before the null check, so the checkbox choice is stored even when no callback is
          // set.
          SPUtils.getInstance("game_sp_main").put("record_perform_hint",!mCbShow.isChecked());
          if (iDialogClick == null) {
            return;
          } else {
            // Example: AI row visible and switched on, manual row hidden, gives clickSure(true,
            // null).
            iDialogClick.clickSure(mAIVisible==View.VISIBLE?mSwAi.isChecked():null,mManualVisible==View.VISIBLE?mSwFloat.isChecked():null);
            dialogInterface.dismiss();
          }
        })
        .setView(viewInflate)
        .setCancelable(false)
        .create();
    Window window = dialog.getWindow();
    if (window != null) {
      window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
      window.setGravity(Gravity.BOTTOM);
    }
    // The views are looked up after create, which still works because the button handler reads
    // mCbShow and the switches only when clicked.
    initView(viewInflate);
    return dialog;
  }

  private void initView(View viewInflate) {
    mCbShow = viewInflate.findViewById(R.id.gxd_dialog_checkbox);
    mSwAi = viewInflate.findViewById(R.id.gxd_dialog_custom_switch_ai);
    mSwFloat = viewInflate.findViewById(R.id.gxd_dialog_custom_switch_manual);
    mSwAi.setChecked(mAi);
    mSwFloat.setChecked(mFloat);
    viewInflate.findViewById(R.id.layout_ai).setVisibility(mAIVisible);
    viewInflate.findViewById(R.id.layout_manual).setVisibility(mManualVisible);

  }

  public void show() {
    // With both rows hidden the dialog would have no switches, so nothing is shown.
    if(mAIVisible==View.GONE&&mManualVisible==View.GONE){
      LogUtils.i("none switch is checked, cancel to show!");
      return;
    }
    // dialog is null until createDialog has run.
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    fullScreenImmersive(window.getDecorView());
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Same flags as the other dialogs: the content lays out under the system bars, and the bars
   * hide, reappearing briefly on a swipe.
   */
  private void fullScreenImmersive(View view) {
    //隐藏底部导航栏
    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    view.setSystemUiVisibility(uiOptions);
  }
}

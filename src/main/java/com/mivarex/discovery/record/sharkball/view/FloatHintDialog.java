/*
 * Provides overlay hint dialogs that float over other apps. Each has two buttons and a checkbox
 * whose state is saved to the "game_sp_main" preferences. Builder collects the text, the listener
 * and the preference key, and build returns a plain gxd AlertDialog rather than an instance of
 * this class. The focus-free immersive show() below applies only when a FloatHintDialog itself is
 * shown.
 */
package com.mivarex.discovery.record.sharkball.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivarex.discovery.record.R;
import com.blankj.utilcode.util.SPUtils;

import gxd.app.AlertDialog;

public class FloatHintDialog extends AlertDialog {

  FloatHintDialog(Context context) {
    super(context);
  }

  /**
   * Shows the dialog without focus so the immersive system UI flags can be applied,
   * then makes the window focusable again.
   */
  @Override
  public void show() {
    Window window = getWindow();
    if (window == null) {
      return;
    }
    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    super.show();
    fullScreenImmersive(window.getDecorView());
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * LAYOUT_* flags lay content out under the system bars so it does not shift when they hide.
   * IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again.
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

  public interface IDialogClick{
    void clickSure();
    void clickCancel();
  }

  /**
   * Fields keep their defaults until set: Strings and the listener stay null and cancelable stays
   * false. So a dialog built without setCancelable cannot be dismissed with back.
   */
  public static class Builder{
    private String content;
    private String negativeButtonStr;
    private String positiveButtonStr;
    private String checkboxSpKey;
    private IDialogClick iDialogClick;
    private boolean cancelable;

    public Builder setContent(String content){
      this.content = content;
      return this;
    }

    public FloatHintDialog.Builder setNegativeButtonStr(String negativeButtonStr) {
      this.negativeButtonStr = negativeButtonStr;
      return this;
    }

    public FloatHintDialog.Builder setPositiveButtonStr(String positiveButtonStr) {
      this.positiveButtonStr = positiveButtonStr;
      return this;
    }

    public FloatHintDialog.Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public FloatHintDialog.Builder setCheckBoxSpKey(String spKey) {
      this.checkboxSpKey = spKey;
      return this;
    }

    public Builder setIDialogClick(IDialogClick iDialogClick) {
      this.iDialogClick = iDialogClick;
      return this;
    }

    /**
     * Wraps the context in the DialogNotFloat theme and inflates the checkbox layout with a fixed
     * hint text. It then builds the dialog with content as the message. Each call creates a fresh
     * view and dialog.
     */
    public AlertDialog build(Context context) {
      Context dialogContext = new ContextThemeWrapper(context, R.style.DialogNotFloat);
      View viewInflate = LayoutInflater.from(dialogContext)
          .inflate(R.layout.gxd_dialog_custom_checked, null);
      ((TextView) viewInflate.findViewById(R.id.gxd_dialog_hint))
          .setText(R.string.lib_not_hint);
      // Captured by both button lambdas and read only at click time, so they see the box's state
      // at the moment of the click.
      CompoundButton checkBox = viewInflate.findViewById(R.id.gxd_dialog_checkbox);
      AlertDialog confirmDialog =
          new AlertDialog.Builder(dialogContext)
              .setMessage(content)
              .setNegativeButton(negativeButtonStr, (v, i) -> {
                v.dismiss();
                // Stores the inverse of the checkbox under checkboxSpKey: a ticked box saves false
                // and an unticked box saves true. The negative button saves the value as well, and
                // the dialog is dismissed before the callback runs.
                SPUtils.getInstance("game_sp_main")
                    .put(checkboxSpKey, !checkBox.isChecked());
                if (iDialogClick != null) {
                  iDialogClick.clickCancel();
                }
              })
              .setPositiveButton(positiveButtonStr, (v, i) -> {
                v.dismiss();
                SPUtils.getInstance("game_sp_main")
                    .put(checkboxSpKey, !checkBox.isChecked());
                if (iDialogClick != null) {
                  iDialogClick.clickSure();
                }
              })
              .setView(viewInflate)
              .setCancelable(cancelable)
              .create();
      Window window = confirmDialog.getWindow();
      if (window != null) {
        // An application-overlay window can appear above other apps without an activity. It needs
        // the draw-over-apps permission on API 26 and above.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        window.setGravity(Gravity.BOTTOM);
      }

      return confirmDialog;
    }
  }

}

/*
 * Dialog for picking a recording duration in seconds from the list GameSwitchCRHelper supplies.
 * onCreate inflates the layout, then initData fills the picker and label, then initEvent wires the
 * buttons, in that order. OK reports the duration, saves it and calls clickSure. Cancel calls
 * clickCancel. Both then dismiss. show() keeps the window unfocusable while the immersive flags
 * are applied.
 */
package com.mivarex.discovery.record.sharkball.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivarex.discovery.common.widget.BaseDialog;
import com.mivarex.discovery.common.widget.NumberPickerView;
import com.mivarex.discovery.discoverer.GameSwitchCRHelper;
import com.mivarex.discovery.record.R;
import com.mivarex.discovery.record.service.RecordDotUtils;

import kotlin.collections.ArraysKt;

public class RecordDurationDialog extends BaseDialog {

  private IDialogClick mIDialogClick;
  private Button mOKButton;
  private Button mCancelButton;
  private TextView mTimePresentation;
  private NumberPickerView mSharkTimePicker;
  private String mTimeFormat;
  private int mSelectedSeconds;
  private String mGamePkg;

  public RecordDurationDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public void setIDialogClick(IDialogClick iDialogClick) {
    this.mIDialogClick = iDialogClick;
  }

  public void setPackageName(String gamePkg){
    this.mGamePkg = gamePkg;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lib_dialog_timeselect);
    // Clear the window background so only the layout's own background is visible.
    setCanceledOnTouchOutside(false);
    Window window = getWindow();
    if (window != null) {
      // The window background is fully transparent, so only the layout's own background shows.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    initView();
    initData();
    initEvent();
  }

  private void initView() {
    mOKButton = findViewById(R.id.ok);
    mCancelButton = findViewById(R.id.cancel);
    mTimePresentation = findViewById(R.id.time_presentation);
    mSharkTimePicker = findViewById(R.id.sharktime_picker);
  }

  /**
   * mTimeFormat must be loaded before initNumberPicker, whose change listener formats the label
   * with it.
   */
  private void initData() {
    mTimeFormat = getContext()
        .getResources()
        .getString(R.string.sharkball_record_before);

    initNumberPicker();

    // Fills the label's format string with the selected seconds, for example 15.
    mTimePresentation.setText(String.format(mTimeFormat, mSelectedSeconds));
  }

  /**
   * The picker works on indices 0..n-1, showing each entry of data as text, and each index maps
   * back through data[index]. A saved value not in the list falls back to the first entry.
   * Example: data {10,15,30} with a saved 20 selects 10 at index 0. With an empty array, contains
   * is false and first throws NoSuchElementException.
   */
  private void initNumberPicker() {
    final int data[] = GameSwitchCRHelper.getManualDurations(getContext());

    mSelectedSeconds = GameSwitchCRHelper.getCurrentManualDuration(getContext(), 15);
    if (!ArraysKt.contains(data, mSelectedSeconds)) {
      mSelectedSeconds = ArraysKt.first(data);
    }
    final String[] displayedValues = new String[data.length];
    for (int i = 0; i < data.length; i++) {
      displayedValues[i] = String.valueOf(data[i]);
    }

    mSharkTimePicker.setDisplayedValues(displayedValues);
    mSharkTimePicker.setMinValue(0);
    mSharkTimePicker.setMaxValue(data.length - 1);
    // The wheel stops at the shortest and longest durations instead of wrapping around.
    mSharkTimePicker.setWrapSelectorWheel(false);

    mSharkTimePicker.setOnValueChangedListenerRelativeToRaw(
        new NumberPickerView.OnValueChangeListenerRelativeToRaw() {
          @Override
          public void onValueChangeRelativeToRaw(NumberPickerView picker, int oldVal, int newVal,
              String[] newVals) {
            mSelectedSeconds = data[newVal];
            mTimePresentation.setText(String.format(mTimeFormat, mSelectedSeconds));
          }
        });

    // After the fallback above, mSelectedSeconds is always in data, so indexOf cannot return -1.
    mSharkTimePicker.setValue(ArraysKt.indexOf(data, mSelectedSeconds));
  }

  private void initEvent() {
    mOKButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reports the duration in milliseconds, for example 15 s as 15000. It then saves the value
        // in seconds before notifying and dismissing.
        RecordDotUtils.sharkBallRecordDuration(mGamePkg, mSelectedSeconds * 1000);
        GameSwitchCRHelper.saveManualDuration(getContext(), mSelectedSeconds);
        if (mIDialogClick != null) {
          mIDialogClick.clickSure();
        }
        dismiss();
      }
    });

    mCancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mIDialogClick != null) {
          mIDialogClick.clickCancel();
        }
        dismiss();
      }
    });
  }

  /**
   * Showing without focus stops the dialog from taking focus before the immersive flags are on.
   * The flag is cleared afterwards so the buttons can receive input.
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

  /**
   * Package-private and separate from the other dialogs' IDialogClick interfaces.
   */
  interface IDialogClick {
    void clickSure();

    void clickCancel();
  }
}

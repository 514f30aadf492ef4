/*
 * Lets the user choose a recording duration in seconds from a list supplied by GameSwitchCRHelper.
 * It preselects the saved value and updates a formatted label as the picker moves. On OK it
 * reports the choice through RecordDotUtils, in milliseconds, for the set package and saves it as
 * the configured value. When an IDialogClick is set, both buttons hand control to it and the
 * dialog does not dismiss itself; without one, each button dismisses. onCreate runs views, then
 * data, then click handlers, since each step uses what the previous one set.
 */
package com.mivarex.record.sharkball.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivarex.discovery.common.widget.NumberPickerView;
import com.mivarex.game_helper.GameSwitchCRHelper;
import com.mivarex.record.R;
import com.mivarex.record.service.RecordDotUtils;

import java.util.List;

public class RecordDurationDialog extends Dialog {

    private TextView mTimePresentation;
    private NumberPickerView mSharkTimePicker;
    private Button mOKButton;
    private Button mCancelButton;

    private IDialogClick mIDialogClick;
    /**
     * The current choice in seconds, an element of the picker's list rather than a picker index.
     */
    private int mSelectedSeconds;
    /**
     * Format string taking one argument, the selected seconds.
     */
    private String mTimeFormat;
    /**
     * Package name sent with the recorded duration; it stays null unless setPackageName is called
     * before OK.
     */
    private String mGamePkg;

    public RecordDurationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setIDialogClick(IDialogClick iDialogClick) {
        this.mIDialogClick = iDialogClick;
    }

    public void setPackageName(String pkg) {
        mGamePkg = pkg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_timeselect);
        // Taps outside do not close the dialog; the buttons do.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent background, so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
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

    private void initData() {
        mTimeFormat = getContext().getResources().getString(R.string.sharkball_record_before);

        // Must run before the label is set, because it decides mSelectedSeconds.
        initNumberPicker();

        mTimePresentation.setText(String.format(mTimeFormat, mSelectedSeconds));
    }

    private void initNumberPicker() {

        // The list must hold at least one entry, and 15 is the fallback passed for the saved
        // value. A saved value missing from the list falls back to the first entry. Example: for
        // [5, 10, 15, 30], a saved 15 selects index 2, while a saved 20 becomes 5 at index 0.
        List<Integer> mtimes = GameSwitchCRHelper.getGameManualTimes(getContext());
        mSelectedSeconds = GameSwitchCRHelper.getManualRecordConfigTimes(getContext(), 15);
        if (!mtimes.contains(mSelectedSeconds)) {
            mSelectedSeconds = mtimes.get(0);
        }
        final String[] values = new String[mtimes.size()];
        for (int i = 0; i < mtimes.size(); i++) {
            int t = mtimes.get(i);
            values[i] = String.valueOf(t);
        }
        // The picker works on indexes 0 to n - 1 and shows the numbers only as text; the change
        // listener maps an index back through mtimes.
        mSharkTimePicker.setDisplayedValues(values);
        mSharkTimePicker.setMinValue(0);
        mSharkTimePicker.setMaxValue(values.length - 1);
        // Without wrapping, the wheel stops at the first and last durations.
        mSharkTimePicker.setWrapSelectorWheel(false);
        mSharkTimePicker.setOnValueChangedListenerRelativeToRaw(new NumberPickerView.OnValueChangeListenerRelativeToRaw() {
            @Override
            public void onValueChangeRelativeToRaw(NumberPickerView picker, int oldVal, int newVal, String[] displayedValues) {
                mSelectedSeconds = mtimes.get(newVal);
                mTimePresentation.setText(String.format(mTimeFormat, mSelectedSeconds));
            }
        });
        // indexOf always finds the selection, since the fallback above guarantees it is in the
        // list.
        int index=mtimes.indexOf(mSelectedSeconds);
        mSharkTimePicker.setValue(index);
    }

    private void initEvent() {
        mOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reported in milliseconds: a choice of 15 seconds is sent as 15000.
                RecordDotUtils.sharkBallRecordDuration(mGamePkg,mSelectedSeconds*1000);
                // Saved before the callback, so the next dialog preselects this value.
                GameSwitchCRHelper.saveManualRecordConfigTimes(getContext(), mSelectedSeconds);
                if (mIDialogClick != null) {
                    // The callback then has to dismiss the dialog itself.
                    mIDialogClick.clickSure();
                } else {
                    RecordDurationDialog.this.dismiss();
                }
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIDialogClick != null) {
                    mIDialogClick.clickCancel();
                } else {
                    RecordDurationDialog.this.dismiss();
                }
            }
        });
    }


    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Same order as in FloatHintDialog.show: the window is shown unfocusable, the immersive
        // flags are applied, then focus is allowed.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(window.getDecorView());
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    /**
     * Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe reveal them only for a
     * short time.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION           //隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN                //全屏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * Package-private, so only classes in this package can handle the two buttons.
     */
    interface IDialogClick {
        void clickCancel();

        void clickSure();
    }
}

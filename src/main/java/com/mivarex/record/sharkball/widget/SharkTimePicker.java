/*
 * A NumberPicker subclass that routes each child added through any of the three addView overloads
 * to updateView. updateView's body is empty, so children keep the form the base class gives them.
 */
package com.mivarex.record.sharkball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public class SharkTimePicker extends NumberPicker {

    public SharkTimePicker(Context context) {
        super(context);
    }

    public SharkTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharkTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs after super.addView, so the child is already attached to this picker when it is
     * handled.
     */
    private void updateView(View view) {

    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }
}

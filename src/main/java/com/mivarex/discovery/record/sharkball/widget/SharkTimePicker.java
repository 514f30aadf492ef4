/*
 * NumberPicker subclass that sends each child added through any of the three addView overloads on
 * to updateView, after the superclass has attached it.
 */
package com.mivarex.discovery.record.sharkball.widget;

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

    public SharkTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The body is empty, so children stay exactly as NumberPicker adds them. Per-child styling
     * placed here would reach every child that arrives through these overloads.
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

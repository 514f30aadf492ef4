/*
 * Declares the contract of a floating window view: reading and updating its
 * WindowManager.LayoutParams, show and dismiss, a SHOW or DISMISS state, event listeners, the
 * attached package, and resetting drag tracking. SharkBallStateTransfer reads the params, changes
 * x and width, and pushes them back through updateWindowLayoutParam on each animation frame. It
 * calls resetMoveState when a resize finishes.
 */
package com.mivarex.record.sharkball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class FloatLayout extends LinearLayout {


    /**
     * 返回窗口布局参数
     *
     * @return
     */
    public abstract WindowManager.LayoutParams getWindowLayoutParam();

    /**
     * 更新窗口布局
     *
     * @param layoutParams
     */
    public abstract void updateWindowLayoutParam(WindowManager.LayoutParams layoutParams);


    /**
     * 显示
     *
     * @param layoutParams
     */
    public abstract void show(WindowManager.LayoutParams layoutParams);

    /**
     * 消失
     */
    public abstract void dismiss();

    /**
     * 获取当前的显示状态
     *
     * @return
     */
    public abstract FloatState getState();

    /**
     * 添加事件监听
     *
     * @param listener
     */
    public abstract void addEventListener(SharkBall.EventListener listener);


    /**
     * Visibility of the window itself, kept apart from the layout states held by
     * SharkBallStateTransfer.
     */
    public enum FloatState {
        SHOW,
        DISMISS
    }



    public FloatLayout(Context context) {
        super(context);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setAttachedPackage(String attachedPackageName);
    /**
     * SharkBallStateTransfer calls this after it moves the window's x, so a later drag starts from
     * the new position.
     */
    public  abstract void resetMoveState();
}

/*
 * Sets a view's alpha from its pressed and enabled state: 0.5 when pressed or disabled and 1.0
 * otherwise, unless a flag turns that off. It holds its target through a weak reference, so every
 * callback does nothing once the view has been collected.
 */
package com.mivarex.discovery.common.widget

import android.view.View
import java.lang.ref.WeakReference

class BsAlphaViewHelper(target: View) {
    /**
     * Weak, so the helper does not keep the view alive.
     */
    private var mTarget: WeakReference<View>

    /**
     * 按下时的不透明度
     */
    private var pressedAlpha = 0.5f
    private var mChangeAlphaWhenPress = true
    private var mChangeAlphaWhenDisable = true

    /**
     * 恢复普通状态时的不透明度
     */
    private val normalAlpha = 1.0f

    /**
     * 禁用时的不透明度
     */
    private var mDisabledAlpha = 0.5f

    init {
        mTarget = WeakReference(target)
    }

    /**
     * @param target        需要变化的view
     * @param pressedAlpha  按下时的不透明度，范围 0f~1f
     * @param disabledAlpha disable 时的不透明度，范围 0f~1f
     */
    constructor(target: View, pressedAlpha: Float, disabledAlpha: Float) : this(target) {
        this.pressedAlpha = pressedAlpha
        mDisabledAlpha = disabledAlpha
    }

    fun onPressedChanged(current: View, pressed: Boolean) {
        val view = mTarget.get()
        if (view != null) {
            // A disabled view keeps its disabled alpha even when pressed.
            if (current.isEnabled()) {
                // Pressing an enabled, clickable view gives 0.5, and releasing it gives 1.0. A
                // non-clickable view stays at 1.0.
                view.setAlpha(if (mChangeAlphaWhenPress && pressed && current.isClickable()) pressedAlpha else normalAlpha)
            } else {
                if (mChangeAlphaWhenDisable) view.setAlpha(mDisabledAlpha)
            }
        }
    }

    fun onEnabledChanged(current: View, enabled: Boolean) {
        val view = mTarget.get()
        if (view != null) {
            val alpha: Float
            alpha = if (mChangeAlphaWhenDisable) {
                if (enabled) normalAlpha else mDisabledAlpha
            } else {
                normalAlpha
            }

            // When the reporting view differs from the target, the target's enabled state is
            // synced too. The identity check stops a view that forwards its own setEnabled here
            // from being re-entered.
            if (current !== view && view.isEnabled() != enabled) {
                view.setEnabled(enabled)
            }
            view.setAlpha(alpha)
        }
    }

    /**
     * 是否在被按下时改变透明度
     */
    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        mChangeAlphaWhenPress = changeAlphaWhenPress
    }

    /**
     * 是否在在被 disable 时改变透明度
     */
    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        mChangeAlphaWhenDisable = changeAlphaWhenDisable
        val view = mTarget.get()
        if (view != null) {
            // Reapplies the alpha at once, so toggling the flag takes effect without waiting for a
            // state change.
            onEnabledChanged(view, view.isEnabled())
        }
    }
}

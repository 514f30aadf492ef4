/*
 * Wraps an Android PopupWindow built from an inflated layout resource, with settings collected by
 * the nested Builder and applied once in init. Callers build it, register per-view click actions
 * and a dismiss callback, then show it anchored or at a location; both show calls return the same
 * instance for chaining. Every click from a registered view arrives at the single onClick, which
 * dispatches by view id through clickActionMap. After destory the wrapped window and content view
 * are dropped, so later show, find and listener calls do nothing.
 */
package com.mivarex.discovery.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class CommonPopupWindow(builder: Builder) :
    View.OnClickListener {
    private var mPopupWindow: PopupWindow? = null
    private var clickActionMap: MutableMap<Int, ((View) -> Unit)> = mutableMapOf()
    private var contentView: View? = null
    private var onDismissListener: (() -> Unit)? = null

    init {
        contentView = LayoutInflater.from(builder.getContext()).inflate(builder.getContentViewId(), null)

        var width = builder.getWidth()
        var height = builder.getHeight()
        // Both sizes must be set for either to count: setWidth(300) alone leaves height 0, so the
        // popup becomes wrap_content in both directions.
        if (height == 0 || width == 0) {
            // 如果高或者宽任意一未设置，则宽高都用wrap_content
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mPopupWindow = PopupWindow(contentView, width, height)
        mPopupWindow?.let {
            it.isOutsideTouchable = true
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full-screen popups are made non-focusable; all others are focusable.
            it.isFocusable = !builder.getFullScreen()
            // An animation style of 0 means none was set, so the platform default is kept.
            if (builder.getAnimStyle() != 0) it.animationStyle = builder.getAnimStyle()
            // The field is read at dismiss time, so a listener set after construction or after
            // showing is still called.
            it.setOnDismissListener {
                onDismissListener?.invoke()
            }
            if (builder.getAnimStyle() != 0) {
                it.animationStyle = builder.getAnimStyle()
            }
        }

    }

    fun dismiss() {
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
        }
    }

    fun showAtLocation(view: View, gravity: Int, x: Int, y: Int): CommonPopupWindow {
        mPopupWindow?.showAtLocation(view, gravity, x, y)
        return this
    }

    fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int): CommonPopupWindow {
        mPopupWindow?.showAsDropDown(anchor, xoff, yoff, gravity)
        return this
    }

    /**
     * Returns null once destory has run or when the content view has no view with that id.
     */
    fun <T : View?> findViewById(viewId: Int): T? {
        return mPopupWindow?.contentView?.findViewById<T>(viewId)
    }


    /**
     * The action is stored even when no view with this id exists, and then it never fires;
     * registering the same id again replaces the earlier action.
     */
    fun setOnClickListener(viewId: Int, onClickAction: (View) -> Unit) {
        getItemView(viewId)?.setOnClickListener(this)
        clickActionMap[viewId] = onClickAction
    }

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    private fun getItemView(viewId: Int) = mPopupWindow?.contentView?.findViewById<View>(viewId)

    override fun onClick(v: View?) {
        val clickAction = clickActionMap
        if (clickAction.isEmpty() || v == null) return
        // Actions are matched by id, so two views sharing an id run the same action, and views
        // with no stored action are ignored.
        val action = clickAction[v.id] ?: return
        action.invoke(v)
    }

    /**
     * 销毁，解除内存引用
     */
    fun destory() {
        clickActionMap.clear()
        mPopupWindow = null
        contentView = null
    }

    /**
     * 支持链式调用的Builder对象
     */
    class Builder(private var mContext: Context) {
        /**
         * Every setting defaults to 0 or false: a 0 width or height ends in wrap_content, and a 0
         * animation style keeps the default.
         */
        private var width: Int = 0
        private var height: Int = 0
        private var contentViewId: Int = 0
        private var animStyle: Int = 0
        private var isFullScreen: Boolean = false

        fun setContentView(contentViewId: Int): Builder {
            this.contentViewId = contentViewId
            return this
        }

        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setAnimationStyle(animStyle: Int): Builder {
            this.animStyle = animStyle
            return this
        }

        fun setFullScreen(isFullScreen: Boolean): Builder {
            this.isFullScreen = isFullScreen
            return this
        }

        fun build(): CommonPopupWindow {
            return CommonPopupWindow(this)
        }

        fun getWidth() = width

        fun getContext() = mContext

        fun getHeight() = height

        fun getContentViewId() = contentViewId

        fun getAnimStyle() = animStyle

        fun getFullScreen() = isFullScreen
    }
}

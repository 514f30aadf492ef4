/*
 * Wraps an Android PopupWindow whose content is inflated from the Builder's layout id, with size,
 * animation style and the full-screen flag read once in the constructor. Click actions are stored
 * by view id and dispatched through this object's single onClick, so one listener serves every
 * registered view. The show methods return this for chaining. dismiss acts only while the popup is
 * showing. After destory, the show, dismiss and view lookup calls do nothing because they go
 * through the now-null window.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

class CommonPopupWindow(builder: Builder) : View.OnClickListener {
    private var mPopupWindow: PopupWindow? = null
    private var onDismissListener: (() -> Unit)? = null
    /**
     * Keys are view ids, so registering the same id twice replaces the earlier action.
     */
    private val clickActionMap = mutableMapOf<Int, (View) -> Unit>()
    private var contentView: View? = null

    init {

        contentView = LayoutInflater.from(builder.context).inflate(builder.getContentViewId(), null)
        var w = WindowManager.LayoutParams.WRAP_CONTENT
        var h = WindowManager.LayoutParams.WRAP_CONTENT
        // A custom size applies only when both values are nonzero. For example, width 300 with
        // height 0 falls back to WRAP_CONTENT for both dimensions.
        if (builder.getHeight() != 0 && builder.getWidth() != 0) {
            h = builder.getHeight()
            w = builder.getWidth()
        }
        mPopupWindow = PopupWindow(contentView, w, h)
        mPopupWindow?.isOutsideTouchable = true
        // The transparent drawable leaves the inflated layout's own background visible.
        mPopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置moon键可关闭popupwindow
        mPopupWindow!!.isFocusable = !builder.getFullScreen()
        if (builder.getAnimStyle() != 0) mPopupWindow!!.setAnimationStyle(builder.getAnimStyle());
        // The lambda reads onDismissListener when the dismiss happens, so a listener set later
        // through setOnDismissListener is still called.
        mPopupWindow?.setOnDismissListener { onDismissListener?.invoke() }

        if (builder.getAnimStyle() != 0) {
            mPopupWindow?.animationStyle = builder.getAnimStyle()
        }
    }

    fun dismiss() {
        if (mPopupWindow != null) {
            if (mPopupWindow!!.isShowing) {
                mPopupWindow?.dismiss()
            }
        }
    }

    /**
     * Returns this so a caller can show the popup and keep a reference in one expression.
     */
    fun showAtLocation(view: View, gravity: Int, x: Int, y: Int): CommonPopupWindow {
        mPopupWindow?.showAtLocation(view, gravity, x, y)
        return this
    }

    fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int): CommonPopupWindow {
        mPopupWindow?.showAsDropDown(anchor, xoff, yoff, gravity)
        return this
    }

    /**
     * Returns null when the id is not in the content or after destory.
     */
    fun <T : View> findViewById(viewId: Int): T? {
        return mPopupWindow?.contentView?.findViewById(viewId)
    }


    /**
     * The view must already exist in the inflated content. If the id is not found, the action is
     * still stored but never fires, because no view forwards its clicks here.
     */
    fun setOnClickListener(viewId: Int, onClickAction: (View) -> Unit) {
        val itemView = getItemView(viewId)
        if (itemView != null) {
            itemView!!.setOnClickListener(this)
        }
        clickActionMap[viewId] = onClickAction
    }

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    private fun getItemView(viewId: Int): View? {
        return mPopupWindow?.contentView?.findViewById(viewId)
    }

    /**
     * Looks up the action by the clicked view's id. Views with no stored action are ignored.
     */
    override fun onClick(v: View?) {
        v?.let {
            clickActionMap[it.id]?.invoke(it)
        }
    }

    /**
     * Only clears references and handlers. The window itself is not dismissed here.
     */
    fun destory() {
        clickActionMap.clear()
        mPopupWindow = null
        contentView = null
    }

    /**
     * Width, height and animation style use 0 to mean "not set", and the full-screen flag defaults
     * to false.
     */
    class Builder(val context: Context) {

        fun getWidth(): Int {
            return width
        }

        fun getHeight(): Int {
            return height
        }

        fun getContentViewId(): Int {
            return contentViewId
        }

        fun getAnimStyle(): Int {
            return animStyle
        }

        fun getFullScreen(): Boolean {
            return isFullScreen
        }

        private var contentViewId: Int = 0
        private var width: Int = 0
        private var height: Int = 0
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

        /**
         * The constructor copies these values into the PopupWindow, so changing the Builder
         * afterwards does not affect a popup already built.
         */
        fun build(): CommonPopupWindow {
            return CommonPopupWindow(this)
        }
    }
}

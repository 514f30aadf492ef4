/*
 * Wraps a PopupWindow configured through the nested Builder. It inflates the chosen layout at the
 * given size and lets a touch outside close it. Clicks on child views all come back to this
 * object, which looks up the action stored under the view's id. The usual order is build, then
 * setOnClickListener for each id, then showAtLocation or showAsDropDown, and finally dismiss
 * before destory.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

class CommonPopuWindow(builder: Builder) : View.OnClickListener {
    private var mPopupWindow: PopupWindow? = null
    private var contentView: View? = null
    private var clickActionMap: MutableMap<Int, (View) -> Unit> = mutableMapOf()


    init {
        // The layout is inflated without a parent, so the popup's size comes only from the
        // builder's width and height, which are 0 unless set.
        contentView = LayoutInflater.from(builder.getContext())
            .inflate(builder.getContentViewId(), null)
        mPopupWindow = PopupWindow(contentView, builder.getWidth(), builder.getHeight()).apply {
            // Outside touch, a transparent background and focus together let a tap outside the
            // popup close it without any visible backdrop.
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
        }

    }

    /**
     * 消失
     */
    fun dismiss() {
        mPopupWindow?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Returns this so that the show call can be chained after build().
     */
    fun showAtLocation(view: View, gravity: Int, x: Int, y: Int): CommonPopuWindow {
        mPopupWindow?.apply {
            showAtLocation(view, gravity, x, y)
        }
        return this
    }

    fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int): CommonPopuWindow {
        mPopupWindow?.apply {
            showAsDropDown(anchor, xoff, yoff, gravity)
        }
        return this
    }


    fun <T : View> findViewById(viewId: Int): T? {
        return mPopupWindow?.contentView?.findViewById<T>(viewId)
    }


    /**
     * Every registered view shares this object as its listener, and the action is stored by id.
     * Registering the same id again replaces the earlier action. An id that is not found still
     * stores an action, but nothing can trigger it.
     */
    fun setOnClickListener(viewId: Int, onClickAction: (View) -> Unit) {
        val popuView = getItemView(viewId)
        popuView?.setOnClickListener(this)
        clickActionMap[viewId] = onClickAction
    }


    private fun getItemView(viewId: Int): View? {
        return mPopupWindow?.contentView?.findViewById<View>(viewId)
    }

    /**
     * Looks up the action by the clicked view's id. A click on an id with no stored action does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val function = clickActionMap[v.id]
        function?.invoke(v)
    }


    /**
     * Call dismiss first. Once mPopupWindow is null, dismiss, the show methods and findViewById do
     * nothing, and findViewById returns null.
     */
    fun destory() {
        clickActionMap.clear()
        mPopupWindow = null
        contentView = null
    }


    /**
     * Holds the popup settings. Only the context, layout id, width and height are read when the
     * popup is built.
     */
    class Builder(context: Context) {
        private var mContext: Context? = null
        private var contentViewId = 0
        private var width = 0
        private var height = 0
        private var animStyle = 0

        fun getContext(): Context? {
            return mContext
        }

        fun getContentViewId(): Int {
            return contentViewId
        }

        /**
         * @param contentViewId 表示布局文件
         */
        fun setContentView(contentViewId: Int): Builder {
            this.contentViewId = contentViewId
            return this
        }

        fun getWidth(): Int {
            return width
        }

        /**
         * @param width 表示mPopupWindow的宽
         */
        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun getHeight(): Int {
            return height
        }

        /**
         * @param height 表示mPopupWindow的高
         */
        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * @param animStyle 表示mPopupWindow的进场动画
         */
        fun setAnimationStyle(animStyle: Int): Builder {
            this.animStyle = animStyle
            return this
        }


        /**
         * 构建创建mPopuWindow
         */
        fun build(): CommonPopuWindow {
            return CommonPopuWindow(this)
        }


        init {
            mContext = context
        }
    }
}

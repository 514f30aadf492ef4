/*
 * Shows a list of strings as a small popup placed at a given screen point and reports the tapped
 * row. A caller fills a Builder with items, anchor location, width, orientation, default selection
 * and a callback, and create() hands that Builder to the dialog. When the dialog is created,
 * onCreate reads the Builder to set the window's position and dim, then feeds the items to a
 * MultiTypeAdapter. The adapter uses mItemBinder, which shows a check icon on the row matching
 * mSelectIndex. A tap on a row calls the callback with the row's text and position, then closes
 * the dialog.
 */
package com.mivarex.discovery.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.common.BR
import com.mivarex.discovery.common.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.databinding.ItemManualSettingDialogBinding
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.Orientation

/**
 * The constructor is private, so instances come from Builder.create(), which always sets mBuilder
 * before the dialog can be shown.
 */
class CommonChoiceItemDialog private constructor(context: Context) :
    BaseDialog(context, R.style.CommonDialog) {
    private var mSelectIndex: Int = -1
    /**
     * This must be set before onCreate runs, because onCreate reads it without a check.
     */
    private lateinit var mBuilder: Builder

    fun setBuilder(builder: Builder): CommonChoiceItemDialog {
        mBuilder = builder
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val lp = window.attributes
            if (lp != null) {
                lp.gravity = Gravity.TOP or Gravity.START
                lp.width = mBuilder.mDialogWidth
                // In landscape the longer screen side is taken as the horizontal extent, and in
                // portrait the shorter one.
                val maxDimension =
                    if (mBuilder.mScreenOrientation == Orientation.LANDSCAPE) {
                        maxOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                    } else {
                        minOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                    }
                val deltaSpace = Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_38)
                // keep the dialog inside the screen when the anchor is too close to the far edge
                lp.x = if (maxDimension - mBuilder.mLocationArray[0] < lp.width + deltaSpace) {
                    // Example: with maxDimension 1000, width 400, deltaSpace 40 and anchor x 600,
                    // the room left is 400, which is less than 440, so x becomes 1000 - 400 - 80 =
                    // 520.
                    maxDimension - lp.width - 2 * deltaSpace
                } else {
                    mBuilder.mLocationArray[0]
                }
                // With TOP|START gravity, x and y are offsets from the top-left corner, so the
                // anchor's y is used as it is.
                lp.y = mBuilder.mLocationArray[1]
                if (!mBuilder.mNeedWindowAlpha) {
                    window.setDimAmount(0f)
                }
            }
            if (mBuilder.context !is Activity) {
                // A dialog built on a context that is not an Activity has no activity window to
                // attach to, so it is given the overlay window type.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(R.layout.dialog_common_chocie_setting)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Rows compare their adapter position against this copy, not against the Builder's value.
        mSelectIndex = mBuilder.mSelectedIndex
        findViewById<RecyclerView>(R.id.recycler_manual_setting).apply {
            layoutManager = LinearLayoutManager(mBuilder.context, RecyclerView.VERTICAL, false)
            adapter = MultiTypeAdapter().apply {
                register(String::class.java, mItemBinder)
                items = mBuilder.mItemArray
            }
        }
    }

    /**
     * Rows bind through data binding to the ItemStr variable. The check icon is shown only on the
     * row whose position equals mSelectIndex, so the default of -1 marks no row.
     */
    val mItemBinder: MultiDataBindBinder<String, ItemManualSettingDialogBinding> =
        object : MultiDataBindBinder<String, ItemManualSettingDialogBinding>(
            R.layout.item_manual_setting_dialog, BR.ItemStr
        ) {
            override fun onBindViewHolder(
                holder: VH,
                item: String
            ) {
                super.onBindViewHolder(holder, item)
                val position = holder.adapterPosition
                val isSelected = position == mSelectIndex
                holder.viewData.ivItemSelected.visibility =
                    if (isSelected) View.VISIBLE else View.GONE
                // clickThrottleFirst groups rapid repeated taps, so a double tap should not call
                // the callback twice.
                holder.itemView.clickThrottleFirst {
                    adapter.notifyDataSetChanged()
                    mBuilder.mSelectBlock?.invoke(item, position)
                    if (mSelectIndex != -1) {
                        mSelectIndex = holder.adapterPosition
                    }
                    dismiss()
                }
            }
        }

    class Builder(val context: Context) {
        /**
         * Index 0 is the x and index 1 is the y, in pixels, that become the window offsets.
         */
        var mLocationArray = IntArray(2)
        var mItemArray = ArrayList<String>()
        var mScreenOrientation: Orientation = Orientation.PORTRAIT
        /**
         * -1 means no row starts out checked.
         */
        var mSelectedIndex = -1
        var mDialogWidth =
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_556)
        /**
         * When false, the dim behind the dialog is set to zero.
         */
        var mNeedWindowAlpha = true
        var mSelectBlock: ((String, Int) -> Unit)? = null

        fun setDialogWidth(mDialogWidth: Int): Builder = apply {
            this.mDialogWidth = mDialogWidth
        }

        fun setItemArray(itemArray: ArrayList<String>) = apply {
            mItemArray = itemArray
        }

        /**
         * The array is stored by reference, not copied.
         */
        fun setLocation(location: IntArray) = apply {
            mLocationArray = location
        }

        fun setScreenOrientation(screenOrientation: Orientation) = apply {
            mScreenOrientation = screenOrientation
        }

        fun setDefaultSelectIndex(selectIndex: Int) = apply {
            mSelectedIndex = selectIndex
        }

        fun setSelectBlock(
            block:
            ((text: String, index: Int) -> Unit)? = null
        ) = apply {
            mSelectBlock = block
        }

        fun setNeedWindowAlpha(mNeedWindowAlpha: Boolean) = apply {
            this.mNeedWindowAlpha = mNeedWindowAlpha
        }

        fun create(): CommonChoiceItemDialog = CommonChoiceItemDialog(context).setBuilder(this)

    }
}

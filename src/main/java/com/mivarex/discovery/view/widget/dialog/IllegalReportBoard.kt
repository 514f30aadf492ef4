/*
 * Bottom-anchored dialog where the user picks one or more report reasons from a grid built from a
 * string array, then submits them for one piece of content. show(contentId, contentType) stores
 * the ids before the dialog appears. Each tap on a grid button toggles its tag and adds or removes
 * its text in mContentArray. Confirm joins that list into one comma-separated string and passes it
 * to GlobalVM.submitReport. Detaching clears the throttled click subscriptions, so reattaching
 * runs initView again to recreate them.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.global.GlobalVM
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import io.reactivex.disposables.CompositeDisposable

class IllegalReportBoard(context: Context) : BaseDialog(context, R.style.CommonDialogBottom) {

    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Holds the clickThrottleFirst subscriptions for cancel and confirm; cleared on detach.
     */
    private val mDisposable: CompositeDisposable = CompositeDisposable()

    private val mContentArray: ArrayList<CharSequence> by lazy { ArrayList<CharSequence>() }
    /**
     * Both ids start at -1, meaning show(contentId, contentType) has not set them yet; confirm
     * will not submit while either is still -1.
     */
    private var mContentId: Long = -1
    private var mContentType: Int = -1
    /**
     * Set on detach because clearing mDisposable drops the button handlers, so the next attach
     * must run initView again.
     */
    private var mNeedsRebind = false

    init {
        setContentView(R.layout.layout_board_illegal_report)
        window?.setGravity(Gravity.BOTTOM)
        initView()
    }

    private fun initView() {
        findViewById<GridView>(R.id.gv_report_item)?.let { gridView ->
            if (gridView.adapter == null) {
                gridView.adapter = GridAdapter()
            } else {
                (gridView.adapter as? GridAdapter)?.notifyDataSetChanged()
            }
        }

        findViewById<QMUIRoundButton>(R.id.qrb_cancel)?.let {
            it.clickThrottleFirst(mDisposable) {
                dismiss()
            }
        }

        findViewById<QMUIRoundButton>(R.id.qrb_confirm)?.let {
            it.clickThrottleFirst(mDisposable) {
                // Example: selections ["Spam", "Abuse"] build ",Spam,Abuse", and substring(1)
                // turns it into "Spam,Abuse"; the isNotEmpty check guarantees there is a leading
                // comma to drop.
                if (mContentId != -1L && mContentType != -1 && mContentArray.isNotEmpty()) {
                    var contentStr = ""
                    mContentArray.forEach {
                        contentStr += ",$it"
                    }
                    mGlobalVM.submitReport(mContentType, mContentId, contentStr.substring(1))
                    dismiss()
                } else {
                    // Missing ids or no chosen reason only shows a toast; the dialog closes in
                    // both branches.
                    ToastUtils.showShort("illegal parameter!")
                    dismiss()
                }
            }
        }
    }

    fun show(contentId: Long, contentType: Int) {
        mContentId = contentId
        mContentType = contentType
        adjustVerticalWith()
        show()
    }

    override fun onDetachedFromWindow() {
        // clear() rather than dispose() leaves the container usable for the handlers that initView
        // adds after the next attach.
        mDisposable.clear()
        mNeedsRebind = true
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mNeedsRebind) {
            mNeedsRebind = false
            initView()
        }
    }

    /**
     * Rows come from R.array.report_content_items; getItem returns null and getItemId returns 0,
     * so only the count and the views carry data.
     */
    inner class GridAdapter() : BaseAdapter() {

        override fun getItem(position: Int) = null
        override fun getItemId(position: Int): Long = 0

        private val mResource by lazy {
            Utils.getApp().resources
        }

        private val mItemTexts by lazy {
            mResource.getStringArray(R.array.report_content_items)
        }

        override fun getCount(): Int {
            return mItemTexts.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            // Reuses convertView when the grid passes one, and inflates a new row otherwise.
            val view = convertView ?: View.inflate(context, R.layout.layout_board_illegal_report_item, null)

            view?.let { view ->
                view.findViewById<QMUIRoundButton>(R.id.qrb_item)?.let { textButton ->

                    textButton.isSelected = textButton.tag as? Boolean ?: false

                    // The button's text doubles as the value added to or removed from
                    // mContentArray.
                    textButton.text = mItemTexts.get(position)

                    textButton.setOnClickListener { button ->
                        updateItem(textButton)

                        // Confirm is enabled only while at least one reason is selected.
                        findViewById<QMUIRoundButton>(R.id.qrb_confirm)?.let { confirm ->
                            confirm.isEnabled = mContentArray.isNotEmpty()
                        }
                    }
                }
            }
            return view
        }

        fun updateItem(button: QMUIRoundButton){
            // The tag stores the selection state, and a button without a tag counts as unselected.
            val isSelected = button.tag as? Boolean ?: false
            if (isSelected) {
                button.text?.let {
                    mContentArray.remove(it)
                }
            } else {
                button.text?.let {
                    mContentArray.add(it)
                }
            }
            button.isSelected = !isSelected
            // Tag and isSelected flip together, so getView can restore the highlight from the tag
            // when it binds the row again.
            button.tag = !isSelected
        }
    }
}

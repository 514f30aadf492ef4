/*
 * A popup where the user picks one or more report reasons from a grid and confirms them. The
 * binder keeps the chosen reasons in descriptionList, recolours each item, and swaps the confirm
 * button's images as the selection empties or fills. onClick joins the selection with commas and
 * passes it, with type and typeID, to the callback from setConfirmCallBack, then dismisses. showUp
 * places the window above the anchor, or below it when there is too little room above, and moves
 * the arrow image to match triangleOrientation. destroy dismisses the window and disposes every
 * item click subscription gathered in mDisposables.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.databinding.ReportItem
import com.mivarex.discovery.view.widget.flow.RecycleDivider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.dip
import org.jetbrains.anko.windowManager

class ReportPopupWindow(
    context: Context,
    type: Int,
    triangleOrientation: Int
) : PopupWindow(context), View.OnClickListener {
    /**
     * Text and stroke colour for selected items; built on first use from the application context.
     */
    private val commonGreen by lazy {
        ColorStateList.valueOf(
            Utils.getApp().getColor(R.color.app_common_base_green_color)
        )
    }
    /**
     * Stroke colour for unselected items; their text colour is read from the context on each bind.
     */
    private val commonGray by lazy {
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_illegal_report_item_stroke_color))
    }
    /**
     * Nullable, so confirming before setConfirmCallBack has been called only dismisses the window.
     */
    private var confirmCallBack: ((type: Int, typeID: Long, descriptions: String) -> Unit)? = null
    /**
     * Selected reasons in tap order. A tap toggles on contains, so a reason can never be added
     * twice.
     */
    internal var descriptionList: MutableList<String> = ArrayList<String>()
    /**
     * Passed through to the callback. In showUp, REPORT_TYPE_VIDEO aligns the window to the
     * anchor; any other value uses a fixed x of mDp48 / 2.
     */
    private var type = REPORT_TYPE_VIDEO//1 视频 2评论
    private var triangleOrientation =
        DIRECTION_TRIANGLE_RIGHT//响应DIRECTION_TRIANGLE_LEFT/DIRECTION_TRIANGLE_RIGHT

    /**
     * Holds the arrow's start or end margin chosen in showUp, which feeds the x offset of a video
     * popup.
     */
    private var mHorizontalMargin: Int = 0

    /**
     * Subtracted from the screen width to get the popup width. Half of it is the x for non-video
     * types, which leaves 24dp on each side.
     */
    private val mDp48: Int = Utils.getApp().dip(48)
    private val mDp54: Int = Utils.getApp().dip(54)
    private val mDp15: Int = Utils.getApp().dip(15)
    private val mDp8: Int = Utils.getApp().dip(8)
    var typeID: Long = 0
    /**
     * Owns every per-item CompositeDisposable, so disposing it in destroy ends all item click
     * subscriptions at once.
     */
    internal val mDisposables = CompositeDisposable()

    // 举报原因条目：按选中状态着色，点击切换选中并刷新确认按钮
    private val mReportBinder = object : MultiDataBindBinder<String, ReportItem>(
        R.layout.popu_report_item,
        16
    ) {
        // Keyed by the item view. A recycled view reuses its entry, so the map grows only with the
        // number of distinct views created.
        private val itemDisposables = HashMap<View, CompositeDisposable>()

        override fun onBindViewHolder(
            holder: VH,
            item: String
        ) {
            super.onBindViewHolder(holder, item)
            val reportReasonItem = holder.viewData.reportReasonItem
            // The first bind of a view creates its container and registers it with mDisposables.
            val itemDisposable = itemDisposables.getOrPut(reportReasonItem) {
                CompositeDisposable().also { mDisposables.add(it) }
            }
            // Drops the previous click subscription so a rebound view reacts only to its current
            // item.
            itemDisposable.clear()
            if (descriptionList.contains(item)) {
                reportReasonItem.setTextColor(commonGreen)
                val background = reportReasonItem.background
                // The stroke changes only when the background is a QMUIRoundButtonDrawable.
                // Otherwise only the text colour shows the selection.
                if (background is QMUIRoundButtonDrawable) {
                    background.setStrokeData(Utils.getApp().dip(1), commonGreen)
                }
            } else {
                reportReasonItem.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_illegal_report_item_text_color
                    )
                )
                val background = reportReasonItem.background
                if (background is QMUIRoundButtonDrawable) {
                    background.setStrokeData(Utils.getApp().dip(1), commonGray)
                }
            }

            // The subscription goes into itemDisposable so the next bind of this view can clear
            // it.
            reportReasonItem.clickThrottleFirst(itemDisposable) {
                if (descriptionList.contains(item)) {
                    descriptionList.remove(item)
                } else {
                    descriptionList.add(item)
                }
                // A full refresh rebinds every item, so each item's colours follow the updated
                // descriptionList.
                recyclerView?.adapter?.notifyDataSetChanged()
                // The button shows its off images when nothing is selected and its on images
                // otherwise.
                imageView?.let {
                    if (descriptionList.isEmpty()) {
                        it.setBackgroundResource(R.drawable.shape_bg_popup_report_off)
                        it.setImageResource(R.drawable.zs_svg_popup_window_report_off)
                    } else {
                        it.setImageResource(R.drawable.zs_svg_popup_window_report_on)
                        it.setBackgroundResource(R.drawable.shape_bg_report_popup_window_on)
                    }
                }
            }
        }
    }

    /**
     * Both are set in init and read by the binder and clearDescriptionData.
     */
    internal var recyclerView: RecyclerView? = null
    internal var imageView: AppCompatImageView? = null
    private var triangleImageView: AppCompatImageView? = null
    private var triangleImageViewTop: AppCompatImageView? = null
    /**
     * Natural height from the measure pass in init. showUp compares it with the anchor's y to
     * decide whether the popup fits above.
     */
    private var popupHeight = 0
    private var mPopupWidth = 0

    init {
        this.type = type
        this.triangleOrientation = triangleOrientation
        // 加载布局
        val PopupView =
            View.inflate(context, R.layout.popuwindow_app_report, null)
        // 获取屏幕尺寸
        val point = Point()
        // Popup width is the display width minus 48dp. For example, a 1080 px display at density 3
        // gives 1080 - 144 = 936 px.
        context.windowManager.defaultDisplay.getSize(point)
        // 设置弹窗的宽高和视图
        this.width = point.x - mDp48
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.contentView = PopupView
        // 设置弹窗外部可点击
        this.isOutsideTouchable = true
        //非以下两行代码 点击外部不响应
        this.isFocusable = true
        //  这里设置 背景，点击外部才能响应
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recycleView = PopupView.findViewById<RecyclerView>(R.id.report_container)
        recycleView.layoutManager = WrapGridLayoutManager(context, 3)
        val multiTypeAdapter = MultiTypeAdapter()
        // Each string is both the shown text and the selection key. Two equal strings in the array
        // would therefore toggle together.
        multiTypeAdapter.items = context.resources.getStringArray(R.array.report_content_items).toList()
        multiTypeAdapter.register(String::class.java, mReportBinder)
        recycleView.adapter = multiTypeAdapter
        recycleView.addItemDecoration(
            RecycleDivider(context.dip(10), context.dip(12))
                .setDrawLine(false)
                .setRemoveLeftmostLine(true)
                .setRemoveTopmostLine(true)
                .setRemoveBottomMostLine(true)
                .setRemoveRightmostLine(true)
        )
        recyclerView = recycleView
        imageView = PopupView.findViewById(R.id.btn_confirm_or_close)
        imageView?.setOnClickListener(this)

        triangleImageView = PopupView.findViewById(R.id.triangle_iv)
        triangleImageViewTop = PopupView.findViewById(R.id.triangle_iv_top)
        // 获取自身的长宽高
        PopupView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        popupHeight = PopupView.measuredHeight
        // Used by the right-arrow x formula to shift the window left by its own width.
        mPopupWidth = width
    }

    fun setConfirmCallBack(confirmCallBack: (type: Int, typeID: Long, descriptions: String) -> Unit) {
        this.confirmCallBack = confirmCallBack
    }

    /**
     * Does nothing when the selection is already empty. Otherwise it resets both the items and the
     * button to the off state.
     */
    fun clearDescriptionData() {
        if (descriptionList.isNotEmpty()) {
            descriptionList.clear()
            recyclerView?.let {
                it.adapter?.notifyDataSetChanged()
            }
            imageView?.let {
                it.setBackgroundResource(R.drawable.shape_bg_popup_report_off)
                it.setImageResource(R.drawable.zs_svg_popup_window_report_off)
            }
        }
    }

    //显示在控件的上面，上方空间不足时显示在下面
    fun showUp(view: View) {
        val location = IntArray(2)
        // Window coordinates fit showAtLocation with Gravity.NO_GRAVITY, which treats x and y as
        // offsets.
        view.getLocationInWindow(location)
        LogUtils.i("getLocationInWindow:::" + location[0] + "::" + location[1])
        // Both alignment rules are removed so the addRule below never leaves left and right active
        // together.
        triangleImageView?.let {
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            it.layoutParams = layoutParams
        }
        // For example, an anchor at y = 300 with popupHeight = 500 has no room above, so the popup
        // opens below it and uses the top arrow.
        if (location[1] < this.popupHeight) {
            //展示在view的上面显示不完全时，切换到下方显示
            triangleImageViewTop?.let { triangleImageViewTop ->
                triangleImageViewTop.visibility = View.VISIBLE
                triangleImageView?.visibility = View.GONE
                val layoutParams =
                    triangleImageViewTop.layoutParams as LinearLayout.LayoutParams
                // A value other than the two constants leaves the margins and mHorizontalMargin as
                // the last call set them.
                when (triangleOrientation) {
                    DIRECTION_TRIANGLE_LEFT -> {
                        layoutParams.gravity = Gravity.START
                        layoutParams.marginStart = mDp54
                        mHorizontalMargin = layoutParams.marginStart
                    }
                    DIRECTION_TRIANGLE_RIGHT -> {
                        layoutParams.gravity = Gravity.END
                        layoutParams.marginEnd = mDp15
                        mHorizontalMargin = layoutParams.marginEnd
                    }
                }
                triangleImageViewTop.layoutParams = layoutParams
            }
            when (type) {
                // With a left arrow, the window's left edge sits mHorizontalMargin + 8dp left of
                // the anchor's centre. With a right arrow, its right edge sits that far to the
                // right. The top is 8dp above the anchor's bottom.
                REPORT_TYPE_VIDEO -> showAtLocation(
                    view, Gravity.NO_GRAVITY,
                    if (triangleOrientation == DIRECTION_TRIANGLE_LEFT) location[0] + view.width / 2 - mHorizontalMargin - mDp8
                    else location[0] - mPopupWidth + view.width / 2 + mHorizontalMargin + mDp8,
                    location[1] + view.height - mDp8
                )
                else -> showAtLocation(view,
                    Gravity.NO_GRAVITY,
                    mDp48 / 2,
                    location[1] + view.height - mDp8)
            }
        } else {
            triangleImageView?.let { triangleImageView ->
                triangleImageView.visibility = View.VISIBLE
                triangleImageViewTop?.visibility = View.GONE
                val layoutParams =
                    triangleImageView.layoutParams as RelativeLayout.LayoutParams
                when (triangleOrientation) {
                    DIRECTION_TRIANGLE_LEFT -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        layoutParams.marginStart = mDp54
                        mHorizontalMargin = layoutParams.marginStart
                    }
                    DIRECTION_TRIANGLE_RIGHT -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        layoutParams.marginEnd = mDp15
                        mHorizontalMargin = layoutParams.marginEnd
                    }
                }
                triangleImageView.layoutParams = layoutParams
            }
            when (type) {
                // Same x rule as below. The window's bottom lands 8dp below the anchor's top, so
                // it overlaps the anchor slightly.
                REPORT_TYPE_VIDEO -> showAtLocation(
                    view, Gravity.NO_GRAVITY,
                    if (triangleOrientation == DIRECTION_TRIANGLE_LEFT) location[0] + view.width / 2 - mHorizontalMargin - mDp8
                    else location[0] - mPopupWidth + view.width / 2 + mHorizontalMargin + mDp8,
                    location[1] + mDp8 - popupHeight
                )
                else -> showAtLocation(view,
                    Gravity.NO_GRAVITY,
                    mDp48 / 2,
                    location[1] + mDp8 - popupHeight)
            }
        }
    }

    /**
     * The same button confirms and closes. For example, ["A", "B"] becomes "A,B". An empty
     * selection skips the callback and only dismisses.
     */
    override fun onClick(v: View?) {
        if (descriptionList.isNotEmpty()) {
            val descriptions = StringBuilder()
            descriptionList.forEachIndexed { index, description ->
                if (descriptionList.size == index + 1) {
                    descriptions.append(description)
                } else {
                    descriptions.append("$description,")
                }
            }
            confirmCallBack?.invoke(
                type, typeID, descriptions.toString()
            )
        }
        dismiss()
    }

    /**
     * After dispose, any container later added to mDisposables is disposed at once. Items bound
     * after destroy therefore get no working click subscription.
     */
    fun destroy() {
        dismiss()
        mDisposables.dispose()
    }

    /**
     * Arrow direction and report type share the values 1 and 2 but are separate constructor
     * parameters.
     */
    companion object {
        const val DIRECTION_TRIANGLE_LEFT = 1
        const val DIRECTION_TRIANGLE_RIGHT = 2
        const val REPORT_TYPE_VIDEO = 1
        const val REPORT_TYPE_COMMENT = 2
    }

}

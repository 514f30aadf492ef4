/*
 * Shows a bottom dialog that lists recording sources (NO_SOUND, then INNER) and marks the one
 * whose name matches mCurrentData. The list is rebuilt on each show() through a MultiTypeAdapter
 * whose binder colours rows and wires their taps. A row tap passes the item to the callback from
 * setChoiceBlock, stores it as the current choice, refreshes the rows and dismisses. The positive
 * button only dismisses. After any dismissal the owner activity is switched back to full screen.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.DividerItemDecoration
import com.mivarex.game_helper.effect.EnumRecordSource
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.setTextColorResource

/**
 * currentData defaults to INNER and decides which row starts highlighted.
 */
class AdjustRecordSource(context: Context, currentData: EnumRecordSource = EnumRecordSource.INNER)
    : BaseDialog(context, R.style.CommonDialogBottom) {

    //当前操作
    private var mCurrentData: EnumRecordSource

    //回调
    private var mChoiceBlock: ((EnumRecordSource) -> Unit)? = null

    //资源回收
    private val mDisposable = CompositeDisposable()

    init {
        mCurrentData = currentData
        // Zero offsets, full width and wrapped height make the dialog sit flush along the bottom
        // edge.
        window?.apply {
            setContentView(R.layout.dialog_app_adjust_record)
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply {
                x = 0
                y = 0
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Runs on every dismissal, whether from a row tap or the positive button.
        setOnDismissListener {
            ownerActivity.weakRef()?.apply {
                ScreenUtils.setFullScreen(this)
            }
        }
    }

    //点击事件
    fun setChoiceBlock(block: ((EnumRecordSource) -> Unit)?): AdjustRecordSource {
        mChoiceBlock = block
        return this
    }

    override fun show() {
        super.show()
        // This setup repeats on every show(), so a new adapter is attached each time; the
        // decoration count check keeps dividers from stacking across repeated shows.
        findViewById<RecyclerView>(R.id.rv_adjust_record_dpi).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(context, 1,
                        0, 0))
            }
            adapter = MultiTypeAdapter().apply {
                register(EnumRecordSource::class.java, mAdjustRecordSource)
            }
        }
        (findViewById<RecyclerView>(R.id.rv_adjust_record_dpi).adapter as MultiTypeAdapter).run {
            // Hands the adapter a fresh copy of the two rows.
            notifyData(ArrayList(initUi()))
        }
        // Picking happens only on row taps; this button just closes the dialog.
        findViewById<QMUIRoundButton>(R.id.btn_positive).clickThrottleFirst {
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        mDisposable.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * 需要显示的录音来源数据
     */
    private fun initUi(): List<EnumRecordSource> {
        // Insertion order is display order, top to bottom.
        val data = arrayListOf<EnumRecordSource>()
        data.add(EnumRecordSource.NO_SOUND)
        data.add(EnumRecordSource.INNER)
        return data
    }

    private val mAdjustRecordSource =
        object : MultiCommonBinder<EnumRecordSource>(R.layout.layout_app_adjust_record_item) {
            override fun onBindViewHolder(h: VH, item: EnumRecordSource) {
                super.onBindViewHolder(h, item)
                h.parent.findViewById<TextView>(R.id.tv_record_adjust_title).text = item.content
                // A null or empty note hides the subtitle entirely, so the title row shrinks.
                if (StringUtils.isEmpty(item.note)) {
                    h.parent.findViewById<TextView>(R.id.tv_record_adjust_subtitle).visibility = View.GONE
                } else {
                    h.parent.findViewById<TextView>(R.id.tv_record_adjust_subtitle).visibility = View.VISIBLE
                    h.parent.findViewById<TextView>(R.id.tv_record_adjust_subtitle).text = item.note
                }
                // The listener is set again on each bind and captures this row's item.
                h.itemView.clickThrottleFirst {
                    changeRecordSource(item)
                }
                // Names are compared, so only the row matching the current choice is highlighted;
                // with mCurrentData INNER, the second row gets the check mark and green text, and
                // NO_SOUND stays grey.
                if (item.name== mCurrentData.name) {
                    h.itemView.findViewById<ImageView>(R.id.tv_record_adjust_choice).visibility = View.VISIBLE
                    h.parent.findViewById<TextView>(R.id.tv_record_adjust_title).setTextColorResource(R.color.app_common_base_green_color)
                    h.parent.findViewById<TextView>(R.id.tv_record_adjust_subtitle).setTextColorResource(R.color.app_common_base_green_color)
                } else {
                    // INVISIBLE rather than GONE keeps the check mark's space, so text lines up
                    // across rows.
                    h.itemView.findViewById<ImageView>(R.id.tv_record_adjust_choice).visibility = View.INVISIBLE
                    h.parent.findViewById<TextView>(R.id.tv_record_adjust_title).setTextColorResource(R.color.app_common_show_text_color)
                    h.parent.findViewById<TextView>(R.id.tv_record_adjust_subtitle).setTextColorResource(R.color.dialog_text_hint_color)
                }
            }
        }

    internal fun changeRecordSource(data: EnumRecordSource) {
        // The callback runs before the stored choice and highlight change, then the dialog closes;
        // the nullable casts skip the refresh if the list or its adapter is missing.
        mChoiceBlock?.invoke(data)
        mCurrentData = data
        (findViewById<RecyclerView>(R.id.rv_adjust_record_dpi)?.adapter as? MultiTypeAdapter)?.notifyDataSetChanged()
        dismiss()
    }

}

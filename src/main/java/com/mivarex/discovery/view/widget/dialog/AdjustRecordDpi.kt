/*
 * Bottom dialog that lets the user pick a screen-recording resolution from a list filtered by
 * screen width. The selected entry is shown in green with its check mark visible. Tapping any
 * entry passes it to the caller's block, makes it the current choice, redraws the list and closes
 * the dialog. Each show rebuilds the list's adapter from initUi. Dismissing the dialog puts the
 * owner activity back into full screen.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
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
import com.mivarex.game_helper.effect.EnumRecordDpi
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.dialog_app_adjust_record.*
import kotlinx.android.synthetic.main.layout_app_adjust_record_item.view.*
import org.jetbrains.anko.setTextColorResource

/**
 * 调整录屏清晰度
 */
class AdjustRecordDpi @JvmOverloads constructor(
    context: Context,
    currentData: EnumRecordDpi = EnumRecordDpi.HD
) : BaseDialog(context, R.style.CommonDialogBottom) {
    /**
     * Runs with the chosen EnumRecordDpi as its receiver; when it is null, a choice only updates
     * the highlight.
     */
    private var mChoiceBlock: (EnumRecordDpi.() -> Unit)? = null
    /**
     * Matched to list items by name to decide which row is highlighted.
     */
    private var mCurrentData = currentData

    init {
        window?.run {
            setContentView(R.layout.dialog_app_adjust_record)
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.x = 0
            params.y = 0
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        // Full screen is restored whenever the dialog is dismissed, whether by a choice, the
        // positive button or cancelling.
        setOnDismissListener {
            ownerActivity.weakRef()?.let { ScreenUtils.setFullScreen(it) }
        }
    }

    /**
     * Returns the dialog itself so the call can be chained before show.
     */
    fun setChoiceBlock(block: (EnumRecordDpi.() -> Unit)?): AdjustRecordDpi {
        mChoiceBlock = block
        return this
    }

    override fun show() {
        super.show()
        rv_adjust_record_dpi.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            // show can run more than once on the same dialog, so the divider is added only when
            // none exists yet, to avoid stacking dividers.
            if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(context, 1, 0, 0))
            val adjustAdapter =
                MultiTypeAdapter().apply { register(EnumRecordDpi::class.java, mAdjustRecordDpi) }
            adapter = adjustAdapter
            (findViewById<RecyclerView>(R.id.rv_adjust_record_dpi).adapter as MultiTypeAdapter)
                .notifyData(ArrayList(initUi()))
        }
        btn_positive.clickThrottleFirst { dismiss() }
    }

    @Suppress("DEPRECATION")
    private val mAdjustRecordDpi by lazy {
        // Built lazily on the first show, and the same binder is reused by every adapter created
        // later.
        object : MultiCommonBinder<EnumRecordDpi>(R.layout.layout_app_adjust_record_item) {
            override fun onBindViewHolder(holder: VH, item: EnumRecordDpi) {
                super.onBindViewHolder(holder, item)
                holder.parent.tv_record_adjust_title.text = item.content
                // The subtitle is always hidden, so its colour changes below have no visible
                // effect.
                holder.parent.tv_record_adjust_subtitle.visibility = View.GONE
                // changeRecordDpi is called on a click; clickThrottleFirst is meant to keep rapid
                // repeat taps from triggering it more than once.
                holder.itemView.clickThrottleFirst { changeRecordDpi(item) }
                when {
                    item.name == mCurrentData.name -> {
                        holder.itemView.tv_record_adjust_choice.visibility = View.VISIBLE
                        holder.parent.tv_record_adjust_title.setTextColorResource(R.color.app_common_base_green_color)
                        holder.parent.tv_record_adjust_subtitle.setTextColorResource(R.color.app_common_base_green_color)
                    }
                    else -> {
                        // INVISIBLE rather than GONE keeps the check mark's space, so rows stay
                        // aligned whether or not they are selected.
                        holder.itemView.tv_record_adjust_choice.visibility = View.INVISIBLE
                        holder.parent.tv_record_adjust_title.setTextColorResource(R.color.app_common_show_text_color)
                        holder.parent.tv_record_adjust_subtitle.setTextColorResource(R.color.dialog_text_hint_color)
                    }
                }
            }
        }
    }

    /**
     * Options are listed from highest to lowest quality. HD2K is added only when the screen width
     * is strictly greater than FHD.height, and FHD is added when the width is at least that value.
     * For example, a width exactly equal to FHD.height gives FHD, HD and SD. HD and SD are always
     * offered.
     */
    private fun initUi(): List<EnumRecordDpi> = mutableListOf<EnumRecordDpi>().apply {
        val windowWidth = ScreenUtils.getScreenWidth()
        if (windowWidth > EnumRecordDpi.FHD.height) {
            add(EnumRecordDpi.HD2K)
        }
        if (windowWidth >= EnumRecordDpi.FHD.height) {
            add(EnumRecordDpi.FHD)
        }
        add(EnumRecordDpi.HD)
        add(EnumRecordDpi.SD)
    }

    private fun changeRecordDpi(data: EnumRecordDpi) {
        // The block runs before mCurrentData changes, so any re-entry during it still sees the
        // previous choice.
        mChoiceBlock?.invoke(data)
        mCurrentData = data
        (findViewById<RecyclerView>(R.id.rv_adjust_record_dpi)?.adapter as? MultiTypeAdapter)?.notifyDataSetChanged()
        dismiss()
    }

}

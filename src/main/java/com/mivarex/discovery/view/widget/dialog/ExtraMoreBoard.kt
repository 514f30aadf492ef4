/*
 * Builds a bottom-anchored menu dialog with up to four icon-and-text actions, each described by an
 * ItemData holding a title, an icon and a click action. The companion object builds the common
 * items (favourite, report, delete, dislike) and tracks the board shown last, so dimissLast can
 * close it from elsewhere. Callers build the board, pass items to setItem, then call show. Click
 * subscriptions are collected in mDisposable and released when the dialog leaves its window.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.dip

class ExtraMoreBoard(context: Context): BaseDialog(context, R.style.CommonDialogBottom) {

    val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    companion object {
        /**
         * Set in show and cleared by dimissLast; the weak reference does not keep a closed board
         * in memory.
         */
        private var sLast: java.lang.ref.WeakReference<ExtraMoreBoard>? = null

        /** Closes the board shown last, if it is still open. */
        fun dimissLast() {
            sLast?.get()?.takeIf { it.isShowing }?.dismiss()
            sLast = null
        }

        /**
         * The icon and label show the current favourite state. A click does nothing without
         * network; if the user is not signed in, it shows the login dialog with a 2000 ms delay
         * instead. Otherwise it reports the opposite state and passes the returned id and state to
         * favorCb.
         */
        fun genFavItemData(favVo: ActionVo, favorCb: ((Long, Boolean) -> Unit)) : ItemData {
            val resId = if (favVo.doAction) R.drawable.layer_list_item_collected else R.drawable.layer_list_item_not_collected
            val resText = if (favVo.doAction) R.string.app_shareboard_favored_desc else R.string.app_shareboard_favor_desc
            return ItemData(resText, resId) {
                    if (!GlobalHelper.isNetWorkEnable()) {
                        return@ItemData
                    }
                    if (!it.mGlobalVM.hasSignIn()) {
                        it.mGlobalVM.showToLoginDialog(delay = 2000L) { p ->
                            p?.message?.let{ ToastUtils.showShort(it) }
                        }
                        return@ItemData
                    }

                    // The request carries a copy with doAction flipped, so favVo itself keeps the
                    // state it had when the item was built.
                    GlobalTaskRepo.getInstance().reportFavState(favVo.copy(doAction = !favVo.doAction))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SimpleObserver<Pair<Long, Boolean>>(onPostedValue = { b ->
                                if (b.second) {
                                    ToastUtils.showShort(R.string.app_shareboard_favor_success)
                                } else {
                                    ToastUtils.showShort(R.string.app_shareboard_favor_cancel)
                                }
                                favorCb.weakRef()?.invoke(b.first, b.second)
                            })
                        )
                }
        }

        fun genReportItemData(contentId: Long, contentType: Int): ItemData {
            return ItemData(
                R.string.panel_illegal_report_title,
                R.drawable.layer_list_item_illegal_report,
            ) {
                // The report board opens with this dialog's window context and does not open if
                // there is no window.
                it.window?.context?.apply {
                    IllegalReportBoard(this).show(contentId, contentType)
                }
            }
        }

        fun genDelItemData(clickAction: (ExtraMoreBoard) -> Unit): ItemData {
            return ItemData(
                R.string.common_delete_text,
                R.drawable.layer_list_item_delete,
                clickAction
            )
        }

        fun genDislikeItemData(clickAction: (ExtraMoreBoard) -> Unit): ItemData {
            return ItemData(
                R.string.app_dialog_item_dislike,
                R.drawable.layer_list_item_dislike,
                clickAction
            )
        }
    }

    private val mDisposable = CompositeDisposable()
    data class ItemData(@StringRes val titleRes: Int, @DrawableRes val drawableRes: Int, val clickAction: (ExtraMoreBoard) -> Unit)
    /**
     * Lazy, so the lookups run after init has set the content view. The array has four slots,
     * item1 to item4.
     */
    private val tvList : Array<TextView?> by lazy {
        arrayOf (
            findViewById(R.id.item1),
            findViewById(R.id.item2),
            findViewById(R.id.item3),
            findViewById(R.id.item4),
        )
    }
    init {
        setContentView(R.layout.layout_board_item_extra_more)
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Items fill the slots in order, and any item beyond the fourth is dropped; with five items,
     * the fifth is never shown. Slots not filled keep their visibility from the layout.
     */
    fun setItem(vararg itemData: ItemData) : ExtraMoreBoard {
        var index = 0
        itemData.forEach {
            val target = index++
            if (target < tvList.size) {
                tvList[target]?.apply {
                    visibility = View.VISIBLE
                    text = context.getString(it.titleRes)
                    val d = resources.getDrawable(it.drawableRes, null)
                    // The icon is drawn as a 50 dp square above the text.
                    d.setBounds(0, 0, context.dip(50), context.dip(50))
                    this.setCompoundDrawables(null, d, null, null)
                    // Clicks are throttled. Each click runs the item's action with this board,
                    // then dismisses it.
                    this.clickThrottleFirst(mDisposable) {
                        it.clickAction(this@ExtraMoreBoard)
                        dismiss()
                    }
                }
            }
        }
        return this
    }

    override fun show() {
        // The board is recorded before it is shown, so dimissLast can close it.
        sLast = java.lang.ref.WeakReference(this)
        adjustVerticalWith()
        super.show()
    }

    override fun onDetachedFromWindow() {
        mDisposable.dispose()
        super.onDetachedFromWindow()
    }
}

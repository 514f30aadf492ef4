/*
 * A list preference that shows its choices in a bottom dialog where each row has a title and a
 * second line of text taken from the dialog_summaries attribute. showDialog builds a
 * SelectListDialog through chained setters, passing the current value's index and a listener. When
 * a row is tapped, the listener stores the row's value if the change listener accepts it, then
 * refreshes the summary. The dialog creates its RecyclerView adapter in onCreate and fills the
 * rows in show(), after the base show has run onCreate. The cancel button and every row share one
 * CompositeDisposable for throttled clicks, which is disposed when the window detaches.
 */
package com.mivarex.discovery.view.widget.preference

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.DividerItemDecoration
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.textColorResource

class BsListPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.dialogPreferenceStyle)
    : ListPreference(context, attrs, defStyleAttr) {

    /**
     * Second-line text for each entry, matched to entries by index; null when the attribute is
     * absent, in which case showDialog returns false without showing anything.
     */
    private var mDialogSummaryArray: Array<CharSequence>? = null

    /**
     * The open dialog, kept so a repeated call dismisses it first; it is cleared once a row is
     * picked.
     */
    private var mShowedDialog: Dialog? = null

    init {
        val typedAttr = context.obtainStyledAttributes(attrs, R.styleable.BsListPreference, defStyleAttr, 0)
        mDialogSummaryArray = typedAttr.getTextArray(R.styleable.BsListPreference_dialog_summaries)
        typedAttr.recycle()
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        super.onSetInitialValue(defaultValue)
        //在初始化数据时，需要主动设置标题显示
        summary = entry
    }

    /**
     * Returns true only when a dialog is shown, and false if entries, summaries or entryValues is
     * null.
     */
    fun showDialog(dismissWhenSelect: Boolean = true): Boolean {
        //屏幕宽度不足 1440 时去掉第一项（2K）
        if(ScreenUtils.getScreenWidth() < 1440) {
            if(entries.contains("2K")) {
                // All three arrays drop their first element together so their indexes stay
                // aligned. The shortened arrays are stored, so later calls see the reduced list
                // and the contains check stops a second drop.
                entries = entries.drop(1).toTypedArray()
                entryValues = entryValues.drop(1).toTypedArray()
                mDialogSummaryArray = mDialogSummaryArray?.drop(1)?.toTypedArray()
            }
        }
        // Closes any dialog still open before a new one replaces the reference.
        mShowedDialog?.dismiss()
        context?.let { ctx ->
            mShowedDialog = SelectListDialog(ctx)
                .setTitleArray(entries ?: return false)
                .setSummaryArray(mDialogSummaryArray ?: return false)
                .setValueArray(entryValues ?: return false)
                .setCurrentSelectIndex(findIndexOfValue(value))
                .dismissWhenSelect(dismissWhenSelect)
                .listener {
                    // If the change listener rejects the value, it stays as it was, but the
                    // summary is still reset from the current entry.
                    if(callChangeListener(it.value)) {
                        value = it.value?.toString()
                    }
                    summary = entry
                    mShowedDialog = null
                }
            mShowedDialog?.show()
            return true
        }

        return false
    }

    /**
     * Bottom-sheet list built with chained setters; the setters only fill fields, and rows are
     * made from them on each show().
     */
    class SelectListDialog(context: Context): BaseDialog(context, R.style.CommonDialogBottom) {

        private val mTitleList by lazy { mutableListOf<CharSequence>() }

        private val mSummaryList by lazy { mutableListOf<CharSequence>() }

        private val mValueList by lazy { mutableListOf<CharSequence>() }

        /**
         * Position of the row drawn with the icon and green text, compared in the binder against
         * each holder's adapterPosition.
         */
        private var mCurrentSelectIndex = 0
        /**
         * When false, a tap runs the listener but leaves the dialog open.
         */
        private var mDismissWhenSelect = false

        private var mSelectAction:((itemData: ItemData)->Unit)? = null

        init {
            setContentView(R.layout.layout_dialog_select_list)
            window?.run {
                setGravity(Gravity.BOTTOM)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // initView looks up views from the layout set in init, which must already be in place.
            initView()
        }

        data class ItemData(var title: CharSequence? = null, var summary: CharSequence? = null, var value: CharSequence? = null)

        /**
         * Holds click subscriptions for the cancel button and every bound row.
         */
        private val mDisposable = CompositeDisposable()

        private fun initView() {
            findViewById<QMUIRoundButton>(R.id.qrb_cancel)?.run {
                clickThrottleFirst(mDisposable) {
                    this@SelectListDialog.dismiss()
                }
            }

            findViewById<RecyclerView>(R.id.rv_container)?.run {
                init(this)
            }
        }

        /**
         * Both branches set every styled view because holders are reused; if one branch were
         * dropped, a reused row could keep the look of its previous item.
         */
        private val mBinder = object : MultiCommonBinder<ItemData>(R.layout.layout_dialog_select_list_item) {
            override fun onBindViewHolder(holder: VH, item: ItemData) {
                super.onBindViewHolder(holder, item)
                if(mCurrentSelectIndex == holder.adapterPosition) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_select_icon).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_title).textColorResource = R.color.app_common_base_green_color
                    holder.itemView.findViewById<TextView>(R.id.tv_summary).textColorResource = R.color.app_common_base_green_color
                }else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_select_icon).visibility = View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_title).textColorResource = R.color.app_common_show_text_color
                    holder.itemView.findViewById<TextView>(R.id.tv_summary).textColorResource = R.color.dialog_text_hint_color
                }
                holder.itemView.findViewById<TextView>(R.id.tv_title).visibility = if(item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title

                holder.itemView.findViewById<TextView>(R.id.tv_summary).visibility = if(item.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_summary).text = item.summary

                // Each bind adds a new subscription to mDisposable. The listener runs before any
                // dismiss.
                holder.itemView.clickThrottleFirst(mDisposable) {
                    mSelectAction?.invoke(item)
                    if(mDismissWhenSelect) {
                        dismiss()
                    }
                }
            }
        }

        private fun init(recyclerView: RecyclerView) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false //此处是屏蔽动画
            recyclerView.layoutManager = WrapLinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, 1, 0, 0, 0))
            recyclerView.adapter = MultiTypeAdapter().apply {
                register(ItemData::class, mBinder)
            }
        }

        /**
         * Each setter clears the list before adding, so repeated calls replace the list rather
         * than append to it.
         */
        fun setTitleArray(titleArray: Array<CharSequence>): SelectListDialog {
            mTitleList.clear()
            mTitleList.addAll(titleArray)
            return this
        }

        fun setSummaryArray(summaryArray: Array<CharSequence>): SelectListDialog {
            mSummaryList.clear()
            mSummaryList.addAll(summaryArray)
            return this
        }

        fun setValueArray(valueArray: Array<CharSequence>): SelectListDialog {
            mValueList.clear()
            mValueList.addAll(valueArray)
            return this
        }

        /**
         * Nothing checks the index against the list size; an index outside it simply matches no
         * row.
         */
        fun setCurrentSelectIndex(index: Int): SelectListDialog {
            mCurrentSelectIndex = index
            return this
        }

        fun dismissWhenSelect(dismiss: Boolean): SelectListDialog {
            mDismissWhenSelect = dismiss
            return this
        }

        fun listener(block: (itemData: ItemData)->Unit): SelectListDialog {
            mSelectAction = block
            return this
        }

        override fun show() {
            adjustVerticalWith()

            // The base show runs onCreate the first time, which attaches the adapter, so the rows
            // must be built after this call or the adapter lookup below finds nothing.
            super.show()
            val mutableListOf = mutableListOf<ItemData>()
            // The title count sets the row count; a missing summary or value at an index becomes
            // null and its TextView is hidden. An empty title list gives the range 0..-1, so no
            // rows are added.
            for (index in 0..(mTitleList.size - 1)) {
                mutableListOf.add(ItemData(mTitleList[index], mSummaryList.getOrNull(index), mValueList.getOrNull(index)))
            }
            findViewById<RecyclerView>(R.id.rv_container)?.run {
                (adapter as? MultiTypeAdapter)?.run {
                    notifyData(mutableListOf)
                }
            }
        }

        override fun onDetachedFromWindow() {
            // Disposing here stops the throttled click subscriptions once the dialog leaves the
            // window.
            mDisposable.dispose()//释放点击订阅
            super.onDetachedFromWindow()
        }
    }
}

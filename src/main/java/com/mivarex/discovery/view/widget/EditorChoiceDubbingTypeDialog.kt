/*
 * A dialog anchored to the end edge that lists the dubbing types in DubbingConfig.typedArray. A
 * caller sets a callback with the chainable setDubTypeBlock and then shows the dialog. show()
 * applies immersive system UI flags before the window appears. onCreate configures the window and
 * fills the list. Tapping an item passes the matching bean to the callback and dismisses the
 * dialog. The click subscriptions share mDisposable, which is disposed when the dialog detaches.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.DubTypeItem
import com.pritelor.discovery.videoeditor.bean.DubbingTypeBean
import com.pritelor.discovery.videoeditor.utils.DubbingConfig
import com.drakeet.multitype.MultiTypeAdapter

import io.reactivex.disposables.CompositeDisposable

import org.jetbrains.anko.dip

class EditorChoiceDubbingTypeDialog(context: Context) : BaseDialog(context, R.style.ActSwitchAnim) {

    /**
     * If no callback has been set, tapping an item only dismisses the dialog.
     */
    private var typeBlock: ((DubbingTypeBean) -> Unit)? = null
    /**
     * Disposed in onDetachedFromWindow.
     */
    private val mDisposable = CompositeDisposable()

    fun setDubTypeBlock(speedBlock: ((DubbingTypeBean) -> Unit)): EditorChoiceDubbingTypeDialog {
        typeBlock = speedBlock
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_editor_choice_dub_type)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The window is 260dp wide, full height and transparent behind the layout. Its flags are
        // set to only FLAG_FULLSCREEN, replacing any earlier ones.
        window?.let {
            it.setGravity(Gravity.END)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes = it.attributes.also {
                it.x = 0
                it.y = 0
                it.width = context.dip(260)
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
        }
        findViewById<RecyclerView>(R.id.recycler_diacritic).apply {
            addItemDecoration(SpaceItemDecoration(this@EditorChoiceDubbingTypeDialog.context.dip(10), 0))
        }
        // The adapter and the click lookup both use DubbingConfig.typedArray, so a holder's
        // position indexes the same list.
        findViewById<RecyclerView>(R.id.recycler_diacritic).adapter =
            MultiTypeAdapter(DubbingConfig.typedArray).apply {
                register(DubbingTypeBean::class, typeBinder)
            }
    }

    override fun onDetachedFromWindow() {
        mDisposable.dispose()
        super.onDetachedFromWindow()
    }

    override fun show() {
        if (window != null) {
            // The window is made non-focusable while the decor view's system UI visibility is set
            // to hide navigation, go fullscreen and stay immersive. Focusability is restored
            // before super.show().
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
        } else {
            super.show()
        }

    }

    /**
     * This is initialized when the dialog is constructed, so it is ready before onCreate registers
     * it.
     */
    private val typeBinder =
        object : MultiDataBindBinder<DubbingTypeBean, DubTypeItem>(
            R.layout.item_dub_type,
            // data binding variable id of the item
            15
        ) {
            override fun onBindViewHolder(holder: VH, item: DubbingTypeBean) {
                super.onBindViewHolder(holder, item)
                // mDisposable is passed here, so its disposal in onDetachedFromWindow applies to
                // these click handlers.
                holder.viewData.root.clickThrottleFirst(mDisposable) {
                    typeBlock?.invoke(
                        DubbingConfig.typedArray.getOrElse(getPosition(holder)) {
                            DubbingConfig.defaultDubbingType()
                        }
                    )
                    // The dialog closes only after the callback has run.
                    dismiss()
                }
            }
        }
}

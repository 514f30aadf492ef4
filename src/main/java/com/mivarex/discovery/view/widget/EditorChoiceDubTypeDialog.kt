/*
 * Shows a right-docked, full-height panel 260dp wide that lists five dub type names in a
 * RecyclerView. A callback set with setDubTypeBlock receives the chosen name and its paired
 * number. Row clicks are subscribed with a first-click throttle into a CompositeDisposable.
 * Detaching clears those subscriptions, and onStart rebinds the rows so that each show subscribes
 * again. Tapping a row passes its entry to the callback and dismisses the dialog.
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
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.DubTypeItem
import com.mivarex.discovery.common.widget.BaseDialog
import com.drakeet.multitype.MultiTypeAdapter

import io.reactivex.disposables.CompositeDisposable

import org.jetbrains.anko.dip

class EditorChoiceDubTypeDialog(context: Context) : BaseDialog(context, R.style.ActSwitchAnim) {

    /**
     * This callback stays null until setDubTypeBlock is called, and row taps then invoke nothing,
     * although they still dismiss.
     */
    private var typeBlock: ((Pair<String, Int>) -> Unit)? = null

    /**
     * Returns the dialog itself so that the setter can be chained before showDialog.
     */
    fun setDubTypeBlock(speedBlock: (Pair<String, Int>) -> Unit): EditorChoiceDubTypeDialog {
        typeBlock = speedBlock
        return this
    }

    private var initSpeed: Pair<String, Int>? = null
    /**
     * Index into typedArray; 2 is the default when no speed is given.
     */
    private var currentPosition = 2

    private val mDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_editor_choice_dub_type)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.run {
            setGravity(Gravity.END)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                x = 0
                y = 0
                width = context.dip(260)
                height = WindowManager.LayoutParams.MATCH_PARENT
                flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
        }
        findViewById<RecyclerView>(R.id.recycler_diacritic).run {
            // Only the names go to the adapter, so each row is bound with a String item through
            // typeBinder.
            adapter = MultiTypeAdapter(typedArray.map { it.first }).apply {
                register(String::class, typeBinder)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Rebinding the rows subscribes their clicks again on every show.
        findViewById<RecyclerView?>(R.id.recycler_diacritic)?.adapter?.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        // Ends the click subscriptions added through typeBinder; onStart adds them again on the
        // next show.
        mDisposable.clear()
        super.onDetachedFromWindow()
    }

    fun showDialog(speed: Pair<String, Int>?) {
        initSpeed  = speed
        // Pairs compare by both values, so a pair must match an entry exactly. For example, ("正太",
        // 0) gives 1, and any pair not in the list gives -1.
        currentPosition = if(speed == null) 2 else typedArray.indexOf(speed)
        show()
    }

    override fun show() {
        // Before the dialog is shown, the flags are set on its window and the immersive
        // full-screen system UI flags on its decor view. If there is no window, it simply shows.
        if (window != null) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            // Immersive full screen with the navigation bar hidden
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
        } else {
            super.show()
        }
    }

    /**
     * All five entries carry 0 as their number, and their order sets the row positions used by the
     * click handler and by showDialog.
     */
    private val typedArray =
        arrayListOf("男青年" to 0, "正太" to 0, "萝莉" to 0, "歪果仁" to 0, "大叔" to 0)

    /**
     * This binder is created with the dialog, before onCreate registers it. Its click handler
     * reads typedArray and typeBlock only when a row is tapped.
     */
    private val typeBinder = object : MultiDataBindBinder<String, DubTypeItem>(R.layout.item_dub_type, 11){
        override fun onBindViewHolder(holder: VH, item: String) {
            super.onBindViewHolder(holder, item)
            // The subscription goes into mDisposable, and onDetachedFromWindow clears it.
            holder.viewData.root.clickThrottleFirst(mDisposable) {
                // Passes the entry at the tapped row's position, falling back to index 2 when that is
                // out of range, for example -1.
                typeBlock?.invoke(typedArray.getOrElse(holder.adapterPosition){ typedArray[2] })
                dismiss()
            }
        }
    }

}

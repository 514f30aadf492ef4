/*
 * Shows a right-aligned, full-height speed picker. It lists the labels of the pairs given to
 * setData and highlights the row at currentPosition. setData must run before the dialog is first
 * created, because onCreate reads the lateinit list. showDialog records the starting pair and its
 * index, then shows the window in immersive mode. Each row tap reports the tapped pair through
 * speedBlock at once and redraws the list. Cancel reports the starting pair again, while confirm
 * only runs confirmBlock. All click subscriptions go into mDisposable, which is cleared when the
 * window detaches and refilled by onStart.
 */
package com.mivarex.discovery.view.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.SpeedItem
import com.drakeet.multitype.MultiTypeAdapter

import io.reactivex.disposables.CompositeDisposable

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

class EditorChoiceSpeedDialog(context: Context) : Dialog(context, R.style.ActSwitchAnim) {

    private lateinit var speedArray: ArrayList<Pair<String, Int>>
    private var speedBlock: ((Pair<String, Int>?) -> Unit)? = null
    private var confirmBlock: (() -> Unit)? = null
    /**
     * Index into speedArray of the highlighted row. It starts at the third entry, and becomes -1
     * when showDialog gets a pair that is not in the list, in which case no row is highlighted.
     */
    internal var currentPosition = 2
    internal val mDisposable = CompositeDisposable()
    /**
     * Pair passed to showDialog, reported again by cancel so the caller gets back the speed it had
     * before any row taps.
     */
    private var initSpeed: Pair<String,Int>? = null

    /**
     * Returns the dialog so setters can be chained before showDialog.
     */
    fun setSpeedBlock(speedBlock: ((Pair<String, Int>?) -> Unit)?): EditorChoiceSpeedDialog {
        this.speedBlock = speedBlock
        return this
    }

    fun setConfrimBlock(confirmBlock:(()->Unit)?):EditorChoiceSpeedDialog{
        this.confirmBlock = confirmBlock
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choice_speed)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.run {
            setGravity(Gravity.END)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.run {
                x = 0
                y = 0
                // Width is fixed at 250 dp converted to pixels with the screen density, e.g. 500
                // px at density 2.
                width = context.dip(250)
                height = WindowManager.LayoutParams.MATCH_PARENT
                flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            // Assigning the attributes back through the window setter applies the changed
            // position, size and flags.
            attributes = attributes
        }

        val rvSpeed:RecyclerView = findViewById(R.id.recycler_speed)
        // Only the labels go to the adapter. map keeps the order, so adapter positions match
        // speedArray indices.
        val speedArrayDisplay= speedArray.map { item -> item.first }
        val adapter = MultiTypeAdapter(speedArrayDisplay)
        adapter.register(String::class,speedBinder)
        rvSpeed.adapter = adapter

    }

    override fun onStart() {

        super.onStart()

        //确定按钮
        val btnConfirm:Button = findViewById(R.id.tv_confirm)
        btnConfirm.clickThrottleFirst(mDisposable) {
            confirmBlock?.invoke()
            dismiss()
        }

        //取消按钮
        val btnCancel:Button = findViewById(R.id.tv_cancel)
        btnCancel.clickThrottleFirst(mDisposable) {
            // Reports the pair from showDialog, which is null when the dialog was opened without
            // one.
            speedBlock?.invoke(initSpeed)
            dismiss()
        }

        // Rebinding the rows subscribes their clicks again and redraws the highlight.
        findViewById<RecyclerView?>(R.id.recycler_speed)?.adapter?.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {

        // Clearing here releases all throttled button and row click subscriptions; onStart
        // subscribes them again on the next show.
        mDisposable.clear()
        super.onDetachedFromWindow()
    }

    private val speedBinder =
        object : MultiDataBindBinder<String, SpeedItem>(R.layout.item_choice_speed,
            29) {

            override fun onBindViewHolder(holder: VH, item: String) {

                super.onBindViewHolder(holder, item)

                // The highlight depends only on comparing the holder's position with
                // currentPosition, so any change needs the whole list rebound.
                if (getPosition(holder) == currentPosition) {
                    holder.viewData.tvSpeedItem.backgroundResource = R.drawable.editor_speed_checked_shape
                } else {
                    holder.viewData.tvSpeedItem.backgroundResource = R.color.editor_menu_speed_bg
                }
                holder.viewData.tvSpeedItem.clickThrottleFirst(mDisposable) {
                    // A tap both moves the highlight and reports the pair. The fallback below
                    // reads index 2, so the list needs at least three entries.
                    currentPosition = getPosition(holder)

                    // Falls back to the third speed when the position is out of range
                    speedBlock?.invoke(
                        speedArray.getOrElse(currentPosition) { speedArray[2] }
                    )
                    this@EditorChoiceSpeedDialog.findViewById<RecyclerView?>(R.id.recycler_speed)?.run {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    fun showDialog(speed:Pair<String,Int>?) {

        initSpeed = speed
        // indexOf uses Pair equality, so any pair with an equal label and value finds its row. An
        // unknown pair gives -1.
        currentPosition = if(speed == null) 2 else speedArray.indexOf(speed)
        show()
    }

    override fun show() {

        window?.run {
            // The window is non-focusable while the decor view's immersive flags are set, then
            // made focusable again before super.show() adds it.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        super.show()

    }

    /**
     * Keeps a reference to the list, not a copy. It must be set before the first show, since
     * onCreate and row taps read it.
     */
    fun setData(speedArray: ArrayList<Pair<String, Int>>) {
        this.speedArray = speedArray
    }
}

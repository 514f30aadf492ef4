/*
 * Builds a toast from SpanBlocks, each with its own color, optional click action and trailing
 * space, and shows it as a custom view in a system Toast. If setLayoutRes is used, call it before
 * setSpan, because setSpan writes into that TextView and otherwise into the bundled layout. The
 * companion keeps the last toast weakly and one pending show job shared by all instances, so each
 * show replaces both.
 */
package com.mivarex.discovery.common.widget.span

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.mivarex.discovery.common.databinding.LayoutToastSpanBinding
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SpanUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt
import org.jetbrains.anko.find

class SpanToast(private val ctx: Context) {
    private var mShowTv: TextView? = null
    private var mSpanView: View? = null

    companion object {
        /**
         * Held weakly so a dismissed toast is not kept alive. Release, cancel and every click
         * action cancel through this reference.
         */
        var sToastRef: WeakReference<Toast>? = null
        private var sShowJob: Job? = null

        fun release() = run {
            sToastRef?.get()?.cancel()
        }
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int, @IdRes tvRes: Int): SpanToast {
        val tempView: View = View.inflate(ctx, layoutRes, null) ?: throw IllegalStateException("Didn't find layout:${layoutRes}")
        mSpanView = tempView
        mShowTv = tempView.find<TextView>(tvRes) ?: throw IllegalStateException("Didn't find textView id:${tvRes}")

        return this
    }

    fun setSpan(vararg spanBlocks: SpanBlock): SpanToast {

        val binding = LayoutToastSpanBinding.inflate(LayoutInflater.from(ctx))

        // A view from setLayoutRes is kept. The binding is still inflated on every call, but its
        // TextView is used only when none was set.
        mSpanView = mSpanView ?: binding.root

        (mShowTv ?: binding.tvToastMsg).apply {
            movementMethod = CustomLinkMovementMethod.instance

            val spanBuilder = SpanUtils.with(this)
            spanBuilder?.let { span ->
                for (i in spanBlocks.indices) {
                    span.append(spanBlocks[i].text)
                    span.setForegroundColor(spanBlocks[i].color)

                    // The click span cancels the current toast first, then passes the clicked view
                    // to the block's action.
                    spanBlocks[i].clickBlock?.let { clickBlock ->
                        span.setClickSpan(NonStyleClickSpan {
                            // dismiss the toast before running the click action
                            sToastRef?.get()?.cancel()
                            clickBlock(it)
                        })
                    }

                    // space2Next is the size given to appendSpace. Zero appends nothing.
                    if (spanBlocks[i].space2Next != 0) {
                        span.appendSpace(spanBlocks[i].space2Next)
                    }
                }

                span.create()
            }
        }

        return this
    }

    fun show(): SpanToast {
        val context = ctx
        // Without setLayoutRes or setSpan there is no view, and show does nothing.
        mSpanView?.let {
            showSystemToast(context, it)
        }

        return this
    }

    fun cancel() = run {
        sToastRef?.get()?.cancel()
    }

    /**
     * Replaces the current toast with a new one showing the view after a short delay.
     */
    @SuppressLint("ShowToast")
    private fun showSystemToast(context: Context, toastView: View) {

        // Cancelling the pending job means only the last of several show calls made within 200 ms
        // appears.
        sShowJob?.cancel()
        sShowJob = GlobalScope.launch(Dispatchers.Main) {
            delay(200L)
            sToastRef?.get()?.cancel()
            val toast = Toast.makeText(context, "", Toast.LENGTH_LONG)
            toast.setView(toastView)
            toast.toClickable()
            toast.show()
            sToastRef = WeakReference(toast)
        }
    }

    /**
     * 支持点击
     */
    private fun Toast.toClickable() = attempt {
        //tn reflect mParams
        val tn = ReflectUtils.reflect(this).field("mTN").get<Any>()
                ?: throw IllegalStateException("reflect mTN failed!")
        val params = ReflectUtils.reflect(tn).field("mParams").get<WindowManager.LayoutParams>()
                ?: throw IllegalStateException("reflect mParams failed!")
        // The flags are assigned, not or-ed, so the window keeps only keep-screen-on and
        // not-focusable, which lets touches reach the spans. Any reflection failure is caught by
        // attempt and its stack trace printed.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }.error?.printStackTrace()

    data class SpanBlock(
        val text: CharSequence,
        val space2Next: Int = 0,
        val color: Int = Color.WHITE,
        val clickBlock: ((i: View) -> Unit)? = null)
}

/*
 * Bottom-anchored dialog for typing and sending a comment. layoutResId and onStart shape the
 * window. initOnce wires cancel handling, opens the keyboard and sets up the throttled submit
 * button. Submitting needs a signed-in user and non-blank text. The request goes through the
 * activity-scoped CompoundVM: success clears the text and dismisses the dialog, and failure
 * re-enables editing.
 */
package com.mivarex.discovery.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseDialogFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.viewmodel.CompoundVM
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils

class CommentInputFragment : BaseDialogFragment() {

    /**
     * Taken from the host activity's provider, so it is shared with anything else scoped to that
     * activity; first access before attach throws from requireActivity.
     */
    internal val viewModel: CompoundVM by lazy {
        ViewModelProvider(requireActivity())[CompoundVM::class.java]
    }

    private val mGlobalVM: GlobalVM by lazy { GlobalVM.instance }
    /**
     * Holds the dialog returned by go2Login.
     */
    private var mDialog: Dialog? = null

    override fun layoutResId(): Int {
        // Every call is null-safe, so none of these window settings apply if the dialog does not
        // exist yet.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            attributes = attributes?.also {
                it.windowAnimations = android.R.style.Animation_InputMethod
                it.dimAmount = 0.5f
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setGravity(Gravity.BOTTOM)
        }
        return R.layout.layout_app_comment_edit_box
    }


    override fun initOnce() {
        super.initOnce()

        dialog?.apply {
            // Cancelling dismisses with state loss allowed and hides a visible keyboard; if the
            // window is gone, the handler returns early.
            setOnCancelListener {
                dismissAllowingStateLoss()
                activity?.also {
                    if (KeyboardUtils.isSoftInputVisible(it)) {
                        KeyboardUtils.hideSoftInput(dialog?.window ?: return@setOnCancelListener)
                    }
                }
            }
        }
        requireView().findViewById<EditText>(R.id.et_comment_input).also {
            // Posting defers the keyboard request to the view's message queue, so it runs once the
            // view is attached.
            it?.post {
                KeyboardUtils.showSoftInput(it)
            }
        }

        //监听输入框
        requireView().findViewById<EditText>(R.id.et_comment_input)?.clickThrottleFirst(mDisposables) {
            // Shows the cursor again after a tap, because a successful local check at 131 hides
            // it.
            isCursorVisible = true
        }

        requireView().findViewById<Button>(R.id.btn_submit).also {
            it.isEnabled = true
            it.clickThrottleFirst(mDisposables) {
                requireView().findViewById<EditText>(R.id.et_comment_input)?.also { editText ->
                    if (mGlobalVM.hasSignIn()) {
                        val content = editText.text?.toString() ?: ""
                        // Whitespace-only text such as "   " only shows a toast; text that passes
                        // is sent untrimmed.
                        if (content.trim().isEmpty()) {
                            ToastUtils.showLong(R.string.app_comment_submit_not_empty)
                            return@clickThrottleFirst
                        } else {
                            editText.isCursorVisible = false
                            KeyboardUtils.hideSoftInput(editText)
                        }

                        // Stays disabled while the request runs, so the text cannot change; only
                        // the failure branch re-enables it.
                        editText.isEnabled = false
                        viewModel.submitComment(content, 0L) { commentVo, throwable ->
                            commentVo?.also {
                                ToastUtils.showShort(R.string.app_comment_submit_success)
                                // The text is cleared before dismiss, so a reused instance opens
                                // empty.
                                editText.text?.delete(0, editText.length())
                                dismiss()
                            } ?: throwable?.also {
                                // When the throwable has no message, toString turns it into
                                // "null".
                                ToastUtils.showShort(
                                    R.string.app_comment_submit_fail,
                                    it.message.toString()
                                )
                                editText.isEnabled = true
                            }
                        }
                    } else {
                        // Signed-out users get the login dialog, and their typed text is kept.
                        go2Login()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.run {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                // Toggling is guarded by the visibility check, because on its own it would open a
                // hidden keyboard.
                KeyboardUtils.toggleSoftInput()
            }
        }
    }

    internal fun go2Login() {
        // The result is cast to Dialog, and the cast throws if the returned value is anything
        // else.
        mDialog =
            mGlobalVM.showToLoginDialog(activity, block = { }) as Dialog
    }

    companion object {
        fun create(): CommentInputFragment {
            return CommentInputFragment().also {
                // Passing theme 0 keeps the default theme and only removes the frame.
                it.setStyle(STYLE_NO_FRAME, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Runs at each start so the dialog spans the full screen width and is only as tall as
            // its content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}

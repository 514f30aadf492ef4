/*
 * Shows a non-cancelable dialog with instruction text whose bracketed links open web pages in
 * H5Activity, plus two buttons. onCreate inflates the layout, attaches the click spans and
 * registers the button handlers into mDisposables. show sizes the window, and dismiss disposes
 * those handlers before closing. The left button clears account data, and the right one records
 * agreement through GlobalHelper.
 */
package com.mivarex.discovery.view.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.view.activity.H5Activity
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern
import org.jetbrains.anko.dip

class LogOffDialog constructor(context: Context, themeResId: Int = R.style.CommonDialog): Dialog(context, themeResId){
    /**
     * Each match is one bracketed run of characters in the given range, brackets included; the
     * matched text is compared with the agreement and policy strings below to pick a target.
     */
    private val pattern= Pattern.compile("《[\\u4e00-\\u9fa5]+》")
    private val mGlobalVM by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        GlobalVM.getInstance()
    }
    /**
     * Collects the subscriptions that clickThrottleFirst makes for both buttons, and dismiss
     * clears them.
     */
    private val mDisposables= CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view=LayoutInflater.from(context).inflate(R.layout.dialog_app_about_to_log_out, null)
        setContentView(view)
        view.apply {
            findViewById<AppCompatTextView>(R.id.tv_about_to_log_out_of_login_instructions).run {
                val textString = StringUtils.getString(R.string.app_text_about_to_log_out_of_login_instructions)
                val matcher = pattern.matcher(textString)
                val spannableStr= SpannableString(textString)
                while (matcher.find()) {
                    val span = CustomClickSpan()
                    val link = matcher.group()
                    // The when has no else, so a match equal to neither string still gets a span,
                    // but no click action is set on it here.
                    when(link){
                        Utils.getApp().getString(R.string.app_text_user_agreement)->
                            span.setClickAction {
                                H5Activity.goHere(this.context, "https://docs.example/res/doc/eula.html?region=default&lang=zh_CN", StringUtils.getString(R.string.app_setting_shark_time_user_agreement))
                                dismiss()
                            }
                        Utils.getApp().getString(R.string.app_text_privacy_policy)->
                            span.setClickAction {
                                H5Activity.goHere(this.context, "https://docs.example/res/doc/privacy.html?region=default&lang=zh_CN", StringUtils.getString(R.string.app_setting_shark_time_privacy_policy))
                                dismiss()
                            }
                    }
                    // Start and end come from the current match, so the span covers the brackets
                    // too.
                    spannableStr.setSpan(span,matcher.start(),matcher.end(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                text = spannableStr
                // Without LinkMovementMethod, taps on the TextView are not routed to the click
                // spans.
                movementMethod = LinkMovementMethod.getInstance()
            }
            findViewById<AppCompatButton>(R.id.dialog_left_btn).clickThrottleFirst(mDisposables){
                // Account data is removed only when a user is signed in, and the dialog closes
                // either way.
                if (mGlobalVM.hasSignIn()) {
                    mGlobalVM.run {
                        removeAcct()
                        removeTempInfo()
                    }
                }
                dismiss() }
            findViewById<AppCompatButton>(R.id.dialog_right_btn).clickThrottleFirst(mDisposables){
                GlobalHelper.setProtocolAgree(true)
                dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        val point= Point()
        window?.windowManager?.defaultDisplay?.getSize(point)
        window?.run {
            attributes?.run {
                // Width is the display width less 40 dp in total; for example, a 1080 px display
                // at density 3 gives 1080 - 120 = 960 px.
                width=point.x - this@LogOffDialog.context.dip(40)
                height=WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Reassigning the attributes pushes the edited params back to the window so the new
            // size takes effect.
            attributes=attributes
        }
        // With this, the back key and outside taps cannot close the dialog; only the buttons or a
        // link tap dismiss it.
        setCancelable(false)
    }

    override fun dismiss() {
        // Disposing first stops the button handlers from firing after the dialog has closed.
        mDisposables.dispose()
        super.dismiss()
    }
}

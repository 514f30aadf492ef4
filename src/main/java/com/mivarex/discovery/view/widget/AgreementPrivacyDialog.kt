/*
 * Shows the user agreement and privacy policy notice as a modal dialog, turns bracketed titles in
 * the notice into links to H5Activity pages, and wires a decline button and an agree button.
 * Callers set the optional agreeAction and cancelAction before showing, and each button runs its
 * action and then dismisses. The throttled click subscriptions live in mDisposables: dismiss
 * clears them, and show rebinds them when the set is empty.
 */
package com.mivarex.discovery.view.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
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
import org.jetbrains.anko.Orientation
import org.jetbrains.anko.dip

class AgreementPrivacyDialog(
    context: Context,
    themeResId: Int = R.style.CommonDialog,
    private val mOrientation: Orientation = Orientation.LANDSCAPE
) : Dialog(context, themeResId) {
    /**
     * Resolves a string resource through the application context, so matched titles are compared
     * with the app's strings.
     */
    private fun Int.getString(): String = Utils.getApp().getString(this)

    private var agreeAction: (() -> Unit)? = null

    private var cancelAction: (() -> Unit)? = null

    /**
     * Matches one or more CJK ideographs between 《 and 》 book-title brackets; each match becomes a
     * candidate link.
     */
    private val pattern = Pattern.compile("《[\\u4e00-\\u9fa5]+》")

    private val mGlobalVM by lazy { GlobalVM.getInstance() }

    private val mDisposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_app_protocol_and_privacy_profile, null)
        setContentView(contentView)
        // In portrait the button bar is stacked directly below the scroll view instead of pinned
        // to the parent bottom. The scroll view's ABOVE rule is removed, because together with
        // BELOW it would make a circular RelativeLayout dependency.
        if (mOrientation == Orientation.PORTRAIT) {
            contentView?.apply {
                val scrollView = findViewById<ScrollView>(R.id.scroll_agreement_content)
                val bottomView = findViewById<RelativeLayout>(R.id.layout_agreement_bottom)
                (bottomView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, scrollView.id)
                bottomView.layoutParams.apply {
                    (this as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                (scrollView.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ABOVE)
            }
        }
        val layout = contentView?.findViewById<AppCompatTextView>(R.id.tv_link)
        val content = StringUtils.getString(R.string.app_text_full_version_of_user_agreement_and_privacy_policy)
        val matcher = pattern.matcher(content)
        val span = SpannableString(content)
        // Every match gets a span, but only titles equal to the user agreement or privacy policy
        // strings get a click action here.
        while (matcher.find()) {
            val clickSpan = CustomClickSpan()
            val key = matcher.group()
            when (key) {
                R.string.app_text_user_agreement.getString() -> {
                    clickSpan.setClickAction {
                        H5Activity.goHere(
                            layout?.context!!,
                            "https://docs.vendor.example/res/doc/eula.html?region=default&lang=zh_CN",
                            StringUtils.getString(R.string.app_setting_shark_time_user_agreement)
                        )
                    }

                }
                R.string.app_text_privacy_policy.getString() -> {
                    clickSpan.setClickAction {
                        H5Activity.goHere(
                            layout?.context!!,
                            "https://docs.vendor.example/res/doc/privacy.html?region=default&lang=zh_CN",
                            StringUtils.getString(R.string.app_setting_shark_time_privacy_policy)
                        )
                    }
                }
            }
            // The span covers the whole match, brackets included.
            span.setSpan(clickSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        layout?.text = span
        // LinkMovementMethod routes taps on the text to the click spans.
        layout?.movementMethod = LinkMovementMethod.getInstance()

        bindButtons()
    }

    private fun bindButtons() {
        findViewById<AppCompatButton>(R.id.dialog_left_btn).clickThrottleFirst(mDisposables) {
            // A signed-in user who declines also gets LogOffDialog before this dialog closes.
            if (mGlobalVM.hasSignIn()) {
                LogOffDialog(context).show()
            }
            cancelAction?.invoke()
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.dialog_right_btn).clickThrottleFirst(mDisposables) {
            // Consent is stored before agreeAction runs, so the callback can rely on it.
            GlobalHelper.setProtocolAgree(true)
            agreeAction?.invoke()
            dismiss()
        }
    }

    fun setAgreeAction(agreeAction: (() -> Unit)?) {
        this.agreeAction = agreeAction
    }

    fun setCancelAction(cancelAction: (() -> Unit)?) {
        this.cancelAction = cancelAction
    }

    override fun show() {
        super.show()
        // onCreate binds the buttons on the first show only; a later show binds them again.
        if (mDisposables.size() == 0) bindButtons()
        val point = Point()
        window?.windowManager?.defaultDisplay?.apply {
            getSize(point)
        }
        window?.apply {
            attributes = this.attributes.apply {
                // Width is the screen width minus 40dp in portrait and 450dp otherwise; e.g. a
                // 2160px screen at density 2 gives 2160 - 900 = 1260px.
                width = point.x - context.dip(if (mOrientation == Orientation.PORTRAIT) 40 else 450)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Back presses and outside taps cannot close the dialog, so from the user's side only the
        // buttons close it.
        setCancelable(false)
    }

    /**
     * Drops the throttled click subscriptions so nothing fires after closing; super.dismiss runs
     * only while showing.
     */
    override fun dismiss() {
        mDisposables.clear()
        if (isShowing) {
            super.dismiss()
        }
    }
}

/*
 * Shows a non-cancellable bottom dialog that asks the user to accept the user agreement and the
 * privacy policy. The bracketed titles in the text become green links, and each link opens an
 * in-app web page. Agreeing stores two true flags in the "discovery" preferences, runs the agree
 * callback and dismisses. Declining runs the cancel callback and dismisses. The button handlers
 * are throttled subscriptions kept in mDisposables. They are cleared on detach and bound again on
 * attach only when none remain. The setters return the dialog so calls can be chained.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.common.widget.span.CustomLinkMovementMethod
import com.mivarex.discovery.common.widget.span.NonStyleClickSpan
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.view.activity.H5Activity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.Orientation
import java.util.regex.Pattern

class AgreementPrivacyDialog(

        context: Context,
        val orientation: Orientation = org.jetbrains.anko.Orientation.LANDSCAPE

) : BaseDialog(context, R.style.CommonDialogBottom) {

    /**
     * Both callbacks are optional; if one is unset, its button only does its own work and
     * dismisses.
     */
    private var cancelAction: (()-> Unit)? = null
    private var agreeAction: (()-> Unit)? = null
    private val mSp: SPUtils by lazy { SPUtils.getInstance("discovery") }
    /**
     * Matches one or more CJK ideographs inside 《》 book-title marks. Only such runs can become
     * links.
     */
    private val pattern: Pattern = Pattern.compile("《[\\u4e00-\\u9fa5]+》")
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Its size tells onAttachedToWindow whether the buttons are already bound.
     */
    private val mDisposables: CompositeDisposable = CompositeDisposable()

    init {

        setContentView(R.layout.dialog_app_protocol_and_privacy_profile)
        window?.setGravity(Gravity.BOTTOM)
        initView()

    }

    private fun initView() {

        // The default is LANDSCAPE. For PORTRAIT, the button bar is placed below the scroll view
        // instead of pinned to the bottom, and the scroll view is no longer held above the bar, so
        // the two stack in order.
        if (orientation == org.jetbrains.anko.Orientation.PORTRAIT) {
            findViewById<ConstraintLayout>(R.id.layout_agreement_bottom).apply {
                (this.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    addRule(RelativeLayout.BELOW, this@AgreementPrivacyDialog.findViewById<ScrollView>(R.id.scroll_agreement_content).id)
                    removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }

            findViewById<ScrollView>(R.id.scroll_agreement_content).apply {
                (this.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    removeRule(RelativeLayout.ABOVE)
                }
            }
        }

        findViewById<TextView>(R.id.tv_link).apply {
            movementMethod = CustomLinkMovementMethod.getInstance()
            var userAgreementAndPrivacy: String = StringUtils.getString(R.string.app_dialog_agreement_and_privacy_title) ?: ""
            val privacyPolicy = StringUtils.getString(R.string.app_text_privacy_policy) ?: ""
            val userAgreement = StringUtils.getString(R.string.app_text_user_agreement) ?: ""
            val stylingColor = ColorUtils.getColor(R.color.app_common_base_green_color)


            // The title string is a format pattern: its first slot takes the agreement title and
            // its second takes the policy title.
            userAgreementAndPrivacy = String.format(userAgreementAndPrivacy, userAgreement, privacyPolicy)
            val matcher = pattern.matcher(userAgreementAndPrivacy)
            val ssb = SpannableString(userAgreementAndPrivacy)

            while (matcher.find()) {
                val group = matcher.group()
                // A match is linked only if it equals a whole title string, brackets included. Any
                // other bracketed run gets no span and stays plain.
                val clickSpan = when (group) {
                    userAgreement -> {
                        NonStyleClickSpan {
                            // The link opens a fixed web address with a localized page title,
                            // using the text view's context.
                            this@apply.context?.run {
                                H5Activity.goHere(this, "https://docs.example/res/doc/eula_app.html?region=default&lang=zh_CN", StringUtils.getString(R.string.app_setting_user_agreement_title))
                            }
                        }
                    }
                    privacyPolicy -> {
                        NonStyleClickSpan {
                            this@apply.context?.run {
                                H5Activity.goHere(this, "https://docs.example/res/doc/privacy_app.html?region=default&lang=zh_CN", StringUtils.getString(R.string.app_setting_privacy_policy_title))
                            }
                        }
                    }

                    else -> null
                }

                clickSpan?.run {
                    // The click span and the colour span cover the same range. EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge outside both spans.
                    ssb.setSpan(clickSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(ForegroundColorSpan(stylingColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            text = ssb
        }

        // Binding here fills mDisposables, so the first attach does not bind the buttons a second
        // time.
        bindButtons()
        setCancelable(false)

    }

    private fun bindButtons() {
        findViewById<QMUIRoundButton>(R.id.qrb_negative).clickThrottleFirst(mDisposables) {
            cancelAction?.invoke()
            this@AgreementPrivacyDialog.dismiss()
        }
        findViewById<QMUIRoundButton>(R.id.qrb_positive).clickThrottleFirst(mDisposables) {
            // Both flags are written with commit set to true, so they are stored before the agree
            // callback runs.
            mSp.put("user_agreement_and_policy_summary", true, true)
            mSp.put("network_access_state", true, true)
            agreeAction?.invoke()
            this@AgreementPrivacyDialog.dismiss()
        }
    }

    fun setAgreeAction(action: () -> Unit): AgreementPrivacyDialog {
        agreeAction = action
        return this
    }
    fun setCancelAction(action: () -> Unit): AgreementPrivacyDialog {
        cancelAction = action
        return this
    }

    override fun show() {
        // In landscape, the screen height is the shorter side. The width is therefore the short
        // side in either orientation: a 1080x2400 screen gives 1080 both ways.
        val width = if (ScreenUtils.isPortrait()) {
            ScreenUtils.getScreenWidth()
        } else {
            ScreenUtils.getScreenHeight()
        }
        window?.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        super.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mDisposables.size() == 0) {
            // This restores the handlers after onDetachedFromWindow cleared them.
            bindButtons()
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the throttled click streams means neither handler runs once the window is
        // gone; they are bound again when the window is attached.
        mDisposables.clear()
        super.onDetachedFromWindow()
    }

}

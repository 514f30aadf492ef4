/*
 * Chooses, from two intent extras set by its companion starters, whether to show a please-log-in
 * dialog, a kicked-out dialog, or no dialog with a profile request made at once. trans_flag_1
 * picks the show type, and trans_flag_2 picks the login type used inside the dialog callbacks.
 * When no dialog is held, the page finishes itself one second after resuming; onPause cancels that
 * pending finish and the next onResume posts it again. Entering and leaving both use fade
 * transitions.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.os.Handler
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.base.BaseAlertDialog
import androidx.lifecycle.ViewModelProviders
import com.mivarex.discovery.R
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.viewmodel.LoginVM
import com.mivarex.discovery.view.widget.dialog.generateKickedOutDialog
import com.mivarex.discovery.view.widget.dialog.generateLoginDialog
import com.blankj.utilcode.util.LogUtils
import org.jetbrains.anko.startActivity

/**
 * Discovery, com.mivarex.discovery.view.activity.
 *
 * 发现登录主页面
 *
 *
 */
class LoginMainActivity : BaseActivity() {
    private var mDialog : BaseAlertDialog? = null
    private val mGlobalVM : GlobalVM by lazy { GlobalVM.getInstance() }
    private val mLoginVM : LoginVM by lazy { ViewModelProviders.of(this).get(LoginVM::class.java) }
    /**
     * A missing extra gives -1, which falls to the else branch of initOnce; loginDirect never sets
     * this key, so it always lands there.
     */
    private val mShowType : Int by lazy { intent.getIntExtra("trans_flag_1", -1) }
    /**
     * Only 0 triggers a profile request in the dialog callbacks; 1 and 2 just log, and -1 or any
     * other value does nothing.
     */
    private val mLoginType : Int by lazy { intent.getIntExtra("trans_flag_2", -1) }
    private val mHandler : Handler by lazy { Handler() }

    override fun layoutResId(): Int = R.layout.act_app_login_main

    override fun initOnce() {
        super.initOnce()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        LogUtils.i("show type:$mShowType")
        when(mShowType) {
            SHOW_DIALOG_TO_LOGIN         -> showToLoginDialog()
            SHOW_DIALOG_BE_KICKED_OUT    -> showBeKickedOutDialog()
            else ->
                mLoginVM.requestProfile { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        // mDialog stays null in the else path of initOnce, or when a generator returns null, since
        // ?.apply then skips show().
        if(mDialog == null) {
            // no dialog shown: close the page shortly
            mHandler.postDelayed({ finish() } , 1000)
        }
    }

    override fun onPause() {
        // Dropping every queued message means a page in the background is not finished by the
        // one-second post; onResume schedules it again.
        mHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun showToLoginDialog() {
        mDialog = generateLoginDialog {
            LogUtils.i("login type:$mLoginType")
            when(mLoginType) {
                0 -> mLoginVM.requestProfile { finish() }
                1 -> LogUtils.e("Not implement")
                2 -> LogUtils.e("Not implement")
            }
        }?.apply {
            show()
        }
    }

    private fun showBeKickedOutDialog() {
        // The stored account and temporary info are removed before the kicked-out dialog is built,
        // so they are gone even if no dialog appears.
        mGlobalVM.removeAcct()
        mGlobalVM.removeTempInfo()
        mDialog = generateKickedOutDialog {
            LogUtils.i("login type:$mLoginType")
            when(mLoginType) {
                0 -> mLoginVM.requestProfile { finish() }
                1 -> LogUtils.e("Not implement")
                2 -> LogUtils.e("Not implement")
            }
        }?.apply {
            show()
        }
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish() so the fade also applies when the page closes.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        mDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        // 显示对话框 请登录
        private const val SHOW_DIALOG_TO_LOGIN     = 0
        // 显示对话框 被踢下线
        private const val SHOW_DIALOG_BE_KICKED_OUT= 1

        /**
         * 首次登录（对话框提示）请先登录
         */
        fun showToLoginDialog(act : Activity) {
            act.startActivity<LoginMainActivity>(
                "trans_flag_1" to SHOW_DIALOG_TO_LOGIN,
                "trans_flag_2" to 0
            )
        }

        /**
         * 被踢下线对话框
         */
        fun showKickedOutDialog(act : Activity) {
            act.startActivity<LoginMainActivity>(
                "trans_flag_1" to SHOW_DIALOG_BE_KICKED_OUT,
                "trans_flag_2" to 0
            )
        }

        /**
         * 直接登录
         */
        fun loginDirect(act : Activity,
                        loginType: Int = 0) {
            act.startActivity<LoginMainActivity>(
                "trans_flag_2" to loginType
            )
        }
    }
}

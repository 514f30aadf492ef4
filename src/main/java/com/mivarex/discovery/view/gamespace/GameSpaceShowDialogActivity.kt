/*
 * Hosts a single dialog, picked by an int type stored under trans_flag_1 inside a bundle extra, so
 * share, agreement or login dialogs can be opened from any Context. The static starters add
 * FLAG_ACTIVITY_NEW_TASK, which startActivity requires when the context is not an activity.
 * initOnce reads the type, hides the system bars and shows the matching dialog. Dismissing the
 * share or login dialog, or using either agreement callback, finishes the activity and removes its
 * task. Share results are published through GameSpaceObservable, and onDestroy dismisses any
 * dialog still held.
 */
package com.mivarex.discovery.view.gamespace

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.view.gamespace.bean.GameSpaceShareResult
import com.mivarex.discovery.view.widget.dialog.ShareBoard
import com.mivarex.discovery.view.widget.dialog.generateAgreementPrivacyHorizontalDialog
import com.blankj.utilcode.util.LogUtils
import org.jetbrains.anko.attempt

class GameSpaceShowDialogActivity : BaseActivity() {

    companion object {
        const val SHARE_DIALOG = 1
        const val AGREEMENT_DIALOG = 2
        const val LOGIN_DIALOG = 3

        fun startShareDialog(
            context: Context,
            shareVo: ShareInfoVo,
            favVo: ActionVo
        ) {
            // Every extra is nested in one bundle under trans_flag_4; dialogType and
            // showShareDialog read the values back with the same keys.
            val bundle = Bundle()
            bundle.putInt("trans_flag_1", SHARE_DIALOG)
            bundle.run {
                putParcelable("trans_flag_2", shareVo)
                putParcelable("trans_flag_3", favVo)
            }

            Intent(context, GameSpaceShowDialogActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("trans_flag_4", bundle)
                context.startActivity(this)
            }
        }

        fun showAgreementPrivacyHorizontalDialog(context: Context){
            val bundle = Bundle()
            bundle.putInt("trans_flag_1", AGREEMENT_DIALOG)


            Intent(context, GameSpaceShowDialogActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("trans_flag_4", bundle)
                context.startActivity(this)
            }
        }

        fun showLoginDialog(context: Context){
            val bundle = Bundle()
            bundle.putInt("trans_flag_1", LOGIN_DIALOG)


            Intent(context, GameSpaceShowDialogActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("trans_flag_4", bundle)
                context.startActivity(this)
            }
        }
    }

    private var mDialog: Dialog? = null
    private val mGlobalVM by lazy {
        GlobalVM.instance
    }

    private val dialogType: Int? by lazy {
        // This is null when the nested bundle is absent. If the bundle lacks the type key, getInt
        // returns 0, which matches no dialog constant and falls through to the else branch.
        intent.getBundleExtra("trans_flag_4")?.getInt("trans_flag_1")
    }

    private val isLandScape: Boolean by lazy {
        // The orientation is read once, on first use, and passed to the share panel.
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun layoutResId() = R.layout.act_game_space_show_dialog

    override fun initOnce() {
        super.initOnce()

        if (dialogType == null) {
            finish()
        }

        hideStatusBarAndNavigationBar()

        when (dialogType) {
            SHARE_DIALOG -> showShareDialog()
            AGREEMENT_DIALOG -> showAgreementPrivacyHorizontalDialog()
            LOGIN_DIALOG -> showLoginDialog()
            else -> finish()
        }

        // The activity finishes whenever GameSpaceHelper.needShowState is false, even after a
        // dialog has been shown.
        if (!GameSpaceHelper.needShowState) {
            finish()
        }
    }

    private fun showShareDialog() {
        val bundle = intent.getBundleExtra("trans_flag_4")
        val shareVo = bundle?.getParcelable<ShareInfoVo>("trans_flag_2")
        val favVo = bundle?.getParcelable<ActionVo>("trans_flag_3")
        // Both parcelables are required; if either one is missing, no panel is shown and the
        // activity closes.
        if (shareVo != null && favVo != null) {
            // The callback wraps the video id and favourite flag in a GameSpaceShareResult and
            // broadcasts it to GameSpaceObserver subscribers.
            mDialog = GlobalHelper.showSharePanel(
                this,
                isLandScape,
                shareVo,
                favVo,
                null,
                ShareBoard.ShowType.VERTICAL_FOR_HORIZONTAL,
                false
            ) { videoId: Long, isFav: Boolean ->
                GameSpaceObservable.instance.setShareResult(
                    GameSpaceShareResult(isFav, videoId)
                )
            }?.also {
                it.setOnDismissListener {
                    finishAndRemoveTask()
                }
            }
        } else {
            finish()
        }
    }

    private fun showAgreementPrivacyHorizontalDialog() {
        mDialog = generateAgreementPrivacyHorizontalDialog(
            {
                // Checking isFinishing skips the call when the activity is already closing.
                if (!isFinishing) {
                    finishAndRemoveTask()
                }
            },
            {
                if (!isFinishing) {
                    finishAndRemoveTask()
                }
            }
        )
    }

    private fun showLoginDialog() {
        mDialog = mGlobalVM.showToLoginDialog(this, hideNavigation = true)?.also {
            it.setOnDismissListener {
                if (!isFinishing) {
                    finishAndRemoveTask()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.dTag(mDialog.toString())
        // attempt catches any exception thrown by dismiss and prints its stack trace, so onDestroy
        // itself does not throw.
        attempt { mDialog?.dismiss() }.error?.printStackTrace()
    }
}

/*
 * Guides the user to bind an account, offering a bind button and a decline button. The bind button
 * starts the external bind flow and sets jumpToBind. When the screen restarts afterwards,
 * onRestart shows a merge-progress dialog and logs in. It then fetches bind info and closes this
 * screen if the status is nonzero. Declining records the choice in preferences, clears the
 * observable's jump flag and finishes. onDestroy dismisses the dialog and cancels any pending
 * delayed job.
 */
package com.mivarex.discovery.view.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthObservable
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthService
import com.mivarex.discovery.view.widget.dialog.AccountMergeProcessDialog
import com.mivarex.discovery.view.widget.dialog.TipBindWayDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import kotlinx.android.synthetic.main.act_guide_to_bindxiaomi.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideToBindXiaomiActivity :BaseActivity(){
    private val token : String? by lazy { intent.getStringExtra("token") }

    /**
     * The span runs from this index to the string's end, so the tip string must be at least this
     * long or setSpan throws.
     */
    private val changeTextColorStartIndex = 6 // 修改文字颜色的起始下标

    internal val mSp by lazy { SPUtils.getInstance("discovery") }
    private var delayRequestJob: Job? = null
    var accountMergeProcessDialog: AccountMergeProcessDialog? = null
    /**
     * Set only by the bind button and reset on the next onRestart, so later returns from the
     * background skip the requests.
     */
    private var jumpToBind = false

    override fun layoutResId() = R.layout.act_guide_to_bindxiaomi

    // Back navigation is ignored on this screen
    override fun onBackPressed() {

    }

    override fun initOnce() {
        super.initOnce()

        // The click subscription is registered in mDis alongside the later request observer.
        btn_to_bind.clickThrottleFirst(mDis) {
            jumpToBind = true
            BSAcctOauthService.getInstance().startBsBindXiaomiAcct(this@GuideToBindXiaomiActivity)
        }

        btn_no_bind.clickThrottleFirst(mDis) {
            val dialog = TipBindWayDialog(ActivityUtils.getTopActivity())
            dialog.setBlock {
                // The choice is written to preferences and the jump flag cleared before finish()
                // closes the screen.
                mSp.put("is_choice_new_user", true)
                BSAcctOauthObservable.getInstance().setJumpToBind(false)
                finish()
            }
            dialog.show()
        }


        val tip = SpannableString(getString(R.string.guide_bind_xiaomi_tip1))
        tip.setSpan(
            ForegroundColorSpan(getColor(R.color.app_common_base_green_color)),
            changeTextColorStartIndex,
            tip.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_bind_xiaomi_tip.text = tip

    }

    override fun onDestroy() {
        super.onDestroy()

        accountMergeProcessDialog?.dismiss()

        delayRequestJob?.let { if (it.isActive) delayRequestJob?.cancel() }
    }


    override fun onRestart() {
        super.onRestart()

        if (!jumpToBind) return
        jumpToBind = false

        // Clearing the previous dialog and job first keeps repeated restarts from stacking dialogs
        // or overlapping requests.
        accountMergeProcessDialog?.dismiss()
        delayRequestJob?.cancel()
        accountMergeProcessDialog = AccountMergeProcessDialog(ActivityUtils.getTopActivity())
        accountMergeProcessDialog?.show()

        // onRestart runs whenever the screen comes back from the background; only a return from
        // the bind flow started by the button gets here. A non-cancelable dialog covers the screen,
        // and after a 2 second wait the login and bind-info requests run on the main dispatcher.
        delayRequestJob = GlobalScope.launch(Dispatchers.Main) {
            delay(2000L)

            val simpleObserver = object : SimpleObserver<Boolean>() {
                override fun onPosted(value: Boolean) {
                    super.onPosted(value)
                    accountMergeProcessDialog?.dismiss()

                    // True means a nonzero bind status; ActivityUtils then finishes every open
                    // instance of this activity class.
                    if (value) {
                        BSAcctOauthObservable.getInstance().setJumpToBind(true)
                        ActivityUtils.finishActivity(GuideToBindXiaomiActivity::class.java)
                    }
                }
            }

            BSAcctOauthService.getInstance()
                .doLoginReq(Utils.getApp(), true)
                .concatMap {
                    // concatMap runs the bind-info request only after login emits, passing the
                    // fresh token.
                    BSAcctOauthService.getInstance().requestBsBindXiaoMiInfo(it.token)
                }
                .map { it.status != 0 }
                .doOnError { accountMergeProcessDialog?.dismiss() }
                .doOnDispose { accountMergeProcessDialog?.dismiss() }
                .subscribe(simpleObserver)

            // Disposing mDis disposes this observer, and doOnDispose then dismisses the progress
            // dialog.
            mDis.add(simpleObserver)

        }
    }

}

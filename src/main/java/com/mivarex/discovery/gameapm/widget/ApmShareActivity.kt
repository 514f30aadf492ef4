/*
 * Shows a full-screen sharing page for the most recent APM record. The page loads that record and
 * the account in a coroutine and fills the share view with them. After a delay it captures that
 * view as a bitmap and shows the bitmap as a preview. The captured bitmap is the state that the
 * save and WeChat buttons read, and both do nothing while it is null. WeChat is registered in
 * onCreate and unregistered in onDestroy, which also cancels the loading job.
 */
package com.mivarex.discovery.gameapm.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.thirdappshare.ThirdAppShareUtils
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.gameapm.R
import com.mivarex.discovery.gameapm.databinding.ActApmShareBinding
import com.mivarex.discovery.gameapm.viewmodel.ApmLiveDataVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class ApmShareActivity : CommonDbActivity<ActApmShareBinding>() {
    private val mApmLiveDataVM: ApmLiveDataVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        ThirdAppShareUtils.getInstance().registerWx()
    }


    override fun layoutResId(): Int {
        return R.layout.act_apm_share
    }

    /**
     * Stays null until the delayed capture in initOnce sets it, so any save or share tap before
     * then only logs.
     */
    internal var screenShotBitmap: Bitmap? = null
    private var mQueryJob: Job? = null
    override fun initOnce() {
        super.initOnce()

        JunkUtil.clickThrottleFirst(mBinding.ivClose) {
            finish()
        }
        // Tapping the background closes the page the same way the close icon does.
        JunkUtil.clickThrottleFirst(mBinding.root) {
            finish()
        }
        JunkUtil.clickThrottleFirst(mBinding.ivLocal) {
            //上报埋点数据，保存到本地的次数
            AppNormalDot.dotControlRecordShareToStatistics("/game_over/share_button", "save_to_local")
            if (screenShotBitmap != null) {
                GlobalScope.launch {
                    // The millisecond timestamp gives each saved picture its own name, for example
                    // Sharktime_apm_ followed by the current time and .jpeg.
                    val file = File(
                        Constants.SAVE_ALBUM_REMOTE_PATH,
                        "Sharktime_apm_" + System.currentTimeMillis() + ".jpeg"
                    )
                    // When the save fails, the file is not scanned and no success toast is shown.
                    if (!ImageUtils.save(screenShotBitmap, file, Bitmap.CompressFormat.JPEG)) {
                        LogUtils.i("save fail file $file")
                        return@launch
                    }
                    JunkUtil.scanFile(file)
                    ToastUtils.showLong(getString(R.string.apm_save_local_success))
                }
            } else {
                LogUtils.i("save fail bitmmap $screenShotBitmap")
            }
        }
        JunkUtil.clickThrottleFirst(mBinding.ivWechat) {
            //上报埋点数据，分享到微信版的次数
            AppNormalDot.dotControlRecordShareToStatistics("/game_over/share_button", "wechat")
            shareToWx(false)
        }
        JunkUtil.clickThrottleFirst(mBinding.ivWechatCircle) {
            //上报埋点数据，分享到微信朋友圈版的次数
            AppNormalDot.dotControlRecordShareToStatistics("/game_over/share_button", "wechat_moments")
            shareToWx(true)
        }
        // The capture runs once, 1000 ms after setup. If the query below has not filled the share
        // view by then, the bitmap shows the view without that data.
        mBinding.apmShare.postDelayed({
            screenShotBitmap = mBinding.apmShare.getScreenShot()
            mBinding.ivImg.setImageBitmap(screenShotBitmap)
        }, 1000)
        // Both queries run one after the other off the main thread. The view is updated only on
        // Dispatchers.Main, and only when a record exists, whatever the account result is.
        mQueryJob = GlobalScope.launch {
            val queryLastApmRecord = mApmLiveDataVM.queryLastApmRecord()
            val queryAccount = mApmLiveDataVM.queryAccount()
            launch(Dispatchers.Main) {
                if (queryLastApmRecord != null) {
                    mBinding.apmShare.setData(queryAccount, queryLastApmRecord)
                }
            }
        }
    }

    /**
     * Sharing needs WeChat's image-share screen to be present and the captured bitmap to exist and
     * not be recycled; otherwise it returns after a toast or a log.
     */
    private fun shareToWx(isCircle: Boolean) {
        if (!ActivityUtils.isActivityExists(
                "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"
            )
        ) {
            ToastUtils.showShort(R.string.app_shareboard_not_installed_wechat_text)
            return
        }
        if (screenShotBitmap == null || screenShotBitmap!!.isRecycled) {
            LogUtils.i("share data is null or recycled $screenShotBitmap")
            return
        }
        ThirdAppShareUtils.getInstance().shareWxImage(isCircle, screenShotBitmap!!)
    }

    override fun onDestroy() {
        // Cancelling the job also cancels its child on the main dispatcher, so no setData call
        // runs after the screen is destroyed.
        mQueryJob?.cancel()
        super.onDestroy()
        ThirdAppShareUtils.getInstance().unRegisterWx()
    }

    override fun finish() {
        super.finish()
        // Passing 0 means no enter animation for the screen below, while this page leaves with the
        // right-out animation.
        overridePendingTransition(0, R.anim.anim_act_right_out)
    }

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, ApmShareActivity::class.java)
            // A context that is not an Activity cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}

/*
 * Builds a share panel whose three buttons each log an analytics event, then either save a bitmap
 * as a JPEG in the album folder or pass it to the Wx share helper. The bitmap and a completion
 * callback come from setShareBitmap, so it must run before the buttons do anything useful. Wx
 * registration follows the window: it is registered on attach and unregistered on detach.
 */
package com.mivarex.discovery.gameapm.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.JunkUtil.clickThrottleFirst
import com.mivarex.discovery.common.util.thirdappshare.ThirdAppShareUtils
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.gameapm.R
import com.mivarex.discovery.gameapm.databinding.ApmShareDialogViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApmShareDialogView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) :
    LinearLayout(context, attributeSet, style) {

    /**
     * Completion callback, run after a successful save and after every Wx button press, whether or
     * not the share went through.
     */
    private var mShareBlock: (() -> Unit)? = null

    private var screenShotBitmap: Bitmap? = null

    private val mThirdAppShareUtils: ThirdAppShareUtils by lazy {
        ThirdAppShareUtils.getInstance()
    }

    private val mBinding: ApmShareDialogViewBinding



    init {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.apm_share_dialog_view, this, true)
        mBinding.layoutLocal.clickThrottleFirst(block = {
            AppNormalDot.dotControlRecordShareToStatistics("/my/control_record/control_record_detail/share_button", "save_to_local")
            screenShotBitmap?.let {
                // GlobalScope runs the encode and write on a background dispatcher, and the job is
                // not tied to this view's lifetime; the millisecond timestamp gives each saved
                // file a new name.
                GlobalScope.launch {
                    val file = File(
                        Constants.SAVE_ALBUM_REMOTE_PATH,
                        "Sharktime_apm_${System.currentTimeMillis()}.jpeg"
                    )
                    // A failed save stops here, so no media scan, toast or callback follows.
                    if (!ImageUtils.save(screenShotBitmap, file, Bitmap.CompressFormat.JPEG)) {
                        LogUtils.i("save fail file $file")
                        return@launch
                    }
                    JunkUtil.scanFile(file)
                    ToastUtils.showLong(context.getString(R.string.apm_save_local_success))

                    // The callback is posted back to the UI thread because this block runs on a
                    // background dispatcher.
                    ThreadUtils.runOnUiThread { mShareBlock?.invoke() }
                }
            } ?: let {
                // Reached only when no bitmap has been set, since launch always returns a Job.
                LogUtils.i("save fail bitmmap $screenShotBitmap")
            }

        })

        mBinding.layoutWx.clickThrottleFirst(block = {
            AppNormalDot.dotControlRecordShareToStatistics("/my/control_record/control_record_detail/share_button", "wechat")
            shareToWx(false)
            mShareBlock?.invoke()
        })

        // Same flow as the chat button, but isFriendCircle is true, which selects the moments
        // target.
        mBinding.layoutWxCircle.clickThrottleFirst(block = {
            AppNormalDot.dotControlRecordShareToStatistics("/my/control_record/control_record_detail/share_button", "wechat_moments")
            shareToWx(true)
            mShareBlock?.invoke()
        })


    }

    private fun shareToWx(isFriendCircle: Boolean) {

        if (!ActivityUtils.isActivityExists(
                "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"
            )
        ) {
            ToastUtils.showShort(R.string.app_shareboard_not_installed_wechat_text)
            return
        }


        // A recycled bitmap can no longer be drawn or compressed, so it is rejected along with a
        // missing one.
        if (screenShotBitmap == null || screenShotBitmap!!.isRecycled) {
            LogUtils.i("share data is null or recycled $screenShotBitmap")
            return
        }
         ThirdAppShareUtils.getInstance()
            .shareWxImage(isFriendCircle, screenShotBitmap!!)

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mThirdAppShareUtils.registerWx()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mThirdAppShareUtils.unRegisterWx()

    }

    /**
     * Replaces any earlier bitmap and callback; the view only keeps the reference and never
     * recycles the bitmap itself.
     */
    fun setShareBitmap(bitmap: Bitmap, shareBlock: () -> Unit) {
        screenShotBitmap = bitmap
        mShareBlock = shareBlock
    }

}

/*
 * Lets the user crop an image file, given by its path in the extras, and returns the saved crop's
 * path as the activity result. The image is shown in zoomImg under cutMask. On confirm, the view's
 * rendered drawing cache is cut to the mask's clipRect and saved as a JPEG in the user background
 * cache directory. RESULT_OK carries that path under trans_flag_1, while a failed save or the back
 * arrow gives RESULT_CANCELED.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.ActUserSkinBinding
import com.mivarex.discovery.global.GlobalVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import org.jetbrains.anko.topPadding
import java.io.File

class UserSkinActivity : CommonDbActivity<ActUserSkinBinding>() {

    /**
     * A missing extra becomes an empty path, which the check in initOnce rejects.
     */
    private val filePath by lazy { intent.getStringExtra("trans_flag_1") ?: "" }

    override fun layoutResId() = R.layout.act_user_skin

    override fun initOnce() {
        super.initOnce()
        LogUtils.i("input file $filePath")

        // An empty path, a missing file or a non-image ends the activity at once without setting a
        // result, so the caller gets the default canceled result.
        if (filePath.isNotEmpty() && File(filePath).exists() && ImageUtils.isImage(filePath)) {

            mBinding.toolbar.apply {
                topPadding = BarUtils.getStatusBarHeight()
            }
            // decodeFile returns null if decoding fails, and that value is still passed to the
            // image view.
            val bitmap = BitmapFactory.decodeFile(filePath)
            LogUtils.i("bitmap $bitmap")
            mBinding.zoomImg.setImageBitmap(bitmap)
            mBinding.toolbar.setNavigationOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            mBinding.btnFinish.clickThrottleFirst {

                // crop the visible image to the mask's clip rect and return the saved file path
                mBinding.zoomImg.apply {
                    // The crop comes from what the view currently draws, not from the decoded
                    // file's pixels.
                    isDrawingCacheEnabled = true
                    buildDrawingCache()
                    val cacheBitmap = drawingCache
                    mBinding.cutMask.run {
                        LogUtils.i("cache bitmap $cacheBitmap")

                        // clipRect is used directly as pixel coordinates in the cached bitmap, so
                        // it must lie inside it; a rect at (0,200) of 1080 by 600 cuts rows 200 to
                        // 799.
                        val cutBitmap = Bitmap.createBitmap(cacheBitmap,
                                clipRect.left, clipRect.top, clipRect.width(), clipRect.height())

                        LogUtils.i("create bitmap $cutBitmap")

                        val myInfo = GlobalVM.getInstance().acctVo
                        // The file name embeds the nickname; a null acctVo or nickname puts the
                        // text null into the name.
                        File(Constants.USER_BG_CACHE_DIR, "userbg${myInfo?.nickName}.jpg").apply {
                            if (ImageUtils.save(cutBitmap, this, Bitmap.CompressFormat.JPEG)) {
                                val intent = Intent()
                                intent.putExtra("trans_flag_1", absolutePath)
                                setResult(Activity.RESULT_OK, intent)
                            } else {
                                setResult(Activity.RESULT_CANCELED)
                            }
                            // The cache is released only after the save of the crop has been attempted.
                            mBinding.zoomImg.destroyDrawingCache()
                            // finish runs after either outcome, so the result set just above is
                            // what the caller receives.
                            finish()
                        }
                    }
                }

            }
        } else {
            finish()
        }
    }

}

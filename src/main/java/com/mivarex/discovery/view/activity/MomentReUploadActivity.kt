/*
 * Lets the user give a new title to a recorded video and submit it again. The video arrives as a
 * parcelable extra through start. initOnce checks it, shows its cover and duration, and wires up
 * the preview, the title length limit and the upload button. Upload passes the video and title to
 * GlobalVM, and on success updates the stored record on an IO coroutine while the activity closes
 * at once.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.act_video_reupload.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import java.util.concurrent.TimeUnit

/**
 * Description : video upload activity
 */
class MomentReUploadActivity : BaseActivity() {

    companion object {
        /**
         * Extra key that start writes the video under and videoVo reads it back from.
         */
        private const val TRANS_SHARE_VO = "trans_flag_1"

        fun start(act: Activity, videoVo: SelfVideoVo) {
            act.startActivity(act.intentFor<MomentReUploadActivity>(TRANS_SHARE_VO to videoVo))
        }
    }

    private val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * A missing extra becomes an empty SelfVideoVo, so the videoKey check in initOnce is what
     * turns such input away.
     */
    private val videoVo by lazy {
        intent.getParcelableExtra<SelfVideoVo>(
            TRANS_SHARE_VO
        ) ?: SelfVideoVo()
    }

    private val inputServiceManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun initOnce() {
        super.initOnce()

        // Returning right after finish stops the views from being wired for a video with no key.
        if (StringUtils.isEmpty(videoVo.videoKey)) {
            finish()
            LogUtils.e("illegal params,shareVo is null")
            return
        }

        tb_container.setNavigationOnClickListener { finish() }

        // The duration label is filled only when a cover key exists.
        if (videoVo.coverKey != null) {
            BindingAdapter.loadVideoCover(
                iv_share_video_cover,
                videoVo.coverKey
            )

            tv_share_video_time.text = DateUtil.strFromTime(videoVo.duration.toInt())
        }

        rl_video_upload_preview.clickThrottleFirst(mDis) {
            VideoPreviewActivity.start(
                context,
                videoVo.videoKey,
                videoVo.coverKey,
                false
            )
        }

        // the title is limited to 75 characters
        RxTextView.textChanges(et_share_title).skipInitialValue()
            .throttleLast(50L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Pasting 80 characters deletes range 75 to 80 and shows the toast. That deletion
                // fires another change of length 75, which passes untouched.
                if (it.length > 75) {
                    et_share_title?.text?.delete(75, it.length)
                    ToastUtils.showShort(R.string.app_edit_constraint_toast, 75)
                }
            }.addTo(mDis)

        btn_upload_square.clickThrottleFirst(mDis) {
            uploadSquare()
        }
    }

    private fun uploadSquare() {
        val title = et_share_title.text.toString()
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showLong(R.string.app_share_edit_title_toast)
            return
        }

        // re-upload
        mGlobalVM.updateUploadVideo(
            videoVo,
            title,
            true
        ) {
            // On a false result nothing happens and the activity stays open.
            if (!it) return@updateUploadVideo

            // GlobalScope is not tied to this activity, so the update can still finish after the
            // finish call below.
            GlobalScope.launch(Dispatchers.IO) {
                mGlobalVM.updateSharedVideosFromDb(
                    videoVo.id.toInt(),
                    title,
                    true
                )
            }
            // just finish activity,upload the video background
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video player whenever the screen leaves the foreground.
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun finish() {
        // The keyboard is hidden before super.finish so it does not stay on screen after the
        // window goes.
        inputServiceManager?.hideSoftInputFromWindow(
            et_share_title?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        super.finish()
    }

    override fun layoutResId() = R.layout.act_video_reupload

    override fun layoutView(): ViewGroup? = null
}

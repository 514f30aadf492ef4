/*
 * Shows a share form for a recorded video passed in through the intent, where the user enters a
 * title and picks audio options; the edited share object is then handed to the global view model.
 * The intent extras choose the portrait or landscape layout and supply the share data. initOnce
 * fills the cover, duration and audio checkboxes from that data and wires the clicks, and
 * uploadSquare writes the form back into the same object before sharing. Click and text
 * subscriptions are added to mDis. When shareVideo calls back, the activity sets RESULT_OK and
 * finishes, which a caller using startActivityForResult receives.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.getFileFolder
import com.mivarex.discovery.common.util.Mp4ParseUtil
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.view.widget.dialog.generateNegativeBtnDialog
import com.mivarex.game_helper.effect.EnumRecordSource
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.act_video_upload.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class MomentVideoUploadActivity : BaseActivity() {

    private val mGlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * Read lazily from the intent and null when the extra is missing, in which case initOnce
     * finishes at once.
     */
    private val mShareVo: ShareEditVo? by lazy {
        intent.getParcelableExtra<ShareEditVo>("trans_flag_1")
    }

    /**
     * Defaults to false (portrait) when absent; both the layout choice and the preview click
     * branch on it.
     */
    private val mIsLandscape: Boolean by lazy {
        intent.getBooleanExtra("trans_flag_2", false)
    }

    override fun layoutResId(): Int {
        return if (mIsLandscape) R.layout.act_video_upload_land else R.layout.act_video_upload
    }

    override fun layoutView(): ViewGroup? {
        return null
    }

    override fun initOnce() {
        super.initOnce()
        // The return after finish keeps the rest of setup from touching the missing share data.
        if (mShareVo == null) {
            finish()
            LogUtils.e("illegal params,shareVo is null")
            return
        }

        tb_container.setNavigationOnClickListener {
            finish()
        }

        mShareVo?.videoDo?.let {
            it.coverPath?.let {
                Glide.with(iv_share_video_cover)
                    .load(File(it))
                    .into(iv_share_video_cover)
            }
            tv_share_video_time.text = DateUtil.strFromTime(it.duration.toInt())

            // Cloud videos hide both audio options; uploadSquare also returns for them before any
            // audio handling.
            if (it.isCloud) {
                cb_upload_bg_voice.visibility = View.INVISIBLE
                ll_upload_voice.visibility = View.INVISIBLE
            } else if (!StringUtils.isEmpty(it.audioSource)) {
                // audioSource must be an EnumRecordSource name, since valueOf throws otherwise.
                cb_upload_voice.text = String.format(
                    getString(R.string.app_upload_record_voice),
                    EnumRecordSource.valueOf(it.audioSource!!).content
                )
                // With NO_SOUND there is no recorded voice to keep, so the whole voice row is
                // removed from layout.
                if (StringUtils.equals(it.audioSource, EnumRecordSource.NO_SOUND.name)) {
                    ll_upload_voice.visibility = View.GONE
                }
            }
        }

        ibtn_upload_voice_hint.clickThrottleFirst(mDis) {
            val dialog = generateNegativeBtnDialog(
                R.string.app_upload_voice_hint,
                R.string.app_upload_voice_hint_btn
            )
            dialog?.show()
        }

        rl_video_upload_preview.clickThrottleFirst(mDis) {
            // The landscape preview needs a non-null path, while the portrait preview is given
            // possibly null video and cover paths.
            if (mIsLandscape) {
                mShareVo?.videoDo?.videoPath?.let {
                    EditorVideoPreviewActivity.start(this.context, it)
                }
            } else
                VideoPreviewActivity.start(
                    this.context,
                    mShareVo?.videoDo?.videoPath,
                    mShareVo?.videoDo?.coverPath,
                    true
                )
        }

        // skipInitialValue ignores the emission on subscribe, and throttleLast checks only the
        // last change in each 50 ms window. For example, pasting up to 80 characters deletes
        // indices 75 to 80 and shows a toast with 75; the resulting 75-character change then
        // passes.
        RxTextView.textChanges(et_share_title).skipInitialValue().throttleLast(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                val length = it.length
                if (length > 75) {
                    et_share_title?.text?.delete(75, length)
                    ToastUtils.showShort(R.string.app_edit_constraint_toast, 75)
                }
            }.addTo(mDis)

        //上传
        btn_upload_square.clickThrottleFirst(mDis) {
            uploadSquare()
        }
    }

    private fun uploadSquare() {
        val title = et_share_title.text.toString()
        // An empty title stops the share with a toast and leaves the share object unchanged.
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showLong(R.string.app_share_edit_title_toast)
            return
        }
        mShareVo?.isOpenShare = true
        mShareVo?.description = title

        //cloud video
        if (mShareVo?.videoDo?.isCloud == true) {
            // The cloud path reports RESULT_OK to a caller started for a result, like the local
            // path at the end.
            mGlobalVM.shareVideo(mShareVo!!) {
                setResult(RESULT_OK)
                finish()
            }
            return
        }

        // A checked background-voice box maps to bgm 0, otherwise 2.
        mShareVo?.bgm = if (cb_upload_bg_voice.isChecked) 0 else 2
        // Muting happens only when the background-voice box is shown and the recorded-voice box is
        // unchecked. A muted copy is written to a folder keyed by matchMd5 under a timestamped
        // name, and videoPath is switched to it so that the share uses the muted file. If matchMd5
        // is null, the method returns without sharing.
        if (cb_upload_bg_voice.visibility == View.VISIBLE && !cb_upload_voice.isChecked) {
            LogUtils.i("remove audio source")
            mShareVo?.videoDo?.matchMd5?.let {
                val generateFolder = Utils.getApp().getFileFolder("sharktime", it)
                val generateVideo =
                    File(generateFolder, "${DateUtil.getSimpleCurrentTime()}_generate.mp4").absolutePath
                Mp4ParseUtil.videoMute(mShareVo?.videoDo?.videoPath, generateVideo)
                mShareVo?.videoDo?.videoPath = generateVideo
            } ?: return
        }

        mGlobalVM.shareVideo(mShareVo!!) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun finish() {
        // The keyboard is hidden before finishing, both for navigation and for the share
        // callbacks.
        if (et_share_title != null) {
            KeyboardUtils.hideSoftInput(et_share_title)
            super.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the player state that onPause only paused.
        GSYVideoManager.releaseAllVideos()
    }

    companion object {
        fun start(act: Context, shareVo: ShareEditVo, isLandscape: Boolean) {
            act.startActivity<MomentVideoUploadActivity>(
                "trans_flag_1" to shareVo,
                "trans_flag_2" to isLandscape
            )
        }

        /**
         * Uses request code 1; act must be an Activity or the cast throws.
         */
        fun startActivityForResult(act: Context, shareVo: ShareEditVo, isLandscape: Boolean) {
            (act as Activity).startActivityForResult<MomentVideoUploadActivity>(
                1, "trans_flag_1" to shareVo,
                "trans_flag_2" to isLandscape
            )
        }
    }
}

/*
 * Shows a bottom-sheet dialog with share options for one video or picture item. The caller sets
 * the item with setShareVo and then calls show(), which hooks up the buttons. Cloud items open a
 * separate share panel. Other video items are published through MomentPublishVM. Files go to two
 * external apps, found by fixed package and activity names, through an explicit send intent. Click
 * subscriptions and the secondary panel are released when the dialog leaves the window.
 */
package com.mivarex.discovery.view.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Layer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.thirdappshare.ThirdAppShareUtils
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.repo.convert
import com.mivarex.discovery.viewmodel.MomentPublishVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import org.jetbrains.anko.attempt

/**
 * T must be both an Activity and a ViewModelStoreOwner, so hostAct can serve as the dialog context
 * and as the owner of the scoped view model.
 */
class TransferShareBoard<T>(private val hostAct : T, hideNavigation:Boolean=false):BaseDialog(hostAct, R.style.CommonDialogBottom) where T:Activity,T:ViewModelStoreOwner{

    private val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * Collects the throttled click subscriptions made in show(); it is cleared in
     * onDetachedFromWindow.
     */
    private val mDisposable = CompositeDisposable()

    /**
     * Read in show() to choose between the immersive and the normal display path.
     */
    private var mHideNavigation : Boolean = hideNavigation

    init {
        setContentView(R.layout.layout_board_share_hd_or_transfer)
        window?.setGravity(Gravity.BOTTOM)
    }

    private var mShareVo : MomentItemVo.VideoVo? = null

    /**
     * Returns this so calls can be chained; if it is never called, show() returns without
     * displaying anything.
     */
    fun setShareVo (shareVo:MomentItemVo.VideoVo):TransferShareBoard<T>{
        mShareVo = shareVo
        return this
    }

    /**
     * Holds the panel opened from the cloud branch so that detaching this dialog also dismisses
     * it.
     */
    private var mDialog : Dialog ?= null

    override fun show() {
        adjustVerticalWith()
        // With no top activity or no item, the method returns silently and the dialog is never
        // shown.
        val curAct = ActivityUtils.getTopActivity()?:return
        mShareVo?:return
        // These flags are read once per show call, and the click handlers use these values rather
        // than rereading the item.
        val isPic = mShareVo!!.isPic
        val showFullVideo = mShareVo!!.isVideo
        // The HD option is visible only for video items.
        findViewById<Layer>(R.id.layer_share_hd).visibility = if(showFullVideo) View.VISIBLE else View.GONE
        findViewById<Layer>(R.id.layer_share_hd).clickThrottleFirst(mDisposable) {
            // For cloud items, this dialog is dismissed first and the item's fields are copied
            // into the share panel. Items that are not cloud items fall through to startShareHD.
            if(mShareVo!=null && mShareVo!!.isCloud) {
                dismiss()
                mDialog= GlobalHelper.showSharePanel(curAct, R.string.app_shareboard_upload_share_title){
                    videoType = mShareVo!!.videoType
                    shareUri = mShareVo!!.shareUrl
                    title = mShareVo!!.title
                    subTitle = mShareVo!!.subTitle
                    imagePath = mShareVo!!.coverPath
                }

                return@clickThrottleFirst
            }
            mShareVo?.let {
                startShareHD(it)
            }
        }
        findViewById<TextView>(R.id.share_to_qq).clickThrottleFirst(mDisposable) {
            // If the target activity is not installed, a toast is shown and nothing is sent.
            if(!ActivityUtils.isActivityExists("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity")) {
                ToastUtils.showShort(R.string.app_shareboard_not_installed_qq_text)
                return@clickThrottleFirst
            }
            // Pictures send the cover file and videos send the resource file. When the path is
            // null, nothing is sent and the dialog stays open.
            val path = if(isPic) mShareVo?.coverPath else mShareVo?.resourcePath
            path?.let {
                val file = File(path)
                startTransfer(ComponentName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity"),file)
                dismiss()
            }
        }
        findViewById<TextView>(R.id.share_to_wechat).clickThrottleFirst(mDisposable) {
            if(!ActivityUtils.isActivityExists("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI")) {
                ToastUtils.showShort(R.string.app_shareboard_not_installed_wechat_text)
                return@clickThrottleFirst
            }
            // Pictures are decoded to a bitmap and handed to ThirdAppShareUtils; this branch does
            // not dismiss the dialog.
            if(isPic) {
                val bitmap = BitmapFactory.decodeFile(mShareVo?.coverPath)
                ThirdAppShareUtils.getInstance().shareWxImage(false,bitmap)
                return@clickThrottleFirst
            }
            val path = mShareVo?.resourcePath
            path?.let {
                val file = File(path)
                startTransfer(ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI"),file)
                dismiss()
            }
        }
        if(mHideNavigation) {
            // Show unfocusable so the immersive system UI flags stay applied
            window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // Errors from showing are printed instead of thrown.
            attempt {
                super.show()
            }.error?.printStackTrace()
            // The flag is removed once the dialog is on screen, so the dialog can take focus
            // again.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else {
            attempt { super.show() }.error?.printStackTrace()
        }
    }

    /**
     * Builds an explicit ACTION_SEND to the given component, with the file Uri from UriUtils and a
     * MIME type from AppUtil. If starting the activity fails, the error is printed and a failure
     * toast is shown.
     */
    private fun startTransfer(cn:ComponentName,file: File) {
        LogUtils.v("transfer file path:${file.path}")
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
        sendIntent.type = with(AppUtil) { file.getMimeType() }
        sendIntent.component = cn
        attempt {
            context.startActivity(sendIntent)
        }.error?.let {
            it.printStackTrace()
            ToastUtils.showShort(R.string.app_shareboard_share_failed)
        }
    }


    /**
     * Gets MomentPublishVM scoped to the host and converts the item into a new VideoDo. It
     * publishes that with the game name, the current account and the stored item's bubble text.
     * The callback shows a toast and dismisses the dialog.
     */
    internal fun startShareHD(videoVo: MomentItemVo.VideoVo) {
        val vm = ViewModelProvider(hostAct).get(MomentPublishVM::class.java)
        val name = GlobalHelper.getGameName(videoVo.pkgName)
        val shareEdit = videoVo.convert(VideoDo())
        val acctVo = mGlobalVM.acctVo
        vm.publish(hostAct, ShareEditVo(gameName = name, description = mShareVo?.bubbleContent, videoDo = shareEdit,acctVo = acctVo)) {
            ToastUtils.showShort(R.string.app_shareboard_share_hd_uploading_desc)
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        // Ends the click subscriptions and closes any open share panel before the base class
        // detaches.
        mDisposable.clear()
        mDialog?.dismiss()
        super.onDetachedFromWindow()
    }
}

package com.mivarex.discovery.view.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.thirdappshare.ThirdAppShareUtils
import com.mivarex.discovery.common.widget.BaseDialog
import com.mivarex.discovery.pojo.ShareInfoVo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * Bottom board sharing a link to WeChat (friends or moments), QQ, or the clipboard.
 */
open class SimpleShareBoard(
    context: Context,
    layoutRes: Int = R.layout.layout_board_share_simple,
    private val mHideNavigation: Boolean = false
) : BaseDialog(context, R.style.CommonDialogBottom) {

    protected val mDisposable = CompositeDisposable()

    init {
        setContentView(layoutRes)
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * A null title keeps the layout's default text.
     */
    open fun setTitle(titleRes: Int?): SimpleShareBoard {
        titleRes?.let { findViewById<TextView>(R.id.share_title)?.setText(it) }
        return this
    }

    fun show(shareVo: ShareInfoVo) {
        val title = shareVo.title ?: ""
        val des = shareVo.subTitle ?: ""
        val link = shareVo.shareUri ?: ""
        val image = shareVo.imagePath ?: ""
        findViewById<View>(R.id.share_to_wechat).clickThrottleFirst(mDisposable) {
            shareWx(false, title, des, link, image)
        }
        findViewById<View>(R.id.share_to_friends).clickThrottleFirst(mDisposable) {
            shareWx(true, title, des, link, image)
        }
        findViewById<View>(R.id.share_to_qq).clickThrottleFirst(mDisposable) {
            (context as? Activity ?: ActivityUtils.getTopActivity())?.let {
                ThirdAppShareUtils.getInstance().shareQQ(it, title, des, link, image)
            }
            dismiss()
        }
        findViewById<View>(R.id.share_by_link).clickThrottleFirst(mDisposable) {
            ClipboardUtils.copyText(link)
            ToastUtils.showShort(R.string.app_shareboard_link_copied)
            dismiss()
        }
        adjustVerticalWith()
        if (mHideNavigation) {
            // Shown unfocusable so the immersive flags of the host stay applied.
            window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            show()
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else {
            show()
        }
    }

    private fun shareWx(isFriendCircle: Boolean, title: String, des: String, link: String, image: String) {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort(R.string.app_shareboard_not_installed_wechat_text)
            return
        }
        ThirdAppShareUtils.getInstance().shareWx(isFriendCircle, title, des, link, image) {
            ToastUtils.showShort(R.string.app_shareboard_share_failed)
        }
        dismiss()
    }

    override fun onDetachedFromWindow() {
        mDisposable.clear()
        super.onDetachedFromWindow()
    }
}

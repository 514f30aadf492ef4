/*
 * Shares web links, images and video to WeChat and QQ through their SDKs. One shared instance from
 * getInstance creates a single WeChat API and a single QQ client the first time each is used, and
 * every share reuses them. WeChat shares that need a thumbnail first load the image through Glide
 * in getShareScaleBitmap. Its callback then cuts a square JPEG with bmpToByteArray and sends a
 * request tagged by buildTransaction. QQ shares put their parameters into a Bundle and pass it to
 * shareToQQ together with a TencentUiListener.
 */
package com.mivarex.discovery.common.util.thirdappshare

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoFileObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import java.io.ByteArrayOutputStream
import java.io.File

class ThirdAppShareUtils {

    /**
     * Created on first access with the application context. registerWx uses the same app id
     * string, so the two must be changed together.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            Utils.getApp(),
            "YOUR_WX_APP_ID",
            true
        )
    }

    companion object {
        /**
         * Every getInstance call synchronizes on this monitor before it reads the lazy singleton.
         */
        val LOCK_OBJ = Any()
        /**
         * Passed as the QQ app name in both QQ share bundles.
         */
        const val BACK_MENU_TEXT = "黑鲨时刻"

        fun getInstance(): ThirdAppShareUtils {
            synchronized(LOCK_OBJ) {
                return thridAppShareUtils
            }
        }

        private val thridAppShareUtils by lazy {
            ThirdAppShareUtils()
        }
    }

    private val mTencent: Tencent by lazy {
        // The QQ app id comes from the app manifest meta-data under the key qq_app_id, not from a
        // constant.
        Tencent.createInstance(MetaDataUtils.getMetaDataInApp("qq_app_id"), Utils.getApp())
    }

    /**
     * 将链接分享到QQ。
     *
     * @param activity 上下文环境
     * @param title 分享标题
     * @param des 分享的描述
     * @param linkUrl 分享点击链接
     * @param imageUrl 图片地址
     */
    fun shareQQ(
        activity: Activity,
        title: String,
        des: String,
        linkUrl: String,
        imageUrl: String
    ) {
        val params = Bundle()
        params.run {
            //必须
            putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            putString(QQShare.SHARE_TO_QQ_TITLE, title)
            putString(QQShare.SHARE_TO_QQ_SUMMARY, des)
            putString(QQShare.SHARE_TO_QQ_TARGET_URL, linkUrl)
            putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
            putString(QQShare.SHARE_TO_QQ_APP_NAME, BACK_MENU_TEXT)
            // The auto-open flag asks QQ to show the Qzone share option as well as the chat share.
            putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)
        }
        mTencent.shareToQQ(activity, params, TencentUiListener())
    }

    /**
     * Shares a single local image file to QQ. Unlike shareQQ, it sends no title, summary or link.
     */
    private fun onClickShare(
        activity: Activity,
        localImageUrl: String
    ) {
        val params = Bundle()
        params.run {
            putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localImageUrl)
            putString(QQShare.SHARE_TO_QQ_APP_NAME, BACK_MENU_TEXT)
            putInt(
                QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_IMAGE
            )
            putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)
        }
        mTencent.shareToQQ(
            activity,
            params,
            TencentUiListener()
        )
    }

    /**
     * The cover image is loaded first. The video is sent only after that load finishes, whether it
     * succeeds or fails. If the cover fails, thumbData is null and the request is still sent.
     */
    fun shareWxVideo(coverPath: String, videoPath: String) {
        getShareScaleBitmap(coverPath) {
            // The authority has to match a FileProvider declared for the app, otherwise
            // getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(
                Utils.getApp(),
                "com.mivarex.discovery.fileProvider",
                File(videoPath)
            )
            // Grants read access to the content URI to the WeChat package, so WeChat can open the
            // video file from another process.
            Utils.getApp().grantUriPermission(
                "com.tencent.mm",
                contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            val fileObj = WXVideoFileObject()
            fileObj.filePath = contentUri.toString()
            val wxMediaMessage = WXMediaMessage(fileObj)
            wxMediaMessage.thumbData = bmpToByteArray(it, false)
            val wxReq = SendMessageToWX.Req()
            wxReq.transaction = buildTransaction("video")
            wxReq.message = wxMediaMessage
            wxApi.sendReq(wxReq)

        }

    }


    /**
     * The caller gives up bmp: it is recycled inside this method once the thumbnail has been
     * scaled from it.
     */
    fun shareWxImage(
        isFriendCircle: Boolean,
        bmp: Bitmap,
        thumbWidth: Int = 100,
        thumbHeight: Int = 100
    ) {
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        //设置缩略图
        val thumbBmp = Bitmap.createScaledBitmap(bmp, thumbWidth, thumbHeight, true)
        bmp.recycle()
        // Passing true recycles the scaled thumbnail after it has been encoded.
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene =
            if (isFriendCircle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        wxApi.sendReq(req)
    }

    /**
     * Registers the app with the WeChat SDK using the same id that wxApi was created with.
     */
    fun registerWx() {
        wxApi.registerApp("YOUR_WX_APP_ID")
    }

    fun unRegisterWx() {
        wxApi.unregisterApp()
    }

    /**
     * 分享至微信好友／朋友圈
     * @param isFriendCircle  是否为朋友圈， true  为朋友圈， false 为好友
     *
     * @param title  标题
     * @param des   详细描述
     * @param linkUrl  分享链接
     * @param imageUrl  缩略图地址
     * @param block  缩略图获取失败时以 false 回调
     */
    fun shareWx(
        isFriendCircle: Boolean,
        title: String,
        des: String,
        linkUrl: String,
        imageUrl: String,
        block: (Boolean) -> Unit
    ) {
        // block is only ever called with false, when no thumbnail can be made. A successful send
        // gives no callback.
        getShareScaleBitmap(imageUrl) {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = linkUrl
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = des
            val thumbBitmap = bmpToByteArray(it, false)
            // Covers an empty image path, a failed Glide load and a null resource. In all three
            // cases the bitmap arrives as null.
            if (null == thumbBitmap) {
                block(false)
                return@getShareScaleBitmap
            }
            msg.thumbData = thumbBitmap
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("webpage")
            req.message = msg
            req.scene =
                if (isFriendCircle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            wxApi.sendReq(req)
        }
    }


    /**
     * Returns null for a null bitmap. Otherwise it copies the top-left square of the shorter side
     * into an RGB_565 bitmap and encodes it as JPEG at quality 100. For example, a 200x160 image
     * gives a 160x160 crop. With needRecycle set to true, the source is recycled once it has been
     * drawn.
     */
    private fun bmpToByteArray(bmp: Bitmap?, needRecycle: Boolean): ByteArray? {
        if (null == bmp) {
            return null
        }
        var width: Int
        var height: Int
        if (bmp.height > bmp.width) {
            width = bmp.width
            height = bmp.width
        } else {
            width = bmp.height
            height = bmp.height
        }
        val localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val localCanvas = Canvas(localBitmap)
        while (true) {
            localCanvas.drawBitmap(
                bmp, Rect(0, 0, width, height),
                Rect(0, 0, width, height), null
            )
            if (needRecycle)
                bmp.recycle()
            val localByteArrayOutputStream = ByteArrayOutputStream()
            localBitmap.compress(
                Bitmap.CompressFormat.JPEG, 100,
                localByteArrayOutputStream
            )
            // The working bitmap is freed before the bytes are returned, so only the byte array
            // leaves this method.
            localBitmap.recycle()
            val byteArray = localByteArrayOutputStream.toByteArray()
            try {
                localByteArrayOutputStream.close()
                // Returns on the first pass once the stream has closed.
                return byteArray
            } catch (e: Exception) {
            }
            width = bmp.height
            height = bmp.height
        }
    }


    private fun buildTransaction(type: String): String {
        // Tags each request with its type followed by the current epoch milliseconds, for example
        // video plus the millisecond count.
        return type + System.currentTimeMillis()
    }

    /**
     * Reports the result only through bitmapBlock: null for a null or empty path, for a failed
     * load or for a null resource, otherwise the loaded bitmap. For an empty path the callback
     * runs at once, before any Glide work starts.
     */
    private fun getShareScaleBitmap(imagePath: String?, bitmapBlock: (Bitmap?) -> Unit) {
        if (imagePath.isNullOrEmpty()) {
            bitmapBlock(null)
            return
        }
        Glide.with(Utils.getApp())
            .asBitmap()
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    bitmapBlock(null)
                    e?.printStackTrace()
                    LogUtils.e("share error:${e?.message}")
                    // Returning false lets Glide carry on with its normal failure handling after
                    // the callback has run.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource == null) {
                        bitmapBlock(null)
                        return false
                    }
                    bitmapBlock(resource)
                    return false
                }
            })
            .load(imagePath)
            .submit(
                200,
                160
            )
    }
}

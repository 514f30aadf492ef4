/*
 * Static helpers for several jobs: reading media metadata through MediaMetadataRetriever, turning
 * a video frame into a size-limited JPEG cover, cropping bitmaps to squares, reading system
 * settings and the account app's content provider, and comparing dotted version strings. The
 * retriever helpers share one pattern: any Exception inside runCatching becomes a zero or default
 * result, the retriever is released on both paths, and only non-Exception throwables such as
 * Errors are rethrown. createCoverFromVideo first calls getVideoDurationLong as a validity check,
 * then hands the frame to compressImage. getSystemBsAccLoginState builds on
 * getSystemBsAcctNickName.
 */
package com.mivarex.discovery.common.util

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.MediaStore.Video.Thumbnails
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Size

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.Random

import kotlin.jvm.JvmStatic

object AppUtil {
    fun Context?.getDisplayMetrics(): DisplayMetrics {
        // Falls back to the system-wide Resources when no Context is given, so it can be called
        // before any Context exists.
        return (this?.resources ?: Resources.getSystem()).displayMetrics
    }

    fun getVideoDuration(videoPath: String?): String {
        // The millisecond duration is narrowed to Int before DateUtil formats it, and a failed
        // read arrives here as 0.
        return DateUtil.strFromTime(getVideoDurationLong(videoPath).toInt())
    }

    /**
     * Returns the duration in milliseconds only when width, height and duration are all present,
     * so audio-only files give 0. A null path, an unreadable source or non-numeric metadata also
     * give 0.
     */
    fun getVideoDurationLong(videoPath: String?): Long {
        val retriever = MediaMetadataRetriever()
        return runCatching {
            if (videoPath == null) return@runCatching 0L

            retriever.setDataSource(videoPath)

            val width = retriever.extractMetadata(METADATA_KEY_VIDEO_WIDTH)?.toInt()
            val height = retriever.extractMetadata(METADATA_KEY_VIDEO_HEIGHT)?.toInt()
            val duration = retriever.extractMetadata(METADATA_KEY_DURATION)?.toLong()

            if (width != null && height != null && duration != null)
                duration
            else
                0
        }.also {
            // Release runs after both success and failure, and its own failure is only printed, so
            // it never replaces the result.
            runCatching { retriever.release() }.onFailure { it.printStackTrace() }
        }.getOrElse { if (it is Exception) 0 else throw it }
    }

    /**
     * Same flow as getVideoDurationLong but without the dimension check, so audio files report
     * their real duration.
     */
    fun getAudioDurationLong(videoPath: String?): Long {
        val retriever = MediaMetadataRetriever()
        return runCatching {
            if (videoPath == null) return@runCatching 0L

            retriever.setDataSource(videoPath)

            val duration = retriever.extractMetadata(METADATA_KEY_DURATION)?.toLong()

            if (duration != null)
                duration
            else
                0
        }.also {
            runCatching { retriever.release() }.onFailure { it.printStackTrace() }
        }.getOrElse { if (it is Exception) 0 else throw it }
    }

    fun getVideoDisplay(videoPath: String?): IntArray {
        val retriever = MediaMetadataRetriever()
        return runCatching {
            if (videoPath == null) return@runCatching intArrayOf(0, 0)

            retriever.setDataSource(videoPath)

            // A missing key zeroes only its own entry, for example [1920, 0]. A thrown Exception
            // yields [0, 0].
            intArrayOf(retriever.extractMetadata(METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0,
                retriever.extractMetadata(METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0)
        }.also {
            runCatching { retriever.release() }.onFailure { it.printStackTrace() }
        }.getOrElse { if (it is Exception) intArrayOf(0, 0) else throw it }
    }

    fun File.getMimeType(): String {
        var mime = "*/*"
        val retriever = MediaMetadataRetriever()
        val result = runCatching {
            retriever.setDataSource(path)
            mime = retriever.extractMetadata(METADATA_KEY_MIMETYPE) ?: mime
        }
        runCatching { retriever.release() }.onFailure { it.printStackTrace() }
        // Exceptions fall back to the wildcard type, anything else is passed on
        result.onFailure { if (it !is Exception) throw it }
        return mime
    }

    @JvmStatic
    fun getRandom(len: Int, type: Int): String {
        var result = ""
        // An invalid length or type returns an empty string rather than throwing.
        if (len <= 0 || type > 2 || type < 0) {
            return result
        }
        val rand = Random()
        val sb = StringBuilder()
        when (type) {
            0 -> {
                for (i in 0 until len) {
                    sb.append(rand.nextInt(10))
                }
            }
            1 -> {
                for (i in 0 until len) {
                    // 35 minus 0..9 gives 26..35, which in base 36 are the letters q to z. For
                    // example, a draw of 0 gives "z" and a draw of 9 gives "q". No digits appear
                    // for this type.
                    sb.append((35 - rand.nextInt(10)).toString(36))
                }
            }
            2 -> {
                for (i in 0 until len) {
                    // Values 0..35 in base 36 give digits 0-9 and letters a-z.
                    sb.append((rand.nextInt(36)).toString(36))
                }
            }
        }
        result = sb.toString()
        return result
    }

    private fun compressImage(bitmap: Bitmap, jpgFile: File) {
        runCatching {
            val baos: ByteArrayOutputStream = ByteArrayOutputStream()
            var options = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            // The size is counted in whole KiB, so up to 512,999 bytes still passes as 500.
            // Quality drops 100, 90, 80 and so on until it fits. Any failure is printed and
            // passed on to the caller.
            while (baos.toByteArray().size / 1024 > 500) {
                baos.reset()
                options -= 10
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            }
            // The file is created if absent; FileOutputStream then truncates and overwrites any
            // existing content.
            if (!FileUtils.isFileExists(jpgFile)) {
                jpgFile.createNewFile()
            }
            // use closes the stream even when write or flush throws.
            FileOutputStream(jpgFile).use {
                it.write(baos.toByteArray())
                it.flush()
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrThrow()
    }

    /**
     * Returns true only when a frame was extracted and its JPEG was written. Every failure is
     * reported as false, not thrown.
     */
    fun createCoverFromVideo(
            srcVideoPath: String,
            remoteFile: File,
            width: Int = 512,
            height: Int = 384,
    ): Boolean {
        return runCatching {
            // This reuses the duration check, so sources without readable video width, height and
            // duration are rejected before any thumbnail work.
            if (getVideoDurationLong(srcVideoPath) == 0L) return@runCatching false

            // On API 29 and above the File/Size overload targets the requested size. The older
            // call uses FULL_SCREEN_KIND and ignores width and height.
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ThumbnailUtils.createVideoThumbnail(
                    File(srcVideoPath),
                    Size(width, height),
                    null
                )
            } else {
                ThumbnailUtils.createVideoThumbnail(srcVideoPath, Thumbnails.FULL_SCREEN_KIND)
            }
            if (bitmap != null) {
                // The compression failure is captured here so the bitmap is still recycled before
                // false is returned.
                val written = runCatching { compressImage(bitmap, remoteFile) }.isSuccess
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                return@runCatching written
            }
            return@runCatching false
        }.getOrElse { false }
    }

    /**
     * Returns null for a non-positive edge or a failed bitmap call. If either side is not larger
     * than edgeLength, the same input bitmap is returned uncropped.
     */
    fun centerSquareScaleBitmap(bitmap: Bitmap, edgeLength: Int): Bitmap? {
        if (edgeLength <= 0) {
            return null
        }
        var result = bitmap
        val widthOrg = bitmap.width
        val heightOrg = bitmap.height
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // The shorter side is scaled to edgeLength, keeping the aspect ratio. For example,
            // 1000x500 with edge 200 gives longerEdge 200*1000/500 = 400, so the bitmap is scaled
            // to 400x200.
            val longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg)
            var scaledWidth = if (widthOrg > heightOrg) longerEdge else edgeLength
            var scaledHeight = if (widthOrg > heightOrg) edgeLength else longerEdge
            val scaledBitmap: Bitmap?
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            } catch (e: Exception) {
                return null
            }
            // Continuing the example, xTopLeft = (400-200)/2 = 100 and yTopLeft = 0, so the
            // centred 200x200 square is cut out. Only the intermediate scaled bitmap is recycled,
            // never the caller's.
            val xTopLeft = (scaledWidth - edgeLength) / 2
            val yTopLeft = (scaledHeight - edgeLength) / 2
            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength)
                scaledBitmap!!.recycle()
            } catch (e: Exception) {
                return null
            }
        }
        return result
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resourceId =
                context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the framework has no such dimen, which gives a height of 0.
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    fun isShowFullScreen(): Boolean {
        var r = false
        val result = runCatching {
            // A missing setting throws SettingNotFoundException, which is captured here and yields
            // false.
            Settings.Global.getInt(Utils.getApp().contentResolver, "force_fsg_nav_bar")
        }
        if (result.getOrNull() != null) {
            // True only when the setting reads exactly 1.
            if (1 == result.getOrThrow()) {
                r = true
            }
        }
        return r
    }

    fun isGestureLineShow(): Boolean {
        var r = false
        val result = runCatching {
            Settings.Global.getInt(Utils.getApp().contentResolver, "hide_gesture_line")
        }
        if (result.getOrNull() != null) {
            // True only when the setting reads exactly 0. A missing setting counts as false.
            if (0 == result.getOrThrow()) {
                r = true
            }
        }
        return r
    }

    // Installed when some package name starts with pkg (a game or one of its variants).
    fun isMohuAppInstalled(context: Context, pkg: String?): Boolean = !pkg.isNullOrEmpty() &&
            context.packageManager.getInstalledPackages(0).any { it.packageName.startsWith(pkg) }

    fun canSilenceInstall(): Boolean {
        // The brand is lowercased first, so the comparison ignores case.
        return Build.BRAND.lowercase(Locale.getDefault()) == "mivarex"
    }

    fun isSystemBsAccountAppSupportBindXiaomi(): Boolean {
        LogUtils.i(
                "com.mivarex.bsaccount version " + AppUtils.getAppVersionCode("com.mivarex.bsaccount") + " com.mivarex.bsaccount installed " + AppUtils.isAppInstalled(
                        "com.mivarex.bsaccount"
                )
        )
        // Requires both a version code above 7 and the package being installed. Both values are
        // logged first for diagnosis.
        return AppUtils.getAppVersionCode("com.mivarex.bsaccount") > 7 && AppUtils.isAppInstalled(
                "com.mivarex.bsaccount"
        )
    }

    fun getSystemBsAccLoginState(act: Context?): Boolean? {
        // null when the account app's provider is absent (no state to tell); otherwise true only
        // when a nickname was read.
        if (act?.packageManager?.resolveContentProvider("com.mivarex.bsaccount.sdk.comm.provider", 0) == null) return null
        return getSystemBsAcctNickName(act) != null
    }

    fun getSystemBsAcctNickName(act: Context?): String? {
        // A null Context leaves mCursor null, so the !! below throws and the catch returns null.
        val mCursor: Cursor? = try {
            act?.contentResolver?.query(
                    Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/getUserProfile"),
                    null,
                    null,
                    null,
                    null
            )
        } catch (e: java.lang.Exception) {
            LogUtils.i("system not support get bsaccount info")
            return null
        }
        try {
            var nickname: String? = null
            mCursor!!.use { cursor ->
                while (cursor.moveToNext()) {
                    // When several rows exist, the last row's nickName wins. A missing column
                    // gives index -1, getString throws, and the method returns null.
                    nickname = cursor.getString(cursor.getColumnIndex("nickName"))
                }
                LogUtils.d("system bsaccount nickname $nickname")
            }
            return nickname
        } catch (e: Exception) {
            LogUtils.i("system not support get bsaccount info")
            return null
        }
    }

    fun getGsonWithoutExpose(): Gson {
        val builder = GsonBuilder()
        builder.excludeFieldsWithoutExposeAnnotation()
        builder.serializeNulls()
        return builder.create()
    }

    fun bitmapToByte(bitmap: Bitmap?): ByteArray {
        val baos = ByteArrayOutputStream()
        // A null bitmap yields an empty array. PNG is lossless, so the quality argument has no
        // effect.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * if versionName equal currentVersion, return 0, if currentVersion > versionName, return 1, otherwise return -1
     */
    fun compareVersion(currentVersion: String, versionName: String?): Int {
        // An exact string match returns 0 early. A null versionName always counts as older, so the
        // result is 1.
        if (versionName == currentVersion) return 0
        if (versionName == null) return 1
        val versionNameSegments: List<String> = versionName.trim().split(".")

        val currentVersionSegments: List<String> = currentVersion.trim().split(".")
        val length = Math.min(currentVersionSegments.size, versionNameSegments.size)
        var difference = 0
        var i: Int
        i = 0
        while (i < length) {
            difference = try {
                // Numeric segments are compared as integers, so "10" beats "9". If either segment
                // is non-numeric, the comparison falls back to string order, so "1a" against "1b"
                // is negative.
                currentVersionSegments[i].toInt() - versionNameSegments[i].toInt()
            } catch (e: java.lang.NumberFormatException) {
                currentVersionSegments[i].compareTo(versionNameSegments[i])
            }
            if (difference != 0) {
                break
            }
            i++
        }
        // The common prefix is equal here and i equals length. A longer list wins only through a
        // non-zero or non-numeric extra segment, and blank segments are skipped. For example,
        // "1.2.1" against "1.2" gives 1, while "1.2.0" or "1.2." against "1.2" gives 0.
        if (difference == 0) {
            if (currentVersionSegments.size > length) {
                try {
                    for (a in i until currentVersionSegments.size) {
                        if (!currentVersionSegments[a].isBlank() && currentVersionSegments[a].toInt() > 0) {
                            return 1
                        }
                    }
                } catch (e: java.lang.NumberFormatException) {
                    return 1
                }
            }
            try {
                // The same check runs on versionName's extra segments, returning -1 when one is
                // non-zero or non-numeric.
                for (a in i until versionNameSegments.size) {
                    if (!versionNameSegments[a].isBlank() && versionNameSegments[a].toInt() > 0) {
                        return -1
                    }
                }
            } catch (e: java.lang.NumberFormatException) {
                return -1
            }
            return 0
        } else return if (difference > 0) 1 else -1
    }
}

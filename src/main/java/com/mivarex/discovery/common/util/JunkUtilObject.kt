package com.mivarex.discovery.common.util

import android.content.Context
import android.graphics.Point
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.mivarex.discovery.common.widget.span.SpanToast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Date
import com.mivarex.discovery.common.util.clickThrottleFirst as throttleClicks
import com.mivarex.discovery.common.util.vibrateNotify as vibrate

/**
 * The top-level functions of JunkUtil.kt (facade JunkUtilKt) as members of an object, for the
 * callers that write `JunkUtil.x(...)`. Each member forwards to the top-level one.
 */
object JunkUtil {
    @get:JvmName("sGson")
    val sGson: Gson get() = com.mivarex.discovery.common.util.sGson

    @get:JvmName("SGson")
    val SGson: Gson get() = com.mivarex.discovery.common.util.sGson

    @JvmStatic
    fun getSGson(): Gson = com.mivarex.discovery.common.util.sGson

    val LAZY_IMEI: String get() = com.mivarex.discovery.common.util.LAZY_IMEI

    val LAZY_ANDROID_ID: String get() = com.mivarex.discovery.common.util.LAZY_ANDROID_ID

    @get:JvmName("LAZY_MODEL")
    val LAZY_MODEL: String get() = com.mivarex.discovery.common.util.LAZY_MODEL

    @JvmStatic
    fun getLAZY_MODEL(): String = com.mivarex.discovery.common.util.LAZY_MODEL

    @get:JvmName("VERSION_NAME")
    val VERSION_NAME: String get() = com.mivarex.discovery.common.util.VERSION_NAME

    @JvmStatic
    fun getVERSION_NAME(): String = com.mivarex.discovery.common.util.VERSION_NAME

    @JvmStatic
    fun getVERSION_CODE(): Int = com.mivarex.discovery.common.util.VERSION_CODE

    @JvmStatic
    fun getSCREEN_SIZE(): Point = com.mivarex.discovery.common.util.SCREEN_SIZE

    @get:JvmName("IS_DEBUG")
    val IS_DEBUG: Boolean get() = com.mivarex.discovery.common.util.IS_DEBUG

    @JvmStatic
    fun getIS_DEBUG(): Boolean = com.mivarex.discovery.common.util.IS_DEBUG

    @JvmStatic
    fun getCacheFolder(context: Context, vararg childFileNames: String): File =
        context.getCacheFolder(*childFileNames)

    @JvmStatic
    fun getFileFolder(context: Context, vararg childFileNames: String): File =
        context.getFileFolder(*childFileNames)

    @JvmStatic
    fun getFormatNumStr(num: Long): String = com.mivarex.discovery.common.util.getFormatNumStr(num)

    @JvmStatic
    fun format2Str(date: Date?): String = date.format2Str()

    @JvmStatic
    fun empty2Null(str: String?): String? = str.empty2Null()

    @JvmStatic
    fun emptyOrBlank2Null(str: String?): String? = str.emptyOrBlank2Null()

    @JvmStatic
    fun ignore2Null(value: String?, ignoreValue: String): String? = value.ignore2Null(ignoreValue)

    @JvmStatic
    fun ignore2Null(value: Int?, ignoreValue: Int): Int? = value.ignore2Null(ignoreValue)

    @JvmStatic
    fun ignore2Null(value: Long?, ignoreValue: Long): Long? = value.ignore2Null(ignoreValue)

    @JvmStatic
    fun bsEncryptStr(str: String): String = str.bsEncryptStr()

    @JvmStatic
    fun bsDecryptStr(str: String): String = str.bsDecryptStr()

    /** Throttled clicks on [view]; [onNext] gets the clicked view. */
    @JvmStatic
    fun <T : View> clickThrottleFirst(
        view: T?, disposable: CompositeDisposable? = null, interval: Int = 200, onNext: (T) -> Unit
    ): Disposable? = view.throttleClicks(disposable, interval) { onNext(this) }

    /** The same as an extension, for callers that import `JunkUtil.clickThrottleFirst`. */
    @JvmName("clickThrottleFirstExt")
    fun <T : View> T?.clickThrottleFirst(
        disposable: CompositeDisposable? = null, interval: Int = 200, block: (T) -> Unit
    ): Disposable? = throttleClicks(disposable, interval) { block(this) }

    /** [isFail] is passed on as `positive`: true gives one pulse, false two. */
    @JvmStatic
    fun vibrateNotify(view: View, isFail: Boolean, delayMs: Long = 200): Unit? = view.vibrate(isFail, delayMs)

    @JvmName("vibrateNotifyExt")
    fun View.vibrateNotify(positive: Boolean, delayMs: Long = 200): Unit? = vibrate(positive, delayMs)

    @JvmStatic
    fun <T> weakRef(obj: T?): T? = obj.weakRef()

    @JvmStatic
    fun toggleState(view: LottieAnimationView) = view.toggleState()

    @JvmStatic
    fun notifyData(adapter: MultiTypeAdapter, newList: List<Any>?, startIndex: Int = 0) =
        adapter.notifyData(newList, startIndex)

    @JvmStatic
    fun scanFile(file: File) = file.scanFile()

    @JvmStatic
    fun copyFromAsset(file: File, assetName: String): Long = file.copyFromAsset(assetName)

    @JvmStatic
    fun toastSpan(context: Context, vararg spanBlocks: SpanToast.SpanBlock): SpanToast =
        context.toastSpan(*spanBlocks)

    @JvmStatic
    fun getAssertPath(assertPath: String): String = com.mivarex.discovery.common.util.getAssertPath(assertPath)

    @JvmStatic
    fun deeplinkJump(context: Context, deeplink: String?): Unit? = context.deeplinkJump(deeplink)

    @JvmStatic
    fun startThirdApp(context: Context, packageName: String?): Unit? = context.startThirdApp(packageName)

    @JvmStatic
    fun checkAudioRecordPermission(block: (() -> Unit)? = null) =
        com.mivarex.discovery.common.util.checkAudioRecordPermission(block)

    @JvmStatic
    fun isK3Device(): Boolean = com.mivarex.discovery.common.util.isK3Device()

    @JvmStatic
    fun enableComponent(context: Context, clsName: String) = context.enableComponent(clsName)
}

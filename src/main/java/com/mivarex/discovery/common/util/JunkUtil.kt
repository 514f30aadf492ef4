/*
 * Collects top-level helpers and lazily computed app-wide values: device and build info, JSON
 * conversion, storage folders, number and elapsed-time formatting, mapping sentinel values to
 * null, view helpers for click throttling, image loading, rounded clipping and haptics, and small
 * intent, permission and file utilities. Each `by lazy` value is computed once, on first read, and
 * most of them read from Utils.getApp(), so that application must already be set. toJson, fromJson
 * and isJson all share the single sGson instance and turn parse errors into null or false.
 * vibrateNotify and vibrateRepeat share the mutable mVibrationJob, so starting either one cancels
 * whichever job is still pending.
 */
package com.mivarex.discovery.common.util

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Outline
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.discovery.common.BuildConfig
import com.mivarex.discovery.common.R
import com.mivarex.discovery.common.widget.span.SpanToast
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt
import org.jetbrains.anko.dip

const val PLATFORM = "android"

/**
 * 获取IMEI
 */
val LAZY_IMEI: String by lazy {
    // When deviceInfo() yields no IMEI, a fixed prefix is joined with the last six digits of the
    // current millisecond time. Adding 1000000 and dropping the first character zero-pads them,
    // e.g. a remainder of 42 gives "1000042", then "000042". Being lazy, the value is fixed for
    // the process but differs between launches.
    Utils.getApp().deviceInfo()?.imei ?: "86764102" +
            "00000" + (1000000 + (System.currentTimeMillis() % 1000000)).toString().substring(1)
}

/**
 * 获取AndroidId
 */
val LAZY_ANDROID_ID: String by lazy {
    // Falls back to a fixed literal when deviceInfo() returns null or carries no androidId, so
    // every device in that state reports the same value.
    Utils.getApp().deviceInfo()?.androidId ?: "anko"
}

/**
 * 获取手机型号
 */
val LAZY_MODEL: String by lazy {
    "${android.os.Build.MODEL}#${LAZY_IMEI}"
}

/**
 * 版本号
 */
val VERSION_CODE: Int by lazy {
    BuildConfig.VERSION_CODE
}

/**
 * 版本名称
 */
val VERSION_NAME: String by lazy {
    BuildConfig.VERSION_NAME
}


/**
 * 获取屏幕尺寸
 */
val SCREEN_SIZE: Point by lazy {
    // getRealSize reports the full display in pixels, including areas used by system bars, in the
    // orientation current at first read; because the value is lazy, it is not updated after a
    // rotation.
    Point().apply {
        val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(this)
    }
}

/**
 * 当前Locale/语言信息
 */
val LAZY_LOCAL: String by lazy {
    // Uses only the first configured locale, e.g. "en_US"; when the locale has no country the
    // result ends in an underscore, such as "en_".
    Utils.getApp().resources.configuration.locales.run {
        "${get(0).language}_${get(0).country}"
    }
}

/**
 * 获取Debug模式
 */
val IS_DEBUG: Boolean by lazy { BuildConfig.DEBUG }

/**
 * A null receiver gives null; attempt catches anything Gson throws, and its value is null in that
 * case, so a serialization failure also returns null.
 */
inline fun <reified T> T?.toJson(): String? {
    return if (this == null) null else attempt {
        sGson.toJson(this)
    }.value
}

/**
 * Json转对象 (包括List/Set)
 * ```
 *   String toJson = arrayList.toJson();
 *   ArrayList list = toJson.fromJson<ArrayList>();
 * ```
 */
inline fun <reified T> String?.fromJson(): T? {
    return if (this == null) null else {
        try {
            // The anonymous TypeToken subclass captures the reified T with its type arguments, so
            // fromJson<List<Foo>>() builds Foo elements rather than generic maps.
            sGson.fromJson(this, object : TypeToken<T>() {}.type)
        } catch (exception: Exception) {
            // Any parse or type error is printed and turned into null, so callers cannot tell
            // malformed JSON apart from a null input.
            exception.printStackTrace()
            null
        }
    }
}

/**
 * Computed once per process from the application context.
 */
val BS_OS_FINGERPRINT: String by lazy {
    DeviceInfo.getBsOsFingerprint(Utils.getApp())
}

/**
 * The single Gson instance reused by toJson, fromJson and isJson.
 */
val sGson: Gson by lazy { Gson() }

fun File?.deep2String(): String {
    // A null or missing file gives a fixed message; otherwise lastModified is epoch milliseconds
    // and length is in bytes.
    return if (this == null || !this.exists()) {
        "file is not exist!"
    } else {
        "[\n" +
                "\tName:$name\n" +
                "\tAbsolutePath:$absolutePath\n" +
                "\tLastModified:${lastModified()}\n" +
                "\tLength:${length()}\n" +
                "]"
    }
}

/**
 * 判断是否为标准的Json
 */
inline fun <reified T> String?.isJson(): Boolean {
    // Null or whitespace-only input gives false. Only text that starts with "{" and ends with "}"
    // is tried, so JSON arrays such as "[1]" are rejected, and so is " {}" with a leading space,
    // because the text is not trimmed.
    return emptyOrBlank2Null()?.run {
        if (!startsWith("{") || !endsWith("}")) return false
        try {
            // Passing the brace check is not enough: Gson must also produce a non-null T without
            // throwing.
            val obj = sGson.fromJson<T>(this, object : TypeToken<T>() {}.type)
            obj != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    } ?: false
}

/**
 * 获取App缓存目录
 */
fun Context.getCacheFolder(vararg childFileNames: String): File {
    // externalCacheDir is null when external storage is unavailable; in that case the app shows a
    // toast, exits and throws instead of returning.
    val parent = externalCacheDir
    if (parent != null) {
        var storedFolder = parent
        for (childFolder in childFileNames) {
            // Each name nests one level deeper, e.g. ("img", "thumb") resolves to
            // <cache>/img/thumb; the result of mkdirs is not checked.
            storedFolder = File(storedFolder, childFolder)
        }
        if (!storedFolder.exists()) {
            storedFolder.mkdirs()
        }
        return storedFolder
    } else {
        val exception = SecurityException("No storage permissions!")
        ToastUtils.showLong(exception.message)
        AppUtils.exitApp()
        throw exception
    }
}

/**
 * 获取App默认文件目录
 */
fun Context.getFileFolder(vararg childFileNames: String): File {
    // Below Android Q, files go to the external cache folder; on Q and above they go to the app's
    // external files directory.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        getCacheFolder(*childFileNames)
    } else {
        val parent = getExternalFilesDir(null)
        if (parent != null) {
            var storedFolder = parent
            for (childName in childFileNames) {
                storedFolder = File(storedFolder, childName)
            }
            if (!storedFolder.exists()) {
                storedFolder.mkdirs()
            }
            storedFolder
        } else {
            val exception = SecurityException("No storage permissions!")
            ToastUtils.showLong(exception.message)
            AppUtils.exitApp()
            throw exception
        }
    }
}

/**
 * Long数量格式化
 */
fun getFormatNumStr(num: Long): String {
    // Negative counts show as "0". Values up to 9999 are printed as they are.
    if (num < 0) {
        return "0"
    }
    if (0 <= num && 9999 >= num) {
        return num.toString()
    } else if (10000 <= num && 99999999 >= num) {
        // Divides by 10^4 and rounds to two decimals, then trims trailing zeros: 12345 gives
        // "1.23万", 15000 gives "1.5万", and 20000 gives "2万".
        val str = String.format(Locale.US, "%.2f", num / 10000f)
        val strArray = str.split(".")
        return "${strArray[0]}${strArray[1].trimEnd('0').run { if (isNotEmpty()) ".$this" else "" }}万"
    } else {
        // From 10^8 upward the same trimming applies in units of 亿, e.g. 150000000 gives "1.5亿".
        val str = String.format(Locale.US, "%.2f", num / 100000000f)
        val strArray = str.split(".")
        return "${strArray[0]}${strArray[1].trimEnd('0').run { if (isNotEmpty()) ".$this" else "" }}亿"
    }
}

/**
 * 距今时长格式化：
 * 一分钟内显示 just，一小时内按分钟，一天内按小时，
 * 一年内为 MM-dd HH:mm，其余为 yyyy-MM-dd HH:mm
 */
fun Date?.format2Str(): String {
    if (this == null) {
        return ""
    }
    val context = Utils.getApp()
    // span is in whole seconds. A date in the future gives a negative span, which matches no range
    // and so falls through to the full yyyy-MM-dd HH:mm form.
    val span = (System.currentTimeMillis() - time) / 1000    // 毫秒转秒
    // Ranges include both ends: 3600 s gives "60 minutes" rather than one hour, 86400 s gives 24
    // hours, and 31536000 s (365 days) still uses MM-dd HH:mm.
    return when (span) {
        in 0..60 -> context.resources.getString(R.string.common_time_ago_just)
        in 61..3600 -> context.resources.getQuantityString(
            R.plurals.common_time_ago_minute,
            (span / 60).toInt(), (span / 60).toInt()
        )
        in 3601..86400 -> context.resources.getQuantityString(
            R.plurals.common_time_ago_hour,
            (span / 3600).toInt(), (span / 3600).toInt()
        )
        in 86401..31536000 -> DateUtil.getStringByFormat(
            this,
            "MM-dd HH:mm"
        )
        else -> DateUtil.getStringByFormat(
            this,
            "yyyy-MM-dd HH:mm"
        )
    }
}

/**
 * Lottie动画在起止状态间切换
 */
fun LottieAnimationView.toggleState() {
    // Merge paths are switched on before any playback, because some animations need them to draw
    // correctly.
    if (!isMergePathsEnabledForKitKatAndAbove) {
        enableMergePathsForKitKatAndAbove(true)
    }
    if (isAnimating) {
        cancelAnimation()
    }
    // Only progress of exactly 0 counts as the start state. Any other progress, including a frame
    // where a running animation was just cancelled, takes the reset branch.
    if (progress == 0f) {
        progress = 1f
        speed = 1.5f
        playAnimation()
        // Forward playback runs at 1.5x speed with a haptic pulse. The reset branch only jumps
        // back to 0 and sets speed 10, without playing.
        performHapticFeedback(10)
    } else {
        progress = 0f
        speed = 10f
    }
}


/**
 * 获取加密字符串
 */
fun String.bsEncryptStr(): String =
    EncryptUtils.getBsEncryptString(this, "YOUR_APP_ID") ?: ""

/**
 * 获取解密字符串
 */
fun String.bsDecryptStr(): String =
    EncryptUtils.getBsDecryptString(this, "YOUR_APP_ID") ?: ""

/**
 * 空字符串转空
 */
fun String?.empty2Null(): String? = ignore2Null("")

/**
 * A match is an exact equality check; empty2Null is this function with "" as the value to ignore.
 */
fun String?.ignore2Null(ignoreValue: String = ""): String? =
    if (this == null || this == ignoreValue) null else this

/**
 * Whitespace-only text becomes null, but any other string is returned as it is, untrimmed.
 */
fun String?.emptyOrBlank2Null(): String? = if (this.isNullOrBlank()) null else this

/**
 * 等于忽略值（默认为0）的数字转空
 */
fun Int?.ignore2Null(ignoreValue: Int = 0): Int? = if (this == null || this == ignoreValue) null else this

/**
 * Works like the Int version: a value equal to ignoreValue, 0 by default, becomes null.
 */
fun Long?.ignore2Null(ignoreValue: Long = 0): Long? = if (this == null || this == ignoreValue) null else this

fun Float?.ignore2Null(ignoreValue: Float = 0f): Float? = if (this == null || this == ignoreValue) null else this

fun Double?.ignore2Null(ignoreValue: Double = 0.0): Double? = if (this == null || this == ignoreValue) null else this

/**
 * 针对未能穷举所有忽略值的情况（如List<String?>），可使用toNull()
 * @param ignoreValue 自定义entry
 * @param condition 自定义条件
 */
fun <T> T?.toNull(
    ignoreValue: T? = null,
    condition: (T?, T?) -> Boolean = { thisValue, ignore -> thisValue == ignore }
): T? =
    if (this == null || condition(this, ignoreValue)) null else this


/**
 * 包含点击抖动处理
 * 单位时间内只投放最先的那一次事件（{interval}ms）
 */
fun <T : View> T?.clickThrottleFirst(
    disposable: CompositeDisposable? = null, interval: Int = 200,
    clickAction: T.() -> Unit
): Disposable? {
    // A null view gives null and creates no subscription.
    if (this == null) {
        return null
    }

    // RxView.clicks installs its own click listener on the view. throttleFirst passes the first
    // click and drops the rest of its window: with 200 ms, clicks at 0, 150 and 250 ms deliver the
    // ones at 0 and 250.
    return RxView.clicks(this)
        .throttleFirst(interval.toLong(), TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            this.clickAction()
        }.also {
            // When no CompositeDisposable is given, the caller has to keep and dispose the
            // returned Disposable.
            disposable?.run { it.addTo(disposable) }
        }
}

/**
 * MultiTypeAdapter数据更新
 */
fun MultiTypeAdapter.notifyData(
    newList: List<Any>?,
    startIndex: Int = 0,
    changeSize: Int = newList?.size ?: 0,
    immediately: Boolean = true
) {
    // A null newList changes nothing. With immediately false, the items are replaced but no notify
    // call is made.
    run {
        val oldSize = items.size
        newList?.run {
            // Copies the list, so later changes to the caller's list do not reach the adapter.
            items = ArrayList(this)
            val newSize = items.size
            if (immediately) {
                // Example: 5 old items and 3 new ones removes the range (3, 2), then marks
                // (startIndex, min(3 - startIndex, changeSize)) as changed.
                if (oldSize > newSize) {
                    notifyItemRangeRemoved(newSize, oldSize - newSize)
                } else if (newSize > oldSize) {
                    notifyItemRangeInserted(oldSize, newSize - oldSize)
                }
                notifyItemRangeChanged(
                    startIndex,
                    min(newSize - startIndex, changeSize)
                )
            }
        }
    }
}

/**
 * as? 的包装类
 */
inline fun <reified T> Any?.cast(): T? = this as? T

/**
 * List中元素相应类型的解析
 */
inline fun <reified E> List<*>?.cast(): ArrayList<E>? {
    // Keeps only the elements that are instances of E and drops nulls and other types, e.g. [1,
    // "a", null, 2] gives [1, 2]; a null list gives null.
    if (this == null) {
        return null
    }
    val result = arrayListOf<E>()
    this.forEach {
        val obj = it as? E
        obj?.run {
            result.add(obj)
        }
    }
    return result
}

/**
 * 保证disposable并不为空且存活
 */
inline fun <T : Disposable?> T.aliveOrNull(block: T.() -> Unit): T? {
    // Runs block only on a live, non-disposed receiver and returns that receiver; otherwise
    // returns null without running block.
    return if (this == null || this?.isDisposed == true) {
        null
    } else {
        this.block()
        this
    }
}

fun <T : Disposable?> T.aliveOrNull(): T? {
    return if (this == null || this?.isDisposed == true) {
        null
    } else {
        this
    }
}

/**
 * 并发安全删除
 */
inline fun <E> ArrayList<E>.safeRemoveIf(predicate: (E) -> Boolean): Boolean {
    // Removes through the list's own iterator, so removing during the loop does not raise
    // ConcurrentModificationException. The predicate sees every element, and the result is true if
    // at least one was removed.
    val iterator = this.iterator()
    var removedOne = false
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.apply {
                remove()
                removedOne = true
            }
        }
    }
    return removedOne
}

/**
 * 并发安全删除（删除第一个符合条件的对象后即终止）
 */
inline fun <E> ArrayList<E>.safeRemoveFirstIf(predicate: (E) -> Boolean): Boolean {
    // Stops at the first match, so later elements are never passed to the predicate.
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.apply {
                remove()
            }
            return true
        }
    }
    return false
}

/**
 * 并发安全删除
 */
inline fun <K, V> HashMap<K, V>.safeRemoveIf(predicate: (Pair<K, V>) -> Boolean): Boolean {
    val iterator = this.iterator()
    var removedOne = false
    while (iterator.hasNext()) {
        val entry = iterator.next()
        // Each entry is passed to the predicate as a new Pair of its key and value.
        if (predicate(Pair(entry.key, entry.value))) {
            iterator.apply {
                remove()
                removedOne = true
            }
        }
    }
    return removedOne
}


/**
 * [可为空参数] Glide加载大图
 */
fun QMUIRadiusImageView.loadByGlide(imgPath: String?, highQuality: Boolean = false) {
    run {
        // Nothing is loaded for a null or empty path, and the current image is left in place.
        if (imgPath.isNullOrEmpty()) {
            return
        }
        val activity = this.context as? Activity
        // Glide refuses requests for a destroyed activity, so the load is skipped here; a context
        // that is not an Activity skips this check.
        if (activity?.isDestroyed == true) {
            return
        }
        attempt {
            // RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha channel.
            val format = if (highQuality) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565
            // submit() loads into a detached target instead of into the view, so the image only
            // appears through onResourceReady; Glide.with(this) ties the request to the view's
            // lifecycle.
            Glide.with(this)
                .asDrawable()
                .load(imgPath)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions().format(format))
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // post sets the drawable on the view's UI thread, whichever thread the
                            // callback runs on.
                            post {
                                setImageDrawable(resource)
                            }
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false in both callbacks lets Glide go on with its normal
                            // handling; a failure leaves the previous image showing.
                            return false
                        }

                    }
                )
                .submit()
        }.error?.printStackTrace()
    }
}


/**
 * SpanToast的便捷用法
 */
fun Context.toastSpan(
    vararg spanBlocks: SpanToast.SpanBlock
): SpanToast {
    // Builds the toast on the given layout with its message TextView, applies the spans, shows it
    // and returns the toast that is now visible.
    return SpanToast(this)
        .setLayoutRes(R.layout.layout_toast_span, R.id.tv_toast_msg)
        .setSpan(*spanBlocks)
        .show()
}

/**
 * 震动提醒
 */
var mVibrationJob: Job? = null

/**
 * Holds the view only weakly, so a pending job does not keep a detached view alive. After delayMs
 * it pulses once when positive, otherwise twice, 50 ms apart. The result is null when no exception
 * occurred and Unit when one was caught and printed.
 */
fun View.vibrateNotify(positive: Boolean, delayMs: Long = 200): Unit? {
    return attempt {
        if (mVibrationJob?.isCancelled == false) {
            mVibrationJob?.cancel()
        }
        val viewRef = WeakReference(this)
        // The pulses are triggered from a Dispatchers.IO thread, not the main thread.
        mVibrationJob = GlobalScope.launch(Dispatchers.IO) {
            delay(delayMs)
            repeat(if (positive) 1 else 2) {
                viewRef.get()?.performHapticFeedback(10)
                delay(50)
            }
        }
    }.error?.printStackTrace()
}

/**
 * durationMs is the pause after each pulse, not the pulse length; a repeat of 0 or less gives no
 * pulses.
 */
fun View.vibrateRepeat(repeat: Int, delayMs: Long = 200, durationMs: Long = 50): Unit? {
    return attempt {
        if (mVibrationJob?.isCancelled == false) {
            mVibrationJob?.cancel()
        }
        val viewRef = WeakReference(this)
        mVibrationJob = GlobalScope.launch(Dispatchers.IO) {
            delay(delayMs)
            repeat(repeat) {
                viewRef.get()?.performHapticFeedback(10)
                delay(durationMs)
            }
        }
    }.error?.printStackTrace()
}


/**
 * 初始化弱引用
 */
fun <T> T?.weakRef(): T? {
    return if (this == null)
        null
    else {
        WeakReference(this).get()
    }
}

/**
 * NEW_TASK lets this work from a non-Activity context. A null or empty link does nothing, and a
 * failed launch, such as no app handling the link, is caught and printed.
 */
fun Context.deeplinkJump(deeplink: String?): Unit? {
    return attempt {
        if (!deeplink.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }.error?.printStackTrace()
}

fun Context.startThirdApp(packageName: String?): Unit? {
    return attempt {
        if (!packageName.isNullOrEmpty()) {
            // getLaunchIntentForPackage gives null when the package is not installed or has no
            // launcher entry; the resulting failure is caught by attempt and printed.
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        }
    }.error?.printStackTrace()
}

/**
 * 圆角View【View的OutlineProvider】
 */
fun <T : View> T.clipRound(radius: Int): T {
    // The outline is rebuilt from the view's current size each time it is queried. radius is in
    // dp, e.g. 8 becomes 24 px at 3x density.
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, this@clipRound.context.dip(radius).toFloat())
        }
    }
    // Without clipToOutline the outline would only shape shadows; with it, drawing is clipped to
    // the rounded rect. Returns the view for chaining.
    this.clipToOutline = true
    return this
}

inline fun <reified T : Any> SPUtils.getByStringRes(@StringRes resId: Int, defValue: T): T {
    // The stored key is the text of the string resource, and the runtime type of defValue picks
    // the getter, e.g. false reads with getBoolean.
    val v: Any? = when (defValue) {
        is String -> getString(StringUtils.getString(resId), defValue)
        is Int -> getInt(StringUtils.getString(resId), defValue)
        is Long -> getLong(StringUtils.getString(resId), defValue)
        is Float -> getFloat(StringUtils.getString(resId), defValue)
        is Boolean -> getBoolean(StringUtils.getString(resId), defValue)
        else -> TypeCastException("unsupported type to cast")
    }
    return v as T
}


fun checkAudioRecordPermission(block: (() -> Unit)? = null) {
    // When the permission is already granted, block runs at once. Otherwise the microphone group
    // is requested, block runs only after it is granted, and denial or a rationale does nothing.
    if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
        PermissionUtils.permission(PermissionConstants.MICROPHONE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    block?.invoke()
                }

                override fun onDenied() {
                }
            })
            .rationale { _, _ -> }
            .request()
    } else {
        block?.invoke()
    }
}


/**
 * 拷贝assert文件
 */
fun File.copyFromAsset(assetName: String): Long {
    // The asset is opened before any stream is in use, so a missing asset throws right away. Both
    // streams are closed by use, even on failure. The file is overwritten, and the byte count
    // copied is returned.
    val assets = Utils.getApp().assets
    val ais = assets.open(assetName)
    return ais.use { input ->
        FileOutputStream(this).use { output ->
            input.copyTo(output).also {
                output.flush()
            }
        }
    }
}

/**
 * Demonstrates the null-mapping helpers; every value maps to null, so it prints "null" seven
 * times, with f6 placed before f5.
 */
fun main() {
    val f0: Int? = 6.ignore2Null(6)
    val f1: Int? = 0.ignore2Null()
    val f2: Long? = (-1L).ignore2Null(-1)
    val f3: Float? = 0.0F.ignore2Null()
    val f4: Double? = 0.0.ignore2Null()
    val f6: String? = "".empty2Null()
    val f5: String? = "   ".emptyOrBlank2Null()
    System.out.println("$f0,$f1,$f2,$f3,$f4,$f6,$f5")
}

/**
 * 是否为K3设备
 */
fun isK3Device(): Boolean {
    // An exact, case-sensitive match on the device build name.
    return Build.DEVICE == "katyusha"
}

/**
 * 是否为P3设备
 */
fun isP3Device(): Boolean {
    return Build.DEVICE == "patriot"
}

/**
 * clsName is resolved against this context's package, and DONT_KILL_APP keeps the running process
 * alive while the state changes.
 */
fun Context.enableComponent(clsName: String) {
    packageManager.setComponentEnabledSetting(
        ComponentName(this, clsName),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    )
}

/***
 * 通过 Intent 让媒体数据库重新扫描文件
 */
fun File.scanFile() {
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.fromFile(this)
    Utils.getApp().sendBroadcast(intent)
}

fun File.mimeType(): String {
    val fileNameMap = URLConnection.getFileNameMap()
    // The type is looked up by file-name extension only; an unknown or missing extension gives
    // "multipart/form-data".
    val contentTypeFor = fileNameMap.getContentTypeFor(name)
    return contentTypeFor ?: "multipart/form-data"
}

fun TextView.drawableTop(@DrawableRes resId: Int) {
    // The zeros clear the left, right and bottom drawables, so any already set there are removed.
    setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
}

fun getAssertPath(assertPath: String): String {
    return "file:///android_asset/$assertPath"
}

/**
 * 将文件大小转换为字符串形式
 */
fun Long.fileSizeToString(): String {
    // Divides by 1024 twice, so 1572864 gives "1.50MB"; the default locale is used, so the decimal
    // separator can be a comma.
    return String.format("%.2fMB", this / 1024f / 1024f)
}

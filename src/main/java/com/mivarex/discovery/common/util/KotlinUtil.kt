/*
 * Shared Kotlin extensions and lazily built globals for the app. JSON goes through one Gson
 * instance, `sGson`, which reads and writes dates with an ISO-8601 offset pattern. Storage helpers
 * build nested folders under the app's external dirs and end the app when external storage is
 * unavailable. The remaining helpers cover number and relative-time display, a persisted device
 * identifier, Lottie toggling, throttled clicks and adapter refreshes.
 */
package com.mivarex.discovery.common.util

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.common.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.attempt
import java.io.File
import java.io.Reader
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Round-trips a date with a "+08:00" offset through `sGson`, showing that the `XXX` pattern parses
 * and writes colon-separated zone offsets.
 */
fun main() {
    val dates = """{"Date" : "2019-07-25T23:18:22+08:00"}""".fromJson<HashMap<String, Date>>()
    println(dates)
    val json = dates?.toJson()
    println(json)
}

const val PLATFORM = "android"

/**
 * Yields null for a null receiver rather than the JSON text "null".
 */
fun <T> T?.toJson() = this?.run { sGson.toJson(this) }

/**
 * Any parse failure returns null. The reified `TypeToken` keeps generic arguments, such as
 * `HashMap<String, Date>`, for Gson.
 */
inline fun <reified T : Any> String?.fromJson(): T? =
    try {
        sGson.fromJson(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }

/**
 * Unlike the String overload, parse exceptions are not caught here and reach the caller.
 */
inline fun <reified T : Any> Reader?.fromJson(): T? =
    this?.run { sGson.fromJson(this, object : TypeToken<T>() {}.type) }

/**
 * Returns a fixed message instead of throwing when the file is null or absent.
 */
fun File?.deep2String(): String {
    if (this == null || !exists()) return "file is not exist!"

    return "[\n\tName:$name\n\tAbsolutePath:$absolutePath\n\tLastModified:${lastModified()}\n\tLength:${length()}\n]"
}

/**
 * A null `externalCacheDir` shows a toast, calls `exitApp` and then throws, so callers never
 * receive a null folder.
 */
fun Context.getCacheFolder(vararg childFileNames: String): File {
    var f = externalCacheDir ?: run {
        SecurityException("No storage permissions!").let {
            ToastUtils.showLong(it.message)
            AppUtils.exitApp()
            throw it
        }
    }
    // Each name adds one nested level, so ("a", "b") resolves to cacheDir/a/b.
    childFileNames.forEach { f = File(f, it) }
    if (!f.exists()) {
        f.mkdirs()
    }
    return f
}

/**
 * Same flow as `getCacheFolder`, rooted at `getExternalFilesDir(null)`.
 */
fun Context.getFileFolder(vararg childFileNames: String): File {
    var f = getExternalFilesDir(null) ?: run {
        SecurityException("No storage permissions!").let {
            ToastUtils.showLong(it.message)
            AppUtils.exitApp()
            throw it
        }
    }
    childFileNames.forEach { f = File(f, it) }
    if (!f.exists()) {
        f.mkdirs()
    }
    return f
}

/**
 * Values from 0 to 9999 print unchanged. Larger values are scaled to two decimals and trailing
 * zeros are dropped, so 123456 becomes "12.35万" and 150000000 becomes "1.5亿".
 */
fun getFormatNumStr(num: Long): String {
    return when {
        0 > num || 9999 < num -> {
            when {
                // Values from 10000 to 99999999 use the 万 branch. Everything else in the outer
                // branch, negatives included, is divided by 100000000.
                10000 > num || 99999999 < num -> {
                    String.format(Locale.US, "%.2f", num.toFloat() / 100000000)
                        .split(".")
                        .let {
                            // Trimming "00" leaves nothing, so 120000 yields "12万" with no dot.
                            val float =
                                if (it[1].trimEnd('0').isEmpty()) "" else ".${it[1].trimEnd('0')}"
                            "${it[0]}${float}亿"
                        }
                }
                else -> {
                    String.format(Locale.US, "%.2f", num.toFloat() / 10000)
                        .split(".")
                        .let {
                            val float =
                                if (it[1].trimEnd('0').isEmpty()) "" else ".${it[1].trimEnd('0')}"
                            "${it[0]}${float}万"
                        }
                }
            }
        }
        else -> num.toString()
    }
}

/**
 * A null date gives an empty string.
 */
fun Date?.format2Str(): String {
    if (this == null) return ""
    // The age is in whole seconds; a future date gives a negative value.
    val diff = ((System.currentTimeMillis() - this.time) / 1000)
    return when {
        // Ages from 0 to 60 seconds show the "just" string. Otherwise, an age of 150 seconds gives
        // the minute plural with a count of 2.
        0 > diff || 60 < diff -> {
            when (diff) {
                in 61..3600 -> Utils.getApp().resources.getQuantityString(
                    R.plurals.common_time_ago_minute,
                    (diff / 60).toInt(),
                    (diff / 60).toInt()
                )
                in 3601..1 * 24 * 3600 -> Utils.getApp().resources.getQuantityString(
                    R.plurals.common_time_ago_hour,
                    (diff / 3600).toInt(),
                    (diff / 3600).toInt()
                )
                in 24 * 3600 + 1..365 * 24 * 3600 -> DateUtil.getStringByFormat(
                    this,
                    "MM-dd HH:mm:ss"
                )
                else -> DateUtil.getStringByFormat(this, "yyyy-MM-dd HH:mm:ss")
            }
        }
        else -> Utils.getApp().resources.getString(R.string.common_time_ago_just)
    }
}

// 创建统一的配置项
val sGson: Gson by lazy {
    // `XXX` matches offsets like "+08:00"; `toJson` and `fromJson` share this pattern.
    GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create()
}

/**
 * Reads a static Boolean field by reflection. Any failure, such as a missing class, gives false.
 */
val OVERSEA_FEATURE: Boolean by lazy {
    attempt {
        ReflectUtils.reflect("com.zeusis.android.feature.ZSFeature")
            .field("ZEUSIS_FEATURE_OVERSEA").get() as Boolean
    }.value ?: false
}

/**
 * Computed once per process and cached under the key "fake_random_imei". Later launches reuse the
 * stored value so the identifier stays stable.
 */
val LAZY_IMEI: String by lazy {
    val random_key = "fake_random_imei"
    SPUtils.getInstance("discovery")
        .run {
            getString(random_key)
                .takeIf { it.isNotBlank() }
                ?: (attempt {
                    // Above API 28 the Android ID is used; otherwise the IMEI. An exception from
                    // either yields "".
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                        DeviceUtils.getAndroidID()
                    } else {
                        PhoneUtils.getIMEI()
                    }
                }
                    .value
                    ?: "")
                    .run {
                        // A blank result is replaced with a random UUID, which is stored just as a
                        // real ID would be.
                        if (isNotBlank()) {
                            put(random_key, this)
                            this
                        } else {
                            UUID.randomUUID()
                                .toString()
                                .also { put(random_key, it) }
                        }
                    }
        }
}

val LAZY_ANDROID_ID: String by lazy { DeviceUtils.getAndroidID() }

val VERSION_CODE: Int by lazy { AppUtils.getAppVersionCode() }

val VERSION_NAME: String by lazy { AppUtils.getAppVersionName() }

/**
 * 配置动画状态
 */
fun LottieAnimationView.toggleState() {
    // Stopping a running animation resets progress to 0, so the next check takes the play branch.
    if (isAnimating) {
        cancelAnimation()
        progress = 0f
    }

    // At progress 0 the animation plays at speed 1.5. At any other progress it jumps back to 0 and
    // the speed is set to 10.
    if (progress == 0f) {
        progress = 1.0f
        speed = 1.5f
        playAnimation()
    } else {
        progress = 0f
        speed = 10f
    }
}

/**
 * Returns null when the view is null. If a `CompositeDisposable` is given, the subscription is
 * added to it.
 */
fun <T : View> T?.clickThrottleFirst(
    disposable: CompositeDisposable? = null,
    interval: Int = 500,
    clickAction: T.() -> Unit
): Disposable? {
    // `throttleFirst` delivers the first click in each interval window and drops the rest. The
    // action runs on the main thread.
    return this?.let { view ->
        RxView.clicks(view)
            .throttleFirst(interval.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.clickAction() }
            .apply { disposable?.let { addTo(disposable) } }
    }
}

/**
 * 高效全局刷新
 */
fun MultiTypeAdapter.notifyData(
    newList: List<Any>?,
    startIndex: Int = 0,
    changeSize: Int = newList?.size ?: 0,
    immediately: Boolean = true
) {
    // The old size is captured before `items` is replaced by a copy. A null list leaves the
    // adapter untouched.
    val beforeSize = items.size
    newList?.let {
        items = ArrayList(it)
        val afterSize = items.size
        // Going from 5 to 8 items with defaults calls `notifyItemRangeInserted(5, 3)` and then
        // `notifyItemRangeChanged(0, 8)`.
        if (immediately) {
            if (beforeSize > afterSize) {
                notifyItemRangeRemoved(afterSize, beforeSize - afterSize)
            } else if (afterSize > beforeSize) {
                notifyItemRangeInserted(beforeSize, afterSize - beforeSize)
            }
            // The count is capped at the items after `startIndex`.
            notifyItemRangeChanged(startIndex, min(afterSize - startIndex, changeSize))
        }
    }
}

/**
 * A safe cast: it returns null when the value is not a T.
 */
inline fun <reified T> Any?.cast() = this as? T

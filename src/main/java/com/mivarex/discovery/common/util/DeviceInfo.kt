package com.mivarex.discovery.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

/** Identifiers of this device; a value the system withholds (no permission) is null. */
class DeviceInfo(val imei: String?, val androidId: String?) {
    companion object {
        /** Fingerprint of the installed OS build. */
        @JvmStatic
        fun getBsOsFingerprint(context: Context): String = Build.FINGERPRINT
    }
}

@SuppressLint("MissingPermission", "HardwareIds")
fun Context.deviceInfo(): DeviceInfo? {
    val imei = runCatching {
        @Suppress("DEPRECATION")
        (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
    }.getOrNull()
    val androidId = runCatching { Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()
    return if (imei == null && androidId == null) null else DeviceInfo(imei, androidId)
}

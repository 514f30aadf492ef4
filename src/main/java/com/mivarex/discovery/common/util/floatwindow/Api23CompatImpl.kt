/*
 * Checks and requests the permission to draw overlays, reaching canDrawOverlays and the
 * manage-overlay action through reflection on Settings. Each call runs inside attempt, so any
 * exception yields false.
 */
package com.mivarex.discovery.common.util.floatwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import org.jetbrains.anko.attempt

class Api23CompatImpl :FloatingPermissionCompat.CompatImpl {

    override fun check(context: Context): Boolean {
        return context.attempt {
            Settings::class.java.run {
                // The method is static, so invoke gets a null receiver.
                getDeclaredMethod("canDrawOverlays", Context::class.java).invoke(
                    null,
                    context
                ) as Boolean
            }
        }.value ?: false
    }

    override fun apply(context: Context): Boolean {
        return context.attempt {
            Intent(
                Settings::class.java.run {
                    getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION").get(
                        null
                    )?.toString()
                }
            ).apply {
                // Starting an activity from a non-Activity context requires a new task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("package:${context.packageName}")
            }.also(context::startActivity)
            // True only means the settings screen was launched, not that the permission was
            // granted.
            true
        }.value ?: false
    }

}

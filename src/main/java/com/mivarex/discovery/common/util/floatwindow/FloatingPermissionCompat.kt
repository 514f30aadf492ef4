/*
 * Singleton entry point for overlay-permission work. check and apply go to a lazily built
 * Api23CompatImpl, while checkOp asks AppOpsManager directly about any operation code. Every
 * reflective call runs inside attempt, so a failure reports false.
 */
package com.mivarex.discovery.common.util.floatwindow

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import org.jetbrains.anko.attempt

class FloatingPermissionCompat private constructor() {
    companion object {
        val instance: FloatingPermissionCompat by lazy { FloatingPermissionCompat() }
        fun checkOp(context: Context, op: Int): Boolean {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return context.attempt {
                // AppOpsManager.checkOp(int, int, String) is called reflectively
                val clazz = AppOpsManager::class.java
                val method = clazz.getDeclaredMethod(
                    "checkOp",
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    String::class.java
                )
                (method.invoke(
                    manager, op,
                    Binder.getCallingUid(), context.packageName
                ) as Int).run { this == AppOpsManager.MODE_ALLOWED }
            }.value ?: false
        }
    }

    /**
     * Always Api23CompatImpl, built on the first check or apply call.
     */
    private val compat: CompatImpl by lazy { Api23CompatImpl() }

    fun check(context: Context): Boolean = compat.check(context)
    fun apply(context: Context): Boolean = compat.apply(context)


    interface CompatImpl {
        fun check(context: Context): Boolean
        fun apply(context: Context): Boolean
    }
}

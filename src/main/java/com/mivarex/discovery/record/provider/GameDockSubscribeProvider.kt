/*
 * Exposes a boolean manual-record switch and an APM switch across processes through
 * ContentProvider.call, with the companion helpers as the calling side and the instance handlers
 * as the serving side. Each helper sends a method name to the fixed content URI. call looks that
 * name up in mProcessMap, which onCreate fills, and runs the matching handler, which forwards to
 * GameDockSubscribeService or GameDockApmSubscribeService. Setters carry the value in a named
 * extras key and get no reply, while getters read it back under KEY_INVOKE_RESULT.
 */
package com.mivarex.discovery.record.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap

import androidx.core.net.toUri
import androidx.core.os.bundleOf

import com.mivarex.discovery.record.service.GameDockApmSubscribeService
import com.mivarex.discovery.record.service.GameDockSubscribeService
import com.blankj.utilcode.util.Utils

class GameDockSubscribeProvider : ContentProvider() {

    companion object {
        private const val AUTHORITY = "com.mivarex.discovery.persist_subscribe.provider"
        private const val MTD_MANUAL_SWITCH_SET_STATE = "mtd_manual_switch_set_state"
        private const val MTD_MANUAL_SWITCH_GET_STATE = "mtd_manual_switch_get_state"
        private const val MTD_APM_SWITCH_SET_STATE = "mtd_apm_switch_set_state"
        private const val MTD_APM_SWITCH_GET_STATE = "mtd_apm_switch_get_state"
        private const val KEY_INVOKE_RESULT = "key_invoke_result"

        private val URI = "content://$AUTHORITY".toUri()

        /**
         * Sends the value under "record_config_manual_state", the key the manual set handler
         * reads. A failing call is only logged, so the caller cannot tell whether the state was
         * stored.
         */
        fun setManualSwitchState(targetState: Boolean) {
            runCatching {
                Utils.getApp().contentResolver?.call(
                    URI,
                    MTD_MANUAL_SWITCH_SET_STATE,
                    null,
                    bundleOf("record_config_manual_state" to targetState)
                )
            }.onFailure {
                it.printStackTrace()
            }
        }

        /**
         * Returns false when the resolver is null, when the provider returns no bundle, or when
         * the call throws, so a false result cannot be told apart from a failed lookup.
         */
        fun getManualSwitchState(): Boolean = runCatching {
            ((Utils.getApp().contentResolver?.call(
                URI,
                MTD_MANUAL_SWITCH_GET_STATE,
                null,
                null
            ))?.getBoolean(KEY_INVOKE_RESULT)) ?: false
        }.onFailure {
            it.printStackTrace()
        }.getOrElse { false }

        /**
         * Works like setManualSwitchState but uses the key "dock_apm_state", which must match the
         * key the APM set handler reads.
         */
        fun setApmSwitchState(targetState: Boolean) {
            runCatching {
                Utils.getApp().contentResolver?.call(
                    URI,
                    MTD_APM_SWITCH_SET_STATE,
                    null,
                    bundleOf("dock_apm_state" to targetState)
                )
            }.onFailure {
                it.printStackTrace()
            }
        }

        fun getApmSwitchState(): Boolean = runCatching {
            ((Utils.getApp().contentResolver?.call(
                URI,
                MTD_APM_SWITCH_GET_STATE,
                null,
                null
            ))?.getBoolean(KEY_INVOKE_RESULT)) ?: false
        }.onFailure {
            it.printStackTrace()
        }.getOrElse { false }
    }

    // Maps the method names passed to call() onto their handlers
    private val mProcessMap: ArrayMap<String, (String?, Bundle?) -> Bundle?> = ArrayMap()

    /**
     * The bare names resolve to the private lambda properties below, not to the companion
     * functions with the same names. Those properties are already initialized here because the
     * framework calls onCreate only after construction.
     */
    override fun onCreate(): Boolean {
        mProcessMap[MTD_MANUAL_SWITCH_SET_STATE] = setManualSwitchState
        mProcessMap[MTD_MANUAL_SWITCH_GET_STATE] = getManualSwitchState
        mProcessMap[MTD_APM_SWITCH_GET_STATE] = getApmSwitchState
        mProcessMap[MTD_APM_SWITCH_SET_STATE] = setApmSwitchState
        return true
    }

    /**
     * A null extras bundle skips the update. A bundle without the key makes getBoolean yield
     * false, which switches APM off.
     */
    private val setApmSwitchState: (String?, Bundle?) -> Bundle? = fun(_: String?, arg: Bundle?): Bundle? {
        arg?.run {
            val state = getBoolean("dock_apm_state")
            GameDockApmSubscribeService.setApmState(state)
        }
        return null
    }

    /**
     * Wraps the service's answer under KEY_INVOKE_RESULT, the key both companion getters read.
     */
    private val getApmSwitchState: (String?, Bundle?) -> Bundle? = fun(_: String?, _: Bundle?): Bundle? =
        bundleOf(KEY_INVOKE_RESULT to GameDockApmSubscribeService.getApmSwitchState(context))

    private val setManualSwitchState: (String?, Bundle?) -> Bundle? = fun(_: String?, arg: Bundle?): Bundle? {
        arg?.run {
            val state = getBoolean("record_config_manual_state")
            GameDockSubscribeService.setManualState(state)
        }
        return null
    }

    private val getManualSwitchState: (String?, Bundle?) -> Bundle? = fun(_: String?, _: Bundle?): Bundle? =
        bundleOf(KEY_INVOKE_RESULT to GameDockSubscribeService.getManualState(context))

    /**
     * An unknown method name finds no handler and returns null, which the companion getters turn
     * into false.
     */
    override fun call(method: String, arg: String?, extras: Bundle?) =
        mProcessMap[method]?.invoke(arg, extras)

    /**
     * Queries, inserts, updates, deletes and type lookups all throw UnsupportedOperationException,
     * so call is the only operation served.
     */
    override fun insert(uri: Uri, values: ContentValues?) = throw UnsupportedOperationException()

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ) = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) =
        throw UnsupportedOperationException()

    override fun getType(uri: Uri) = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) =
        throw UnsupportedOperationException()
}

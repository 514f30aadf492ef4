/*
 * Runs on the main looper and shows a dialog to confirm turning on the APM float when
 * SHOW_SWITCH_DIALOG arrives. Confirming asks the service to show the float and send the open
 * command. It then sets the APM state on, hides the game dock and calls fadeIn. fadeOut dismisses
 * any open dialog. The service is held weakly, so the handler does not keep it alive.
 */
package com.mivarex.discovery.record.service

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.WindowManager

import androidx.appcompat.view.ContextThemeWrapper

import com.mivarex.discovery.record.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils

import gxd.app.AlertDialog

import java.lang.ref.WeakReference

@SuppressLint("HandlerLeak")
class GameDockApmSubscribeHandler(service: GameDockApmSubscribeService) :
    Handler(Looper.getMainLooper()) {

    private var apmSwitchDialog: AlertDialog? = null
    /**
     * If the service has been collected by the time confirm is pressed, the confirm branch does
     * nothing.
     */
    private val serviceWeakReference : WeakReference<GameDockApmSubscribeService> by lazy {
        WeakReference(service)
    }

    companion object {
        /**
         * fadeOut and fadeIn post FADE_OUT and FADE_IN, but handleMessage branches only on
         * SHOW_SWITCH_DIALOG.
         */
        const val FADE_OUT = 1
        const val FADE_IN = 2
        const val SHOW_SWITCH_DIALOG = 3
        const val CLOSE_FLOAT = 4

        const val AI_SERVICE_DIED_CB = 5
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            SHOW_SWITCH_DIALOG -> {
                switchApmDialog()
            }
        }
    }

    /**
     * 记录APM指令日志
     */
    private fun sendApmCommand(apmCommand: Int) {
        LogUtils.i("apm send command $apmCommand")
    }

    /**
     * 退到后台
     */
    fun fadeOut() {
        LogUtils.i("apm fade out")
        sendEmptyMessage(FADE_OUT)
        // The field holds only the most recently built dialog, so only that one is dismissed.
        apmSwitchDialog?.dismiss()

    }

    /**
     * 返回前台
     */
    fun fadeIn() {
        LogUtils.i("apm fade in")
        sendEmptyMessage(FADE_IN)
    }

    @SuppressLint("RestrictedApi")
    private fun switchApmDialog() {
        // The wrapper gives the application context the dark theme the dialog is built with.
        val themeWrapper = ContextThemeWrapper(Utils.getApp(), R.style.Gxd_Theme_Dark)
        apmSwitchDialog = AlertDialog.Builder(themeWrapper)
            .setCancelable(false)
            .setMessage(StringUtils.getString(R.string.apm_dialog_open_switch_msg))
            .setNegativeButton(StringUtils.getString(R.string.apm_dialog_cancel)) { _, _ ->
            }
            .setPositiveButton(StringUtils.getString(R.string.apm_dialog_confirm)) { _, _ ->
                when (val service = serviceWeakReference.get()) {
                    null -> {

                    }
                    else -> {
                        service.showApmFloat()
                        service.sendOpenAICommend()
                        GameDockApmSubscribeService.setApmState(true)
                        service.hideGameDock()
                        fadeIn()
                    }
                }
            }
            .create()

        apmSwitchDialog?.window?.apply {
            // An application overlay window lets the dialog appear without an activity; Android
            // requires the overlay permission for this window type.
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            setGravity(Gravity.BOTTOM)
        }

        apmSwitchDialog?.show()

    }
}

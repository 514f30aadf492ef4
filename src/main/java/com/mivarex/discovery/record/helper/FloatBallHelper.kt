/*
 * Reads and writes game dock settings and shows the picker for the manual recording duration. When
 * OldGameDockHelper reports the plugin usable, settings go through GameDockSubscribeProvider;
 * otherwise they go through numbered GameDockManager configs. Most GameDockManager calls run
 * inside runCatching or try/catch, so failures are printed or logged instead of thrown.
 */
package com.mivarex.discovery.record.helper

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.mivarex.discovery.common.widget.CommonChoiceItemDialog
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.dataengine.helper.OldGameDockHelper
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.provider.GameDockSubscribeProvider
import com.mivarex.discovery.record.service.RecordDotUtils
import com.mivarex.gamedock.GameDockManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.Orientation
import org.json.JSONObject

object FloatBallHelper {
    fun initGameDock(context: Context) = kotlin.runCatching {
        // Initializes only when reading the switch state is supported and no service is bound yet,
        // so repeated calls do not initialize twice.
        if (OldGameDockHelper.isSupportReadFloatBallSwitchState()&&GameDockManager.getService(context) == null) {
            GameDockManager.initGameDock(context)
        }
    }.exceptionOrNull()?.printStackTrace()

    fun getManualSwitchState(): Boolean {
        return if (OldGameDockHelper.isGameDockPluginAble()) {
            GameDockSubscribeProvider.getManualSwitchState()
        } else {
            kotlin.runCatching {
                // Config 5 reads as on only when it equals 1, and any exception reads as off.
                GameDockManager.getGameDockConfig(5) == 1
            }.getOrElse { false }
        }
    }

    fun setManualSwitchState(state: Boolean) {
        if (OldGameDockHelper.isGameDockPluginAble()) {
            GameDockSubscribeProvider.setManualSwitchState(state)
        } else {
            kotlin.runCatching {
                // The fallback path writes the switch as a JSON object to the same config 5 that
                // getManualSwitchState reads.
                val json = JSONObject()
                json.put("name", "dock_screen_record")
                json.put("switch", state)
                return@runCatching GameDockManager.setGameDockConfig(5, json.toString())
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    /**
     * The JvmName annotations stop these accessors from clashing on the JVM with the explicit
     * getManualSwitchState and setManualSwitchState functions.
     */
    var manualSwitchState: Boolean
        @JvmName("manualSwitchStateValue") get() = getManualSwitchState()
        @JvmName("manualSwitchStateValue") set(value) = setManualSwitchState(value)

    val apmSwitchState: Boolean
        @JvmName("apmSwitchStateValue") get() = getApmSwitchState()

    fun getApmSwitchState(): Boolean = GameDockSubscribeProvider.getApmSwitchState()

    fun setApmSwitchState(state: Boolean) {
        GameDockSubscribeProvider.setApmSwitchState(state)
    }

    /**
     * Checks a fixed path under shared storage instead of resolving the app's external files
     * directory.
     */
    fun existFloatSdFile(): Boolean {
        return File("/storage/emulated/0/Android/data/com.mivarex.discovery", "float_game.json").exists()
    }

    /**
     * 手动设置对话框
     */
    @JvmStatic
    fun showManualSettingDialog(
            context: Context = Utils.getApp(),
            screenOrientation: Orientation = Orientation.PORTRAIT,
            location: IntArray,
            gamePkg: String = "",
            changeWindowAlpha: Boolean = false,
            itemBlock: ((item: String, index: Int) -> Unit)? = null): CommonChoiceItemDialog {
        // Selectable durations in seconds; 0 is shown with the GIF label instead of a time.
        val arrayList = arrayListOf(0, 15, 30, 45, 60)
        val landscapeContext = ContextThemeWrapper(Utils.getApp(), R.style.AppThemeMain_Light)
        // Portrait uses the caller's context; any other orientation uses the app context wrapped
        // in the light theme.
        val localContext = if (screenOrientation == Orientation.PORTRAIT) context else landscapeContext
        val userRecordTime = GameSwitchCRHelper.getCurrentManualDuration(localContext, 15)
        // The stored duration defaults to 15, and a value that is not in the list gives index -1.
        val index = arrayList.indexOf(userRecordTime)
        val itemStrArray = arrayList.map {
            if (it != 0) {
                StringUtils.getString(R.string.app_manual_record_time, it)
            } else {
                StringUtils.getString(R.string.app_manual_type_gif)
            }
        }
        val dialog = CommonChoiceItemDialog.Builder(localContext)
                .setDefaultSelectIndex(index)
                .setItemArray(itemStrArray as ArrayList<String>)
                .setLocation(location)
                .setScreenOrientation(screenOrientation)
                .setNeedWindowAlpha(changeWindowAlpha)
                .setSelectBlock { item, index ->
                    val time: Int
                    // The choice is found by comparing the label text with the GIF string. For
                    // example, index 2 gives time 30, a duration dot of 30000 ms and the result
                    // "30s".
                    val result = if (item != context.getString(R.string.app_manual_type_gif)) {
                        time = arrayList[index]
                        RecordDotUtils.sharkBallRecordDuration(gamePkg, time * 1000L)
                        "${time}s"
                    } else {
                        time = 0
                        "gif"
                    }
                    // LANDSCAPE reports the floating window page path; every other orientation
                    // reports the configure page path.
                    AppNormalDot.dotBackRecordModeSetting(if (screenOrientation == Orientation.LANDSCAPE) {
                        "game/free_recording_floating_window"
                    }else {
                        "app/my/configurate"
                    }, result)
                    // The duration is saved through the original context, not localContext, before
                    // the caller's itemBlock runs.
                    GameSwitchCRHelper.saveManualDuration(context, time)
                    itemBlock?.invoke(item, index)
                }
                .create()
        dialog.show()
        return dialog
    }

    fun setLauncherIntoGame(who: String, needBind: Int) {
        try {
            // Only the non-plugin path writes config 20; when the plugin is usable, this method
            // does nothing.
            if (!OldGameDockHelper.isGameDockPluginAble()) {
                val json = JSONObject()
                json.put("who", who)
                json.put("needBind", needBind)
                GameDockManager.setGameDockConfig(20, json.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("GameFloatHelper", "setLauncherIntoGame error ")
        }
    }
}

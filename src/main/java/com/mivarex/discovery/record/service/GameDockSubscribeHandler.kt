/*
 * Drives the per-game decision of whether to start recording, as a chain of messages on the main
 * looper. fadeIn starts the chain after a delay with CHECK_DEFAULT_AI_LIST. Default-supported
 * games skip straight to the roast-mode check, while others must first be landscape and pass the
 * white list. The white list is a JSON file whose parsed copy is cached and reloaded only when a
 * stored version number rises. The roast-mode check either sends a notification or posts
 * START_RECORD, and fadeOut cancels every pending step and sends the stop notification when
 * recording may be active.
 */
package com.mivarex.discovery.record.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateUtils
import androidx.core.os.HandlerCompat
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.discoverer.RecordHelper
import com.mivarex.discovery.discoverer.guarder.GameGuardDo
import com.mivarex.discovery.discoverer.util.CPSPUtils
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.provider.GameDockSwitchObserver
import com.mivarex.discovery.record.sharkball.control.FloatBallUpdateHelper
import com.mivarex.gamedock.GameDockManager
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.lang.ref.WeakReference

class GameDockSubscribeHandler(host: GameDockSubscribeService) :
    Handler(Looper.getMainLooper()) {
    // true once recording has been started for the current game
    private var isInScenes = false
    /**
     * Held weakly, so this handler, which is queued on the main looper, does not keep the service
     * reachable.
     */
    val mHostRef: WeakReference<GameDockSubscribeService> = WeakReference(host)

    /**
     * Collects the white-list update subscriptions so that fadeOut can dispose any request still
     * in flight.
     */
    private val mDisposables by lazy {
        CompositeDisposable()
    }
    private val isDefaultSupportAIGame: Boolean

    /**
     * Fixed at construction from the game running at that moment, so later checks for another
     * package name still see this value.
     */
    init {
        var isPassByDefault = false

        for (supportedPkg in LazyConstants.SUPPORTED_GAME_PKG_NAME_ARRAY) {
            if (supportedPkg == GameDockSubscribeService.currentRunningGamePkg()) {
                isPassByDefault = true
                break
            }
        }
        isDefaultSupportAIGame = isPassByDefault
    }

    /**
     * 上次更新自定义列表的时间，用于控制更新频率
     */
    private var mLastWhiteListUpdateTime: Long = 0

    /**
     * json文件缓存，用于判断json版本
     */
    private var mLastFloatGameJson: GameGuardDo? = null
    /**
     * Counts portrait re-checks in isDisplayLandscape. It is reset on landscape and on each fadeIn
     * run.
     */
    private var mRetryCount = 0

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Codes with no matching Event give null and are ignored.
        val event = Event.costCode(msg.what)
        if (event != null) {
            LogUtils.i("scenes event:$event")
            when (event) {
                Event.UPDATE_RECORD_WHITE_LIST -> updateWhiteList()
                Event.IS_ROAST_MODE -> listenerRoastMode()
                Event.START_RECORD -> startRecordService()
                Event.DISPLAY_ORIENTATION -> isDisplayLandscape()
                Event.MANUAL_RECORD_SWITCH -> toggleManualRecord()
                Event.CHECK_DEFAULT_AI_LIST -> isDefaultAIGameList()
                else -> {}
            }
        }
    }

    /**
     * First step of the chain: games in the supported array skip the orientation and white-list
     * steps.
     */
    private fun isDefaultAIGameList(){
        if (isDefaultSupportAIGame)
            obtainMessage(Event.IS_ROAST_MODE.code).sendToTarget()
        else
            obtainMessage(Event.DISPLAY_ORIENTATION.code).sendToTarget()
    }

    private fun isDisplayLandscape() {
        if (ScreenUtils.isLandscape()) {
            obtainMessage(Event.UPDATE_RECORD_WHITE_LIST.code).sendToTarget()
            mRetryCount = 0
        } else {
            LogUtils.w("game:[" + GameDockSubscribeService.currentRunningGamePkg() + "] is portrait")
            // Trace: a portrait result at counts 0, 1 and 2 reschedules the check after 1000, 2000
            // and 3000 ms. The fourth portrait result, at count 3, gives up about 6 s after the
            // first check and shows the hint only when the manual state is set.
            if (mRetryCount > 2) {
                LogUtils.w("Has retried $mRetryCount times,give up!")
                if (GameDockSubscribeService.getManualState()) ToastUtils.showLong(R.string.record_portrait_block_hint)
                return
            }
            mRetryCount++
            val duration = mRetryCount * 1000L
            LogUtils.w("retry " + duration + "ms later")
            postDelayed({ obtainMessage(Event.DISPLAY_ORIENTATION.code).sendToTarget() }, duration)
        }
    }

    /**
     * Three early exits come before any network update. A cached list hit and an unagreed protocol
     * both go on to roast mode. A call within a minute of the last successful update request stops
     * the chain without a decision.
     */
    private fun updateWhiteList() {
        if (checkWhiteList(GameDockSubscribeService.currentRunningGamePkg())) {
            obtainMessage(Event.IS_ROAST_MODE.code).sendToTarget()
            return
        }
        if (!FloatBallUpdateHelper.isProtocolAgreed()) {
            LogUtils.w("user protocol isn't agreed,allow to start directly")
            obtainMessage(Event.IS_ROAST_MODE.code).sendToTarget()
            return
        }
        val now = System.currentTimeMillis()
        if (now - mLastWhiteListUpdateTime < DateUtils.MINUTE_IN_MILLIS) {
            LogUtils.i("update duration is less then 60s,check list directly")
            return
        }
        // The callback re-checks the possibly new list. A game still missing is reported to the
        // block list unless no game is running.
        FloatBallUpdateHelper.updateWhiteList { updateSuccess: Boolean ->
            LogUtils.i("update white list completed,result:$updateSuccess")
            val pkgName = GameDockSubscribeService.currentRunningGamePkg()
            if (checkWhiteList(pkgName)) {
                obtainMessage(Event.IS_ROAST_MODE.code).sendToTarget()
            } else {
                LogUtils.w("current white list not contains $pkgName")
                if (pkgName == null) return@updateWhiteList
                RecordHelper.notifyBlockList(
                    Utils.getApp(),
                    pkgName
                )
            }
            if (updateSuccess) {
                // Only a successful update starts the one-minute quiet period, timed from when the
                // request was made rather than when it finished.
                mLastWhiteListUpdateTime = now
            }
        }.addTo(mDisposables)
    }

    /**
     * 检查白名单的版本，如果版本有更新，就更新缓存的json，再检查当前运行的游戏是否在白名单列表
     */
    private fun checkWhiteList(pkgName: String?): Boolean {
        val utils =
            CPSPUtils.getInstance(Utils.getApp(), "discovery")
        // Example: on first use the cache is null, so its version counts as -1, and a stored 0
        // still triggers a load. After loading version 5, both sides are 5, and the file is not
        // read again until the stored version rises.
        var floatGameVersion = utils.getLong("float_game_version", 0)
        val tmpVersion = mLastFloatGameJson?.version ?: -1L
        if (floatGameVersion > tmpVersion) {
            //如果版本有更新，重读json文件
            val shadowFile = File("/storage/emulated/0/Android/data/com.mivarex.discovery/float_game.json")
            // A missing file is seeded from the bundled asset.
            if (!FileUtils.isFileExists(shadowFile)) {
                JunkUtil.copyFromAsset(shadowFile, "game_record.json")
            }

            //容错机制，如果读取的json字符串不是合法json，自动再拷贝一份
            var fileContent = FileIOUtils.readFile2String(shadowFile)
            // Counted as valid only when non-blank, wrapped in braces and parsed by Gson to a
            // non-null object. Otherwise the file is deleted and recopied from the asset.
            var isValidJson = JunkUtil.emptyOrBlank2Null(fileContent) != null
                    && fileContent!!.startsWith("{") && fileContent.endsWith("}")
            if (isValidJson) {
                try {
                    val typeToken = object : TypeToken<GameGuardDo>() {}.type
                    val parsedGuard: GameGuardDo? =
                        JunkUtil.getSGson().fromJson(fileContent, typeToken)
                    isValidJson = parsedGuard != null
                } catch (e: Exception) {
                    e.printStackTrace()
                    isValidJson = false
                }
            }
            val jsonShadow: GameGuardDo? = if (isValidJson) {
                try {
                    val typeToken = object : TypeToken<GameGuardDo>() {}.type
                    JunkUtil.getSGson().fromJson(fileContent, typeToken)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                //copy from assets again
                LogUtils.w("bad remote json file,recopy from asset again!")
                FileUtils.delete(shadowFile)
                JunkUtil.copyFromAsset(shadowFile, "game_record.json")
                fileContent = FileIOUtils.readFile2String(shadowFile)
                try {
                    val typeToken = object : TypeToken<GameGuardDo>() {}.type
                    JunkUtil.getSGson().fromJson(fileContent, typeToken)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Whichever result was parsed above is then replaced by a fresh read and parse of the
            // file as it now stands.
            mLastFloatGameJson = jsonShadow
            fileContent = FileIOUtils.readFile2String(shadowFile)
            try {
                val typeToken = object : TypeToken<GameGuardDo>() {}.type
                mLastFloatGameJson = JunkUtil.getSGson().fromJson(fileContent, typeToken)
            } catch (e: Exception) {
                e.printStackTrace()
                mLastFloatGameJson = null
            }
            // The stored version is rewritten from the loaded list, or set to 0 when parsing
            // failed. A failed load therefore leaves the cache counting as -1 and is retried on
            // the next check.
            floatGameVersion = if (mLastFloatGameJson != null) {
                mLastFloatGameJson!!.version
            } else 0
            utils.put("float_game_version", floatGameVersion)
        }
        LogUtils.i("current white list version:$floatGameVersion")
        //检查当前运行的游戏是否在白名单列表
        return isInWhiteList(pkgName)
    }

    fun isInWhiteList(pkgName:String?):Boolean{
        // True for a default-supported game regardless of pkgName, for the fixed pass list, or for
        // a match in the cached list's cells.
        if (isDefaultSupportAIGame || PASS_DIRECT_PKG.contains(pkgName) || mLastFloatGameJson?.cellList?.any { it.pkgName == pkgName } == true)
            return true
        return false
    }

    /**
     * 监听盒子的沉浸式模式变化
     */
    private fun listenerRoastMode() {
      // A null package means no game is running, so neither a notification nor recording happens.
      val action:(isRoastMode:Boolean)->Unit = { isRoastMode ->
          val pkgName = GameDockSubscribeService.currentRunningGamePkg()
          LogUtils.i("listenerRoastMode $pkgName")
          if (pkgName != null) {
              if (isRoastMode) {
                  RecordHelper.notifyRoastMode(Utils.getApp(), pkgName)
              } else {
                  obtainMessage(Event.START_RECORD.code).sendToTarget()
              }
          }
        }
        val token=Any()
        // If the observer has not answered within 5000 ms, it is unregistered and the game is
        // treated as not in roast mode, so recording still starts.
        HandlerCompat.postDelayed(this,{
            LogUtils.w("remote gameDock switch content provider is timeout callback in 5000ms")
            GameDockSwitchObserver.unregister()
            action(false)
        },token,5000)
        GameDockSwitchObserver.register(this) { isRoastMode ->
            LogUtils.i("current roast mode state:$isRoastMode")
            // The token removes only the timeout posted above and leaves other queued messages
            // alone.
            removeCallbacksAndMessages(token)
            action(isRoastMode)
        }
    }

    private fun startRecordService() {
        val shownPkg = GameDockSubscribeService.currentRunningGamePkg()
        LogUtils.i("start record $shownPkg")
        if (shownPkg != null) {
            val gameConfig = GameDockManager.getGameDockConfig(7)
            RecordHelper.notifyStGameStart(
                Utils.getApp(),
                shownPkg,
                gameConfig,
                false,
                "com.mivarex.gamedock"
            )
            // Marks recording as possibly active so that fadeOut sends the stop notification.
            isInScenes = true
            LogUtils.i("all conditions are passed, starting record service")
        }
    }

    fun fadeOut() {
        LogUtils.i("Debug: fadeOut = current scenes $isInScenes service running ${GameDockSubscribeService.checkRecordService()}")
        // Clears every pending chain step and timeout first, so nothing already queued can start
        // recording after the stop.
        removeCallbacksAndMessages(null)
        GameDockSwitchObserver.unregister()
        mDisposables.clear()
        if (isInScenes || GameDockSubscribeService.checkRecordService()) {
            val pkgName = GameDockSubscribeService.currentRunningGamePkg()
            if (pkgName != null) {
                RecordHelper.notifyStGameStop(
                    Utils.getApp(),
                    pkgName,
                    "com.mivarex.gamedock"
                )
                // The flag stays set when no game package is known.
                isInScenes = false
            }
        }
    }

    /**
     * Posts the restart of the chain after 2000 ms and returns that runnable. When it runs, a
     * still-running record service is stopped first and the retry count is reset.
     */
    fun fadeIn():Runnable{
        val runnable=Runnable {
            LogUtils.i("fadeIn")
            removeCallbacksAndMessages(null)
            if (GameDockSubscribeService.checkRecordService()){
                fadeOut()
            }
            mRetryCount = 0
            obtainMessage(Event.CHECK_DEFAULT_AI_LIST.code).sendToTarget()
        }
        postDelayed(runnable,2000)
        return runnable
    }

    fun switchManualRecord(){
        LogUtils.i("switchManualRecord")
        // Routed through the queue so the toggle runs on the main looper after any steps already
        // queued.
        obtainMessage(Event.MANUAL_RECORD_SWITCH.code).sendToTarget()
    }

    private fun toggleManualRecord(){
        val context = Utils.getApp()
        val pkgName = GameDockSubscribeService.currentRunningGamePkg()
        pkgName?.let {
            RecordHelper.floatStatusOperator(context,it,false,"com.mivarex.gamedock")
            // Setting the flag makes the next fadeOut send the stop notification.
            isInScenes = true
        }
    }

    enum class Event(val code: Int) {
        DISPLAY_ORIENTATION(1),
        UPDATE_RECORD_WHITE_LIST(2),
        IS_ROAST_MODE(3),
        START_RECORD(4),
        MANUAL_RECORD_SWITCH(5),
        CHECK_DEFAULT_AI_LIST(6);

        companion object{
            /**
             * Linear search over the values, returning null for any code outside 1 to 6.
             */
            fun costCode(code: Int): Event? {
                Event.values().forEach {
                    if (it.code == code) {
                        return it
                    }
                }
                return null
            }
        }
    }

    companion object{
        /**
         * Packages accepted by isInWhiteList without consulting the downloaded list.
         */
        val PASS_DIRECT_PKG= arrayOf("com.mivarex.fingertrain")
    }
}

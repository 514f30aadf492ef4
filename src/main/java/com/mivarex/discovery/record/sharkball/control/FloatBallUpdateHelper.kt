/*
 * Keeps a local float-game JSON file and a bound float guard service in step with the server's
 * list. updateWhiteList sends the stored version to the server on an io thread, or 0 when the sd
 * file is missing. On a response, changeFloatFile first messages the service with the removed and
 * added packages, then rewrites the file and stores the new version in preferences. The optional
 * callback gets true after a response and false on error. The preferences and the service client
 * are lazy singletons shared by every call.
 */
package com.mivarex.discovery.record.sharkball.control

import android.os.SystemClock
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.FloatGameVo
import com.mivarex.discovery.discoverer.guarder.FloatFileUtil
import com.mivarex.discovery.discoverer.guarder.FloatServiceClient
import com.mivarex.discovery.discoverer.guarder.GameGuardDo
import com.mivarex.discovery.discoverer.util.CPSPUtils
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.attempt
import java.io.File

/**
 * description:灵敏触息悬浮窗 文件更新 (与 [com.mivarex.discovery.discoverer.guarder.FloatServiceClient] 同步)
 */
internal object FloatBallUpdateHelper {

    //保存对 [FloatGuardService]的相应文件操作
    private val mServiceClient by lazy {
        // It is bound again on every updateWhiteList call and after a request error, and unbound
        // only when rewriting the file throws.
        FloatServiceClient()
    }
    private val mSp by lazy {
        CPSPUtils.getInstance(Utils.getApp(), "discovery")
    }

    /**
     * Both stored flags must be true; a missing key counts as false.
     */
    fun isProtocolAgreed(): Boolean {
        return mSp.getBoolean("user_agreement_and_policy_summary", false) &&
                mSp.getBoolean("network_access_state", false)
    }

    /**
     * The returned observer lets the caller dispose the request. No observeOn is applied, so
     * onPosted, onError and block run on the thread the request emits on, not on the main thread.
     */
    fun updateWhiteList(block: ((Boolean) -> Unit)? = null): Disposable {
        //过一遍 , 用本地存储的版本号 , 从后台拉取新的范围
        val version = Ref.LongRef()
        version.element = mSp.getLong("float_game_version", 0)
        // The stored version is replaced by 0 when the sd file is missing, because otherwise it
        // would describe a file that is no longer there.
        if (!FloatBallHelper.existFloatSdFile()) {
            version.element = 0L
        }
        //断开连接...无论如何都进行重连
        mServiceClient.bindService(Utils.getApp())

        val updateOb =
            object : SimpleObserver<FloatGameVo.Response>() {
                override fun onPosted(value: FloatGameVo.Response) {
                    super.onPosted(value)
                    LogUtils.v(
                        value.attempt { JunkUtil.sGson.toJson(value) }.value
                    )

                    changeFloatFile(value)
                    // Only a response newer than the requested version holds the callback thread
                    // for 1 s before success is reported. For example, a request at 5 with a
                    // response at 7 sleeps, while a response at 5 reports at once.
                    if (value.Version > version.element) {
                        //触发了主动更新 , 那么睡眠 1000 才算 end
                        SystemClock.sleep(1_000L)
                    }
                    block?.invoke(true)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    // The service is rebound before failure is reported, so a failed request still
                    // leaves a binding attempt behind.
                    mServiceClient.bindService(Utils.getApp())
                    block?.invoke(false)
                }
            }
        //未被取消时才订阅
        updateOb.takeIf {
            !it.isDisposed
        }?.let {
            BsVideoService.getInstance()
                .getFloatGame(FloatGameVo.Request(version.element))
                .subscribeOn(Schedulers.io())
                .subscribe(it)
        }
        return updateOb
    }

    /**
     * 变化白名单
     */
    private fun changeFloatFile(value: FloatGameVo.Response) {
        //1.通知服务增删的游戏
        if (value.decrease.size > 0) {
            // The service hears about the changes before the file is written, so it gets them even
            // if the rewrite below fails.
            mServiceClient.sendDeleteGameMessage(value.decrease)
        }
        if (value.increment.size > 0) {
            mServiceClient.sendAddGameMessage(value.increment)
        }
        //2.写文件同步数据
        updateFile(value)
    }

    private fun updateFile(value: FloatGameVo.Response) {
        //1.本地灵敏触息文件真相 读取,我们规定的文件地址贯彻整个配置
        val file = File("/storage/emulated/0/Android/data/com.mivarex.discovery/float_game.json")
        //可容错 , 防止 float文件被删除
        if (!FileUtils.isFileExists(file)) {
            if (JunkUtil.copyFromAsset(file, "game_record.json") > 0) {
                mServiceClient.sendFileInitMessage()
            }
        }
        //可容错 , 防止 读取不到数据
        FileIOUtils.readFile2String(file)?.attempt {
            val json = if (this == null) {
                null
            } else {
                try {
                    val type = object :
                        TypeToken<GameGuardDo>() {}
                    JunkUtil.sGson.fromJson<GameGuardDo>(this, type.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // attempt is inlined here, so this returns from updateFile itself. An unreadable or
            // unparsable file is left as it is, the preference version is not advanced, and the
            // error branch below is skipped.
            json ?: return
            val returnList = json.cellList
            //进行删除操作
            val deleteFlatMap = value.decrease.associateByTo(LinkedHashMap<String, String>(), { it }, { it })
            if (deleteFlatMap.isNotEmpty()) {
                val iterator = returnList.iterator()
                var isDeleted = false
                while (iterator.hasNext()) {
                    if (deleteFlatMap.containsKey(iterator.next().pkgName)) {
                        iterator.remove()
                        if (!isDeleted) {
                            isDeleted = true
                        }
                    }
                }
            }
            //进行新增操作
            value.increment.forEach {
                returnList += GameGuardDo.CellInfo(it)
            }
            // The new version goes into the file and then into preferences. The next
            // updateWhiteList sends it, unless the sd file is missing.
            json.version = value.Version
            FloatFileUtil.writeFileFromString(file, GsonUtils.toJson(json))
            //同步sp value
            mSp.put("float_game_version", value.Version)
        }?.apply {
            // Any exception thrown while rewriting the file or saving the version unbinds the
            // service, and the next updateWhiteList binds it again.
            if (error != null) {
                mServiceClient.unBindService(Utils.getApp())
            }
            error?.printStackTrace()
        }
    }
}

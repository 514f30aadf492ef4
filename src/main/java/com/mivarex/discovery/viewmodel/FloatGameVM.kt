/*
 * Syncs the floating-game list. getFloatGame fetches changes since the saved version from the
 * global task repo. changeFloatFile forwards the removed and added package names to the float
 * service client, and updateFile merges the same changes into a JSON file on external storage and
 * saves the new version. The service client is bound at the start of getFloatGame. It is unbound
 * either when the request fails or in updateFile's finally block. The "float_game_version" key in
 * the "discovery" preferences ties the stored file to the server version.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

import com.mivarex.discovery.common.util.sGson
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.protocol.mivarex.FloatGameVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.game_helper.GameFloatHelper
import com.mivarex.game_helper.floatgame.FloatFileUtil
import com.mivarex.game_helper.floatgame.FloatGameBean
import com.mivarex.game_helper.floatgame.FloatGameJson
import com.mivarex.game_helper.secret.FloatServiceClient
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class FloatGameVM(val app: Application) : BaseAbsVM(app) {

    private val mGlobalRepo by lazy { GlobalTaskRepo.getInstance() }

    private val mServiceClient: FloatServiceClient by lazy { FloatServiceClient() }

    private val mSp by lazy { SPUtils.getInstance("discovery") }


    fun getFloatGame() {
        val version = mSp.getLong(
            "float_game_version",
            0
        )
        // When the local file is missing, version 0 is sent so the server is asked from the start;
        // for example, a saved 12 with no file requests from 0.
        val checkVersion = if (GameFloatHelper.existFloatSdFile()) {
            version
        } else {
            0
        }
        // Bound before the request because the response handler sends messages through this
        // client.
        mServiceClient.bindService(app)
        val observer = object : SimpleObserver<FloatGameVo.Response>(silent = true) {
            override fun onPosted(value: FloatGameVo.Response) {
                super.onPosted(value)
                LogUtils.v(sGson.toJson(value))
                changeFloatFile(value)
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                mServiceClient.unBindService(app)
            }
        }
        observer.takeUnless { it.isDisposed }?.let {
            mGlobalRepo.getFloatGames(checkVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it)
        }
    }

    fun changeFloatFile(value: FloatGameVo.Response) {
        // Removals are sent before additions, and each message is skipped when its list is empty.
        if (value.decrease.size > 0) {
            mServiceClient.sendDeleteGameMessage(value.decrease)
        }
        if (value.increment.size > 0) {
            mServiceClient.sendAddGameMessage(value.increment)
        }
        updateFile(value)
    }

    private fun updateFile(response: FloatGameVo.Response) = ioCoroutine {
        val file = File("/storage/emulated/0/Android/data/com.mivarex.discovery/float_game.json")
        // If the file is absent it is first seeded from the bundled asset, and the service is told
        // only when that copy succeeds.
        if (!FileUtils.isFileExists(file)) {
            val status = FloatFileUtil.copyFloatAssetToSdFile(app)
            if (status) {
                mServiceClient.sendFileInitMessage()
            }
        }
        // A null read skips the let body, so nothing is written and the version stays unchanged,
        // but the finally block still unbinds.
        val jsonString = FloatFileUtil.readFile2String(file)
        try {
            jsonString?.let {
                try {
                    // A parse failure, or a null result hitting the non-null assertion, is caught
                    // below and only logged, so the saved version stays at its old value.
                    val floatGameJson = GsonUtils.fromJson(jsonString, FloatGameJson::class.java)!!
                    val sourceList = floatGameJson.games
                    // 清除源文件中已经废弃的游戏
                    // 把response中的decrease用LinkedHashMap进行存储
                    val decreaseMap = LinkedHashMap<String, String>()
                    response.decrease.forEach { s ->
                        decreaseMap[s] = s
                    }
                    // 如果需要清除
                    if (decreaseMap.size > 0) {
                        var needClear = false
                        // An explicit iterator allows removing entries during the scan; for
                        // example, games a, b, c with decrease b leaves a, c.
                        val iterator = sourceList.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (decreaseMap.containsKey(bean.packageName)) {
                                iterator.remove()
                                if (!needClear) {
                                    needClear = true
                                }
                            }
                        }
                    }
                    // 添加增量游戏
                    response.increment.forEach { s ->
                        val floatBean = FloatGameBean(s)
                        // Appended as is, so an increment package already in the file is not
                        // merged and yields a second entry.
                        sourceList.add(floatBean)
                    }
                    floatGameJson.version = response.version
                    FloatFileUtil.writeFileFromString(file, GsonUtils.toJson(floatGameJson))
                    // Stored after the file write call, so the saved version moves with the file
                    // contents.
                    mSp.put("float_game_version", response.version)
                } catch (e: Exception) {
                    LogUtils.v("float game error ${e.message}")
                }
            }
        } finally {
            // Runs whether parsing fails or the file is unreadable, ending the binding made in
            // getFloatGame.
            mServiceClient.unBindService(app)
        }
    }

}

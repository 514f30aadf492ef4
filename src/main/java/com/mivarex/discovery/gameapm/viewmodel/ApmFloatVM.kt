/*
 * Tracks one game session's input activity in a shared ApmRecordVo, then completes it with the
 * game result and passes it on to storage, upload and a stored best score. Callers pass cumulative
 * counters to recordApmCount again and again. The first call only stores baselines; each later
 * call appends per-interval differences and a timestamp. Once game info is known, saveApmRecordDb
 * fills in the result fields, raises the stored maximum, reports the record if allowed, clears
 * apmRecordVo and saves it. One instance is shared through the companion, so all callers work on
 * the same pending record.
 */
package com.mivarex.discovery.gameapm.viewmodel

import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordListDto
import com.mivarex.discovery.gameapm.ApmConstants
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.mivarex.discovery.gameapm.repo.ApmRepo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class ApmFloatVM private constructor() {

    companion object {

        val LOCK_OBJ = Any()

        val instance: ApmFloatVM
            @JvmName("instanceValue") get() {
                synchronized(LOCK_OBJ) {
                    return mApm
                }
            }

        val mApm: ApmFloatVM by lazy { ApmFloatVM() }

        fun getInstance() = instance

        /**
         * Compares pkgName only with the second element of each pair in ApmConstants.supportPkg,
         * and returns true on the first match.
         */
        fun isSupportGame(pkgName: String): Boolean {
            return ApmConstants.supportPkg.firstOrNull {
                it.second == pkgName
            } != null
        }
    }

    /**
     * Pending record for the current session. When it is null, the next recordApmCount call sets
     * baselines instead of appending deltas.
     */
    var apmRecordVo: ApmRecordVo? = null

    private val mSpUtils: SPUtils by lazy {
        SPUtils.getInstance("discovery")
    }

    private val mApmRepo: ApmRepo by lazy {
        ApmRepo()
    }

    /**
     * Arguments are running totals. Example: a first call with touch 10 stores baselines only. A
     * next call with touch 25, voice 2 and the others unchanged appends 15, 2 and three zeros,
     * giving an interval sum of 17.
     */
    fun recordApmCount(
        touchCount: Int,
        voiceCount: Int,
        pressureCount: Int,
        shoulderCount: Int,
        sensorCount: Int
    ) {
        // Nothing is appended here, so the first delta is measured from these values.
        if (apmRecordVo == null) {
            LogUtils.i("first record $touchCount")
            apmRecordVo = ApmRecordVo(
                lastTouchCount = touchCount,
                lastVoiceCount = voiceCount,
                lastPressureCount = pressureCount,
                lastShoulderCount = shoulderCount,
                lastSensorCount = sensorCount
            )
        } else {
            LogUtils.i(
                "touchCount $touchCount" +
                        " voiceCount $voiceCount" +
                        " pressureCount $pressureCount" +
                        " shoulderCount $shoulderCount" +
                        " sensorCount $sensorCount"
            )
            apmRecordVo?.apply {
                apmSensorCount.add(sensorCount - lastSensorCount)
                apmPressureCount.add(pressureCount - lastPressureCount)
                apmShoulderCount.add(shoulderCount - lastShoulderCount)
                // All six lists grow by one on each later call, so index i in each list describes
                // the same interval.
                apmTimes.add(System.currentTimeMillis())
                apmTouchCount.add(touchCount - lastTouchCount)
                apmVoiceCount.add(voiceCount - lastVoiceCount)

                // Sum of this interval's five deltas. maxApm keeps the largest sum seen in the
                // session.
                val new =
                    apmTouchCount.last() +
                            apmVoiceCount.last() +
                            apmPressureCount.last() +
                            apmShoulderCount.last() +
                            apmSensorCount.last()

                if (new > maxApm) {
                    maxApm = new
                }

                // Moving the baselines forward makes the next delta cover only the next interval.
                // Without this, each delta would count from the first call.
                lastTouchCount = touchCount
                lastVoiceCount = voiceCount
                lastPressureCount = pressureCount
                lastShoulderCount = shoulderCount
                lastSensorCount = sensorCount
                LogUtils.json(LogUtils.I, apmRecordVo)
            }
        }
    }

    /**
     * If either value is null, this only logs. Because a successful call clears apmRecordVo, a
     * second call for the same session takes that branch.
     */
    fun saveApmRecordDb(gameInfoEntity: GameInfoEntity?) {
        if (apmRecordVo != null && gameInfoEntity != null) {
            LogUtils.i("gameInfo $gameInfoEntity")
            // apply changes the pending object in place, so tempApmRecordVo and apmRecordVo point
            // to the same record.
            val tempApmRecordVo = apmRecordVo!!.apply {
                gamePkg = gameInfoEntity.package_name
                gameMd5 = gameInfoEntity.match_md5
                assist = gameInfoEntity.assist
                kill = gameInfoEntity.kill
                death = gameInfoEntity.death
                gameResult = gameInfoEntity.game_result
                // A score such as "12:8" gives ourSource 12 and enemySource 8. A missing or empty
                // side, as in "12", becomes 0.
                val gameScoreList = gameInfoEntity.game_score.split(":")
                ourSource = if (gameScoreList.getOrNull(0).isNullOrEmpty()) {
                    0
                } else {
                    gameScoreList[0].toInt()
                }
                enemySource = if (gameScoreList.getOrNull(1).isNullOrEmpty()) {
                    0
                } else {
                    gameScoreList[1].toInt()
                }
                gameHero = gameInfoEntity.player_role

                gameStartTime = Date(gameInfoEntity.start_timestamp)
                gameEndTime = Date(gameInfoEntity.end_timestamp)

                // play time is "minutes:seconds"; only the minutes are kept, in milliseconds
                gameTotalTime = if (gameInfoEntity.game_play_time?.contains(":") == true) {
                    val min = gameInfoEntity.game_play_time!!.split(":").getOrNull(0)?.toLong() ?: 0L
                    1000 * 60 * min
                } else 0
            }

            // The stored maximum only ever rises to this session's peak interval sum.
            updateMaxApm(apmRecordVo!!.maxApm)

            reportSingleRecord(apmRecordVo!!)

            // Cleared before saving so the next recordApmCount starts a new session.
            // tempApmRecordVo still holds the record for the save.
            apmRecordVo = null

            mApmRepo.saveApmRecord(tempApmRecordVo)
        } else {
            LogUtils.w("apmRecordVo is null gameInfoEntity $gameInfoEntity")
        }
    }

    suspend fun queryLastApmRecord(): ApmRecordVo? {
        return mApmRepo.queryLastApmRecord()
    }

    suspend fun getAccount(): AccountInfoEntity? {
        return mApmRepo.getAccountInfo()
    }

    fun queryApmRecordById(dbId: Long): Single<ApmRecordVo> {
        return mApmRepo.queryApmRecordById(dbId)
    }

    /**
     * countBlock runs only on success. Errors are dropped, so the callback may never be called.
     */
    fun queryCount(countBlock: (Int) -> Unit) {
        mApmRepo.queryCount().subscribe(object : SingleObserver<Int> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(t: Int) {
                countBlock(t)
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Drops the pending record without saving or reporting it.
     */
    fun clear() {
        apmRecordVo = null
    }

    /**
     * Writes max_apm only when apmCount is strictly larger than the stored value.
     */
    fun updateMaxApm(apmCount: Int) {
        val maxApm = mSpUtils.getInt("max_apm")
        if (apmCount > maxApm) {
            mSpUtils.put("max_apm", apmCount)
        }
    }

    /**
     * Uploads only when both stored flags are true. After the upload emits a response, the same
     * record is passed to updateCloudState.
     */
    fun reportSingleRecord(apmRecordVo: ApmRecordVo) {
        if (mSpUtils.getBoolean("user_agreement_and_policy_summary", false)
            && mSpUtils.getBoolean("network_access_state", false)
        ) {
            val reportObserver = object : SimpleObserver<List<ApmRecordListDto.Response>>() {
                override fun onPosted(value: List<ApmRecordListDto.Response>) {
                    super.onPosted(value)
                    mApmRepo.updateCloudState(listOf(apmRecordVo))
                }
            }

            // Subscribing and observing on the io scheduler means updateCloudState runs off the
            // main thread.
            mApmRepo.reportApmRecord(listOf(apmRecordVo))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(reportObserver)

            mApmRepo.reportApmRecord(listOf(apmRecordVo))

        } else {
            LogUtils.i("user not agree policy")
        }
    }
}

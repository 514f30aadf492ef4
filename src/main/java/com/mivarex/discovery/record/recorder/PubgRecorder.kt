/*
 * Records PUBG knockdown clips and, once one is saved, shows a review float for that match. A
 * knockdown trigger gets the current match id and goes to a cached death saver along with the
 * recorder's media formats. The saver then calls back into dataSavedDone on this recorder. That
 * callback starts an IO coroutine, which looks up the match's saved moment and shows the float
 * only if it has a video path.
 */
package com.mivarex.discovery.record.recorder

import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.saver.BaseSaver
import com.mivarex.discovery.record.saver.ManualSaver
import com.mivarex.discovery.record.saver.PubgAIDeathSaver
import com.mivarex.discovery.record.saver.PubgAIKillSaver
import com.mivarex.discovery.record.service.RecordFloatShowService
import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PubgRecorder(notNeedRecord: Boolean = false, config: RecordConfigDo) :
    BaseRecorder(notNeedRecord, config) {
    /**
     * Built on first use, so the database is not touched until showFloat first queries it.
     */
    private val mDao by lazy { DiscoveryDB.getInstance().momentDao() }

    /**
     * Set true when a knockdown recording starts and false when its save completes.
     */
    private var isKnockedDownSaverRunning: Boolean = false

    override fun genSaver(videoType: VideoType): BaseSaver? {
        // Both kill types share one saver class; an unlisted type is logged and yields null.
        return when (videoType) {
            VideoType.KILL_MOMENT, VideoType.KILL_DOWN_MOMENT -> {
                PubgAIKillSaver()
            }
            VideoType.KNOCKED_DOWN_MOMENT -> {
                PubgAIDeathSaver()
            }
            VideoType.MANUAL_GIF, VideoType.MANUAL_SCREEN_SHOT, VideoType.MANUAL_MOMENT -> {
                ManualSaver()
            }
            else -> {
                LogUtils.i("undefined video type $videoType in method:genSaver!")
                null
            }
        }
    }

    override fun onTrigger(triggerInfo: TriggerInfoDo) {
        when (triggerInfo.videoType) {
            VideoType.KNOCKED_DOWN_MOMENT -> {
                // Missing match info or missing record formats ends the trigger silently, before
                // any saver is created.
                triggerInfo.matchId = mAiGameInfo?.matchId ?: return
                val mediaFmtHashMap = mRecord?.mediaFmtHashMap ?: return
                // The first knockdown creates the saver and stores it in mAIDeathSaver; later
                // knockdowns reuse it.
                val saver = mAIDeathSaver ?: genSaver(triggerInfo.videoType).also {
                    mAIDeathSaver = it
                }

                isKnockedDownSaverRunning = true
                saver?.triggerRecord(mediaFmtHashMap, triggerInfo, this)
            }
            else -> {
                LogUtils.w("undefined videoType:${triggerInfo.videoType}")
            }
        }
    }

    override fun dataSavedDone(
        saver: BaseSaver?,
        entity: GameVideoEntity,
        triggerInfo: TriggerInfoDo
    ) {
        super.dataSavedDone(saver, entity, triggerInfo)
        when (triggerInfo.videoType) {
            VideoType.KNOCKED_DOWN_MOMENT -> {
                isKnockedDownSaverRunning = false
                // The matchId here was stamped in onTrigger, so the lookup targets the current
                // match.
                showFloat(triggerInfo)
            }
            else -> {

            }
        }
    }

    //查询本局录像后显示浮窗
    private fun showFloat(triggerInfo: TriggerInfoDo) = GlobalScope.launch(Dispatchers.IO) {
        // Only the first matching moment is used; an empty result or blank path is logged and
        // nothing is shown.
        val moment = mDao.getMomentByMatchMd5(triggerInfo.matchId).firstOrNull()
        val videoPath = moment?.gameVideo?.storePath
        if (videoPath.isNullOrEmpty()) {
            LogUtils.i("no knock down video to show, return")
            return@launch
        }
        RecordFloatShowService.startDeathReviewFloat(videoPath, triggerInfo)
    }
}

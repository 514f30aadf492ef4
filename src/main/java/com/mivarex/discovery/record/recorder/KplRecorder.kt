/*
 * Records kill, death and manual clips and decides which saver takes each death trigger. onTrigger
 * needs a match id and the media format map from the base class, then sends the death through the
 * kill saver as a glorious death when that saver counts three or more triggers, or else through a
 * death saver built once and kept in mAIDeathSaver. dataSavedDone opens a death review float after
 * the base handling.
 */
package com.mivarex.discovery.record.recorder

import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.*
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.saver.BaseSaver
import com.mivarex.discovery.record.saver.KplAIDeathSaver
import com.mivarex.discovery.record.saver.KplAIKillSaver
import com.mivarex.discovery.record.saver.ManualSaver
import com.mivarex.discovery.record.service.RecordFloatShowService
import com.blankj.utilcode.util.LogUtils

class KplRecorder : BaseRecorder {
    constructor(notNeedRecord: Boolean = false, config: RecordConfigDo) : super(
        notNeedRecord,
        config
    )

    override fun genSaver(videoType: VideoType): BaseSaver? {
        val saver: BaseSaver?

        when (videoType) {
            KILL_MOMENT -> {
                saver = KplAIKillSaver()
            }
            DEATH_MOMENT -> {
                saver = KplAIDeathSaver()
            }
            MANUAL_MOMENT, MANUAL_GIF, MANUAL_SCREEN_SHOT -> {
                saver = ManualSaver()
            }
            else -> {
                saver = null
                LogUtils.i("undefined video type $videoType in method:genSaver!")
            }
        }
        return saver
    }

    override fun onTrigger(triggerInfo: TriggerInfoDo) {
        when (triggerInfo.videoType) {

            DEATH_MOMENT -> {
                // A missing match id or media format map ends the call with no log and no
                // recording.
                val matchId = mAiGameInfo?.matchId ?: return
                triggerInfo.matchId = matchId
                val mediaFmts = mRecord?.mediaFmtHashMap ?: return
                var killSaver = mAIKillSaver
                if (killSaver != null) {
                    // Example: a kill saver with multiTriggerNum 2 is set aside and the death goes
                    // to the death saver; with 3 it takes the clip.
                    if (killSaver.multiTriggerNum < 3) {
                        killSaver = null
                    }
                }
                // a death after at least three kills is recorded by the kill saver as a glorious death
                killSaver?.let {
                    LogUtils.i("glorious death moment is triggered!")
                    // The type is changed on triggerInfo before the hand-off, so the kill saver
                    // sees GLORIOUS_DEATH_MOMENT rather than DEATH_MOMENT.
                    triggerInfo.videoType = VideoType.GLORIOUS_DEATH_MOMENT
                    it.triggerRecord(mediaFmts, triggerInfo, this)
                    return
                }
                var deathSaver = mAIDeathSaver
                if (deathSaver == null) {
                    // videoType is still DEATH_MOMENT on this path, so genSaver returns a
                    // KplAIDeathSaver that later death triggers reuse.
                    deathSaver = genSaver(triggerInfo.videoType)
                    mAIDeathSaver = deathSaver
                }
                deathSaver?.triggerRecord(mediaFmts, triggerInfo, this)
            }
            else -> LogUtils.w("undefined videoType:${triggerInfo.videoType}")
        }
    }

    override fun dataSavedDone(
        saver: BaseSaver?,
        entity: GameVideoEntity,
        triggerInfo: TriggerInfoDo
    ) {
        // An entity without a store path opens no float.
        super.dataSavedDone(saver, entity, triggerInfo)
        entity.storePath?.let {
            RecordFloatShowService.startDeathReviewFloat(it, triggerInfo)
        }
    }







}

/*
 * Picks the saver that writes a clip for each video type, reusing the recording flow of
 * BaseRecorder. Kill moments go to a CodAIKillSaver, the three manual types to ManualSaver, and
 * any other type yields null with an info log.
 */
package com.mivarex.discovery.record.recorder

import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.*
import com.mivarex.discovery.record.saver.BaseSaver
import com.mivarex.discovery.record.saver.CodAIKillSaver
import com.mivarex.discovery.record.saver.ManualSaver
import com.blankj.utilcode.util.LogUtils

class CodRecorder : BaseRecorder {
    constructor (notNeedRecord: Boolean = false, config: RecordConfigDo) : super(notNeedRecord, config)

    override fun genSaver(videoType: VideoType): BaseSaver? {
        val saver: BaseSaver?

        when (videoType) {
            KILL_MOMENT -> {
                saver = CodAIKillSaver()
            }
            MANUAL_MOMENT, MANUAL_GIF, MANUAL_SCREEN_SHOT -> {
                saver = ManualSaver()
            }
            else -> {
                // A null saver means this type is not recorded by this recorder.
                saver = null
                LogUtils.i("undefined video type $videoType in method:genSaver!")
            }
        }
        return saver
    }
}

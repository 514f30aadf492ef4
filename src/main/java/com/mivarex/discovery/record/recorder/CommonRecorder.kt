/*
 * Handles only manual captures: the three manual video types each get a new ManualSaver, and every
 * other type yields null.
 */
package com.mivarex.discovery.record.recorder

import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.*
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.saver.ManualSaver
import com.blankj.utilcode.util.LogUtils

class CommonRecorder : BaseRecorder {
    constructor (notNeedRecord: Boolean = false, config: RecordConfigDo) : super(notNeedRecord, config)

    /**
     * The return type is narrowed to ManualSaver, which the override allows because ManualSaver is
     * a BaseSaver.
     */
    override fun genSaver(videoType: VideoType): ManualSaver? {
        val saver: ManualSaver?

        when (videoType) {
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

    /**
     * An empty override, so a trigger handed to this recorder starts no recording from here.
     */
    override fun onTrigger(triggerInfo: TriggerInfoDo) {}
}

package com.pritelor.discovery.videoeditor.impl

import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode

/**
 * Listener of the editor record (VideoEditRecode) changes, registered on VideoEditRecodeObserver.
 * Every callback is optional.
 */
interface EditorRecordChangeImpl {
    fun onCutStateChange(inCut: Boolean) {}
    fun onOriginalVolumeChange(isHaveVolume: Boolean) {}
    fun onMusicEffectChange(isSetMusic: Boolean) {}
    fun onVideoPlayStateChange(isPlay: Boolean) {}
    fun onRecordDubbingChange(recordState: Boolean) {}
    fun onDubbingRemove(dubbingBean: EditorDubbingBean) {}
    fun onRevokeLast(actions: Pair<EditorActionRecode.ActionBean?, EditorActionRecode.ActionBean?>) {}
    fun onRecordActionChange() {}
}

/*
 * Fans out editing-state changes from the shared record to listeners that implement
 * EditorRecordChangeImpl. Listeners register once, and each notify method walks the list in
 * registration order, calling the matching callback on the caller's thread and logging after each
 * call. There is one shared instance, reached through getInstance() or instance. The listener list
 * itself has no locking.
 */
package com.pritelor.discovery.videoeditor.utils

import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.impl.EditorRecordChangeImpl
import com.blankj.utilcode.util.LogUtils

class VideoEditRecodeObserver {
    private val changes by lazy { ArrayList<EditorRecordChangeImpl>() }

    fun notifyOnCutStateChange(inCut: Boolean) {
        for (mEditorRecordChangeImpl in changes) {
            mEditorRecordChangeImpl.onCutStateChange(inCut)
            // The log line is written once per listener, so nothing is logged when no listener is
            // registered.
            LogUtils.iTag("BSVideoEditor","inCut $inCut")
        }
    }

    fun notifyOnOriginalVolumeChange(isHaveVolume: Boolean) {
        for (mEditorRecordChangeImpl in changes) {
            mEditorRecordChangeImpl.onOriginalVolumeChange(isHaveVolume)
            LogUtils.iTag("BSVideoEditor","isHaveVolume $isHaveVolume")
        }
    }


    fun notifyOnMusicEffectChange(isSetMusic: Boolean) {
        for (mEditorRecordChangeImpl in changes) {
            mEditorRecordChangeImpl.onMusicEffectChange(isSetMusic)
            LogUtils.iTag("BSVideoEditor","isSetMusic $isSetMusic")
        }
    }

    fun notifyOnVideoPlayStateChange(isPlay: Boolean) {
        for (mEditorRecordChangeImpl in changes) {
            mEditorRecordChangeImpl.onVideoPlayStateChange(isPlay)
            LogUtils.iTag("BSVideoEditor","isPlay $isPlay")
        }
    }

    fun notifyOnRecordDubbingChange(recordState: Boolean) {
        for (mEditorRecordChangeImpl in changes) {
            mEditorRecordChangeImpl.onRecordDubbingChange(recordState)
            LogUtils.iTag("BSVideoEditor","recordState $recordState")
        }
    }

    fun notifyOnDubbingRemoveChange(dubbingBean: EditorDubbingBean) {
        for (mEditorRecordChangeImpl in changes) {
            mEditorRecordChangeImpl.onDubbingRemove(dubbingBean)
            LogUtils.iTag("BSVideoEditor","dubbingBean $dubbingBean")
        }
    }

    fun registerOnEditorRecordChangeImpl(mEditorRecordChangeImpl: EditorRecordChangeImpl) {
        // The contains check stops duplicates, so each listener is called at most once per
        // notification.
        if (!changes.contains(mEditorRecordChangeImpl)) {
            changes.add(mEditorRecordChangeImpl)
        }
    }

    fun unRegisterOnEditorRecordChangeImpl(mEditorRecordChangeImpl: EditorRecordChangeImpl) {
        // Removing a listener that was never registered does nothing.
        if (changes.contains(mEditorRecordChangeImpl)) {
            changes.remove(mEditorRecordChangeImpl)
        }
    }

    /**
     * The pair is passed through as given, either side possibly null. Unlike the other notifiers,
     * this one writes no log line.
     */
    fun notifyRevokeLastAction(actions: Pair<EditorActionRecode.ActionBean?,EditorActionRecode.ActionBean?>){
        for (change in changes) {
            change.onRevokeLast(actions)
        }
    }
    fun notifyRecordActionAdd(){
        for (change in changes) {
            change.onRecordActionChange()
        }
    }


    companion object {
        private val LOCK_OBJ = Any()
        private val videoEditRecodeObserver by lazy { VideoEditRecodeObserver() }
        @get:JvmName("instanceValue")
        val instance: VideoEditRecodeObserver get() = getInstance()

        /**
         * Returns the one lazily created observer, the same instance used by VideoEditRecode's
         * setters.
         */
        fun getInstance(): VideoEditRecodeObserver {
            synchronized(LOCK_OBJ) {
                return videoEditRecodeObserver
            }
        }
    }


}

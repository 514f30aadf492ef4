/*
 * Keeps a shared list of EditorRecordChangeImpl listeners and forwards each editing-state event to
 * every one of them in registration order. VideoEditRecode's property setters call the notify
 * methods. Listeners must register before they can receive events and should unregister when they
 * are done.
 */
package com.pritelor.discover_videoeditor.util

import com.pritelor.discover_videoeditor.impl.EditorRecordChangeImpl
import com.blankj.utilcode.util.LogUtils

class VideoEditRecodeObserver {
    companion object{
        private val LOCK_OBJ = Any()
        private val mVideoEditRecodeObserver by lazy {
            VideoEditRecodeObserver()
        }
        fun getInstance(): VideoEditRecodeObserver {
            synchronized(LOCK_OBJ) {
                return mVideoEditRecodeObserver
            }
        }
    }
    /**
     * Every notify method iterates this list, and each listener appears in it at most once.
     */
    private val changes: ArrayList<EditorRecordChangeImpl> by lazy { ArrayList<EditorRecordChangeImpl>() }

    /**
     * 裁剪状态变化通知
     */
    fun notifyOnCutStateChange(inCut:Boolean){
        changes.forEach {
            it.onCutStateChange(inCut)
            LogUtils.d("inCut $inCut")
        }
    }
    /**
     * 源配音状态发生改变
     */
    fun notifyOnOriginalVolumeChange(isHaveVolume:Boolean){
        changes.forEach {
            it.onOriginalVolumeChange(isHaveVolume)
            LogUtils.d("isHaveVolume $isHaveVolume")
        }
    }
    /**
     * 音乐发生变化
     */
    fun notifyOnMusicEffectChange(isSetMusic:Boolean){
        changes.forEach {
            it.onMusicEffectChange(isSetMusic)
            LogUtils.d("isSetMusic $isSetMusic")
        }
    }

    /**
     * 播放状态发生变化
     */
    fun notifyOnVideoPlayStateChange(isPlay:Boolean){
        changes.forEach {
            it.onVideoPlayStateChange(isPlay)
            LogUtils.d("isPlay $isPlay")
        }
    }

    /**
     * A listener that is already present is not added again, so it is never called twice for one
     * event.
     */
    fun registerOnEditorRecordChangeImpl(mEditorRecordChangeImpl: EditorRecordChangeImpl){
        if (!changes.contains(mEditorRecordChangeImpl))
            changes.add(mEditorRecordChangeImpl)
    }
    fun unRegisterOnEditorRecordChangeImpl(mEditorRecordChangeImpl: EditorRecordChangeImpl){
        if (changes.contains(mEditorRecordChangeImpl))
            changes.remove(mEditorRecordChangeImpl)
    }
    /**
     * Unlike the other notify methods, this one forwards the action pair (the second part may be
     * null) without logging.
     */
    fun notifyRevokeLastAction(actions:Pair<EditorActionRecode.ActionBean, EditorActionRecode.ActionBean?>){
        changes.forEach {
            it.onRevokeLast(actions)
        }
    }
}

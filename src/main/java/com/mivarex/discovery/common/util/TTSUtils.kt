/*
 * A singleton wrapper around TextToSpeech that speaks text aloud or synthesizes it to a file, with
 * callbacks on completion. initSpeech must run first: it creates the engine, and onInit sets the
 * Chinese locale and then runs the stored init callback. Fixed utterance ids let the progress
 * listener route onDone and onError to either the playback-end or the save-result callback. Each
 * speak or save call replaces the earlier callback, so only the latest one is notified. clear
 * shuts the engine down, after which initSpeech must run again.
 */
package com.mivarex.discovery.common.util

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import com.mivarex.discovery.common.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

import java.io.File
import java.util.Locale

class TTSUtils private constructor() : TextToSpeech.OnInitListener {
    companion object {
        private const val READ_FLAG = "read-speak"
        private const val SAVE_FLAG = "tts-save"
        val LOCK_OBJ = Any()

        private val mTTSUtils by lazy { TTSUtils() }

        fun getInstance(): TTSUtils {
            synchronized(LOCK_OBJ) {
                return mTTSUtils
            }
        }
    }

    private var playEndBlock: (() -> Unit)? = null
    private var textToSpeech: TextToSpeech? = null
    private var mInitBlock: (() -> Unit)? = null
    private var saveBlock: ((isSuccess: Boolean) -> Unit)? = null

    /**
     * If the engine is null, nothing is spoken and playBlock never runs. QUEUE_ADD appends to the
     * queue, and every queued utterance shares READ_FLAG, so each completion calls the most recent
     * block.
     */
    fun textCovertAudio(content: String, playBlock: () -> Unit) {
        playEndBlock = playBlock
        textToSpeech?.speak(
            content,
            TextToSpeech.QUEUE_ADD,
            null,
            READ_FLAG
        )
    }

    fun stop() {
        textToSpeech?.stop()
        // Callers get the end callback even when playback is stopped by hand.
        playEndBlock?.invoke()
    }

    /**
     * When the engine already exists, the callback runs at once instead of waiting for onInit.
     */
    fun initSpeech(initBlock: (() -> Unit)? = null) {
        mInitBlock = initBlock
        if (textToSpeech == null) {
            LogUtils.i("init tts")
            textToSpeech = TextToSpeech(Utils.getApp(), this)
            textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    LogUtils.i("onStart $utteranceId")
                }

                override fun onDone(utteranceId: String?) {
                    LogUtils.i("onDone $utteranceId")
                    if (utteranceId == SAVE_FLAG) {
                        saveBlock?.invoke(true)
                    } else if (utteranceId == READ_FLAG) {
                        playEndBlock?.invoke()
                    }
                }

                override fun onError(utteranceId: String?) {
                    if (utteranceId == SAVE_FLAG) {
                        saveBlock?.invoke(false)
                    } else if (utteranceId == READ_FLAG) {
                        playEndBlock?.invoke()
                    }
                    LogUtils.i("onError $utteranceId")
                }
            })
        } else {
            initBlock?.invoke()
        }
    }

    /**
     * status is only logged. Readiness is judged by the setLanguage result: if the language data
     * is missing or unsupported, a toast is shown and the init callback is skipped.
     */
    override fun onInit(status: Int) {
        LogUtils.i("tts init result $status")
        val result = textToSpeech?.setLanguage(Locale.CHINA)
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            ToastUtils.showShort(StringUtils.getString(R.string.app_tts_not_support))
        } else {
            mInitBlock?.invoke()
        }
    }

    fun saveToFile(content: String, file: File, resultBlock: (isSuccess: Boolean) -> Unit) {
        saveBlock = resultBlock
        textToSpeech?.let {
            // With no engine the result is false at once. Otherwise the result arrives later
            // through the listener's SAVE_FLAG branch.
            it.synthesizeToFile(content, null, file, SAVE_FLAG)
        } ?: resultBlock.invoke(false)
    }

    fun clear() {
        // Speech is stopped before shutdown, and the fields are reset so initSpeech builds a fresh
        // engine.
        if (textToSpeech?.isSpeaking == true)
            textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        playEndBlock = null
        mInitBlock = null
    }
}

/*
 * Bottom dialog shown while recording audio. It cannot be dismissed by back or an outside touch,
 * draws amplitude values that callers push into a wave view, and shows elapsed time on a
 * chronometer that starts when the dialog is constructed. The close and finish buttons report
 * false or true through finishBlock and then dismiss the dialog.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.widget.Chronometer
import android.widget.ImageView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.BaseDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AudioRecordStoreDialog(
    context: Context,
    finishBlock: ((result: Boolean) -> Unit)? = null
) :
    BaseDialog(context, R.style.CommonDialogBottom) {

    private val stepTime = 1000
    private var recordTime = 0L
    private var mRecordWaveView: RecordWaveView? = null
    private var tvRecordTime: Chronometer? = null

    private fun refreshUI() {
        recordTime += stepTime
    }

    /**
     * Callers push each sampled value here; it is ignored if the layout has no wave view.
     */
    fun recordSoundWave(value: Int) {
        mRecordWaveView?.putValue(value)
    }

    init {
        setContentView(R.layout.dialog_audio_record_store)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.BOTTOM)
        mRecordWaveView = findViewById<RecordWaveView>(R.id.wave_view)
        tvRecordTime = findViewById<Chronometer>(R.id.tv_record_time)?.apply {
            // Moving the base back one second makes the first display read 00:00:01 instead of
            // zero.
            base = SystemClock.elapsedRealtime() - 1000
            onChronometerTickListener =
                Chronometer.OnChronometerTickListener { chronometer ->
                    val locale = Locale.getDefault()
                    // Formatting in UTC renders elapsed milliseconds as a duration with no local
                    // offset; for example, 65000 ms shows as 00:01:05.
                    val sdf = SimpleDateFormat("HH:mm:ss", locale).also {
                        it.timeZone = TimeZone.getTimeZone("UTC")
                    }
                    // This is because the text of the Chronometer counts UP.
                    val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
                    text = sdf.format(Date(elapsedMillis))
                }
            start()
        }
        // The callback runs before dismiss, so finishBlock sees the dialog still showing.
        findViewById<ImageView>(R.id.iv_close).clickThrottleFirst {
            finishBlock?.invoke(false)
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_finish).clickThrottleFirst {
            finishBlock?.invoke(true)
            dismiss()
        }
    }

    override fun show() {
        adjustVerticalWith()
        super.show()
    }

}

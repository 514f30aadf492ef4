/*
 * Landscape variant of the TTS screen: it uses a translucent theme matching dark mode, hides the
 * system bars after creation, and hands a chosen audio item back to the caller.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.AudioStoreVo

class TTSAudioLandscapeActivity : TTSAudioActivity() {

    override fun setAppTheme() {
        if (darkMode) {
            setTheme(R.style.AppThemeMain_Dark_Translucent)
        } else {
            setTheme(R.style.AppThemeMain_Translucent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBarAndNavigationBar()
    }

    override fun onItemClick(audioStoreVo: AudioStoreVo) {
        super.onItemClick(audioStoreVo)
        val data = Intent()
        // The item goes under "trans_flag_1" with RESULT_OK, and finish returns it to the caller.
        data.putExtra(
            "trans_flag_1", audioStoreVo
        )
        setResult(Activity.RESULT_OK, data)
        finish()
    }


}

/*
 * Landscape variant of the recording screen: it picks a translucent theme by darkMode and hides
 * the system bars after creation. It also returns a tapped item to the caller.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.AudioStoreVo

class AudioRecordStoreLandscapeActivity : AudioRecordStoreActivity() {
    override fun setAppTheme() {
        if (darkMode) setTheme(R.style.AppThemeMain_Dark_Translucent)
        else setTheme(R.style.AppThemeMain_Translucent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBarAndNavigationBar()
    }

    /**
     * Returns the item under "trans_flag_1" with RESULT_OK, then closes.
     */
    override fun onItemClick(audioStoreVo: AudioStoreVo) {
        super.onItemClick(audioStoreVo)
        Intent().let{
            it.putExtra("trans_flag_1",audioStoreVo)
            setResult(Activity.RESULT_OK,it)
        }
        finish()
    }
}

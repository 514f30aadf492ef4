/*
 * Landscape, translucent version of SSJPreActivity that returns the chosen item to its caller as a
 * result.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst

class SSJPreLandscapeActivity : SSJPreActivity() {

    override fun setAppTheme() {
        // Chooses the dark or light translucent theme based on darkMode.
        if (darkMode) {
            setTheme(R.style.AppThemeMain_Dark_Translucent)
        } else {
            setTheme(R.style.AppThemeMain_Translucent)
        }
    }

    override fun initOnce() {
        // Set before super.initOnce so the base setup already sees landscape mode.
        isLandscape = true
        super.initOnce()

        hideStatusBarAndNavigationBar()
        mBinding.btnConfirm.clickThrottleFirst {
            confirmChoice()
        }
        mBinding.ivClose.clickThrottleFirst {
            onBackPressed()
        }
    }

    /**
     * Returns getCurrentCheck() under "trans_flag_1" with RESULT_OK, then closes.
     */
    private fun confirmChoice() {
        val intent = Intent()
        intent.putExtra("trans_flag_1", getCurrentCheck())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

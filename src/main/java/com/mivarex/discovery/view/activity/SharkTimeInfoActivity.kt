/*
 * Shows an about screen with the app version name, or "N/A" when none is returned, and a toolbar
 * whose navigation button closes the screen.
 */
package com.mivarex.discovery.view.activity

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.blankj.utilcode.util.AppUtils

import kotlinx.android.synthetic.main.act_app_setting_info_about_shark_time.*

class SharkTimeInfoActivity : BaseActivity() {
    override fun layoutResId(): Int = R.layout.act_app_setting_info_about_shark_time

    override fun initOnce() {
        super.initOnce()
        tb_container.setNavigationOnClickListener { finish() }
        app_setting_apk_version_text.text = AppUtils.getAppVersionName() ?: "N/A"
    }
}

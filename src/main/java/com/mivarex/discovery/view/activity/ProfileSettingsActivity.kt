/*
 * Shows a settings screen whose logic here is the logout button; the toolbar arrow just closes it.
 * When the AppUtil check returns true the button is hidden for good; otherwise its enabled state
 * and visibility follow GlobalVM's login state. Pressing it clears the account and temporary info
 * through GlobalVM, then closes the screen.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.global.GlobalVM
import kotlinx.android.synthetic.main.act_app_profile_settings.*
import org.jetbrains.anko.intentFor

class ProfileSettingsActivity : BaseActivity() {

    /**
     * Resolved on first use inside initOnce, so every access goes to the same GlobalVM.instance.
     */
    private val mGlobalVM by lazy { GlobalVM.instance }

    companion object {
        fun start(act: Activity) {
            act.startActivity(act.intentFor<ProfileSettingsActivity>())
        }
    }

    override fun initOnce() {
        super.initOnce()
        toolbar.setNavigationOnClickListener { finish() }
        if (AppUtil.isSystemBsAccountAppSupportBindXiaomi()) {
            btn_app_profile_settings_login_out.visibility = View.GONE
        } else {
            btn_app_profile_settings_login_out.visibility = View.VISIBLE
            // The callback runs each time login state is pushed, and each run replaces the
            // previous click listener rather than adding one; INVISIBLE keeps the button's space
            // in the layout, unlike GONE above.
            mGlobalVM.bindLoginState(this) { isLogin ->
                if (isLogin) {
                    btn_app_profile_settings_login_out.isEnabled = true
                    btn_app_profile_settings_login_out.visibility = View.VISIBLE
                } else {
                    btn_app_profile_settings_login_out.isEnabled = false
                    btn_app_profile_settings_login_out.visibility = View.INVISIBLE
                }
                btn_app_profile_settings_login_out.setOnClickListener {
                    // The account is removed before the temporary info, and the screen closes only
                    // after both calls return.
                    mGlobalVM.removeAcct()
                    mGlobalVM.removeTempInfo()
                    finish()
                }
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.act_app_profile_settings
    }
}

/*
 * Hosts a UserCenterFragment whose arguments come either from the bundle that start() builds or
 * from the deeplink query of the intent. Both paths store the shark id under trans_flag_1 and the
 * tab index under trans_flag_2. onNewIntent swaps in a fresh fragment built from the new intent,
 * so each launch shows the arguments of its own intent.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragmentActivity
import com.mivarex.discovery.view.fragment.UserCenterFragment
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.Utils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.jetbrains.anko.internals.AnkoInternals

class UserCenterActivity : BaseFragmentActivity() {
    /**
     * The extras bundle from start() wins. Otherwise the shark id and the tab index come from the
     * deeplink query.
     */
    override fun createFragment(newIntent: Intent): UserCenterFragment {
        return UserCenterFragment().apply {
            // If the deeplink has no shark id, onBackPressed is called and return@apply leaves the
            // fragment without arguments, yet that fragment is still returned.
            arguments = newIntent?.extras?.getBundle("trans_flag_BUNDLE") ?: run {
                //修复路由跳转的参数，todo 需要优化
                val sharkIdKey = Utils.getApp().getString(R.string.dl_params_shark_id)
                val sharkId = newIntent?.data?.getQueryParameter(sharkIdKey)
                val selectIndexId = newIntent?.data?.getQueryParameter(Utils.getApp().getString(R.string.dl_params_select_index))
                if (sharkId.isNullOrEmpty()) {
                    onBackPressed()
                    return@apply
                }
                // A missing or non-numeric select index becomes 0: "2" gives tab 2, and "abc"
                // gives 0.
                bundleOf("trans_flag_1" to sharkId, "trans_flag_2" to (selectIndexId?.toIntOrNull() ?: 0))
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent returns before any replacement, so the current fragment stays.
        FragmentUtils.replace(supportFragmentManager, createFragment(intent ?: return), R.id.frg_container, null, 0, 0)
    }

    companion object {
        fun start(act: Context, sharkId: String, selectIndex: Int = 0) {
            // All GSY video playback is released before the user center opens.
            GSYVideoManager.releaseAllVideos()
            act.startActivity(
                    AnkoInternals.createIntent(act, UserCenterActivity::class.java, arrayOf()).apply {
                        putExtra("trans_flag_BUNDLE", bundleOf("trans_flag_1" to sharkId, "trans_flag_2" to selectIndex))
                    }.also {
                        // Android throws when an activity is started from a non-Activity context
                        // without FLAG_ACTIVITY_NEW_TASK.
                        if (act !is Activity) {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    })
        }
    }
}

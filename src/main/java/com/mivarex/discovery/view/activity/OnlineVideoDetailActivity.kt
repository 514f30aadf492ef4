/*
 * Opens a video detail screen that hosts an OnlineVideoDetailFragment, built either from an in-app
 * call or from a deep link URI. In-app callers go through start or getIntent, which pack the video
 * id, comment flag, channel and scenario into one nested bundle. createFragment turns an intent
 * into a fragment with arguments. The deep-link path rebuilds the same four keys from query
 * parameters, so the fragment reads its arguments the same way whichever path launched it.
 * onNewIntent calls createFragment again and swaps the result into frg_container, so a later
 * intent replaces the shown video in the running activity.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragmentActivity
import com.mivarex.discovery.view.fragment.OnlineVideoDetailFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.internals.AnkoInternals

class OnlineVideoDetailActivity : BaseFragmentActivity(){

    companion object {

        /**
         * Defaults to the current top activity. If that is null, nothing is started.
         */
        fun start(
            videoId: Long, showComment: Boolean = false,
            fromChannel: String,
            fromScenario: String,
            act: Activity? = ActivityUtils.getTopActivity()
        ) {
            act?.startActivity(getIntent(videoId, showComment, fromChannel, fromScenario, act))
        }

        fun getIntent(
            videoId: Long, showComment: Boolean = false,
            fromChannel: String,
            fromScenario: String,
            context: Context
        ): Intent {
            // The empty pairs array gives a plain explicit intent. All four values are nested
            // under "trans_flag_BUNDLE", the bundle createFragment checks for first.
            return AnkoInternals.createIntent(context, OnlineVideoDetailActivity::class.java, arrayOf()).apply {
                putExtra(
                    "trans_flag_BUNDLE",
                    bundleOf(
                        "trans_flag_1" to videoId,
                        "trans_flag_2" to showComment,
                        "trans_flag_3" to fromChannel,
                        "trans_flag_4" to fromScenario
                    )
                )
            }
        }

    }

    override fun createFragment(newIntent: Intent): Fragment {
        val detailFragment = OnlineVideoDetailFragment()
        // A nested bundle marks an in-app launch, and it is used as the fragment arguments without
        // changes.
        val bundlePath = newIntent?.extras?.getBundle("trans_flag_BUNDLE")
        if (null == bundlePath) {
            if(newIntent != null) {
                val uri = newIntent.data
                if (null != uri) {
                    // A missing or non-numeric parameter becomes -1. For example, "42" gives 42,
                    // while "abc" or no parameter gives -1.
                    var videoId =
                        uri.getQueryParameter(Utils.getApp().getString(R.string.dl_params_video_id))
                            ?.toLongOrNull() ?: -1L
                    // An id of -1 means there is nothing to show. Back is pressed, and the
                    // fragment is returned with no arguments.
                    if (videoId == -1L) {
                        onBackPressed()
                        return detailFragment
                    }
                    // The comment flag is false when the parameter is absent.
                    val showComment =
                        uri.getBooleanQueryParameter(Utils.getApp().getString(R.string.dl_params_show_comment), false)
                    val bundleData = bundleOf(
                        "trans_flag_1" to videoId,
                        "trans_flag_2" to showComment,
                        "trans_flag_3" to "push",
                        "trans_flag_4" to "push"
                    )
                    LogUtils.d("from deeplink:videoId:【${videoId}】")
                    detailFragment.arguments = bundleData
                }
            }
        } else {
            detailFragment.arguments = bundlePath
        }
        return detailFragment
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent returns before any replacement. The two zeros pass no enter or exit
        // animations.
        FragmentUtils.replace(
            supportFragmentManager,
            createFragment(intent ?: return),
            R.id.frg_container,
            null,
            0,
            0
        )
    }
}

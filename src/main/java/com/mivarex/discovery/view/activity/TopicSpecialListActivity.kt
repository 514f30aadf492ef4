/*
 * Shows a topic's detail screen whose toolbar title fades in as the collapsing app bar scrolls.
 * The topic id is resolved lazily on its first use in initOnce, and an id below zero ends the
 * screen before any views are wired. The view model loads the topic, and its callback binds the
 * topic and wires the subtitle to the topic's deeplink. The activity listens to its own app bar's
 * offset, and the app bar's tag keeps the last applied offset between callbacks.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.deeplinkJump
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.databinding.TopicSpecialList
import com.mivarex.discovery.viewmodel.TopicDetailVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.topPadding
import kotlin.math.abs

class TopicSpecialListActivity : CommonDbActivity<TopicSpecialList>(), AppBarLayout.OnOffsetChangedListener {

    private val mTopicVM: TopicDetailVM by viewModels()

    // Topic id from the extras, or else from the deeplink query (then cached in the extras)
    private val mTopicId: Long by lazy {
        // -1 marks an absent extra; any other value, including 0, is taken as the id.
        val transId = intent.getLongExtra("trans_flag_1", -1)
        if (transId != -1L) {
            transId
        } else {
            val topicIdKey = getString(R.string.dl_params_topic_id)
            intent?.data?.getQueryParameter(topicIdKey)?.toLongOrNull()
                    ?.also {
                        // Stores the parsed id in the extras under the same key that start()
                        // writes.
                        intent.putExtra("trans_flag_1", it)
                    } ?: -1L
        }
    }

    override fun layoutResId() = R.layout.act_topic_special_list

    override fun initOnce() {
        super.initOnce()


        // This catches both the -1 fallback and a negative id from the extras or query; the early
        // return skips the toolbar, the listener and the load.
        if (mTopicId < 0) {
            ToastUtils.showShort("illegal topic id")
            finish()
            return
        }
        findViewById<CommonToolbar>(R.id.ctb_container).apply {
            topPadding = BarUtils.getStatusBarHeight()
            setNavigationOnClickListener {
                finish()
            }
        }


        findViewById<AppBarLayout>(R.id.abl_container).addOnOffsetChangedListener(this)

        // The callback receives the loaded topic. A topic without descDeeplink hides the subtitle;
        // otherwise a throttled tap opens that deeplink.
        mTopicVM.getTopicDetail(mTopicId) {
            mBinding.topicVo = it
            val deeplink = it.descDeeplink
            if (deeplink.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
                findViewById<TextView>(R.id.tv_topic_subtitle)?.visibility = View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.tv_topic_subtitle)?.apply {
                    clickThrottleFirst {
                        deeplinkJump(deeplink)
                    }
                }
            }
        }

    }

    override fun onOffsetChanged(abl: AppBarLayout?, verticalOffset: Int) {
        val curOff = abs(verticalOffset)
        // The tag holds the last offset that passed the threshold, and it reads as 0 before the
        // first one.
        val prevOff = abl?.tag as? Int ?: 0
        // ignore offset changes smaller than 5px
        if (abs(curOff - prevOff) < 5) {
            return
        }
        abl?.tag = curOff
        // A zero scroll range would divide by zero, so the method returns early; the tag has
        // already been updated by then.
        val totalRange = abl?.totalScrollRange?.takeIf { it != 0 } ?: return
        // For example, an offset of -150 with a range of 300 gives a progress of 0.5, a
        // half-transparent title; the coercion keeps alpha between 0 and 1.
        var progress = curOff * 1f / totalRange
        findViewById<TextView>(R.id.toolbar_title)?.apply {
            alpha = progress.coerceAtMost(1f).coerceAtLeast(0f)
        }
    }

    companion object {
        /**
         * Puts the id under the extra key that mTopicId reads first.
         */
        fun start(starterAct: Activity, topicId: Long) {
            starterAct.startActivity(
                    AnkoInternals.createIntent(starterAct, TopicSpecialListActivity::class.java,
                            arrayOf("trans_flag_1" to topicId))
            )
        }
    }
}

/*
 * Hosts a single fragment in frg_container. A subclass builds that fragment from the launching
 * intent. The layout is fixed to a shared empty binding.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mivarex.discovery.R
import com.mivarex.discovery.databinding.ActAppCommonEmptyBinding
import com.blankj.utilcode.util.FragmentUtils
import org.jetbrains.anko.intentFor

abstract class BaseFragmentActivity() : BaseViewBindingActivity<ActAppCommonEmptyBinding>() {

    abstract fun createFragment(newIntent: Intent): Fragment


    /**
     * Final, so every subclass uses this layout, which must contain frg_container.
     */
    final override fun layoutResId(): ActAppCommonEmptyBinding {
        return ActAppCommonEmptyBinding.inflate(this.layoutInflater)
    }

    override fun initOnce() {
        super.initOnce()
        // After recreation the fragment manager restores the fragment, so adding another would
        // duplicate it.
        if (supportFragmentManager.findFragmentById(R.id.frg_container) != null) return
        val allFragmentsInStack = FragmentUtils.getAllFragmentsInStack(supportFragmentManager)
        // The new fragment goes on the back stack only when other fragments are already present.
        val addToBackStack = allFragmentsInStack.isNotEmpty()
        FragmentUtils.add(
            supportFragmentManager,
            createFragment(intent),
            R.id.frg_container,
            addToBackStack,
            R.anim.anim_act_right_in,
            R.anim.anim_act_left_out,
            R.anim.anim_act_left_in,
            R.anim.anim_act_right_out
        )
    }


    companion object {
        /**
         * Puts the video id and comment flag in a nested bundle stored under trans_flag_3. The
         * detail activity must read them from that bundle, not from top-level extras.
         */
        fun startMain(act: Activity, videoId: Long, showComment: Boolean = false) {
            val intent = act.intentFor<OnlineVideoDetailActivity>()
            intent.putExtra(
                "trans_flag_3",
                bundleOf(
                    "trans_flag_1" to videoId,
                    "trans_flag_2" to showComment
                )
            )
            act.startActivity(
                intent
            )
        }
    }
}

/*
 * Builds the three moment tab fragments, AI, float and local, each with its own arguments bundle
 * whose two trans_flag keys carry the same tab tag. Each invocation creates new fragment
 * instances.
 */
package com.mivarex.discovery.viewmodel

import androidx.core.os.bundleOf

import com.mivarex.discovery.view.fragment.moment.MomentAiFragment
import com.mivarex.discovery.view.fragment.moment.MomentFloatFragment
import com.mivarex.discovery.view.fragment.moment.MomentItemFragment
import com.mivarex.discovery.view.fragment.moment.MomentLocalFragment

private object TabFragmentsFactory : () -> ArrayList<MomentItemFragment> {
    override fun invoke(): ArrayList<MomentItemFragment> {
        val aiArgs = bundleOf(
            "trans_flag_1" to "moment_ai",
            "trans_flag_2" to "moment_ai"
        )
        // The float fragment takes the moment_manual tag, not a float one.
        val manualArgs = bundleOf(
            "trans_flag_1" to "moment_manual",
            "trans_flag_2" to "moment_manual"
        )
        val localArgs = bundleOf(
            "trans_flag_1" to "moment_local",
            "trans_flag_2" to "moment_local"
        )
        val aiMoments = MomentAiFragment().apply {
            arguments = aiArgs
        }
        val floatMoments = MomentFloatFragment().apply {
            arguments = manualArgs
        }
        val localMoments = MomentLocalFragment().apply {
            arguments = localArgs
        }
        // List order is the tab order: index 0 AI, 1 float, 2 local.
        return arrayListOf(aiMoments, floatMoments, localMoments)
    }
}

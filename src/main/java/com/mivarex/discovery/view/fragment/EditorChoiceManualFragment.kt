/*
 * Fills the list from the "editor_manual" entry of the shared editor view model and shows the
 * no-data state when that entry is empty. Selection changes reach ObsererUpdate through
 * bindSelectLd.
 */
package com.mivarex.discovery.view.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.mivarex.discovery.pojo.EditorVideoItemVo

class EditorChoiceManualFragment : EditorChoiceBaseFragment() {
    override fun initOnce() {
        super.initOnce()
        mVideoEditorVM.bindMomentLd("editor_manual", this, observerList)
        mVideoEditorVM.bindSelectLd(this, ObsererUpdate())
    }

    /**
     * Runs on each emission; the no-data flag is cleared before showData, so a list that follows
     * an empty one becomes visible again.
     */
    private val observerList = object : Observer<List<EditorVideoItemVo>> {
        override fun onChanged(t: List<EditorVideoItemVo>?) {
            if (t.isNullOrEmpty()) {
                showNoData(true)
            } else {
                showNoData(false)
                showData(t)
            }
        }
    }

    companion object {
        fun getInstance(fragmentTab: String): EditorChoiceManualFragment {
            return EditorChoiceManualFragment().apply {
                arguments = bundleOf("trans_flag_1" to fragmentTab)
            }
        }
    }
}

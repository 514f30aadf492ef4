/*
 * Shows the manual tab of the editor's video choices, either as a video list or as an empty-state
 * placeholder. The list observer treats null and size 0 alike and shows the manual-video
 * placeholder with the shared empty title and summary. Otherwise it hides the placeholder and
 * fills the list through showData. initOnce runs the base setup first, then registers this
 * observer under "editor_manual" and adds a selection observer. getInstance stores the tab string
 * in the arguments under "trans_flag_1".
 */
package com.mivarex.discovery.view.fragment.editor

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.pojo.EditorVideoItemVo

class EditorChoiceManualFragment : EditorChoiceBaseFragment() {

    private val observerList = object : Observer<List<EditorVideoItemVo>> {
        override fun onChanged(list: List<EditorVideoItemVo>?) {
            // The smart cast after the null check lets list be used without a non-null assertion.
            if (list == null || list.size == 0){
                showNoData(true)
            }else{
                showNoData(false)
                showData(list)
            }

        }
    }

    override fun initOnce() {
        super.initOnce()
        // Views are looked up again on each change, so updates must arrive only while the view
        // exists.
        mVideoEditorVM.bindMomentLd("editor_manual", this,observerList)
        mVideoEditorVM.bindSelectLd(this, ObserverUpdate())
    }

    companion object {
        public fun getInstance(fragmentTab: String): EditorChoiceManualFragment {
            val fragment = EditorChoiceManualFragment()
            fragment.arguments = bundleOf("trans_flag_1" to fragmentTab)
            return fragment
        }
    }

    /**
     * Only the drawable differs from the other tabs. The title and summary strings are shared.
     */
    private fun showNoData(isShow: Boolean) {
        val viewNoData = requireView().findViewById<DefaultView>(R.id.dv_moment)
        viewNoData?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    drawable = it.resources.getDrawable(R.drawable.pic_placeholder_none_video_manual, null),
                    title = getString(R.string.app_editor_moment_empty_title),
                    summary = getString(R.string.app_editor_moment_empty_summary)
                );
            }
        }
        // requireView throws if the view is gone. Visibility stays GONE whenever the placeholder
        // is shown.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.video_editor_fragment_recycler)
        recyclerView.visibility = if (isShow) View.GONE else View.VISIBLE
    }

}

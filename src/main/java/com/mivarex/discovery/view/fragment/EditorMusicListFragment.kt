/*
 * Builds tabbed music pages from the music tags held in an activity-scoped EditorMusicVM. It
 * registers a tag observer first and then requests the tags, so the response finds a listener.
 * Each non-empty tag list is turned into one EditorMusicFragment per tag. These are attached to
 * the pager and the sliding tab strip, with tag names as titles.
 */
package com.mivarex.discovery.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R
import com.mivarex.discovery.viewmodel.EditorMusicVM
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class EditorMusicListFragment : BaseFragment(){

    private var fragments: ArrayList<Fragment>? = null

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; it
     * throws if the fragment is not attached.
     */
    private val mEditorChoiceMusicVM: EditorMusicVM by lazy {
        ViewModelProvider(
            activity!!
        ).get(EditorMusicVM::class.java)
    }


    override fun initOnce() {
        super.initOnce()
        with(mEditorChoiceMusicVM){
            // Observed with the activity as owner, so callbacks can arrive after this fragment's
            // view is destroyed.
            bindMusicTagLd(activity!!){
                if(it.isNullOrEmpty())return@bindMusicTagLd
                // Without a view there is no pager to fill.
                if(view == null)return@bindMusicTagLd
                // Each emission builds a fresh list, and the titles come from the same list in the
                // same order. Because of that, page i and title i always refer to the same tag.
                fragments = ArrayList<Fragment> ()
                it.forEach {
                    fragments?.add(EditorMusicFragment.getInstance(it))
                }

                requireView().findViewById<SlidingTabLayout>(R.id.stl_editor_music_nav).run{
                    setViewPager(
                        requireView().findViewById<ViewPager>(R.id.editor_music_viewpager),
                        it.map { it.tagName }.toTypedArray(),
                        childFragmentManager,
                        fragments
                    )


                    setOnTabSelectListener(object : OnTabSelectListener {
                        override fun onTabSelect(position: Int) {
                        }

                        override fun onTabReselect(position: Int) {
                        }
                    })
                }
            }

            // Called after the observer is bound, so the result is delivered to it.
            getMusicTags()

        }
    }

    override fun onForeground(foreground: Boolean) {
    }

    override fun layoutResId(): Int = R.layout.fragment_editor_music_list

}

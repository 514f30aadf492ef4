/*
 * Builds a music tag picker screen from tags supplied by an activity-scoped EditorMusicVM.
 * initOnce attaches a page snap helper, binds a handler with bindMusicTagLd and then requests tags
 * with getMusicTags. Each delivery splits the tags by musicType. Type 3 tags fill a one-row paged
 * grid in the top half, with a radio-button page indicator. Every other tag becomes an
 * EditorMusicListFragment page behind a sliding tab bar in the bottom half.
 */
package com.mivarex.discovery.view.fragment.editor

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.pojo.EditorMusicTagVo
import com.mivarex.discovery.view.activity.EditorMusicActivity
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.discovery.view.widget.grirdPager.PagerGridLayoutManager
import com.mivarex.discovery.view.widget.grirdPager.PagerGridSnapHelper
import com.mivarex.discovery.viewmodel.EditorMusicVM
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.dip

class EditorMusicHomeFragment : BaseFragment() {

    /**
     * Created on first use from the activity's ViewModelProvider, so this fragment shares the same
     * EditorMusicVM instance with anything else scoped to that activity.
     */
    private val mEditorChoiceMusicVM by lazy {
        ViewModelProvider(requireActivity()).get(
            EditorMusicVM::class.java
        )
    }

    /**
     * 每行的列数及行数
     */
    private var maxRows = 1
    /**
     * Caps the top grid's columns and also divides the item count into indicator pages, so both
     * uses must stay in step.
     */
    private var maxColumns = 5
    private lateinit var rvLayoutManager: PagerGridLayoutManager


    /**
     * Binds one top-grid cell: the cover is loaded through loadRoundCover with a 3dp value, and
     * the tag name is set.
     */
    private val mVideoBinder =
        object : MultiCommonBinder<EditorMusicTagVo>(R.layout.item_editor_music_type) {


            override fun onBindViewHolder(holder: VH, item: EditorMusicTagVo) {
                super.onBindViewHolder(holder, item)

                BindingAdapter.loadRoundCover(
                    holder.itemView.findViewById<ImageView>(R.id.iv_music_type),
                    item.musicCover,
                    requireActivity().dip(3)
                )

                // Because of the safe cast, a tap does nothing unless the host is an
                // EditorMusicActivity.
                holder.itemView.clickThrottleFirst(mDis){
                    (activity as? EditorMusicActivity)?.showMusicListFragment(item)
                }

                holder.itemView.findViewById<TextView>(R.id.tv_tag_name).text = item.tagName



            }


        }


    override fun layoutResId() = R.layout.fragment_editor_music_home

    override fun initOnce() {
        super.initOnce()
        // Attached once, while the layout manager and adapter are replaced on each delivery.
        PagerGridSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.recycler_music_type))
        var firstTabs: List<EditorMusicTagVo>
        var secondTabs: List<EditorMusicTagVo>
        mEditorChoiceMusicVM.run {
            // The handler is tied to the activity rather than the fragment view, so it can run
            // after the view is gone; the check below keeps requireView from throwing. If the
            // fragment has no activity, nothing is bound and no tags are requested.
            activity?.let { owner ->
                bindMusicTagLd(owner) {
                    // Without a view there is nothing to fill.
                    if (view == null) return@bindMusicTagLd

                    // A null or empty list shrinks the top half to 40dp and hides the bottom half.
                    if (it.isNullOrEmpty()) {
                        hideDownHalf()
                        hideTopHalf()
                        return@bindMusicTagLd
                    }

                    // Type 3 and non-type-3 tags are complementary filters, so each tag lands in
                    // exactly one half.
                    firstTabs = it.filter { vo -> vo.musicType == 3 }
                    secondTabs = it.filter { vo -> vo.musicType != 3 }

                    LogUtils.d("firstTabs ${firstTabs.size} secondTabs ${secondTabs.size}")
                    // 设置精选收藏
                    if (firstTabs.isEmpty()) {
                        hideTopHalf()
                    } else {
                        showTopHalf()

                        // Columns are min(size, maxColumns): 3 tags give one 3-column page, and 12
                        // tags give 5 columns spread over several pages.
                        val columns = if (firstTabs.size < maxColumns) firstTabs.size else maxColumns

                        rvLayoutManager = PagerGridLayoutManager(maxRows, columns, 1)

                        rvLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
                            override fun onPageSizeChanged(pageSize: Int) {
                            }

                            // Works because initIndicator gives the radio button for page n the id
                            // n.
                            override fun onPageSelect(pageIndex: Int) {
                                requireView().findViewById<RadioGroup>(R.id.radio_indicator)
                                    .check(pageIndex)
                            }
                        })

                        // Change animations are switched off before the new layout manager and a
                        // fresh adapter over a copy of the tags are installed.
                        requireView().findViewById<RecyclerView>(R.id.recycler_music_type).run {
                            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                            layoutManager = rvLayoutManager
                            adapter = MultiTypeAdapter(firstTabs.toList()).apply {
                                register(EditorMusicTagVo::class, mVideoBinder)
                            }
                        }
                        initIndicator(firstTabs.size)
                    }

                    // Both branches show the bottom half; only a non-empty list builds pages.
                    if (secondTabs.isEmpty()) {
                        showDownHalf()
                    } else {
                        showDownHalf()

                        // A new page list is made per delivery, with one fragment per tag in
                        // secondTabs order.
                        fragments = ArrayList()
                        secondTabs.forEach { vo ->
                            val fragment = EditorMusicListFragment.getInstance(
                                false, vo)
                            fragments?.add(fragment)
                        }
                        requireView().findViewById<SlidingTabLayout>(R.id.stl_editor_music_nav)
                            .run {
                                // Titles pair with fragments by index, so both must keep
                                // secondTabs order.
                                setViewPager(requireView().findViewById<ViewPager>(R.id.editor_music_viewpager),
                                    secondTabs.map { vo ->
                                        vo.tagName
                                    }.toTypedArray(),
                                    requireActivity(),
                                    fragments)
                                setOnTabSelectListener(object : OnTabSelectListener {
                                    override fun onTabSelect(position: Int) {
                                    }

                                    override fun onTabReselect(position: Int) {

                                    }
                                })
                            }

                    }
                }
                // Called after the handler is bound, so the handler receives the result.
                getMusicTags()
            }
        }
    }

    internal fun initIndicator(itemNum: Int) {

        // Removes the buttons from an earlier delivery so pages are not added twice.
        requireView().findViewById<RadioGroup>(R.id.radio_indicator).removeAllViews()

        // True when the items fill whole pages: 10 items give 2 pages, 12 give 12/5 + 1 = 3, and 4
        // give 0 + 1 = 1.
        val hasRemainder: Boolean = itemNum % maxColumns == 0
        val pageNum = if (hasRemainder) itemNum / maxColumns else itemNum / maxColumns + 1

        for (index in 0 until pageNum) {
            val radioButton = RadioButton(context)

            radioButton.setButtonDrawable(R.drawable.selector_music_page_indicator)

            // The id equals the page index, so check(pageIndex) and check(0) select the matching
            // button.
            radioButton.id = index

            radioButton.setPadding(requireActivity().dip(2),
                requireActivity().dip(2),
                0,
                0)
            requireView().findViewById<RadioGroup>(R.id.radio_indicator).addView(radioButton)
        }

        requireView().findViewById<RadioGroup>(R.id.radio_indicator).check(0)
    }

    /**
     * Keeps a 40dp strip instead of hiding the bar; showTopHalf restores the wrap-content height.
     */
    internal fun hideTopHalf() {
        requireView().findViewById<AppBarLayout>(R.id.layout_top_half).run {
            layoutParams = layoutParams.apply {
                height = requireActivity().dip(40)
            }
        }
    }

    internal fun showTopHalf() {
        requireView().findViewById<AppBarLayout>(R.id.layout_top_half).run {
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * GONE makes the bottom half take no layout space.
     */
    internal fun hideDownHalf() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_down_half).run {
            visibility = View.GONE
        }
    }

    internal fun showDownHalf() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_down_half).run {
            visibility = View.VISIBLE
        }
    }


    override fun onForeground(isForeground: Boolean) {
    }

    /**
     * Stays null until a delivery contains non-type-3 tags, and is replaced with a new list on
     * each such delivery.
     */
    var fragments: ArrayList<Fragment>? = null
}

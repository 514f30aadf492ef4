package com.mivarex.discovery.view.fragment.square

import androidx.lifecycle.ViewModelProvider
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.viewmodel.SquareVM
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.setViewPager
import kotlinx.android.synthetic.main.frg_app_square_main.*

/**
 * 广场: one tab per game channel, each a SquareItemFragment. The channel list comes from the
 * cache in SquareVM and is refreshed from the server on start; a channel marked new shows a dot
 * until its tab is opened.
 */
class SquareFragment : CommonFragment() {
    /** The host's SquareVM, shared with the channel pages below this fragment. */
    private val mSquareVM by lazy {
        ViewModelProvider(requireParentFragment()).get(SquareVM::class.java)
    }

    override fun layoutResId() = R.layout.frg_app_square_main

    override fun initOnce() {
        super.initOnce()
        mSquareVM.bindChannelListLd(this) {
            ctl_square_nav.setViewPager(
                vp_square_container,
                mSquareVM.getSquareTabTitleArray(),
                childFragmentManager,
                mSquareVM.getSquareTabFrgList()
            )
            mSquareVM.getSquareTabFrgList().indices.forEach { i ->
                if (mSquareVM.getSquareChannelInfo(i)?.isNewChannel == true) ctl_square_nav.showDot(i)
            }
        }
        ctl_square_nav.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                ctl_square_nav.hideMsg(position)
                mSquareVM.updateSquareChannelInfo(position)
            }

            override fun onTabReselect(position: Int) {
                onDoubleClick()
            }
        })
        mSquareVM.refreshChannels()
    }

    override fun onSelected(isSelected: Boolean) {
        mSquareVM.getSquareCurrentTabFrg(ctl_square_nav.currentTab)?.userVisibleHint = isSelected
    }

    override fun onDoubleClick() {
        mSquareVM.getSquareCurrentTabFrg(ctl_square_nav.currentTab)?.onDoubleClick()
    }
}

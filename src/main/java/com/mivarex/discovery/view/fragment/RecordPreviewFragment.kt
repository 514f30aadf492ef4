/*
 * Shows one fragment's horizontal strip of recorded video cards, plus an optional performance
 * record card, for the match id and video type passed in its arguments. initOnce registers the
 * fragment as observer of the SharkTimeVM video list and may query the last APM record off the
 * main thread, appending it to mItems on the main thread. Each onChanged swaps the video entries
 * in mItems, builds the adapter and layout once, restores the share flag of the chosen video and
 * refreshes the whole list. Sharing records the chosen video's md5 before opening the publish
 * screen, and a RESULT_OK result flags that video so its share button turns disabled.
 */
package com.mivarex.discovery.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.databinding.FrgAppRecordPreviewBinding
import com.mivarex.discovery.databinding.LayoutAppSharktimeApmItemBinding
import com.mivarex.discovery.databinding.SharkTimeItem
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.gameapm.widget.ApmShareActivity
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.MomentItemVo.VideoVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.repo.convert
import com.mivarex.discovery.view.activity.MomentPublishActivity
import com.mivarex.discovery.view.widget.grirdPager.PagerGridLayoutManager
import com.mivarex.discovery.view.widget.grirdPager.PagerGridSnapHelper
import com.mivarex.discovery.viewmodel.SharkTimeVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordPreviewFragment : CommonDbFragment<FrgAppRecordPreviewBinding>(),
    Observer<List<VideoVo>> {

    private var mDialog: Dialog? = null
    private var rvLayoutManager: RecyclerView.LayoutManager? = null
    private val mGlobalVM: GlobalVM by lazy {
        GlobalVM.getInstance()
    }
    private val mSharkTimeVM: SharkTimeVM by viewModels()
    /**
     * Arguments are read on first access, so they must be set before then; when arguments are
     * absent the id falls back to an empty string.
     */
    private val mMatchId: String by lazy {
        arguments?.getString("trans_flag_1") ?: ""
    }

    private val mVideoType: VideoType by lazy {
        VideoType.costCode(arguments?.getInt("trans_flag_2"))
    }

    private val mHaveApmData: Boolean by lazy {
        arguments?.getBoolean("trans_flag_3", false) ?: false
    }

    /**
     * md5 of the video whose share was last started; an empty value means no video has been chosen
     * yet.
     */
    private var mChoiceVideoMd5: String = ""

    /**
     * Holds both ApmRecordVo and VideoVo entries, and after the first onChanged this same list is
     * the adapter's items.
     */
    private var mItems: ArrayList<Any> = ArrayList()

    override fun onChanged(t: List<VideoVo>?) {
        LogUtils.d(t?.size.toString())
        // Only video entries are replaced, so an APM record added by initOnce survives every
        // refresh.
        mItems.removeIf { it is VideoVo }
        mItems.addAll(t ?: emptyList())
        // A list holding only an APM record is not empty here, so it still gets an adapter.
        if (mItems.isEmpty()) {
            return
        }
        initAdapter()
        // Re-applies the shared flag so the share button stays disabled after the list is
        // replaced; return@forEach ends only the current lambda call, so every matching video is
        // flagged.
        if (mChoiceVideoMd5.isNotEmpty()) {
            mItems.forEach {
                if (it is VideoVo && StringUtils.equals(it.videoMd5, mChoiceVideoMd5)) {
                    it.uploadShortFlag = true
                    return@forEach
                }
            }
        }
        (mBinding.rvContainer.adapter as MultiTypeAdapter).items = mItems
        mBinding.rvContainer.adapter?.notifyDataSetChanged()
    }

    /**
     * Longer screen side minus three gaps, split four ways so four cards fill the width; a 2400 px
     * side with 40 px gaps gives (2400 - 120) / 4 = 570 px.
     */
    private val mItemWidth: Int by lazy {
        (Math.max(
            ScreenUtils.getAppScreenWidth(),
            ScreenUtils.getAppScreenHeight()
        ) - resources.getDimensionPixelOffset(R.dimen.gxd_dimen_54) * 3) / 4
    }

    private val mApmVM: ApmFloatVM by lazy {
        ApmFloatVM.getInstance()
    }

    private val mApmBinder =
        object : MultiDataBindBinder<ApmRecordVo, LayoutAppSharktimeApmItemBinding>(
            R.layout.layout_app_sharktime_apm_item,
        ) {
            override fun onBindViewHolder(
                holder: VH,
                item: ApmRecordVo
            ) {
                super.onBindViewHolder(holder, item)
                holder.viewData.viewApmItem.setData(item)
                // The let skips the share screen when the fragment is no longer attached to an
                // activity.
                holder.viewData.viewApmItem.setShareBlock {
                    activity?.let {
                        ApmShareActivity.show(it)
                        activity?.overridePendingTransition(R.anim.anim_act_right_in, 0)
                    }
                }
            }
        }

    private val mVideoBinder =
        object : MultiDataBindBinder<VideoVo, SharkTimeItem>(
            R.layout.layout_app_sharktime_item,
        ) {
            override fun onViewAttachedToWindow(holder: VH) {
                super.onViewAttachedToWindow(holder)
                // An impression is reported every time a bound card enters the window; a card
                // whose binding has no videoVo yet is skipped.
                val videoVo = holder.viewData.videoVo ?: return
                GlobalDotRepo.balanceImpressionDot(videoVo)
            }

            override fun onBindViewHolder(
                holder: VH,
                item: VideoVo
            ) {
                super.onBindViewHolder(holder, item)
                // Pictures cannot be saved, and cloud items or already uploaded ones cannot be
                // shared again.
                holder.viewData.btnSharktimeSave.isEnabled = !item.isPic
                holder.viewData.clItemContainer.layoutParams.width = mItemWidth
                holder.viewData.videoVo = item
                holder.viewData.btnSharktimeSave.clickThrottleFirst(mDis) {
                    mSharkTimeVM.onSaveBtnClick(item)
                }
                holder.viewData.btnSharktimeShare.isEnabled = !item.isCloud && !item.uploadShortFlag
                holder.viewData.btnSharktimeShare.clickThrottleFirst(mDis) {
                    val shareEditVo = ShareEditVo(
                        gameName = GlobalHelper.getGameName(item.pkgName),
                        videoDo = item.convert(VideoDo()),
                        acctVo = mGlobalVM.getAcctVo(),
                    )
                    // Stored before launching so onActivityResult can find this item; a null md5
                    // becomes empty and then matches no video.
                    mChoiceVideoMd5 = item.videoMd5 ?: ""
                    MomentPublishActivity.startForResult(context, shareEditVo)
                }
                holder.viewData.ivVideoCover.clickThrottleFirst(mDis) {
                    mSharkTimeVM.onCoverClick(item)
                }
                // Applies the binding at once, so the card is correct before it is drawn and
                // onViewAttachedToWindow can read videoVo.
                holder.viewData.executePendingBindings()
            }
        }

    companion object {
        /**
         * The keys written here are the same ones the lazy fields read back.
         */
        fun newInstance(
            haveApmData: Boolean,
            gameMd5: String,
            videoType: VideoType
        ): RecordPreviewFragment {
            val args = bundleOf(
                "trans_flag_1" to gameMd5,
                "trans_flag_2" to videoType.code,
                "trans_flag_3" to haveApmData,
            )
            return RecordPreviewFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Runs only once, because rvLayoutManager is set below; the layout depends on the first item
     * at that moment. If the APM record arrived before the videos, the list gets a linear layout
     * with gaps. Otherwise it gets a paging grid with snapping.
     */
    private fun initAdapter() {
        if (rvLayoutManager != null) {
            return
        }
        if (mItems.firstOrNull() is ApmRecordVo) {
            rvLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            mBinding.rvContainer.addItemDecoration(
                SpaceItemDecoration(
                    requireContext().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_54),
                    0
                )
            )
        } else {
            rvLayoutManager = PagerGridLayoutManager(
                1,
                4,
                1
            )
            val snapHelper = PagerGridSnapHelper()
            snapHelper.attachToRecyclerView(mBinding.rvContainer)
        }
        (mBinding.rvContainer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.rvContainer.layoutManager = rvLayoutManager

        // Both binders are registered, and each item is routed to the binder registered for its
        // class.
        val adapter = MultiTypeAdapter()
        adapter.register(mApmBinder)
        adapter.register(mVideoBinder)
        mBinding.rvContainer.adapter = adapter
    }

    override fun layoutResId(): Int {
        return R.layout.frg_app_record_preview
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed publish leaves every flag unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        //分享回调
        mItems.forEach {
            // Only the first matching video is flagged before one full refresh and an early
            // return.
            if (it is VideoVo && StringUtils.equals(it.videoMd5, mChoiceVideoMd5)) {
                it.uploadShortFlag = true
                mBinding.rvContainer.adapter?.notifyDataSetChanged()
                return
            }
        }
    }

    override fun onDetach() {
        mDialog?.dismiss()
        super.onDetach()
    }

    override fun initOnce() {
        // This fragment is the observer, so each new video list arrives through onChanged.
        mSharkTimeVM.bindViewLd(mMatchId, mVideoType, this)
        // The APM card is only loaded for non-manual video types and only when the caller reported
        // APM data. The query runs on a background dispatcher and the append runs on Main, so
        // mItems is only changed on the main thread.
        if (mVideoType != VideoType.MANUAL_MOMENT && mHaveApmData) {
            GlobalScope.launch {
                val apmRecordVo = mApmVM.queryLastApmRecord()
                if (apmRecordVo != null) {
                    launch(Dispatchers.Main) {
                        mItems.add(apmRecordVo)
                    }
                }
            }
        }
    }
}

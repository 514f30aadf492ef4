/*
 * Shows one video's detail header followed by its recommended videos in a single RecyclerView, and
 * reports impressions, clicks and dwell time for them. The header comes from the activity-scoped
 * ContentVideoVM and goes into mHeadList. Each new header also triggers a request for
 * recommendations, which fill mVideoList. getMRefreshList merges both lists for the
 * MultiTypeAdapter, where two binders draw the rows. Recommendation impressions are counted when a
 * row is at least 50% visible, checked either one second after binding or after enough scrolling.
 * visibleToUser and onDestroyView attach and detach the scroll listener and end the other pending
 * work.
 */
package com.mivarex.discovery.view.fragment

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.WrapperRvDivider
import com.mivarex.discovery.databinding.IntroContent
import com.mivarex.discovery.databinding.RecommendVideoItem
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.viewmodel.ContentVideoVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

class ContentIntroFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity, so every fragment of that activity gets the same instance;
     * the lazy lookup needs the fragment to be attached when it is first read.
     */
    private val mCommentVM: ContentVideoVM by lazy {
        ViewModelProvider(requireActivity()).get(ContentVideoVM::class.java)
    }

    private val mGlobalVM: GlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * Read from the "trans_flag_1" argument, falling back to an empty string, and passed as the
     * channel to every GlobalDotRepo report in this fragment.
     */
    private val mChannel: String by lazy {
        arguments?.getString("trans_flag_1") ?: ""
    }

    /**
     * Set only in visibleToUser; it gates the delayed impression report and the dwell report in
     * onForeground.
     */
    var isVisibleToUser = false
    /**
     * True means the description is collapsed; while it is true, rebinding the header forces a
     * collapsed layout, and tapping a recommendation sets it back to true.
     */
    var isFold = true
    /**
     * One animator shared by every fold tap, created lazily and cancelled in onDestroyView.
     */
    var valueObject: ValueAnimator? = null
    /**
     * Holds the most recent login dialog so onDestroyView can dismiss it.
     */
    var mDialog: Dialog? = null
    /**
     * Single slot for the header; it stays null until bindVideoDetail delivers one, and
     * getMRefreshList drops the null.
     */
    private val mHeadList = arrayOfNulls<Any>(1)
    val mVideoList = mutableListOf<Any>()
    /**
     * Reused buffer: getMRefreshList refills and returns this same instance, so a caller's list
     * changes on the next call.
     */
    private val mRefreshList = arrayListOf<Any>()

    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Binds recommended-video rows, each backed by a ForeignVo.
     */
    private val mVideoBinder = object : MultiDataBindBinder<ForeignVo, RecommendVideoItem>(
            R.layout.layout_video_detail_recommend_item, 20) {
        override fun onBindViewHolder(holder: VH, item: ForeignVo) {
            super.onBindViewHolder(holder, item)
            // With the header at position 0, position 1 is the first recommendation, so only it
            // gets a 16dp gap. The else branch resets the margin because recycled holders would
            // otherwise keep it.
            if (getPosition(holder) == 1) {
                (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    context?.let {
                        topMargin = it.dip(16)
                    }
                }
            } else {
                (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            }
            holder.itemView.apply {
                // The tag lets both impression checks get the ForeignVo back from a bare view.
                tag = item
            }
            // Returning here skips the impression check and also the click binding below for this
            // holder.
            val rv = requireView().findViewById<RecyclerView>(R.id.rv_container) ?: return
            //延迟 1 秒后仍可见才上报曝光
            val dotView = holder.itemView
            // Weak references keep the GlobalScope coroutine, which outlives the view, from
            // holding the row and list; if either is gone after the delay, nothing is reported.
            val viewRef = WeakReference(dotView)
            val rvRef = WeakReference(rv)
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                val view = viewRef.get() ?: return@launch
                val recyclerView = rvRef.get() ?: return@launch
                if (!BuriedHelper.isViewVisibility(view, recyclerView)) return@launch
                val rect = Rect()
                recyclerView.getGlobalVisibleRect(rect)
                // Only a LinearLayoutManager supplies the orientation visiblePercent needs; any
                // other manager ends the check.
                val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation ?: return@launch
                arrayOf(view).filter { BuriedHelper.isViewVisibility(it, recyclerView) }.forEach { child ->
                    val vo = child.tag as? ForeignVo ?: return@forEach
                    val percent = visiblePercent(child, rect, orientation) ?: return@forEach
                    // Counts only when at least half the row shows and the fragment is visible,
                    // e.g. 60% while hidden is logged but not reported.
                    if (percent >= 50 && isVisibleToUser) GlobalDotRepo.recommendImpressionDot(mChannel, vo)
                    LogUtils.v("percent:$percent,data:$vo")
                }
            }
            // Switches the page to the tapped video, marks the next header as collapsed, scrolls
            // back to the top and reports the click; nothing happens without network.
            holder.viewData.root.clickThrottleFirst(mDis) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                mCommentVM.exeChangeVideoAction(item.videoId, item.originData)
                isFold = true
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.scrollToPosition(0)
                GlobalDotRepo.detailRecommendClickDot(item)
            }
        }
    }
    /**
     * Binds the header row: description fold, collect icon, like, collect and share actions.
     */
    private val mInfoBinder = object : MultiDataBindBinder<VideoDetailVo, IntroContent>(
            R.layout.layout_video_detail_intro_item, 27) {
        override fun onBindViewHolder(holder: VH, item: VideoDetailVo) {
            super.onBindViewHolder(holder, item)
            if (isFold) {
                // Only a description with non-zero height is collapsed here; one already at height
                // 0 keeps its current arrow and publish-time state.
                if (holder.viewData.videoDetailDescription.height != 0) {
                    holder.viewData.videoDetailDescription.run {
                        layoutParams = layoutParams.apply {
                            height = 0
                        }
                    }
                    holder.viewData.videoDetailFold.setImageResource(R.drawable.ic_svg_video_detail_arror_down)
                    holder.viewData.videoDetailPublishTime.visibility = View.GONE
                }
            }

            run {
                var drawableId = if (item.isCollected) R.drawable.ic_svg_video_detail_collected else R.drawable.ic_svg_video_detail_uncollect
                val drawableDataTv: Drawable = resources.getDrawable(drawableId, null)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so it is
                // given a 20dp by 20dp box.
                drawableDataTv.setBounds(0, 0, requireActivity().dip(20), requireActivity().dip(20))
                holder.viewData.collectTv.setCompoundDrawables(drawableDataTv, null, null, null)
            }

            //折叠
            holder.viewData.videoDetailFold.clickThrottleFirst(mDis, 500) {
                val maxLine = holder.viewData.videoDetailDescription.run {
                    // getLineTop(lineCount) is the height of all laid-out lines; adding the
                    // vertical compound padding gives the full expanded height, e.g. 96 + 8 + 8 =
                    // 112 px.
                    layout.getLineTop(lineCount) + compoundPaddingTop + compoundPaddingBottom
                }
                // Height 0 means collapsed, so this tap expands; e.g. collapsed animates 0 to 112,
                // expanded animates 112 to 0.
                val needExpand = holder.viewData.videoDetailDescription.height == 0
                isFold = !needExpand

                val startVal = if (needExpand) 0 else maxLine
                val endVal = if (needExpand) maxLine else 0
                //设置箭头向上向下
                val drawable = if (needExpand) R.drawable.ic_svg_video_detail_arror_up
                else R.drawable.ic_svg_video_detail_arror_down
                holder.viewData.videoDetailFold.setImageResource(drawable)
                //控制发布时间显隐藏
                holder.viewData.videoDetailPublishTime.visibility = if (needExpand) View.VISIBLE else View.GONE
                // One animator is shared by all taps. Later taps retarget it with setIntValues and
                // point it at the tapped holder, then restart it from the new start value.
                if (null == valueObject) {
                    valueObject = ValueAnimator.ofInt(startVal, endVal).apply {
                        duration = 300
                    }
                } else {
                    valueObject?.setIntValues(startVal, endVal)
                }
                // Dropping earlier listeners makes the shared animator resize only the holder
                // tapped last, not a stale or recycled one.
                valueObject?.removeAllUpdateListeners()
                valueObject?.addUpdateListener {
                    holder.viewData.videoDetailDescription.run {
                        layoutParams = layoutParams.apply {
                            height = it.animatedValue as Int
                        }
                    }
                }
                valueObject?.start()
            }
            //点赞
            holder.viewData.llActionbarLikeAnim.clickThrottleFirst(mDis) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                // Acts on the ViewModel's current detail, not the bound item.
                val data = mCommentVM.videoDetailVo ?: return@clickThrottleFirst
                if (!mGlobalVM.hasSignIn()) {
                    // Without sign-in, shows the login dialog; when its callback gets null, the
                    // detail is fetched again and no like is sent.
                    mDialog = mGlobalVM.showToLoginDialog(activity, 2 * 1000) {
                        if (null == it) {
                            refreshVideoDetail(data.id)//重新获取详情
                        }
                    }
                    return@clickThrottleFirst
                }
                holder.viewData.apply {
                    // Optimistic update: isLike flips and likeNum moves by one, e.g. 10 liked
                    // becomes 9 unliked. The row rebinds before the server call, and a report
                    // error only shows a toast.
                    videoDetailVo = data.apply {
                        isLike = isLike.not()
                        likeNum += if (isLike) 1 else -1
                    }
                    holder.viewData.lavActionbarLikeAnim.toggleState()
                    executePendingBindings()
                }
                mCommentVM.reportVideoLikeState(data.isLike) {
                    if (null != it) {
                        ToastUtils.showShort("reportLike error:${it.message}")
                    }
                }
            }
            //收藏
            holder.viewData.tvActionbarCollect.clickThrottleFirst(mDis) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                val data = mCommentVM.videoDetailVo ?: return@clickThrottleFirst
                if (!mGlobalVM.hasSignIn()) {
                    mDialog = mGlobalVM.showToLoginDialog(activity, 2 * 1000) {
                        if (null == it) {
                            refreshVideoDetail(data.id)//重新获取详情
                        }
                    }
                    return@clickThrottleFirst
                }
                // Requests the opposite of the current collect state; the boolean in the callback
                // picks the success or cancel message.
                mCommentVM.reportVideoFavorState(data.id, !data.isCollected) {
                    if (it) {
                        ToastUtils.showShort(R.string.app_shareboard_favor_success)
                    } else {
                        ToastUtils.showShort(R.string.app_shareboard_favor_cancel)
                    }
                }
            }
            //分享
            holder.viewData.tvActionbarShare.clickThrottleFirst(mDis) {
                val data = mCommentVM.videoDetailVo ?: return@clickThrottleFirst
                // Share panel fields come from the ViewModel's current detail.
                GlobalHelper.showSharePanel(this.context) {
                    videoType = data.videoType
                    shareUri = data.shareUrl
                    title = data.title
                    subTitle = data.subTitle
                    imagePath = data.coverKey
                }

            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.frg_app_content_video_intro
    }

    override fun initOnce() {
        super.initOnce()
        // The container is set up once: change animations are off so notify calls don't cross-fade
        // rows, and each data type is registered to its binder.
        requireView().findViewById<RecyclerView>(R.id.rv_container).run {
            isFocusable = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            addItemDecoration(WrapperRvDivider(context, 0, R.color.app_common_list_split_color, dip(0.5f)))
            adapter = MultiTypeAdapter().apply {
                register(ForeignVo::class.java, mVideoBinder)
                register(VideoDetailVo::class.java, mInfoBinder)
            }
        }
        mCommentVM.run {
            // Every non-null detail triggers a fresh recommendation request; on error the old list
            // stays, otherwise it is replaced whole.
            addVideoDetailListener {
                if (it == null) return@addVideoDetailListener
                requestVideo { list, err ->
                    if (null != err) return@requestVideo
                    mVideoList.clear()
                    mVideoList.addAll(list)
                    requireView().findViewById<RecyclerView>(R.id.rv_container)?.let { rv ->
                        (rv.adapter as MultiTypeAdapter?)?.notifyData(getMRefreshList(), 1)
                    }
                }
            }
            // Registered with this fragment as owner; each non-null detail replaces the header
            // slot.
            bindVideoDetail(this@ContentIntroFragment) {
                if (null == it) return@bindVideoDetail
                mHeadList[0] = it
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.let { rv ->
                    (rv.adapter as MultiTypeAdapter?)?.notifyData(getMRefreshList(), 0, 1)
                }
            }
        }

    }

    /**
     * Header first when present, then recommendations, e.g. header plus five videos gives six
     * items with the header at 0.
     */
    fun getMRefreshList(): ArrayList<Any> {
        mRefreshList.clear()
        mRefreshList.addAll(mHeadList.filterNotNull())
        mRefreshList.addAll(mVideoList)
        return mRefreshList
    }

    /**
     * 计算 [child] 在 [parentRect] 中的可见百分比（最大 100），宽/高为 0 时返回 null
     */
    private fun visiblePercent(child: View, parentRect: Rect, orientation: Int): Int? {
        val childRect = Rect()
        // getGlobalVisibleRect gives the child's on-screen visible area in the same coordinates as
        // parentRect.
        child.getGlobalVisibleRect(childRect)
        val percent = when (orientation) {
            RecyclerView.HORIZONTAL -> {
                val width = child.width.takeIf { it != 0 } ?: return null
                if (childRect.right >= parentRect.right) (parentRect.right - childRect.left) * 100 / width
                else (childRect.right - parentRect.left) * 100 / width
            }
            RecyclerView.VERTICAL -> {
                val height = child.height.takeIf { it != 0 } ?: return null
                // Vertical example: height 200, child top 900, list bottom 1000, so the first
                // branch gives 100 * 100 / 200 = 50. Integer division rounds down.
                if (childRect.bottom >= parentRect.bottom) (parentRect.bottom - childRect.top) * 100 / height
                else (childRect.bottom - parentRect.top) * 100 / height
            }
            else -> 0
        }
        // Capped because the else branch can exceed 100 when the child sits well inside the
        // parent.
        return percent.coerceAtMost(100)
    }

    /**
     * Visible: attaches a scroll listener for impressions. Hidden: hands the stored listener to
     * ContentImpression.endListenAndDot. The dwell report runs in both cases.
     */
    override fun visibleToUser(visibility: Boolean) {
        super.visibleToUser(visibility)
        isVisibleToUser = visibility
        if (visibility) {
            //数据曝光埋点
            val rv: RecyclerView? = requireView().findViewById(R.id.rv_container)
            val listener = object : RecyclerView.OnScrollListener() {
                // Scroll distance summed across calls in this listener, so slow scrolling still
                // reaches the threshold.
                var countDistance = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    //滑动距离累计达到 50 才计算曝光
                    when (manager.orientation) {
                        RecyclerView.HORIZONTAL -> {
                            countDistance += abs(dx)
                            if (countDistance < 50) return
                            countDistance = 0
                        }
                        RecyclerView.VERTICAL -> {
                            countDistance += abs(dy)
                            if (countDistance < 50) return
                            countDistance = 0
                        }
                    }
                    // On an empty list both ends are -1, findViewByPosition(-1) yields null, and
                    // mapNotNull leaves nothing to check.
                    val views = (manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
                            .mapNotNull { manager.findViewByPosition(it) }
                    val rect = Rect()
                    recyclerView.getGlobalVisibleRect(rect)
                    val orientation = manager.orientation
                    views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }.forEach { child ->
                        val vo = child.tag as? ForeignVo ?: return@forEach
                        val percent = visiblePercent(child, rect, orientation) ?: return@forEach
                        // Unlike the delayed check, isVisibleToUser is not tested here; the
                        // listener is only attached while the fragment is visible.
                        if (percent >= 50) GlobalDotRepo.recommendImpressionDot(mChannel, vo)
                        LogUtils.v("percent:$percent,data:$vo")
                    }
                }
            }
            rv?.addOnScrollListener(listener)
            // Kept only when it was really attached, so endListenAndDot never receives a listener
            // the list doesn't hold.
            mScrollListener = if (rv != null) listener else null
        } else {
            ContentImpression.endListenAndDot(requireView().findViewById(R.id.rv_container), mScrollListener)
        }
        GlobalDotRepo.listDwellDot(mChannel, "detailpage", visibility)
    }

    override fun onForeground(visibility: Boolean) {
        // Dwell counts as visible only when the app is in the foreground and this fragment is
        // shown.
        GlobalDotRepo.listDwellDot(mChannel, "detailpage", visibility && isVisibleToUser)
    }

    /**
     * Fetches the detail again, e.g. after login; status 1 is the only one that continues, and any
     * other status shows a message and closes the activity.
     */
    fun refreshVideoDetail(videoId: Long) {
        mCommentVM.refreshVideoDetail(videoId) { vo, error ->
            if (null == vo) return@refreshVideoDetail
            when (vo.status) {
                0 -> ToastUtils.showLong(R.string.app_common_video_state_uploading)
                3 -> ToastUtils.showLong(R.string.app_common_video_state_deleted)
                4 -> ToastUtils.showLong(R.string.app_common_video_state_reviewing)
                75 -> ToastUtils.showLong(R.string.app_common_video_state_uppublished)
                1 -> {/** do nothing **/
                }
                else -> ToastUtils.showLong("illegal code:${vo.status}")
            }
            if (vo.status != 1) {
                activity?.finish()
                return@refreshVideoDetail
            }

            if (null != error) {
                ToastUtils.showShort(error.message)
                activity?.finish()
            }

            mCommentVM.exeLoginAction()
        }
    }

    override fun onDestroyView() {
        // Frees what outlives rows before the view goes: the login dialog, the fold animator and
        // the impression scroll listener.
        mDialog?.dismiss()
        valueObject?.cancel()
        ContentImpression.endListenAndDot(requireView().findViewById(R.id.rv_container), mScrollListener)
        super.onDestroyView()
    }

}

/*
 * Shows a panel of recent videos as a RecyclerView list, driven by the show, hide and onDestroy
 * lifecycle calls. The first show runs initUI once. It builds an outer MultiTypeAdapter whose rows
 * are a VideoListVo with its own nested adapter, a String placeholder and a BottomBean footer.
 * Show then either posts a placeholder row or asks VideoListVM for recent videos and posts them on
 * Dispatchers.Main. Clicks go to onVideoListListener. onDestroy clears isInit and detaches the
 * listener and adapter, so the next show builds everything again.
 */
package com.mivarex.discovery.gamespaceview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.gamespaceview.R
import com.mivarex.discovery.gamespaceview.dot.GameSpaceDot
import com.mivarex.discovery.gamespaceview.impl.GameSpaceViewLifeImpl
import com.mivarex.discovery.gamespaceview.impl.OnVideoListImpl
import com.mivarex.discovery.gamespaceview.pojo.VideoListVo
import com.mivarex.discovery.gamespaceview.pojo.VideoVo
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.gamespaceview.utils.loadCover
import com.mivarex.discovery.gamespaceview.viewmodel.VideoListVM
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

class VideoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GameSpaceViewLifeImpl {

    /**
     * Cap passed to queryLatelyVideos in show, so the panel lists at most this many videos.
     */
    private val maxShowVideoNum = 5

    /**
     * Created on first use, which is either a show with the game open or a click on a video.
     */
    private val mVideoListVM: VideoListVM by lazy {
        VideoListVM(context)
    }

    /**
     * Stops initUI from running twice; onDestroy sets it back to false so initUI can run again.
     */
    private var isInit = false

    internal var mGameSpaceView: GameSpaceView? = null
    internal var mAdapter: MultiTypeAdapter? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Binds the single row that holds all recent videos; each bind sets up a nested RecyclerView
     * with its own adapter.
     */
    private val videoListBinder =
        object : MultiCommonBinder<VideoListVo>(R.layout.item_game_space_videolist) {
            override fun onBindViewHolder(holder: VH, item: VideoListVo) {
                super.onBindViewHolder(holder, item)
                with(holder.itemView.findViewById<RecyclerView>(R.id.recycler_videos)) {

                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    // uses the context the view was constructed with
                    layoutManager = WrapLinearLayoutManager(context)

                    // Holders are recycled and rebound, so this check keeps the 7dp spacing from
                    // being added again on each bind.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            SpaceItemDecoration(
                                dip(7),
                                RecyclerView.VERTICAL
                            )
                        )
                    }

                    // A null list skips this block and leaves the nested RecyclerView's current
                    // adapter in place.
                    item.videos?.let { videos ->
                        val adapter = MultiTypeAdapter(videos)
                        adapter.register(VideoVo::class, videoBinder)

                        // Inside let, the name adapter means the local val, so the label is needed
                        // to set the RecyclerView's property.
                        this@with.adapter = adapter
                    }
                }
            }
        }

    /**
     * The String item works as a flag. "false" comes from show when the game is not open and shows
     * the switch-not-open state with the tv_open button. Any other string, such as "" from initUI
     * or "true" from an empty query, shows the no-video state.
     */
    private val emptyBinder =
        object : MultiCommonBinder<String>(R.layout.game_space_no_open_record) {
            override fun onBindViewHolder(holder: VH, item: String) {
                super.onBindViewHolder(holder, item)
                if (item == false.toString()) {
                    holder.itemView.findViewById<TextView>(R.id.tv_open).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_1).setText(R.string.game_space_no_open_ai_tip)
                    holder.itemView.findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.drawable.ic_game_space_ai_switch_not_open)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_open).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_1).setText(R.string.game_space_no_video_tip)
                    holder.itemView.findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.drawable.ic_game_space_no_video)
                }
                // The click handler is set on every bind, but the user can only reach it in the
                // "false" state, where tv_open is visible.
                holder.itemView.findViewById<TextView>(R.id.tv_open).clickThrottleFirst {
                    onVideoListListener?.jumpSwitchAct()
                }
            }
        }

    private val headBinder =
        object : MultiCommonBinder<HeaderBean>(R.layout.item_video_empty_header) {}

    /**
     * Footer row with the cut and tutorial buttons; both just forward to the listener.
     */
    private val bottomBinder = object : MultiCommonBinder<BottomBean>(R.layout.item_video_bottom) {
        override fun onBindViewHolder(holder: VH, item: BottomBean) {
            super.onBindViewHolder(holder, item)
            // 剪辑
            holder.itemView.findViewById<ImageView>(R.id.rl_video_cut).clickThrottleFirst {
                onVideoListListener?.jumpVideoEditorChoiceAct()
            }
            // 教程
            holder.itemView.findViewById<ImageView>(R.id.rl_video_course).clickThrottleFirst {
                onVideoListListener?.jumpTutorial()
            }
        }
    }

    /**
     * One video cell in the nested list; the whole cell is clickable, not only the cover.
     */
    private val videoBinder = object : MultiCommonBinder<VideoVo>(R.layout.item_video) {
        override fun onBindViewHolder(holder: VH, item: VideoVo) {
            super.onBindViewHolder(holder, item)

            holder.itemView.apply {
                findViewById<ImageView>(R.id.iv_cover).loadCover(item.coverPath, 10)
                findViewById<TextView>(R.id.tv_icon_title).visibility = item.albumIconVisibility
                findViewById<ImageView>(R.id.iv_cloud_icon).visibility = item.cloudIconVisibility
                findViewById<TextView>(R.id.tv_duration).text = item.durationStr

                clickThrottleFirst {
                    jumpToDetailsActivity(item)
                }
            }
        }
    }

    private fun initUI() {
        if(isInit)
        return

        isInit = true

        // An adapter is built only when the RecyclerView has none, which happens on the first show
        // or after onDestroy cleared it.
        if (findViewById<RecyclerView>(R.id.recycler_videos)?.adapter == null) {
            mAdapter = MultiTypeAdapter(arrayListOf<Any>("", 0))
            mAdapter!!.register(VideoListVo::class, videoListBinder)
            mAdapter!!.register(String::class, emptyBinder)
            mAdapter!!.register(BottomBean::class, bottomBinder)
            findViewById<RecyclerView>(R.id.recycler_videos)?.apply {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = WrapLinearLayoutManager(context)
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpaceItemDecoration(
                            resources.getDimensionPixelOffset(R.dimen.gxd_dimen_44),
                            RecyclerView.VERTICAL
                        )
                    )
                }
                adapter = mAdapter
            }
        }
        // Replaces the seed list with a "" placeholder (the no-video state) and the footer, so the
        // panel has content before any query result arrives.
        mAdapter?.let {
            it.notifyData(
                arrayListOf("", BottomBean())
            )
        }

        // Kept in mScrollListener so onDestroy can remove this exact instance.
        findViewById<RecyclerView>(R.id.recycler_videos)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var scrollUp: Boolean = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Holds only the direction of the latest scroll step; a dy of zero counts as not
                // scrolling up.
                scrollUp = dy < 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The bottom shade stays while the last scroll was upward or more content lies
                // below. It is hidden only after a downward scroll ends at the bottom.
                if (scrollUp || recyclerView.canScrollVertically(1)) {
                    findViewById<View>(R.id.view_bottom_bg)?.visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.view_bottom_bg)?.visibility = View.GONE
                }

                // The top shade is hidden only when an upward scroll has reached the top; in every
                // other case it shows.
                if (scrollUp && !recyclerView.canScrollVertically(-1)) {
                    findViewById<View>(R.id.view_top_bg)?.visibility = View.GONE
                } else {
                    findViewById<View>(R.id.view_top_bg)?.visibility = View.VISIBLE
                }
            }
        }.also { mScrollListener = it })
    }

    /**
     * Fetches the full video list first, then passes the clicked item and that list to the
     * listener.
     */
    fun jumpToDetailsActivity(item: VideoVo? = null) {
        mVideoListVM.queryAllVideos {
            onVideoListListener?.apply {
                // The safe cast gives null when the query result is not an ArrayList.
                jumpHorizontalMomentDetail(item, it as? ArrayList<VideoVo>)
            }
        }
    }

    /**
     * Without this call, the showMoreVisible calls in show are skipped because mGameSpaceView
     * stays null.
     */
    fun setParent(gameSpaceView: GameSpaceView) {
        mGameSpaceView = gameSpaceView
    }

    /**
     * Marker type for the footer row, matched to bottomBinder by its class.
     */
    class BottomBean

    class HeaderBean

    /**
     * Inflates into this view, so the findViewById calls in this class search the inflated layout.
     */
    init {
        inflate(context, R.layout.game_space_view_videolist, this)
    }

    /**
     * Logs the dwell-start dot and runs initUI before any adapter update. The rows it posts depend
     * on whether the game is open.
     */
    override fun show(direction: Int, isOpenGame: Boolean) {
        LogUtils.d("VideoListView show isOpenGame $isOpenGame")
        GameSpaceDot.listDwellDot("moment_recently", "ss_window", true)
        initUI()
        // A closed game skips the video query and shows the "false" placeholder with the "more"
        // entry hidden.
        if (!isOpenGame) {
            GlobalScope.launch(Dispatchers.Main) {
                findViewById<View>(R.id.view_bottom_bg).visibility = View.GONE
                mGameSpaceView?.showMoreVisible(View.GONE)
                mAdapter?.notifyData(
                    arrayListOf(
                        isOpenGame.toString(),
                        BottomBean()
                    )
                )
            }
            return
        }

        mVideoListVM.queryLatelyVideos(maxShowVideoNum) {
            // An empty result posts "true", which gives the no-video state, not the
            // switch-not-open state.
            if (it.isEmpty()) {
                GlobalScope.launch(Dispatchers.Main) {
                    findViewById<View>(R.id.view_bottom_bg).visibility = View.GONE
                    mAdapter?.notifyData(
                        arrayListOf(
                            isOpenGame.toString(),
                            BottomBean()
                        )
                    )
                    mGameSpaceView?.showMoreVisible(View.GONE)
                }
                return@queryLatelyVideos
            }

            val list = arrayListOf<Any>()
            VideoListVo(it).let { list.add(it) }
            list.add(BottomBean())

            // Views and adapter are updated inside Dispatchers.Main, so the changes run on the
            // main thread.
            GlobalScope.launch(Dispatchers.Main) {
                mAdapter?.notifyData(list)
                // "More" is shown only when the first row is the video list, which is how the list
                // is built just above.
                mGameSpaceView?.showMoreVisible(if (mAdapter?.items?.get(0) is VideoListVo) View.VISIBLE else View.GONE)
            }
        }
    }

    override fun hide(direction: Int) {
        // Pairs with the true flag sent in show to mark the end of the dwell.
        GameSpaceDot.listDwellDot("moment_recently", "ss_window", false)
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
        isInit = false
        mScrollListener?.let { findViewById<RecyclerView>(R.id.recycler_videos)?.removeOnScrollListener(it) }
        mScrollListener = null
        // Clearing the adapter makes the null-adapter check in initUI pass again on the next show.
        findViewById<RecyclerView>(R.id.recycler_videos)?.adapter = null
    }

    /**
     * Receives all navigation requests from the rows; while it is null, clicks do nothing.
     */
    var onVideoListListener: OnVideoListImpl? = null
}

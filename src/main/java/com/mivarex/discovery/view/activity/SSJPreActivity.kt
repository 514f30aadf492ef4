/*
 * Previews a skin-and-action choice as a bundled video and hands the chosen item to the video
 * editor. Two lists share the view model's data: the skins in ssjSkinList and, for the selected
 * skin, its actions in ssjRes. Click handlers set the isChecked flags on those view model items,
 * update mSelectSkinPosition and mSelectActionPosition, and then call playerPreview. That method
 * uses the two indices to look up the video to play. Playback starts again on resume and pauses on
 * stop.
 */
package com.mivarex.discovery.view.activity

import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.VideoView
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.BsRoundButtonDrawable
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.databinding.ActSsjPreviewBinding
import com.mivarex.discovery.databinding.ItemSsjPreviewActionBinding
import com.mivarex.discovery.databinding.ItemSsjPreviewSkinBinding
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.viewmodel.SSJPreviewVM
import com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJActionVO
import com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJSkinVO
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.BarUtils
import com.drakeet.multitype.MultiTypeAdapter

open class SSJPreActivity : CommonDbActivity<ActSsjPreviewBinding>() {

    /**
     * Sets the orientation of both lists and their spacing, vertical when true and horizontal
     * otherwise. It is read only while the lists are built in initOnce.
     */
    var isLandscape: Boolean = false

    private val mSSJPreviewVM : SSJPreviewVM by viewModels()

    /**
     * The position of the clicked skin row, also used as the outer index into ssjRes, so the skin
     * list and ssjRes are taken to share one order.
     */
    private var mSelectSkinPosition : Int = 0
    /**
     * An index into ssjRes[mSelectSkinPosition]. It is reset to 0 on every skin change so it stays
     * within the new skin's action list.
     */
    private var mSelectActionPosition : Int = 0

    override fun layoutResId(): Int {
        return R.layout.act_ssj_preview
    }

    override fun initOnce() {
        setStatusBarUiMode(true)
        super.initOnce()
        // Moves the back button down by the status bar height so the status bar does not cover it.
        mBinding.ivBack?.let {
            val clp = it.layoutParams as ViewGroup.MarginLayoutParams
            clp.topMargin = BarUtils.getStatusBarHeight()
            it.layoutParams = clp
        }
        mBinding.ivBack.clickThrottleFirst { onBackPressed() }

        initSSJSkin(mBinding.recyclerSjjSkin)
        initSSJAction(mBinding.recyclerSsjAction)

        mBinding.btnCreate?.clickThrottleFirst {
            EditorVideoActivity.start(this@SSJPreActivity, EditorVideoActivity.EditorVideoIntentData(
                    ssjVo = getCurrentCheck()
            ), "ssj", "/creation/virtual_doll/create/detail_page", VideoEditorManager.EditorTabType.STICKER)
            AppNormalDot.dotCorePageBrowsing(sourceInner = "/creation/virtual_doll/create", pageName = "detail_page", logined = GlobalVM.getInstance().loginStateInt)
        }

        // The first preview is asked for through the view model's delayPost with 200. onResume
        // also calls playerPreview, and each call stops the previous playback first.
        mSSJPreviewVM.delayPost(200){
            playerPreview()
        }

    }


    private fun initSSJSkin(recyclerView: RecyclerView){
        val skinBinder = object : MultiDataBindBinder<SSJSkinVO, ItemSsjPreviewSkinBinding>(R.layout.item_ssj_preview_skin, BR.skinVo){
            override fun onBindViewHolder(holder: VH, item: SSJSkinVO) {
                super.onBindViewHolder(holder, item)
                holder.viewData.root.clickThrottleFirst {
                    // Only the clicked skin ends up checked, because every item is compared with
                    // the bound item.
                    mSSJPreviewVM.ssjSkinList.forEach {skinItem ->
                        skinItem.isChecked = skinItem == item
                    }
                    // Reads the position at click time rather than bind time, so it matches the
                    // row's current place in the list.
                    mSelectSkinPosition = holder.adapterPosition
                    // A skin change selects that skin's first action. For example, clicking the
                    // third skin sets the skin index to 2 and checks only ssjRes[2][0]. The action
                    // list is then refilled with ssjRes[2].
                    mSSJPreviewVM.ssjRes[mSelectSkinPosition].forEachIndexed { index, ssjActionVO ->  ssjActionVO.isChecked = index == 0 }
                    mSelectActionPosition = 0
                    (mBinding.recyclerSsjAction.adapter as? MultiTypeAdapter)?.notifyData(mSSJPreviewVM.ssjRes[mSelectSkinPosition].toList())
                    // Must run after both indices are updated, since playerPreview reads them.
                    playerPreview()
                    adapter.notifyDataSetChanged()
                }
            }
        }

        val adapter = MultiTypeAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this, if (isLandscape) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
        // The check stops spacing decorations from piling up if this list is set up again.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpaceItemDecoration(recyclerView.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_30), if (isLandscape) DividerItemDecoration.VERTICAL else DividerItemDecoration.HORIZONTAL))
        }
        adapter.register(SSJSkinVO::class.java, skinBinder)
        mSSJPreviewVM.ssjSkinList.let {
            // The first skin starts checked. An empty skin list would throw here.
            it[0].isChecked = true
            adapter.items = it
        }
        recyclerView.adapter = adapter

    }

    private fun initSSJAction(recyclerView: RecyclerView){

        (recyclerView.background as? AnimatedImageDrawable)?.stop()

        val actionBinder = object : MultiDataBindBinder<SSJActionVO, ItemSsjPreviewActionBinding>(R.layout.item_ssj_preview_action, BR.actionVo){
            override fun onBindViewHolder(holder: VH, item: SSJActionVO) {
                super.onBindViewHolder(holder, item)
                val viewData = holder.viewData
                val checkClickView = viewData.btnSsjAction
                // Checked actions get a stroke in app_common_black_night_light and a translucent
                // fill. Unchecked ones get a translucent stroke and the
                // app_black_alpha_30_night_light fill. These colors are applied only if the
                // background is a BsRoundButtonDrawable.
                val drawable = checkClickView.background as? BsRoundButtonDrawable
                if (item.isChecked) {
                    drawable?.setStrokeData(recyclerView.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_4), recyclerView.resources.getColorStateList(R.color.app_common_black_night_light, recyclerView.context.theme))
                    drawable?.setBgData(recyclerView.resources.getColorStateList(R.color.app_translucent_color, recyclerView.context.theme))
                } else {
                    drawable?.setStrokeData(recyclerView.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_4), recyclerView.resources.getColorStateList(R.color.app_translucent_color, recyclerView.context.theme))
                    drawable?.setBgData(recyclerView.resources.getColorStateList(R.color.app_black_alpha_30_night_light, recyclerView.context.theme))
                }
                checkClickView.isSelected = item.isChecked
                holder.itemView.clickThrottleFirst {
                    // Only the current skin's actions are rechecked, so other skins keep their
                    // flags.
                    mSSJPreviewVM.ssjRes[mSelectSkinPosition].forEach {actionItem ->
                        actionItem.isChecked = actionItem == item
                    }
                    mSelectActionPosition = holder.adapterPosition
                    adapter.notifyDataSetChanged()
                    playerPreview()
                }
            }
        }

        val adapter = MultiTypeAdapter()

        recyclerView.layoutManager = LinearLayoutManager(this, if (isLandscape) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpaceItemDecoration(recyclerView.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_30), if (isLandscape) DividerItemDecoration.VERTICAL else DividerItemDecoration.HORIZONTAL))
        }
        adapter.register(SSJActionVO::class.java, actionBinder)
        // toList copies the list but shares its items, so checking it[0] also flags the view
        // model's item. An empty action list would throw.
        mSSJPreviewVM.ssjRes[mSelectSkinPosition].toList().let {
            it[0].isChecked = true
            adapter.items = it
        }
        recyclerView.adapter = adapter

    }

    fun playerPreview() {
        mBinding.previewVideo.stopPlayback()
        // Both indices must be in range. Every click path sets them before this call.
        val videoRes = mSSJPreviewVM.ssjRes[mSelectSkinPosition][mSelectActionPosition].videoRes
        playPreVideo(mBinding.previewVideo, videoRes){}
    }

    private fun playPreVideo(videoView: VideoView, videoRes: Int, block: () -> Unit) {
        // The view stays invisible until the video is prepared, then the prepared listener shows
        // it and runs block.
        videoView.alpha = 0f
        videoView.setZOrderOnTop(true)
        // The empty completion listener means nothing happens when the video ends, so it is not
        // replayed.
        videoView.setOnCompletionListener { }
        videoView.setOnPreparedListener {
            videoView.alpha = 1f
            block()
        }
        // Builds an android.resource URI from the app package and the raw resource id in videoRes.
        videoView.setVideoURI(Uri.parse("android.resource://com.mivarex.discovery/" + videoRes))
        videoView.start()
    }
    /**
     * Uses the same lookup as playerPreview, so the editor receives the item being previewed.
     */
    fun getCurrentCheck():SSJActionVO{
        return mSSJPreviewVM.ssjRes[mSelectSkinPosition][mSelectActionPosition]
    }

    override fun onStop() {
        super.onStop()
        // Only pauses here. onResume then calls playerPreview, which stops playback and loads the
        // video again rather than resuming it.
        mBinding.previewVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        playerPreview()
    }
}

/*
 * Creates, restores, updates, removes and serializes sticker overlay views inside a
 * VideoLayerViewGroup, and picks which of them are visible, editable and on which animation frame
 * for a timeline position. Every view is built by VideoStickerOperationViewFactory, given a
 * generated view id and a timeline offset range from calcDistanceByTime, then appended with
 * addOperationView. The list methods walk the group's children back into EditorPasterBean or
 * EditorAnimatePasterBean objects split by child type, and the recover methods rebuild views from
 * those beans. parentView must be assigned first; while it is null, most methods return null or do
 * nothing. getAnimatedPasterParamFromPath parses the frame config that animated stickers use in
 * showCurrentDistanceStickerView.
 */
package com.pritelor.discovery.videoeditor.view.sticker

import android.text.TextUtils
import android.view.View
import androidx.core.view.children
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.SharkFileUtils
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.pritelor.discovery.videoeditor.view.bubble.LoadConfigFromAssetManager
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerOperationView
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerViewGroup
import com.blankj.utilcode.util.LogUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

class StickerManager {
    private val mAudioPlayManager by lazy {
        AudioPlayManager.getInstance()
    }
    /**
     * Lazily bound editor singleton; this class uses it for time-to-distance conversion and for
     * the current tab check that decides focus.
     */
    private val mVideoEditManager by lazy {
        VideoEditorManager.getInstance()
    }

    /**
     * Container that every sticker is added to, looked up in and removed from; null turns most
     * methods into early returns.
     */
    var parentView: VideoLayerViewGroup? = null
    /**
     * Assigning null leaves every sticker child non-editable; assigning a view leaves at most one
     * sticker child editable, because all are cleared before the new one is enabled.
     */
    var currentEditStickerView: StickerOperationView? = null
        set(value) {
            field = value
            toggleAllStickerEditable(false) // 先所有置false
            field?.setEditable(true) // 再选中要操作的置true
        }

    /**
     * Returns null, adding nothing, when parentView is null, iconPath is empty, or an animated
     * sticker has a null audioPath; in that last case the view is already built but is discarded
     * before addOperationView. For animated stickers dubbingId must be non-null.
     */
    fun addStickerView(
        dubbingId: Long?,
        tcStickerInfo: VideoStickerInfo,
        listener: VideoLayerOperationView.IOperationViewClickListener
    ): StickerOperationView? {
        parentView ?: return null
        if (tcStickerInfo.iconPath.isNullOrEmpty()) {
            return null
        }
        val stickerView = VideoStickerOperationViewFactory.newOperationView(parentView!!.context)
        // The id is a generated unique view id. removeStickerViewById and the
        // focus check in showCurrentDistanceStickerView match views by this id.
        stickerView.id = View.generateViewId()
        // Animated stickers keep animatePath as their paster path while static ones keep iconPath,
        // yet the first image shown always comes from iconPath.
        if (tcStickerInfo.pasterType == StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER) {
            stickerView.setPasterPath(tcStickerInfo.animatePath)
        } else {
            stickerView.setPasterPath(tcStickerInfo.iconPath)
        }
        stickerView.setChildType(tcStickerInfo.pasterType)

        stickerView.setImageBitmap(
            LoadConfigFromAssetManager.getInstance().getBitmapFromAssets(tcStickerInfo.iconPath)
        )
        // Offsets are the start and end times converted to timeline distance;
        // showCurrentDistanceStickerView compares the playhead against them.
        stickerView.setStartTime(tcStickerInfo.startTime, tcStickerInfo.endTime)
        stickerView.setOffset(
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.startTime),
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.endTime)
        )
        stickerView.setIOperationViewClickListener(listener)

        stickerView.setPasterName(tcStickerInfo.name)
        if (tcStickerInfo.pasterType == StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER) {
            stickerView.animateConfig = tcStickerInfo.animateConfig
            stickerView.playVoicePath = tcStickerInfo.audioPath ?: return null
            // 这里默认使用Animate动画的配音
            stickerView.voiceId = dubbingId!!

            // Half scale is only the default; a saved mEditorAnimatePasterBean below overwrites
            // imageScale.
            val scaleBitmap = 0.5f
            stickerView.imageScale = scaleBitmap
        }
        // With a saved bean the sticker gets back its center, rotation and scale; without one it
        // is placed at the middle of the parent's current width and height.
        tcStickerInfo.mEditorAnimatePasterBean?.let {
            stickerView.setCenter(it.pasterX, it.pasterY)
            stickerView.imageRotate = it.imageRotate
            stickerView.imageScale = it.imageScale
        } ?: let {
            stickerView.centerX = parentView!!.width / 2f
            stickerView.centerY = parentView!!.height / 2f
        }

        parentView!!.addOperationView(stickerView)
        return stickerView
    }

    /**
     * Collects only TYPE_CHILD_VIEW_PASTER children, in child order; returns an empty list when
     * there are none and null only when parentView is null.
     */
    fun getStaticStickerList(isRelease: Boolean): MutableList<EditorPasterBean>? {
        parentView ?: return null
        val staticList = mutableListOf<EditorPasterBean>()

        for (i in 0 until parentView!!.childCount) {
            val operationView = parentView!!.getOperationView(i)
            if (operationView is StickerOperationView) {
                if (operationView.getChildType() == StickerOperationView.TYPE_CHILD_VIEW_PASTER) {
                    val editBean = getStaticStickerEditorBean(operationView, isRelease)
                    staticList.add(editBean)
                }
            }
        }
        return staticList
    }


    /**
     * Same walk as getStaticStickerList, but it keeps only TYPE_CHILD_VIEW_ANIMATED_PASTER
     * children and builds animated beans.
     */
    fun getAnimateStickerList(isRelease: Boolean): MutableList<EditorAnimatePasterBean>? {
        parentView ?: return null
        val animateList = mutableListOf<EditorAnimatePasterBean>()

        for (i in 0 until parentView!!.childCount) {
            val operationView = parentView!!.getOperationView(i)
            if (operationView is StickerOperationView) {
                if (operationView.getChildType() == StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER) {
                    val animateBean = getAnimateStickerEditorBean(operationView, isRelease)
                    animateList.add(animateBean)
                }
            }
        }
        return animateList
    }

    /**
     * isRelease switches the saved position from centerX/centerY to imageX/imageY; every other
     * field is copied from the view as is, and pasterName is set after construction.
     */
    fun getAnimateStickerEditorBean(view: StickerOperationView, isRelease: Boolean = false): EditorAnimatePasterBean {
        val endTime = view.getEndTime()
        val startTime = view.getStartTime()
        val centerX = if (isRelease) view.imageX else view.centerX
        val centerY = if (isRelease) view.imageY else view.centerY
        val picWidth = view.imageWidth
        val animatePasterPath = view.pasterPath
        val audioPath = view.playVoicePath
        val imageRotate = view.imageRotate
        val imageScale = view.imageScale
        val voiceVolume = view.voiceVolume
        return EditorAnimatePasterBean(
            startTime, endTime, centerX, centerY, picWidth,
            imageRotate, imageScale, 0, animatePasterPath, audioPath, voiceVolume
        ).apply {
            pasterName = view.pasterName
        }
    }

    /**
     * Like getAnimateStickerEditorBean, but without audio or volume and with the view's
     * rotateBitmap encoded to bytes by AppUtil.bitmapToByte.
     */
    fun getStaticStickerEditorBean( view: StickerOperationView, isRelease: Boolean = false): EditorPasterBean {
        val endTime = view.getEndTime()
        val startTime = view.getStartTime()
        val centerX = if (isRelease) view.imageX else view.centerX
        val centerY = if (isRelease) view.imageY else view.centerY
        val picWidth = view.imageWidth
        val pasterPath = view.pasterPath
        val imageRotate = view.imageRotate
        val imageScale = view.imageScale
        val bitmap = AppUtil.bitmapToByte(view.rotateBitmap)
        return EditorPasterBean(
            startTime, endTime, pasterPath, centerX, centerY, picWidth,
            imageRotate, imageScale, 0, null, bitmap
        ).apply {
            pasterName = view.pasterName
        }
    }

    /**
     * distance is in the same units as the offsets from calcDistanceByTime; a child is shown when
     * distance lies in its closed range mLeftOffset..mRightOffset, and is otherwise hidden and
     * made non-editable.
     */
    fun showCurrentDistanceStickerView(distance: Int) {
        parentView ?: return
        for (i in 0 until parentView!!.childCount) {
            val operationView = parentView!!.getOperationView(i)
            operationView?.let {
                // Both ends are inclusive, so at distance equal to mRightOffset the sticker is
                // still visible.
                if (distance.toFloat() in it.mLeftOffset..it.mRightOffset) {
                    it.visibility = View.VISIBLE
                    // 很重要,当前是贴纸编辑模式中才会获取焦点
                    val isFocus =
                        mVideoEditManager.currentTab == VideoEditorManager.EditorTabType.STICKER &&
                                it.id == currentEditStickerView?.id
                    // A visible child gets focus only while the sticker tab is active and its id
                    // equals currentEditStickerView's id, so other visible stickers lose
                    // editability on each call.
                    it.setEditable(isFocus)

                    // Worked example: offsets 100..300 with count 4 give 50 per frame; distance
                    // 220 gives (120 / 50) = 2.4, so frame 2; distance 300 gives 4, which the
                    // minOf clamps to frame 3. Frames load from
                    // animatePaster/<name>/<picture>.png, the same layout
                    // recoverAnimateStickerView uses.
                    if (operationView is StickerOperationView) {
                        // 动图播放
                        if (operationView.getChildType() == StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER) {
                            // This return skips only the current child, so children after a sticker
                            // with no animateConfig are still shown, hidden or refreshed in this
                            // pass.
                            val animateConfig = operationView.animateConfig ?: return@let
                            // 每帧图片在当前时间片段内所占的距离
                            val picCount = (it.mRightOffset - it.mLeftOffset) / animateConfig.count.toFloat()
                            // 找到当前distance中,整个时间段内处于第几个帧图片
                            val keyFrame = max(0, ((distance - it.mLeftOffset) / picCount).toInt())

                            // 帧序号不超过 count - 1
                            val bitmap = LoadConfigFromAssetManager.getInstance().getBitmapFromAssets(
                                "animatePaster/" + animateConfig.name +
                                        "/" + animateConfig.frameArray[minOf(
                                    animateConfig.count - 1,
                                    keyFrame
                                )].pictureName + ".png"
                            )
                            it.setImageBitmap(bitmap)
                        }
                    }
                } else {
                    it.setEditable(false)
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds a static sticker from a saved bean; returns null when parentView is null or
     * pasterPath is empty, and loads its image from pasterPath as an asset.
     */
    fun recoverStaticStickerView(tcStickerInfo: EditorPasterBean, listener: VideoLayerOperationView.IOperationViewClickListener): StickerOperationView? {
        parentView ?: return null
        val bitmapPath = tcStickerInfo.pasterPath
        if (bitmapPath.isNullOrEmpty()) {
            return null
        }
        val stickerView = VideoStickerOperationViewFactory.newOperationView(parentView!!.context)
        stickerView.id = View.generateViewId()
        stickerView.setPasterPath(tcStickerInfo.pasterPath)
        stickerView.setChildType(StickerOperationView.TYPE_CHILD_VIEW_PASTER)

        stickerView.setImageBitmap(
            LoadConfigFromAssetManager.getInstance().getBitmapFromAssets(tcStickerInfo.pasterPath)
        )
        // The saved center is used directly here, with no fallback to the parent's middle as in
        // addStickerView.
        stickerView.setCenter(tcStickerInfo.pasterX, tcStickerInfo.pasterY)

        stickerView.setStartTime(tcStickerInfo.startTime, tcStickerInfo.endTime)
        stickerView.setOffset(
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.startTime),
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.endTime)
        )
        stickerView.setIOperationViewClickListener(listener)

        stickerView.setPasterName(tcStickerInfo.pasterName)
        stickerView.imageRotate = tcStickerInfo.imageRotate
        stickerView.imageScale = tcStickerInfo.imageScale

        parentView!!.addOperationView(stickerView)
        return stickerView
    }

    /**
     * Rebuilds an animated sticker with the caller's parsed config; its first image is frame 0 of
     * that config, and later frames are swapped in by showCurrentDistanceStickerView.
     * animateConfig.frameArray must have at least one entry.
     */
    fun recoverAnimateStickerView(dubbingId: Long, tcStickerInfo: EditorAnimatePasterBean, animateConfig: AnimatedPasterConfig, listener: VideoLayerOperationView.IOperationViewClickListener): StickerOperationView? {
        parentView ?: return null
        val animatePath = tcStickerInfo.animatePasterPath
        if (animatePath.isNullOrEmpty()) {
            return null
        }
        val stickerView = VideoStickerOperationViewFactory.newOperationView(parentView!!.context)
        stickerView.id = View.generateViewId()
        stickerView.setChildType(StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER)
        stickerView.setPasterPath(tcStickerInfo.animatePasterPath)

        // Builds the asset path from the config name and the first frame's picture name.
        val bitPath = "animatePaster/" + animateConfig.name +
                "/" + animateConfig.frameArray[0]?.pictureName + ".png"
        stickerView.setImageBitmap(
            LoadConfigFromAssetManager.getInstance().getBitmapFromAssets(bitPath)
        )
        stickerView.setCenter(tcStickerInfo.pasterX, tcStickerInfo.pasterY)

        stickerView.animateConfig = animateConfig
        stickerView.setStartTime(tcStickerInfo.startTime, tcStickerInfo.endTime)
        stickerView.setOffset(
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.startTime),
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.endTime)
        )
        stickerView.setIOperationViewClickListener(listener)

        stickerView.setPasterName(tcStickerInfo.pasterName)
        stickerView.imageRotate = tcStickerInfo.imageRotate
        stickerView.imageScale = tcStickerInfo.imageScale
        stickerView.playVoicePath = tcStickerInfo.audioPath

        // Unlike addStickerView, dubbingId is non-nullable here, so no null check is needed.
        stickerView.voiceId = dubbingId // 这里默认使用Animate动画的配音

        parentView!!.addOperationView(stickerView)
        return stickerView
    }

    /**
     * Finds the first child whose id matches and removes it only if it is a StickerOperationView.
     * Returns the removed view, or null for a null id, a null parentView, no match, or a match of
     * another view type.
     */
    fun removeStickerViewById(viewId: Int?): StickerOperationView? {
        var operationView: StickerOperationView? = null
        parentView?.let { parent ->
            viewId?.let { id ->
                val stickerView = parentView!!.children.find { it.id == id }
                operationView = stickerView as? StickerOperationView
                operationView?.let { view ->
                    parent.removeOperationView(view)
                }
            }
        }
        return operationView
    }

    /**
     * mLeftOffset and mRightOffset are recomputed from the new times, so the visible range in
     * showCurrentDistanceStickerView follows them.
     */
    fun updateStickerView( stickerOperationView: StickerOperationView, tcStickerInfo: EditorPasterBean) {
        stickerOperationView.setPasterPath(tcStickerInfo.pasterPath)

        stickerOperationView.setStartTime(tcStickerInfo.startTime, tcStickerInfo.endTime)
        stickerOperationView.setOffset(
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.startTime),
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.endTime)
        )

        stickerOperationView.setPasterName(tcStickerInfo.pasterName)
        stickerOperationView.imageRotate = tcStickerInfo.imageRotate
        stickerOperationView.imageScale = tcStickerInfo.imageScale
        stickerOperationView.setCenter(tcStickerInfo.pasterX, tcStickerInfo.pasterY)

        // Called last, after path, times, offsets, name, rotation, scale and center have all been
        // set from the bean.
        stickerOperationView.transformDraw()
    }

    /**
     * Touches only StickerOperationView children; other operation views in the group keep their
     * editable state.
     */
    fun toggleAllStickerEditable(editable: Boolean) {
        parentView?.let { parent ->
            for (childView in parent.children) {
                if (childView is StickerOperationView) {
                    childView.setEditable(editable)
                }
            }
        }
    }

    /**
     * pathFolder is joined to config.json with no separator added, so it must already end with
     * one. Returns null when the file content is empty or is not a JSON object.
     */
    fun getAnimatedPasterParamFromPath(pathFolder: String): AnimatedPasterConfig? {
        // get paster params
        val filePath: String = pathFolder + "config.json"
        val configJsonStr: String = SharkFileUtils.getJsonFromFile(filePath)
        if (TextUtils.isEmpty(configJsonStr)) {
            LogUtils.i("getTXAnimatedPasterParamFromPath, configJsonStr is empty")
            return null
        }
        var jsonObjectConfig: JSONObject? = null
        try {
            jsonObjectConfig = JSONObject(configJsonStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (jsonObjectConfig == null) {
            LogUtils.i("getTXAnimatedPasterParamFromPath, jsonObjectConfig is null")
            return null
        }
        val animatedPasterConfig: AnimatedPasterConfig = AnimatedPasterConfig()

        // A missing or wrongly typed key stops parsing here, but the exception is only printed, so
        // the config is still returned with the fields and frames read before the failure.
        try {
            // get source config
            animatedPasterConfig.name = jsonObjectConfig.getString("name")
            animatedPasterConfig.count = jsonObjectConfig.getInt("count")
            animatedPasterConfig.period = jsonObjectConfig.getInt("period")
            animatedPasterConfig.width = jsonObjectConfig.getInt("width")
            animatedPasterConfig.height = jsonObjectConfig.getInt("height")
            animatedPasterConfig.keyframe = jsonObjectConfig.getInt("keyframe")
            animatedPasterConfig.audio = jsonObjectConfig.getString("audio")

            val frameArray: JSONArray = jsonObjectConfig.getJSONArray("frameArray")
            // Reads exactly count entries: extra entries in frameArray are ignored, and fewer
            // entries throw at the first missing index, leaving a partial frame list.
            for (i in 0 until animatedPasterConfig.count) {
                val jsonObjectItem = frameArray.getJSONObject(i)
                val pictureItem = AnimatedPasterConfig.PasterPicture()
                pictureItem.pictureName = jsonObjectItem.getString("picture")
                animatedPasterConfig.frameArray.add(pictureItem)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        return animatedPasterConfig
    }
}

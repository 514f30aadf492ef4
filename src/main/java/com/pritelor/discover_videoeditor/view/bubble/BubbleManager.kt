/*
 * Manages the word-bubble views that live inside `parentView`. It creates or restores them from an
 * `EditorBubbleBean`, updates and removes them, exports them back to beans, and shows or hides
 * them by a ruler distance. Each start/end time is turned into a pixel offset through
 * `calcDistanceByTime`, and `showCurrentDistanceBubbleView` compares a distance against those
 * offsets. Most methods return null or do nothing while `parentView` is unset, so it must be
 * assigned first. `currentEditBubbleView` is shared selection state that decides which single
 * bubble is editable.
 */
package com.pritelor.discover_videoeditor.view.bubble

import android.graphics.Color
import android.view.View
import androidx.core.view.children
import com.mivarex.discovery.common.util.AppUtil
import com.pritelor.discover_videoeditor.bean.EditorBubbleBean
import com.pritelor.discover_videoeditor.util.VideoEditRecode
import com.pritelor.discover_videoeditor.util.VideoEditorManager

class BubbleManager {
    /**
     * Assigning first makes every bubble non-editable, then enables only the new one; assigning
     * null leaves all bubbles non-editable.
     */
    var currentEditBubbleView: VideoWordBubbleView? = null
        set(value) {
            field = value
            toggleAllBubbleEditable()
            value?.setEditable(true)
        }

    private val mVideoEditRecode by lazy { VideoEditRecode.getInstance() }

    private val mVideoEditManager by lazy { VideoEditorManager.getInstance() }

    // 贴纸根容器
    var parentView: VideoLayerViewGroup? = null

    fun createDefaultBubbleView(
        params: VideoBubbleViewParams,
        listener: VideoLayerOperationView.IOperationViewClickListener
    ): VideoWordBubbleView? {
        if (parentView == null) return null
        val videoWordBubble =
            VideoWordBubbleViewFactory.newOperationView(parentView!!.context)
        // The id is the current time in milliseconds truncated by `toInt`, while restored bubbles
        // use `View.generateViewId`. `removeBubbleViewById` and the editability check in
        // `showCurrentDistanceBubbleView` both match bubbles by this id.
        videoWordBubble.id = System.currentTimeMillis().toInt()
        videoWordBubble.setBubbleParams(params)

        // Centres the bubble in the container; if the container has not been laid out yet, its
        // width and height are 0 and the centre is (0, 0).
        videoWordBubble.setCenterX(parentView!!.width / 2)
        videoWordBubble.setCenterY(parentView!!.height / 2)
        videoWordBubble.setStartTime(params.startTime, params.endtTime)
        // These offsets are the bounds that `showCurrentDistanceBubbleView` tests the ruler
        // distance against.
        videoWordBubble.setOffset(
            mVideoEditManager.calcDistanceByTime(params.startTime),
            mVideoEditManager.calcDistanceByTime(params.endtTime)
        )
        videoWordBubble.setIOperationViewClickListener(listener)
        // The view is returned without being added to `parentView`, so the caller must attach it;
        // `recoverBubbleView`, by contrast, adds its view itself.
        return videoWordBubble
    }

    /**
     * Produces one bean for each child index where `getOperationView` returns non-null, in child
     * order. An empty container gives an empty list, not null.
     */
    fun getBubblesList(isRelease: Boolean, isNeedBitmap: Boolean = true): List<EditorBubbleBean>? {
        if (parentView == null) return null
        val list = ArrayList<EditorBubbleBean>()
        for (i in 0 until parentView!!.childCount) {
            (parentView!!.getOperationView(i) as VideoWordBubbleView?)?.let {
                list.add(getBubbleEditorBean(it, isRelease, isNeedBitmap))
            }
        }
        return list
    }

    fun getBubbleEditorBean(
        view: VideoWordBubbleView,
        isRelease: Boolean = false,
        isNeedBitmap: Boolean = true
    ): EditorBubbleBean {
        // Missing params fall back to an empty name, white text and a half-transparent black
        // stroke.
        val bubbleInfo = view.getBubbleParams()?.wordParamsInfo?.bubbleInfo
        val bubbleName = view.getBubbleParams()?.text ?: ""
        val textColor = view.getBubbleParams()?.wordParamsInfo?.getTextColor() ?: Color.WHITE
        val textStrokeColor = view.getBubbleParams()?.wordParamsInfo?.getTextStrokeColor()
            ?: Color.parseColor("#80000000")
        var byteArray: ByteArray? = null
        val startTime = view.getStartTime()
        val endTime = view.getEndTime()
        val imageWidth = view.getImageWidth()
        // With `isRelease`, the image position is exported; otherwise the centre is exported. The
        // centre is what `recoverBubbleView` and `updateBubbleView` pass to `setCenter`, so a
        // non-release bean can be restored to the same spot.
        val imageX = if (isRelease) {
            view.getImageX()
        } else {
            view.getCenterX()
        }
        val imageY = if (isRelease) {
            view.getImageY()
        } else {
            view.getCenterY()
        }
        // When `isNeedBitmap` is false, `bubbleByteArray` stays null and the rotated bitmap is
        // never encoded.
        if (isNeedBitmap) {
            byteArray = AppUtil.bitmapToByte(view.getRotateBitmap())
        }
        return EditorBubbleBean(
            startTime = startTime,
            endTime = endTime,
            bubbleName = bubbleName,
            imageWidth = imageWidth,
            bubbleX = imageX,
            bubbleY = imageY,
            bubbleByteArray = byteArray,
            textColor = textColor,
            textStrokeColor = textStrokeColor,
            bubbleInfo = bubbleInfo,
            imageScale = view.getImageScale(),
            imageRotate = view.getImageRotate()

        )
    }

    /**
     * 根据直尺当前状态(拖动/惯性运行) 显示或者隐藏贴纸
     */
    fun showCurrentDistanceBubbleView(distance: Int) {
        if (parentView == null) return
        for (i in 0 until parentView!!.childCount) {
            val stickerView = parentView!!.getOperationView(i)

            stickerView?.let {
                // Both bounds are inclusive. For example, with offsets 100..300, a distance of 50
                // hides the bubble and a distance of 200 shows it. A shown bubble is editable only
                // if it is the current edit bubble and the BUBBLE tab is active.
                if (distance < it.mLeftOffset || distance > it.mRightOffset) {
                    it.setEditable(false)
                    it.setVisibility(View.GONE)
                } else {
                    it.setVisibility(View.VISIBLE)
                    val currentStickerId = stickerView.id
                    it.setEditable(currentStickerId == currentEditBubbleView?.id && mVideoEditManager.getCurrentTab() == VideoEditorManager.EditorTab.BUBBLE)
                }
            }

        }
    }

    fun recoverBubbleView(
        editorBubbleBean: EditorBubbleBean,
        listener: VideoLayerOperationView.IOperationViewClickListener
    ): VideoWordBubbleView? {
        if (parentView == null) return null
        // A bean without `bubbleInfo` creates no view, because the bubble bitmap path comes from
        // it.
        if (editorBubbleBean.bubbleInfo == null) return null
        val bubbleView = VideoWordBubbleViewFactory.newOperationView(parentView!!.context)
        bubbleView.id = View.generateViewId()
        val params = VideoBubbleViewParams()
        params.text = editorBubbleBean.bubbleName
        // The bubble image is reloaded from assets by `bubblePath`, not from the bean's saved byte
        // array.
        params.bubbleBitmap =
            LoadConfigFromAssetManager.getInstance()
                .getBitmapFromAssets(editorBubbleBean.bubbleInfo?.bubblePath)
        val videoWordParamsInfo = VideoWordParamsInfo()
        videoWordParamsInfo.setTextColor(editorBubbleBean.textColor)
        videoWordParamsInfo.setTextStrokeColor(editorBubbleBean.textStrokeColor)
        videoWordParamsInfo.setBubbleInfo(editorBubbleBean.bubbleInfo)
        params.wordParamsInfo = videoWordParamsInfo
        bubbleView.setBubbleParams(params)
        bubbleView.setCenter(editorBubbleBean.bubbleX, editorBubbleBean.bubbleY)
        bubbleView.setImageScale(editorBubbleBean.imageScale)
        bubbleView.setImageRotate(editorBubbleBean.imageRotate)

        bubbleView.setStartTime(editorBubbleBean.startTime, editorBubbleBean.endTime)
        bubbleView.setOffset(
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.startTime),
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.endTime)
        )
        bubbleView.setIOperationViewClickListener(listener)
        // Unlike `createDefaultBubbleView`, this method attaches the view itself.
        parentView!!.addOperationView(bubbleView)
        return bubbleView
    }

    fun removeBubbleViewById(viewId: Int?): VideoWordBubbleView? {
        if (parentView == null || viewId == null) return null
        // Searches only the direct children. If the matching view is not a `VideoWordBubbleView`,
        // or no view matches, nothing is removed and null is returned.
        val selectedView = parentView?.children?.find { it.id == viewId }
        if (selectedView is VideoWordBubbleView) {
            parentView!!.removeOperationView(selectedView)
            return selectedView
        }
        return null
    }

    fun updateBubbleView(
        bubbleView: VideoWordBubbleView,
        editorBubbleBean: EditorBubbleBean
    ) {
        // Rebuilds fresh params from the bean, the same way `recoverBubbleView` does. Any params
        // the view held before are replaced rather than merged.
        val params = VideoBubbleViewParams()
        params.text = editorBubbleBean.bubbleName
        params.bubbleBitmap =
            LoadConfigFromAssetManager.getInstance()
                .getBitmapFromAssets(editorBubbleBean.bubbleInfo?.bubblePath)
        val videoWordParamsInfo = VideoWordParamsInfo()
        videoWordParamsInfo.setTextColor(editorBubbleBean.textColor)
        videoWordParamsInfo.setTextStrokeColor(editorBubbleBean.textStrokeColor)
        videoWordParamsInfo.setBubbleInfo(editorBubbleBean.bubbleInfo)
        params.wordParamsInfo = videoWordParamsInfo
        bubbleView.setBubbleParams(params)
        bubbleView.setCenter(editorBubbleBean.bubbleX, editorBubbleBean.bubbleY)
        bubbleView.setImageScale(editorBubbleBean.imageScale)
        bubbleView.setImageRotate(editorBubbleBean.imageRotate)
        bubbleView.setStartTime(editorBubbleBean.startTime, editorBubbleBean.endTime)
        bubbleView.setOffset(
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.startTime),
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.endTime)
        )
        // Runs after every setter so the redraw uses the final params, position, scale, rotation
        // and offsets.
        bubbleView.transformDraw()
    }

    /**
     * With no argument, this turns editing off for every bubble; the `currentEditBubbleView`
     * setter relies on that before enabling its one view.
     */
    fun toggleAllBubbleEditable(isEdit: Boolean = false) {
        if (parentView == null) return
        parentView!!.children.forEach {
            (it as? VideoWordBubbleView)?.run {
                setEditable(isEdit)
            }
        }
    }
}

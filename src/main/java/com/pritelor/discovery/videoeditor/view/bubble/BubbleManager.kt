/*
 * Manages the word-bubble overlay views on a layer view group in the video editor. It creates,
 * restores, updates and removes them, converts them to and from EditorBubbleBean records, and
 * shows or hides each one as the timeline position moves. Every method works through parentView
 * and does nothing, or returns null, until it is set. Start and end times become timeline offsets
 * through VideoEditorManager, and those offsets decide visibility.
 */
package com.pritelor.discovery.videoeditor.view.bubble

import android.graphics.Color
import android.view.View
import androidx.core.view.children
import com.mivarex.discovery.common.util.AppUtil
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager

class BubbleManager {
    private val mVideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }
    /**
     * Shared editor instance that supplies the time-to-distance conversion and the current tab
     * used below.
     */
    private val mVideoEditManager by lazy {
        VideoEditorManager.getInstance()
    }

    /**
     *  用于绑定的layer
     */
    var parentView: VideoLayerViewGroup? = null

    /**
     * Setting this first clears editing on every bubble child, then enables it on the new value,
     * so at most one bubble is editable; swapping the two steps would switch the new one off
     * again. Setting null leaves none editable.
     */
    var currentEditBubbleView: VideoWordBubbleView? = null
        set(value) {
            field = value
            toggleAllBubbleEditable(false)
            field?.setEditable(true)
        }


    /**
     * Builds a bubble centred on the layer, so a 1080x1920 layer gives a centre of (540, 960), and
     * maps its time range to timeline offsets. The view is not added to the layer, so the caller
     * must add it. Returns null while parentView is unset.
     */
    fun createDefaultBubbleView(
        params: VideoBubbleViewParams,
        listener: VideoLayerOperationView.IOperationViewClickListener
    ): VideoWordBubbleView? {
        val parent = parentView ?: return null
        val operationView = VideoWordBubbleViewFactory.newOperationView(parent.context)
        operationView.id = System.currentTimeMillis().toInt()

        operationView.setBubbleParams(params)
        operationView.setCenterX(parent.width / 2)
        operationView.setCenterY(parent.height / 2)
        operationView.setStartTime(params.startTime, params.endtTime)
        operationView.setOffset(
            mVideoEditManager.calcDistanceByTime(params.startTime),
            mVideoEditManager.calcDistanceByTime(params.endtTime),
        )
        operationView.iOperationViewClickListener = listener
        return operationView
    }

    /**
     * 获取所有的气泡数组.
     */
    fun getBubblesList(
        isRelease: Boolean,
        isNeedBitmap: Boolean = true
    ): MutableList<EditorBubbleBean>? {
        val parent = parentView ?: return null
        val bubbleList = mutableListOf<EditorBubbleBean>()
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            // Indexes with no operation view are skipped, and the list is empty, not null, when
            // the layer holds no bubbles.
            val view = parent.getOperationView(index) as VideoWordBubbleView?
            if (view != null) {
                bubbleList.add(getBubbleEditorBean(view, isRelease, isNeedBitmap))
            }
        }
        return bubbleList
    }

    /**
     * 将OperationView得方式转换成bean对象.
     */
    fun getBubbleEditorBean(
        view: VideoWordBubbleView,
        isRelease: Boolean = false,
        isNeedBitmap: Boolean = true
    ): EditorBubbleBean {
        val bubbleInfo = view.bubbleParams?.wordParamsInfo?.bubbleInfo
        val bubbleName = view.bubbleParams?.text ?: ""
        val bubbleScale = view.imageWidth
        // Release output takes the image coordinates; otherwise it takes the centre, which
        // recoverBubbleView and updateBubbleView pass back through setCenter.
        val bubbleX = if (isRelease) {
            view.imageX
        } else {
            view.centerX
        }
        val bubbleY = if (isRelease) {
            view.imageY
        } else {
            view.centerY
        }
        val startTime = view.startTime
        val endTime = view.endTime
        // Missing word settings fall back to white text with a half-transparent black stroke.
        val textColor = view.bubbleParams?.wordParamsInfo?.textColor
            ?: Color.WHITE
        val textStrokeColor = view.bubbleParams?.wordParamsInfo?.textStrokeColor
            ?: Color.parseColor("#80000000")
        val imageRotare = view.imageRotate
        val imageScale = view.imageScale
        // Leaving out the bitmap keeps image null and skips encoding the rotated bitmap to bytes.
        var image = if (isNeedBitmap) {
            val bitmap = view.rotateBitmap
            AppUtil.bitmapToByte(bitmap)
        } else {
            null
        }
        // The arguments are positional, so their order must follow the EditorBubbleBean
        // constructor.
        return EditorBubbleBean(
            startTime,
            endTime,
            bubbleName,
            bubbleX,
            bubbleY,
            bubbleScale,
            textColor,
            textStrokeColor,
            bubbleInfo,
            imageScale,
            imageRotare,
            image
        )
    }

    /**
     * 显示当前时间对应OperationView.
     *
     */
    fun showCurrentDistanceBubbleView(distance: Int) {
        val parent = parentView ?: return
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val view = parent.getOperationView(index)
            if (view != null) {
                // The range is inclusive at both ends: with offsets 100 and 300, distance 300
                // shows the bubble and 301 hides it.
                if (distance >= view.mLeftOffset && distance <= view.mRightOffset) {
                    view.visibility = View.VISIBLE
                    // A shown bubble is editable only when it is the current edit target and the
                    // bubble tab is open; hidden ones are always made non-editable.
                    val isEditable = view.id == currentEditBubbleView?.id
                            && mVideoEditManager.currentTab == VideoEditorManager.EditorTabType.BUBBLE
                    view.setEditable(isEditable)
                } else {
                    view.setEditable(false)
                    view.visibility = View.GONE
                }

            }
        }
    }


    /**
     * 恢复气泡对象.
     */
    fun recoverBubbleView(
        editorBubbleBean: EditorBubbleBean,
        listener: VideoLayerOperationView.IOperationViewClickListener
    ): VideoWordBubbleView? {
        val parent = parentView ?: return null
        // A bean without bubbleInfo cannot be restored and yields null before any view is made.
        editorBubbleBean.bubbleInfo ?: return null
        val view = VideoWordBubbleViewFactory.newOperationView(parent.context)
        // Unlike createDefaultBubbleView, the id comes from generateViewId, and the view is added
        // to the layer before it is returned.
        view.id = View.generateViewId()
        val bubbleParams = VideoBubbleViewParams(
        ).apply {
            text = editorBubbleBean.bubbleName
            bubbleBitmap =
                LoadConfigFromAssetManager.getInstance().getBitmapFromAssets(editorBubbleBean.bubbleInfo?.bubblePath)
            wordParamsInfo = VideoWordParamsInfo().apply {
                textColor = editorBubbleBean.textColor
                textStrokeColor = editorBubbleBean.textStrokeColor
                bubbleInfo = editorBubbleBean.bubbleInfo
            }
        }
        view.bubbleParams = bubbleParams
        view.setCenter(editorBubbleBean.bubbleX, editorBubbleBean.bubbleY)
        view.imageScale = editorBubbleBean.imageScale
        view.imageRotate = editorBubbleBean.imageRotate

        view.setStartTime(editorBubbleBean.startTime, editorBubbleBean.endTime)
        view.setOffset(
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.startTime),
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.endTime)
        )

        view.iOperationViewClickListener = listener
        parent.addOperationView(view)

        return view
    }

    /**
     * 根据id删除气泡View.
     */
    fun removeBubbleViewById(viewId: Int?): VideoWordBubbleView? {
        parentView?.apply {
            // This return leaves the whole function, not just the apply block.
            viewId ?: return null
            children.filter {
                it.id == viewId
            }.firstOrNull()?.let {
                // A matching child that is not a bubble view stays in place, and null is returned.
                if (it is VideoWordBubbleView) {
                    removeOperationView(it)
                    return it
                }
            }
        }
        return null
    }

    /**
     * 更新气泡View.
     */
    fun updateBubbleView(view: VideoWordBubbleView, editorBubbleBean: EditorBubbleBean) {
        // Same rebuild as recoverBubbleView, but on an existing view whose id, listener and parent
        // stay unchanged. transformDraw runs last so the redraw sees every new value.
        val bubbleParams = VideoBubbleViewParams(
        ).apply {
            text = editorBubbleBean.bubbleName
            bubbleBitmap = LoadConfigFromAssetManager.getInstance()
                .getBitmapFromAssets(editorBubbleBean.bubbleInfo?.bubblePath)
            wordParamsInfo = VideoWordParamsInfo().apply {
                textColor = editorBubbleBean.textColor
                textStrokeColor = editorBubbleBean.textStrokeColor
                bubbleInfo = editorBubbleBean.bubbleInfo
            }
        }
        view.bubbleParams = bubbleParams
        view.setCenter(editorBubbleBean.bubbleX, editorBubbleBean.bubbleY)
        view.imageScale = editorBubbleBean.imageScale
        view.imageRotate = editorBubbleBean.imageRotate
        view.setStartTime(editorBubbleBean.startTime, editorBubbleBean.endTime)
        view.setOffset(
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.startTime),
            mVideoEditManager.calcDistanceByTime(editorBubbleBean.endTime)
        )
        view.transformDraw()
    }

    fun toggleAllBubbleEditable(editable: Boolean) {
        val parent = parentView ?: return
        // Walks the raw children and skips any that are not bubble views.
        parent.children.forEach {
            (it as? VideoWordBubbleView)?.setEditable(editable)
        }
    }

}

/*
 * Creates, restores, updates and removes sticker operation views inside a VideoLayerViewGroup, and
 * turns them back into EditorPasterBean records. parentView must be set first; methods that add to
 * or walk the parent return null or do nothing while it is null. Sticker times become horizontal
 * offsets through VideoEditorManager.calcDistanceByTime. showCurrentDistanceStickerView then shows
 * only stickers whose offset range holds the current distance. Assigning currentEditStickerView
 * makes that view the only editable sticker.
 */
package com.pritelor.discover_videoeditor.view.sticker

import android.view.View
import androidx.core.view.children
import com.mivarex.discovery.common.util.AppUtil
import com.pritelor.discover_videoeditor.bean.EditorPasterBean
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.pritelor.discover_videoeditor.view.bubble.LoadConfigFromAssetManager
import com.pritelor.discover_videoeditor.view.bubble.VideoLayerOperationView
import com.pritelor.discover_videoeditor.view.bubble.VideoLayerViewGroup

class StickerManager {
    var parentView: VideoLayerViewGroup? = null
    private val mVideoEditManager: VideoEditorManager by lazy { VideoEditorManager.getInstance() }
    /**
     * Turns editing off on every StickerOperationView child, then on for the new view; assigning
     * null leaves no sticker editable.
     */
    var currentEditStickerView: StickerOperationView? = null
        set(value) {
            field = value
            toggleAllStickerEditable(false)
            field?.setEditable(true)
        }


    /**
     * Returns null without a parent or when iconPath is null or empty; otherwise the new view is
     * added to the parent and returned.
     */
    fun addStaticStickerView(
        tcStickerInfo: VideoStickerInfo,
        listener: VideoLayerOperationView.IOperationViewClickListener
    ): StickerOperationView? {
        val viewParent = parentView
        if (viewParent == null || tcStickerInfo.iconPath.isNullOrEmpty()) return null
        val operationView =
            VideoStickerOperationViewFactory.newOperationView(viewParent.context)
        operationView.id = View.generateViewId()
        operationView.setPasterPath(tcStickerInfo.iconPath)
        operationView.setChildType(tcStickerInfo.pasterType)
        operationView.setImageBitmap(
            LoadConfigFromAssetManager.getInstance()
                .getBitmapFromAssets(tcStickerInfo.iconPath)
        )
        // Centres on the parent's current size, for example width 1080 gives centerX 540; a parent
        // not yet laid out has size 0, which puts the sticker at 0.
        operationView.centerX = viewParent.width / 2
        operationView.centerY = viewParent.height / 2
        operationView.setStartTime(tcStickerInfo.startTime, tcStickerInfo.endTime)
        operationView.setOffset(
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.startTime),
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.endTime)
        )
        operationView.iOperationViewClickListener = listener
        operationView.pasterName = tcStickerInfo.name
        viewParent.addOperationView(operationView)
        return operationView
    }

    /**
     * Only StickerOperationView children are converted, so the result may be an empty list; null
     * means there is no parent.
     */
    fun getStaticStickerList(isRelease: Boolean): List<EditorPasterBean>? {
        val viewParent = parentView ?: return null
        val list = ArrayList<EditorPasterBean>()
        // Walks indices up to childCount, but getOperationView may return null, and those entries
        // are skipped.
        for (i in 0 until viewParent.childCount) {
            val view = viewParent.getOperationView(i)
            if (view != null) {
                if (view is StickerOperationView) {
                    list.add(getStaticStickerEditorBean(view, isRelease))
                }
            }
        }
        return list
    }

    /**
     * 静态贴纸 [StickerOperationView] 转 [EditorPasterBean]
     *
     * @param view      贴纸对应的操作视图
     * @param isRelease 是否需要导出贴纸信息
     */
    fun getStaticStickerEditorBean(view: StickerOperationView, isRelease: Boolean = false): EditorPasterBean {
        return EditorPasterBean(
            endTime = view.endTime,
            startTime = view.startTime,
            pasterX = if (isRelease) {
                view.imageX
            } else {
                view.centerX
            },
            pasterY = if (isRelease) {
                view.imageY
            } else {
                view.centerY
            },
            pasterWidth = view.imageWidth,
            pasterName = view.pasterName,
            pasterPath = view.pasterPath,
            imageRotate = view.imageRotate,
            imageScale = view.imageScale,
            imageSquare = AppUtil.bitmapToByte(view.rotateBitmap)
        )
    }

    // 显示当前时间对应的贴纸
    fun showCurrentDistanceStickerView(distance: Int) {
        // distance uses the same units as the offsets from calcDistanceByTime.
        val viewParent = parentView ?: return
        (0 until viewParent.childCount).forEach { index ->
            val view = viewParent.getOperationView(index)
            if (view != null) {
                // Both ends are inclusive: with offsets 100 to 300, distance 300 shows the sticker
                // and 301 hides it.
                if ((view as VideoLayerOperationView).mLeftOffset <= distance.toFloat() && distance.toFloat() <= view.mRightOffset) {
                    view.visibility = View.VISIBLE
                    // A visible sticker is editable only on the STICKER tab and only if its id
                    // matches currentEditStickerView; hidden stickers are always made
                    // non-editable.
                    val isEditable =
                        mVideoEditManager.currentTab == VideoEditorManager.EditorTab.STICKER && view.id == currentEditStickerView?.id

                    view.setEditable(isEditable)
                } else {
                    view.setEditable(false)
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 初始化静态贴纸
     */
    fun recoverStaticStickerView(
        tcStickerInfo: EditorPasterBean,
        listener: VideoLayerOperationView.IOperationViewClickListener
    ): StickerOperationView? {
        // Rebuilds a sticker from a saved bean: the position goes through setCenter, and rotation
        // and scale are restored before the view is added to the parent.
        val viewParent = parentView
        if (viewParent == null || tcStickerInfo.pasterPath.isNullOrEmpty()) return null
        val operationView =
            VideoStickerOperationViewFactory.newOperationView(viewParent.context)
        operationView.id = View.generateViewId()
        operationView.setPasterPath(tcStickerInfo.pasterPath)
        operationView.setImageBitmap(
            LoadConfigFromAssetManager.getInstance()
                .getBitmapFromAssets(tcStickerInfo.pasterPath)
        )
        operationView.setCenter(
            tcStickerInfo.pasterX,
            tcStickerInfo.pasterY
        )
        operationView.setStartTime(tcStickerInfo.startTime, tcStickerInfo.endTime)
        operationView.setOffset(
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.startTime),
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.endTime)
        )
        operationView.iOperationViewClickListener = listener
        operationView.pasterName = tcStickerInfo.pasterName

        operationView.imageRotate = tcStickerInfo.imageRotate
        operationView.imageScale = tcStickerInfo.imageScale

        viewParent.addOperationView(operationView)
        return operationView
    }

    /**
     * Returns the removed view, or null if there is no parent, the id is null, or no direct child
     * with that id is a StickerOperationView.
     */
    fun removeStickerViewById(viewId: Int?): StickerOperationView? {
        val viewParent = parentView ?: return null
        if (viewId == null) return null
        // 只在直接子视图中查找
        val view = viewParent.children.firstOrNull { it.id == viewId } as? StickerOperationView ?: return null
        parentView?.removeOperationView(view)
        return view
    }

    fun updateStickerView(
        stickerOperationView: StickerOperationView,
        tcStickerInfo: EditorPasterBean
    ) {
        // Updates the existing view in place; transformDraw runs last so it draws with the new
        // path, offsets, rotation, scale and centre.
        stickerOperationView.setPasterPath(tcStickerInfo.pasterPath)
        stickerOperationView.setStartTime(
            tcStickerInfo.startTime,
            tcStickerInfo.endTime
        )
        stickerOperationView.setOffset(
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.startTime),
            mVideoEditManager.calcDistanceByTime(tcStickerInfo.endTime)
        )
        stickerOperationView.pasterName = tcStickerInfo.pasterName
        stickerOperationView.imageRotate = tcStickerInfo.imageRotate
        stickerOperationView.imageScale = tcStickerInfo.imageScale
        stickerOperationView.setCenter(
            tcStickerInfo.pasterX,
            tcStickerInfo.pasterY
        )
        stickerOperationView.transformDraw()
    }

    /**
     * Children that are not StickerOperationView are left untouched.
     */
    fun toggleAllStickerEditable(editable: Boolean) {
        parentView?.children?.forEach {
            (it as? StickerOperationView)?.setEditable(editable)
        }
    }
}

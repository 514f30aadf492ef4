/*
 * Turns the DanmaVo list from SKDataSource into the library's danmaku collection. Each item
 * becomes a right-to-left scrolling danmaku timed by timeAxis. Its text is the item's JSON, which
 * DanmaViewCacheStuffer parses back at bind time.
 */
package com.mivarex.discovery.danmaku

import com.mivarex.discovery.common.util.mGson

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class SKDanmaParser : BaseDanmakuParser() {

    override fun parse(): IDanmakus? {
        if (mDataSource != null) {
            // Throws ClassCastException if the loaded source is any other IDataSource.
            val skDataSource = mDataSource as SKDataSource
            val datas = skDataSource.data()
            // An empty list returns null, the same as having no source.
            if (datas.size == 0) {
                return null
            }
            val result: Danmakus = Danmakus(0, false, mContext.baseComparator)

            datas.forEachIndexed { index, skDanmaVo ->
                val item = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext)
                item?.let {
                    it.flags = mContext.mGlobalFlagValues
                    it.setTimer(mTimer)
                    it.time = skDanmaVo.timeAxis.toLong()
                    // The whole object is serialized so the binder can recover both content and
                    // isMyself.
                    it.text = mGson.toJson(skDanmaVo)
                    it.index = index
                    // The list position becomes index and commentId becomes tag.
                    it.tag = skDanmaVo.commentId
                    result.addItem(it)
                }
            }
            return result
        }
        return null
    }

    protected var mDispScaleX = 0f
    protected var mDispScaleY = 0f

    override fun setDisplayer(disp: IDisplayer): BaseDanmakuParser {
        // Calling super first sets mDispWidth and mDispHeight from disp before they are divided.
        super.setDisplayer(disp)
        // For example, a 1364 by 876 display gives 2.0 for both scales.
        mDispScaleX = mDispWidth / 682f
        mDispScaleY = mDispHeight / 438f
        return this
    }
}

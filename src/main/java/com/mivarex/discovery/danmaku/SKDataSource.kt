/*
 * Holds the DanmaVo list that SKDanmaParser reads. data returns that same list, and release does
 * nothing.
 */
package com.mivarex.discovery.danmaku

import com.mivarex.discovery.pojo.DanmaVo

import java.util.ArrayList

import master.flame.danmaku.danmaku.parser.IDataSource

class SKDataSource(private var mData: ArrayList<DanmaVo>) : IDataSource<ArrayList<DanmaVo>> {
    override fun release() {

    }

    override fun data(): ArrayList<DanmaVo> {
        return mData
    }
}

/*
 * Applies a fetched channel list to SquareVM only when its version is newer: it caches the list,
 * clears the stored data of the old channels and posts the new list.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.pojo.ChannelVo
import com.blankj.utilcode.util.LogUtils
import org.jetbrains.anko.attempt

/// 更新频道数据后的回调
internal class SquareVMRefreshChannelsCallback(private val vm:SquareVM,private val localVersion:Long) : (BaseAbsVM.CoroutineCb<ChannelVo>) -> Unit {
    override fun invoke(it: BaseAbsVM.CoroutineCb<ChannelVo>) {
        val channelVo = it.value ?: return
        // Equal versions count as unchanged, so local 5 and remote 5 returns here.
        if (channelVo.version <= localVersion) {//后台返回的频道数据与本地一致则不做缓存和刷新ui
            LogUtils.i("channel version isn't changed!")
            return
        }
        // If JSON conversion throws, attempt yields a null value and null is passed to put.
        vm.mSp.put("square_channel_list_data",it.value?.attempt { JunkUtil.sGson.toJson(this) }?.value)
        //后台返回的频道数据与本地不一致，则删除本地缓存的全部频道数据
        val oldChannelList = vm.mChannelLd.value?.channelList
        vm.ioCoroutine {
            oldChannelList?.forEach {
                vm.mSquareRepo.removeByChannelKey(it)
            }
        }
        vm.mChannelLd.postValue(it.value)
    }
}

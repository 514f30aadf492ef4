/*
 * Keeps the landscape screen's shared state: a play-UI-mode LiveData that a host observes, a fixed
 * table of four channels, and a cache of one LandscapeFragment per channel id. A host calls bindLd
 * to observe mode changes, and postPlayUiModeValue pushes new values to it. Fragments are built
 * only on first request through getLsFrgByChannelId, then reused. The cache is emptied in
 * onCleared.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.view.fragment.LandscapeFragment

class LandscapeVM(val app: Application) : BaseAbsVM(app) {

    /**
     * postValue lets any thread update this, and observers get the value on the main thread.
     */
    private val mPlayUiMode: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Keys 0 to 3 match the id inside each Info, so a channel id can index this map directly;
     * HashMap keeps no insertion order for its values.
     */
    private val mChannelInfoMap: HashMap<Long, ChannelVo.Info> by lazy {
        val recommendName = app.getString(R.string.app_landscape_recommend)
        val pubgName = app.getString(R.string.app_square_tab_pubg_text)
        val kplName = app.getString(R.string.app_square_tab_kpl_text)
        val otherName = app.getString(R.string.app_square_tab_other_text)

        hashMapOf(
            0L to ChannelVo.Info(0L, recommendName, false, "landscape_tab_recommend"),
            1L to ChannelVo.Info(1L, pubgName, false, "landscape_tab_pubg"),
            2L to ChannelVo.Info(2L, kplName, false, "landscape_tab_kpl"),
            3L to ChannelVo.Info(3L, otherName, false, "landscape_tab_other")
        )
    }
    private val mLsFrgMap = hashMapOf<Long, LandscapeFragment>()

    /**
     * Main
     */

    fun <T> bindLd(host: T) where T : Observer<Int>, T : LifecycleOwner {
        // Clearing this host's earlier registration first means repeated binds leave it with only
        // one active observation.
        mPlayUiMode.removeObservers(host)
        mPlayUiMode.observe(host, host)
    }

    fun postPlayUiModeValue(uiMode: Int) {
        mPlayUiMode.postValue(uiMode)
    }

    /**
     * Returns the map's live values view, not a copy, so removing from it removes channels from
     * the map.
     */
    fun getAllChannelInfo(): MutableCollection<ChannelVo.Info> = mChannelInfoMap.values

    /**
     * An id without a channel entry makes the !! throw a NullPointerException; for a valid id,
     * every later call returns the same cached instance.
     */
    fun getLsFrgByChannelId(channelId: Long): LandscapeFragment =
        mLsFrgMap[channelId] ?: newLsItemFrg(mChannelInfoMap[channelId]!!).also {
            mLsFrgMap[channelId] = it
        }

    fun getAllLsFrg(): List<LandscapeFragment> {
        // Copies only the fragments requested so far, so it may hold fewer than four.
        return mLsFrgMap.values.toList()
    }

    /**
     * Inner
     */

    private fun newLsItemFrg(channelInfo: ChannelVo.Info): LandscapeFragment {
        return LandscapeFragment().apply {
            // The fragment reads its channel from its arguments under the "trans_flag_1" key.
            arguments = bundleOf(
                "trans_flag_1" to channelInfo
            )
        }
    }

    override fun onCleared() {
        // Drops the cached fragment references together with this ViewModel.
        mLsFrgMap.clear()
        super.onCleared()
    }

}

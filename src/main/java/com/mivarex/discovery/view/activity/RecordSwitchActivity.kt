/*
 * Shows a screen of games whose recording switch can be toggled, followed by a row for the
 * manual-recording float switch and a seconds picker. initOnce sets up the RecyclerView with a
 * MultiTypeAdapter and subscribes to GlobalVM's game list. Each list delivery arrives in
 * onChanged, which rebuilds mGameList as a header, then the games, then one String sentinel.
 * onResume reloads the saved seconds, refreshes rows, requests the list again and restores the
 * hint banner. Toggling a game goes through GlobalVM, and then updateHint and mIsShowTip decide
 * whether the banner is shown.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.NumberPickerView
import com.mivarex.discovery.common.widget.SwitchCompat
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.common.widget.flow.DividerItemDecoration
import com.mivarex.game_helper.GameFloatHelper
import com.mivarex.discovery.discoverer.GameSwitchBean
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter

import kotlinx.android.synthetic.main.act_app_shark_game_list.*

import org.jetbrains.anko.intentFor

/**
* 描述: 设置支持游戏录制功能的应用
**/
class RecordSwitchActivity : BaseActivity(), Observer<ArrayList<GameSwitchBean>> {

    private val globalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Becomes true once the banner is closed or shown on resume; while true, switching a game on
     * does not show the banner again.
     */
    var mIsShowTip = false
    private var mTipOpenStatus = false
    private var customValue: Int? = 15 // 自定义回录秒数
    /**
     * Picker display strings whose indices are the picker values; stays empty if
     * initCustomPicksData gets null.
     */
    private var customPicks = arrayOf<String>()
    /**
     * Marker type so the header row gets its own binder in the adapter.
     */
    class EmptyClass

    override fun initOnce() {
        super.initOnce()
        tb_container.setNavigationOnClickListener{finish()}
        // Must run before any bind of the custom row, because choiceCustomPicks reads customPicks.
        initCustomPicksData()
        game_list_own_shark_time_rv.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL, 0, 0))
            adapter = MultiTypeAdapter().apply {
                // The adapter picks a layout by item class: EmptyClass is the header,
                // GameSwitchBean a game row and String the custom row.
                register(EmptyClass::class, object : MultiCommonBinder<EmptyClass>(R.layout.layout_app_shark_game_switch) {})
                register(GameSwitchBean::class,mGameInfoBinder)
                register(String::class,mGameCustomInfoBinder)
            }
        }

        // Closing persists the hint flag as false and sets mIsShowTip, so later toggles in this
        // activity do not reopen the banner.
        iv_record_perform_close.clickThrottleFirst {
            GameSwitchCRHelper.writeGameSwitchHint(this@RecordSwitchActivity, false)
            mTipOpenStatus = false
            ll_record_hint.visibility = View.GONE
            mIsShowTip = true
        }

        //监听数据
        globalVM.bindGameInfoLd(this,this)

    }

    /**
     * Converts each stored time to its string form, e.g. [10, 15, 30] becomes ["10", "15", "30"].
     */
    private fun initCustomPicksData() {
        val pickData = GameSwitchCRHelper.getGameManualTimes(this)
        pickData?.let {
            customPicks = Array(pickData.size){""}
            for (pickIndex in pickData.indices){
                customPicks[pickIndex] = pickData[pickIndex].toString()
            }
        }

    }

    override fun onChanged(t: ArrayList<GameSwitchBean>?) {
        // A null or empty list closes the screen with a toast instead of showing an empty list.
        if (t == null || t.isEmpty()) {
            finish()
            ToastUtils.showLong(R.string.app_shark_game_fail_to_get_data)
            return
        }
        mGameList.clear()
        val multiAdapter =  (game_list_own_shark_time_rv.adapter as MultiTypeAdapter)
        mGameList.add(EmptyClass())
        mGameList.addAll(t)
        // Only the String type matters here: the custom binder ignores the item's value and just
        // renders the custom row last.
        mGameList.add("hello")
        multiAdapter.notifyData(mGameList)
    }

    override fun onResume() {
        super.onResume()
        //更新回录秒数
        customValue = GameSwitchCRHelper.getManualRecordConfigTimes(this, 15)

        val mGameAdapter = game_list_own_shark_time_rv.adapter
        // Rebinding lets the custom row pick up the new customValue and the current float switch
        // status.
        mGameAdapter?.notifyDataSetChanged()
        globalVM.obtainSharkGameAsync()
        // The banner follows the stored flag; if it is visible, mIsShowTip stops a later switch-on
        // from showing it again.
        mTipOpenStatus = GameSwitchCRHelper.readGameSwitchHint(Utils.getApp(), false)
        ll_record_hint.visibility = if (mTipOpenStatus) View.VISIBLE else View.GONE
        if (mTipOpenStatus) {
            mIsShowTip = true
        }
    }

    private var mGameList = mutableListOf<Any>()

    private val mGameInfoBinder = object : MultiCommonBinder<GameSwitchBean>(R.layout.layout_app_shark_game_item){
        override fun onBindViewHolder(holder: VH, item: GameSwitchBean) {
            super.onBindViewHolder(holder, item)
            // The switch itself takes no taps; the whole row handles clicks.
            holder.parent.findViewById<SwitchCompat>(R.id.shark_game_item_switch).isClickable = false
            holder.parent.findViewById<TextView>(R.id.shark_game_item_name).text = item.appName
            holder.parent.findViewById<SwitchCompat>(R.id.shark_game_item_switch).isChecked = item.isSwitchState
            holder.itemView.clickThrottleFirst(mDis) {
                //其他未安装直接提示
                LogUtils.i("package name in selected item:" + item.pkgName)
                // For a game that is not installed, only a toast is shown and no update is sent.
                if (!AppUtil.isMohuAppInstalled(this@RecordSwitchActivity, item.pkgName)) {
                    ToastUtils.showLong(R.string.app_tip_for_downloading_shark_game)
                    return@clickThrottleFirst
                }
                //开关回调，失败和成功，开关都是可以点击
                globalVM.updateGameSharkTimeSwitch(item) {changed ->
                    if (changed) {
                        // The local state flips only when the update reports a change; either way
                        // the row is refreshed.
                        item.isSwitchState = !item.isSwitchState
                    }
                    // If the item cannot be found, or the lookup throws, the whole list is
                    // refreshed instead of one row.
                    val index = try {
                        adapter.items.indexOf(item)
                    } catch (e: Throwable) {
                        -1
                    }
                    if (index < 0) {
                        adapter.notifyData(adapterItems)
                    } else {
                        adapter.notifyItemChanged(index)
                    }
                    updateHint()
                    // Switching a game on shows the banner and persists the flag, unless
                    // mIsShowTip is already set.
                    if (item.isSwitchState) {
                        if (mIsShowTip) {
                            return@updateGameSharkTimeSwitch
                        }
                        ll_record_hint.visibility = View.VISIBLE
                        GameSwitchCRHelper.writeGameSwitchHint(this@RecordSwitchActivity, true)
                    }
                }
            }
        }
    }

    /**
     * Acts only when no game in mGameList is on: it then hides the banner and persists false. For
     * example, with two games both off, the banner is hidden; if either is on, nothing changes
     * here.
     */
    fun updateHint() {
        var openStatus = false
        for (item in mGameList){
            if (item is GameSwitchBean){
                if (item.isSwitchState) {
                    openStatus = true
                }
            }

        }
        if (!openStatus) {
            ll_record_hint.visibility = if (openStatus) View.VISIBLE else View.GONE
            GameSwitchCRHelper.writeGameSwitchHint(this@RecordSwitchActivity, openStatus)
            mTipOpenStatus = openStatus
        }
    }

    private val mGameCustomInfoBinder = object : MultiCommonBinder<String>(R.layout.layout_app_shark_game_custom){
        override fun onBindViewHolder(holder: VH, item: String) {
            super.onBindViewHolder(holder, item)
            updateCustomSwitch(holder)
            choiceCustomPicks(holder)
        }
    }

    /**
     * The row is shown only when GameFloatHelper.isApplyWRFloat is true, and it is checked when
     * the float status is 1. A click sends the inverse of the current switch state to GlobalVM and
     * flips the switch at once, without waiting for a result.
     */
    private fun updateCustomSwitch(holder: MultiCommonBinder<String>.VH) {
        holder.parent.findViewById<SwitchCompat>(R.id.shark_game_item_switch).isClickable = false
        //获取手动回录的开关状态
        if (GameFloatHelper.isApplyWRFloat(this)) {
            holder.parent.findViewById<View>(R.id.ll_shark_game_item).visibility = View.VISIBLE
            val stateOn = if (GameFloatHelper.getFloatSwitchStatus(this) == 1) true else false
            holder.parent.findViewById<SwitchCompat>(R.id.shark_game_item_switch).isChecked = stateOn
            holder.parent.findViewById<TextView>(R.id.shark_game_item_name).text = "手动回录"
            holder.parent.findViewById<View>(R.id.ll_shark_game_item).clickThrottleFirst(mDis) {
                globalVM.updateFloatRecordSwitch(!holder.parent.findViewById<SwitchCompat>(R.id.shark_game_item_switch).isChecked)
                holder.parent.findViewById<SwitchCompat>(R.id.shark_game_item_switch).isChecked =  !holder.parent.findViewById<SwitchCompat>(R.id.shark_game_item_switch).isChecked
            }
        } else {
            holder.parent.findViewById<View>(R.id.ll_shark_game_item).visibility = View.GONE
        }
    }


    /**
     * Picker values are indices into customPicks, and a change saves the chosen string parsed as
     * an Int. The initial selection is the index of customValue, e.g. ["10", "15", "30"] with 15
     * gives 1; with 20, which is not found, it gives 0.
     */
    private fun choiceCustomPicks(holder: MultiCommonBinder<String>.VH) {
        holder.parent.findViewById<NumberPickerView>(R.id.np_game_custom).apply {
            displayedValues = customPicks
            minValue = 0
            maxValue = customPicks.size - 1
            wrapSelectorWheel = false
            setOnValueChangedListenerRelativeToRaw { picker, oldVal, newVal, _ ->
                customPicks[newVal]?.let {
                    GameSwitchCRHelper.saveManualRecordConfigTimes(this@RecordSwitchActivity, it.toInt())
                }
            }
        }
        val index = customPicks.indexOf(customValue.toString())
        if (index == -1) {
            holder.parent.findViewById<NumberPickerView>(R.id.np_game_custom).value = 0
        } else {
            holder.parent.findViewById<NumberPickerView>(R.id.np_game_custom).value = index
        }
    }

    companion object {
        //启动此界面的静态方法
        fun start(act: FragmentActivity?) {
            // A null activity starts nothing.
            act?.let { it.startActivity(it.intentFor<RecordSwitchActivity>()) }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.act_app_shark_game_list
    }

    override fun layoutView(): ViewGroup? {
        return null
    }
}

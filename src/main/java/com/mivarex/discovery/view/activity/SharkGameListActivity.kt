/*
 * Shows a list of supported games and lets the user turn a per-game shark_time switch on or off.
 * Each resume requests fresh data from the shared GlobalVM. The results arrive in onChanged, which
 * sorts them by the order of the package map and adds one trailing tail row. Tapping a row flips
 * the item's flag at once, sends it through GlobalVM, and flips it back if the request reports
 * failure. A game that is not installed shows a toast, and its switch can only be turned off.
 */
package com.mivarex.discovery.view.activity

import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.databinding.SharkGameItem
import com.mivarex.discovery.pojo.SharkGameVo
import com.mivarex.discovery.view.widget.DividerItemDecoration
import com.mivarex.discovery.view.widget.WrapLinearLayoutManager
import com.mivarex.discovery.viewmodel.GlobalVM
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.android.synthetic.main.act_app_shark_game_list.*
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.attempt
import org.jetbrains.anko.intentFor

class SharkGameListActivity : BaseActivity(), Observer<ArrayList<SharkGameVo>> {

    val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    private val pubgPackageName = "com.tencent.ig"

    /**
     * A mutableMapOf map keeps insertion order, so the order of these three entries is the order
     * of the rows in the list.
     */
    private val map: MutableMap<String, String> by lazy {
        mutableMapOf<String, String>()
            .apply {
                this["com.tencent.tmgp.sgame"] = getString(R.string.app_square_tab_kpl_text)
                this["com.tencent.tmgp.pubgmhd"] = getString(R.string.app_square_tab_pubg_text)
                this[pubgPackageName] = getString(R.string.app_shark_time_app_name_pubg)
            }
    }

    /**
     * Reused on each data update: onChanged clears it and fills it again, so it holds only the
     * latest sorted list.
     */
    private val orderArray = ArrayList<SharkGameVo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initOnce() {
        super.initOnce()
        tb_container.setNavigationOnClickListener { finish() }
        val rv = game_list_own_shark_time_rv
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv.layoutManager = WrapLinearLayoutManager(rv.context)

        rv.addItemDecoration(DividerItemDecoration(rv.context, 1, 0, 0))
        val adapter = MultiTypeAdapter()
        adapter.register(SharkGameVo::class.java, mGameInfoBinder)
        // Handles the empty string that onChanged appends, so the list always ends with one tail
        // row.
        adapter.register(String::class.java, object : MultiCommonBinder<String>(
            R.layout.act_app_shark_switch_tail_item
        ) {})
        rv.adapter = adapter
        // Must run after the adapter is attached, because onChanged reads
        // game_list_own_shark_time_rv.adapter and casts it to MultiTypeAdapter.
        mGlobalVM.bindGameInfoLd(this, this)
    }

    private val mGameInfoBinder = object :
        MultiDataBindBinder<SharkGameVo, SharkGameItem>(R.layout.layout_app_shark_game_item, 2) {
        override fun onBindViewHolder(holder: VH, item: SharkGameVo) {
            // The switch ignores direct taps, so every toggle goes through the throttled row click
            // below.
            holder.parent.sharkGameItemSwitch.isClickable = false
            holder.parent.root.clickThrottleFirst(mDisposables) {
                if (!AppUtils.isAppInstalled(item.packageName)) {
                    ToastUtils.showLong(R.string.app_tip_for_downloading_shark_game)
                    // For a game that is not installed, a switch that is on is turned off, and a
                    // switch that is off stays off; only the toast is shown.
                    if (item.shark_time) {
                        item.shark_time = false
                        mGlobalVM.setGameSharkTimeSwitch(item) {
                            // revert the local state when the switch request failed
                            if (!it) {
                                item.shark_time = !item.shark_time
                            }
                            (attempt { adapter.items.indexOf(item) }.value ?: -1)
                                .run {
                                    if (this < 0) {
                                        adapter.notifyData(adapterItems)
                                    } else {
                                        adapter.notifyItemChanged(this)
                                    }
                                }
                        }
                    }
                } else {
                    // The flag changes before the request is sent, so the row shows the new state
                    // at once; the callback flips it back when the request fails.
                    item.shark_time = !item.shark_time
                    mGlobalVM.setGameSharkTimeSwitch(item) {
                        // revert the local state when the switch request failed
                        if (!it) {
                            item.shark_time = !item.shark_time
                        }
                        (attempt { adapter.items.indexOf(item) }.value ?: -1)
                            .run {
                                if (this < 0) {
                                    adapter.notifyData(adapterItems)
                                } else {
                                    adapter.notifyItemChanged(this)
                                }
                            }
                    }
                }
            }
            // Called after the click listener is set up, so the base binder binds the item to the
            // view.
            super.onBindViewHolder(holder, item)
        }
    }

    /**
     * 检查并应用白色主题
     */
    private fun checkAndApplyLightTheme() {
        // A null extra follows the system night mode. The value "self", which start passes, forces
        // night mode on. Any other value changes nothing.
        intent.getStringExtra("trans_flag_1").let {
            if (it == null) {
                if ((getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.nightMode == UiModeManager.MODE_NIGHT_NO) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            } else {
                when (it) {
                    "self" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
    }

    override fun onChanged(t: ArrayList<SharkGameVo>?) {
        // Null or empty data closes the screen and shows an error toast, so the code below only
        // sees a non-empty list.
        if (t.isNullOrEmpty()) {
            finish()
            ToastUtils.showLong(R.string.app_shark_game_fail_to_get_data)
            return
        }
        for (item in t) {
            // Names are taken from the map before the installed check below, so items can get a
            // name even when their key is removed afterwards.
            item.appChineseName = map[item.packageName]
        }

        // Example: the map holds three keys and the package in pubgPackageName is not installed.
        // That key is removed, so orderArray gets at most the two other games. Once removed,
        // re-adding the key puts it at the end of the map.
        if (!AppUtils.isAppInstalled(pubgPackageName)) {
            if (map.containsKey(pubgPackageName)) map.remove(pubgPackageName)
        } else {
            map[pubgPackageName] = getString(R.string.app_shark_time_app_name_pubg)
        }
        orderArray.clear()
        // Sorting follows map order. Items whose package is not a key are dropped, and only the
        // first item for each key is kept.
        for (item in map.keys) {
            for (entity in t) {
                if (entity.packageName == item) {
                    orderArray.add(entity)
                    break
                }
            }
        }
        (game_list_own_shark_time_rv.adapter as MultiTypeAdapter).let {
            it.notifyData(ArrayList<Any>(orderArray).apply {
                this.add("")
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is refreshed after the user returns from installing a
        // game; the result arrives through onChanged.
        mGlobalVM.obtainSharkGameAsync()
    }

    override fun layoutResId(): Int = R.layout.act_app_shark_game_list

    override fun layoutView(): ViewGroup? = null

    companion object {
        fun start(act: FragmentActivity?) {
            // A null activity does nothing. The "self" extra selects the night-mode branch in
            // checkAndApplyLightTheme.
            act?.startActivity(
                act.intentFor<SharkGameListActivity>(
                    "trans_flag_1" to "self"
                )
            )
        }
    }
}

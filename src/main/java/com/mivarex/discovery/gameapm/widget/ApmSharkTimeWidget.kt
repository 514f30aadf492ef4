/*
 * Fills a post-game summary card from an ApmRecordVo: the latest account's avatar and nickname,
 * the hero image, the game time, APM figures, the score, K/D/A, the level label and a share
 * button. setData reads the account off the main thread, then binds every view on the main thread.
 * The share click calls mShareBlock when it fires, so setShareBlock can be called before or after
 * setData.
 */
package com.mivarex.discovery.gameapm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.getAssertPath
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.gameapm.R
import com.mivarex.discovery.gameapm.databinding.LayoutSharktimeApmBinding
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.max

class ApmSharkTimeWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attributeSet, style) {

    /**
     * Lazy, so the database is first touched on the first setData call rather than at inflation.
     */
    private val mAcctDao by lazy { DiscoveryDB.getInstance().acctDao() }
    /**
     * Passing attachToRoot = true adds the inflated layout as this widget's child as soon as the
     * widget is constructed.
     */
    private val mBinding =
        DataBindingUtil.inflate<LayoutSharktimeApmBinding>(
            LayoutInflater.from(context),
            R.layout.layout_sharktime_apm,
            this,
            true
        )
    /**
     * Stays null until setShareBlock is called.
     */
    private var mShareBlock: (() -> Unit)? = null
    fun setData(apmRecordVo: ApmRecordVo) {
        // queryLast runs on GlobalScope's default dispatcher, keeping the database read off the
        // main thread.
        GlobalScope.launch {
            // 获取用户信息
            var entity = mAcctDao.queryLast()
            // View writes must happen on the main thread. gameTotalTime is divided by 60 and then
            // by 1000, so 754000 gives 12 minutes. Any gameResult other than 1 shows as defeat.
            launch(Dispatchers.Main) {
                // 设置基础信息
                entity?.apply {
                    // Skipped when queryLast returns null, so the avatar and nickname keep
                    // whatever they showed before.
                    Glide.with(mBinding.ivHead)
                        .load(avatar)
                        .circleCrop()
                        .into(mBinding.ivHead)
                    mBinding.tvNick.text = nickName
                }
                // 获取英雄头像
                Glide.with(this@ApmSharkTimeWidget)
                    .load(getAssertPath("hero/${apmRecordVo.gameHero}.jpg"))
                    .error(R.drawable.ic_apm_hero_default)
                    .into(mBinding.ivHeroHead)
                // 对局时间
                mBinding.tvGameTotalTime.text = StringUtils.getString(
                    R.string.apm_game_desc,
                    DateUtil.getStringByFormat(
                        apmRecordVo.gameEndTime, "MM-dd HH:mm"
                    ),
                    apmRecordVo.gameTotalTime / 60 / 1000
                )
                // 设置apm
                mBinding.tvApmMax.text = max(0, apmRecordVo.maxApm).toString()
                // The rank is shown as given, unlike the values around it, where max(0, …) turns a
                // negative into 0.
                mBinding.tvApmRanking.text = apmRecordVo.rankNumber.toString()
                mBinding.tvApmTotal.text = max(0, apmRecordVo.totalApm()).toString()
                // 游戏结果对阵
                mBinding.tvGameResult.text = StringUtils.getString(
                    R.string.apm_game_result_sharktime,
                    StringUtils.getString(
                        if (apmRecordVo.gameResult == 1) R.string.apm_game_result_victory
                        else R.string.apm_game_result_defeat
                    ),
                    max(0, apmRecordVo.ourSource),
                    max(0, apmRecordVo.enemySource)
                )
                // k/d/a
                mBinding.tvKda.text = StringUtils.getString(
                    R.string.apm_game_kda_sharktime,
                    max(0, apmRecordVo.kill), max(0, apmRecordVo.death),
                    max(0, apmRecordVo.assist)
                )
                // The level label is assigned with no fallback.
                mBinding.tvLevel.text = apmRecordVo.levelLabel
                // 分享
                mBinding.ivShare.clickThrottleFirst {
                    // Logs the share-icon click before the callback runs.
                    AppNormalDot.dotKeyIconClick(
                        "game_over",
                        "share_icon",
                        "icon"
                    )
                    // Does nothing if no share block has been set.
                    mShareBlock?.invoke()
                }
            }
        }
    }

    fun setShareBlock(shareBlock: () -> Unit) {
        // Replaces any earlier block; the click handler reads the field at click time.
        mShareBlock = shareBlock
    }
}

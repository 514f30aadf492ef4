/*
 * Shows an APM record as a share card inside a ScrollView and renders the card's full content
 * height into a bitmap. setData fills the bound views from the user and the record. getScreenShot
 * must run after the view has been measured, because it sizes the bitmap from measured dimensions.
 */
package com.mivarex.discovery.gameapm.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.gameapm.R
import com.mivarex.discovery.gameapm.databinding.LayoutApmShareBinding
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import kotlin.math.max

class ApmShareView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) :
    ScrollView(context, attributeSet, style) {

    /**
     * Assigned only outside edit mode; in the layout preview the plain inflate leaves it unset, so
     * setData needs a real runtime.
     */
    private lateinit var mBinding: LayoutApmShareBinding

    init {
        if (isInEditMode) {
            inflate(context,  R.layout.layout_apm_share, this)
        } else {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_apm_share, this, true)
        }

    }


    /**
     * The height is the sum of the children's measured heights, so content scrolled out of view is
     * included. For example, a 1080-wide view whose child measures 2400 yields a 1080x2400
     * ARGB_8888 bitmap of about 10.4 MB. A zero width or height makes createBitmap throw.
     */
    fun getScreenShot(): Bitmap {
        var height = 0
        children.forEach {
            height += it.measuredHeight
        }

        val shotBitmap = Bitmap.createBitmap(measuredWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shotBitmap)
        draw(canvas)
        return shotBitmap

    }

    /**
     * Negative counts are clamped to 0 before display, so a maxApm of -1 shows 0, while rankNumber
     * is shown as it is. The duration divides gameTotalTime by 60 and then by 1000, so 1,500,000
     * becomes 25. A missing hero image falls back to a default drawable.
     */
    fun setData(userInfo: AccountInfoEntity?, apmRecordVo: ApmRecordVo) {

        // A null user gets the default avatar and a "--" nickname, and no Glide load runs.
        userInfo?.let {
            Glide.with(mBinding.ivHead).load(userInfo.avatar).circleCrop().into(mBinding.ivHead)
            mBinding.tvNick.text = userInfo.nickName
        } ?: run {
            mBinding.ivHead.setImageResource(R.drawable.ic_app_user_avatar_default)
            mBinding.tvNick.text = "--"
        }


        //英雄图
        Glide.with(this).load(JunkUtil.getAssertPath("hero/${apmRecordVo.gameHero}.jpg"))
            .error(R.drawable.ic_apm_hero_default)
            .into(mBinding.ivHeroHead)

        //游戏时间
        mBinding.tvGameTime.text = apmRecordVo.startTimeStr()

        //最高apm
        mBinding.tvApmMax.text = max(0, apmRecordVo.maxApm).toString()
        //apm排名
        mBinding.tvApmRanking.text = apmRecordVo.rankNumber.toString()
        //游戏总apm
        mBinding.tvApmTotal.text = max(0, apmRecordVo.totalApm()).toString()
        //游戏结果
        mBinding.tvGameResult.text = StringUtils.getString(
            R.string.apm_game_result,
            apmRecordVo.gameName(),
            StringUtils.getString(
                R.string.apm_game_duration,
                (apmRecordVo.gameTotalTime / 60) / 1000
            )
        )

        // Any gameResult other than 1 is labelled a defeat, including 0 and unknown codes.
        mBinding.tvKda.text = StringUtils.getString(
            R.string.apm_game_kda,
            StringUtils.getString(
                if (apmRecordVo.gameResult == 1)
                    R.string.apm_game_result_victory
                else
                    R.string.apm_game_result_defeat
            ),
            max(0, apmRecordVo.ourSource),
            max(0, apmRecordVo.enemySource),
            max(0, apmRecordVo.kill),
            max(0, apmRecordVo.death),
            max(0, apmRecordVo.assist)
        )


        // shareBg is used directly as a drawable resource id.
        mBinding.ivBg.setImageResource(apmRecordVo.shareBg)
        mBinding.apmChartView.setChartPoint(apmRecordVo.chartPoint)
    }

}

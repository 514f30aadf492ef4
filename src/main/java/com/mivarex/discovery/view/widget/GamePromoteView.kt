/*
 * Binds a promoted game's data into an inflated layout and picks the action button's label from
 * the game's status and the installed app's version: reserve, open, upgrade or download. The
 * chosen label then decides what a throttled click does. For open it launches the installed app;
 * otherwise it follows the game's deep link. Each click, and each display with a usable deep link,
 * reports an analytics dot carrying the same fields. The binding is created once in init and
 * looked up again on every setData call.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.JunkUtil.clickThrottleFirst
import com.mivarex.discovery.databinding.GamePromoteBinding
import com.mivarex.discovery.dataengine.bury.GamePromoteDot
import com.mivarex.discovery.pojo.GamePromoteVo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class GamePromoteView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0
) :
    ConstraintLayout(context, attributeSet, defaultStyle) {

    companion object {
        const val GAME_CAN_DOWNLOAD = 1//可下载
        const val GAME_GAME_RESERVE = 3//可预约
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_game_promote, this, true)
        // data binding resolves the layout of the bound root by this tag
        view.tag = "layout/layout_game_promote_0"
        // Creates the binding on this view so that setData can fetch it later with getBinding.
        DataBindingUtil.bind<GamePromoteBinding>(this)
    }

    fun setData(videoId: Long, orgPkgName: String, gamePromoteVo: GamePromoteVo?) {
        val localAppInfo = AppUtils.getAppInfo(gamePromoteVo?.gamePkgName ?: "")
        // An uninstalled app counts as version -1, so it never reaches open; installed 7 against a
        // required 7 opens, installed 5 against 7 does not.
        val canOpen = (localAppInfo?.versionCode ?: -1) >= (gamePromoteVo?.gameVersionCode ?: 0)

        var showTxt = R.string.app_game_promote_download
        var btnDesc = "download"
        // Reserve status wins over any installed version.
        if (gamePromoteVo?.gameStatus == GAME_GAME_RESERVE) {
            showTxt = R.string.app_game_promote_reserve
            btnDesc = "reverse"
        } else if (canOpen) {
            showTxt = R.string.app_game_promote_open
            btnDesc = "open"
        } else {
            (localAppInfo?.versionCode ?: 0 != 0).takeIf { it }?.let {
                if (gamePromoteVo?.gameVersionCode ?: 0 > localAppInfo?.versionCode ?: 0) {
                    showTxt = R.string.app_game_promote_upgrade
                    btnDesc = "update"
                }
            }
        }

        findViewById<QMUIRoundButton>(R.id.btn_confirm).text = StringUtils.getString(showTxt)
        val binding: GamePromoteBinding? = DataBindingUtil.getBinding(this)
        binding?.setVariable(BR.gameInfo, gamePromoteVo)
        // The handler compares the label chosen above, so the button's text and its click action
        // always match.
        findViewById<QMUIRoundButton>(R.id.btn_confirm).clickThrottleFirst {
            if (showTxt == R.string.app_game_promote_open) {
                JunkUtil.startThirdApp(context, gamePromoteVo?.gamePkgName)
            } else {
                var deepLink = gamePromoteVo?.gameDeepLink

                // Only deep links with this prefix get the extra query parameters appended before
                // the jump.
                gamePromoteVo?.gameDeepLink?.takeIf {
                    it.startsWith("bsgc")
                }?.let {
                    deepLink = deepLink + String.format(
                        "&from=sharktime&subFrom=%s&autoinstall=true",
                        "square_detail"
                    )
                }
                JunkUtil.deeplinkJump(context, deepLink)
            }

            GamePromoteDot.clickDot {
                scenario = "square_detail"
                contentId = videoId.toString()
                respondPkgName = gamePromoteVo?.gamePkgName
                // Takes the part before the first colon, so a link of the form abc:xyz reports
                // abc; the value is null when the link has no colon.
                deepLinkApp = gamePromoteVo?.gameDeepLink?.takeIf { it.indexOf(":") != -1 }?.let {
                    it.substring(0, it.indexOf(":"))
                }

                this.orgPkgName = orgPkgName
                this.btnDesc = btnDesc
                this.gameVerCode = gamePromoteVo?.gameVersionCode.toString()
                this.gameVerName = gamePromoteVo?.gameVersionName
            }
        }

        // The rating bar shows only for a nonzero rating on a game that is not in reserve status.
        if ((gamePromoteVo?.gameRating ?: 0) != 0 && gamePromoteVo?.gameStatus != GAME_GAME_RESERVE) {
            findViewById<RatingBar>(R.id.game_rating).visibility = VISIBLE
        } else {
            findViewById<RatingBar>(R.id.game_rating).visibility = GONE
        }

        (!gamePromoteVo?.gameDeepLink.isNullOrEmpty()).takeIf { it }
            ?.let {
                // The show dot is sent on each setData call, but only for a non-empty deep link
                // containing a colon, matching how deepLinkApp is cut from it.
                gamePromoteVo?.gameDeepLink?.indexOf(":")?.takeIf { it != -1 }
                    ?.let {
                        GamePromoteDot.showDot {
                            scenario = "square_detail"
                            contentId = videoId.toString()
                            respondPkgName = gamePromoteVo?.gamePkgName
                            deepLinkApp = gamePromoteVo?.gameDeepLink?.let {
                                it.substring(0, it.indexOf(":"))
                            }
                            this.orgPkgName = orgPkgName
                            this.btnDesc = btnDesc
                            this.gameVerCode = gamePromoteVo?.gameVersionCode.toString()
                            this.gameVerName = gamePromoteVo?.gameVersionName
                        }
                    }
            }


    }
}

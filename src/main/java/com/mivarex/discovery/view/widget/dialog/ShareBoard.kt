package com.mivarex.discovery.view.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The share board with a favour action on top of the link shares of [SimpleShareBoard].
 */
class ShareBoard(
    context: Context,
    hideNavigation: Boolean = false,
    showType: ShowType = ShowType.VERTICAL
) : SimpleShareBoard(
    context,
    if (showType == ShowType.VERTICAL) R.layout.layout_board_share_to else R.layout.dialog_app_shareboard_landscape,
    hideNavigation
) {
    enum class ShowType {
        VERTICAL,
        VERTICAL_FOR_HORIZONTAL
    }

    private var mFavVo: ActionVo? = null
    private var mDoFavCb: ((Long, Boolean) -> Unit)? = null

    init {
        showFavor(false)
    }

    override fun setTitle(titleRes: Int?): ShareBoard {
        super.setTitle(titleRes)
        return this
    }

    /**
     * favVo.doAction is the current state: true when the content is already a favourite. The
     * layouts have no go-to entry, so showGoto changes nothing here.
     */
    fun setFavVo(favVo: ActionVo, @Suppress("UNUSED_PARAMETER") showGoto: Boolean): ShareBoard {
        mFavVo = favVo
        showFavor(true)
        updateFavor(favVo.doAction)
        findViewById<View>(R.id.favor_it).clickThrottleFirst(mDisposable) { doFavor() }
        return this
    }

    /**
     * The callback gets the content id and whether it is a favourite after the change.
     */
    fun setDoFavCb(doFavCb: ((id: Long, isCancel: Boolean) -> Unit)?): ShareBoard {
        mDoFavCb = doFavCb
        return this
    }

    private fun showFavor(show: Boolean) {
        val v = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.function_favor)?.visibility = v
        findViewById<View>(R.id.favor_it)?.visibility = v
        findViewById<View>(R.id.share_divider)?.visibility = v
    }

    private fun updateFavor(favored: Boolean) {
        findViewById<TextView>(R.id.favor_it)?.setText(
            if (favored) R.string.app_shareboard_favored_desc else R.string.app_shareboard_favor_desc
        )
    }

    private fun doFavor() {
        val favVo = mFavVo ?: return
        if (!GlobalHelper.isNetWorkEnable()) return
        val globalVM = GlobalVM.getInstance()
        if (!globalVM.hasSignIn()) {
            globalVM.showToLoginDialog { e -> e?.message?.let { ToastUtils.showShort(it) } }
            return
        }
        // The request asks for the opposite of the current state.
        GlobalTaskRepo.getInstance().reportFavState(favVo.copy(doAction = !favVo.doAction))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimpleObserver<Pair<Long, Boolean>>(onPostedValue = { result ->
                favVo.doAction = result.second
                updateFavor(result.second)
                ToastUtils.showShort(
                    if (result.second) R.string.app_shareboard_favor_success else R.string.app_shareboard_favor_cancel
                )
                mDoFavCb?.invoke(result.first, result.second)
            }))
    }
}

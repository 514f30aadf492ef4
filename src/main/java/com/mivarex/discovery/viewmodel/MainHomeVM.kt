/*
 * Supplies the main screen's bottom navigation: three tab entries, each a title with a
 * raw-resource icon, and three fragments. Both lists are built lazily on first access and then
 * reused. Position i in the tab list pairs with position i in the fragment list, so the two must
 * keep the same order.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.pojo.CommonNavVo
import com.mivarex.discovery.view.fragment.MineFragment
import com.mivarex.discovery.view.fragment.SharkFactoryFragment
import com.mivarex.discovery.view.fragment.square.SquareHostFragment
import com.flyco.tablayout.listener.CustomTabEntity

class MainHomeVM(val app: Application) : BaseAbsVM(app) {
    fun checkUpgradeInfo() {
    }

    // =================================================== Defs ===================================================

    /**
     * 导航数据
     */
    private val mMainTabVoList: ArrayList<CustomTabEntity> by lazy {
        val factoryTitle = app.getString(R.string.nav_create_title_text)
        val showSquareTitle = app.getString(R.string.nav_show_square_title_text)
        val profileTitle = app.getString(R.string.nav_profile_title_text)
        arrayListOf<CustomTabEntity>(
            CommonNavVo(factoryTitle, R.raw.main_tab_factory),
            CommonNavVo(showSquareTitle, R.raw.main_tab_square),
            CommonNavVo(profileTitle, R.raw.main_tab_mine)
        )
    }
    /**
     * Returns the backing list itself, so changes made by callers show up in later reads.
     */
    val mainTabVoList: ArrayList<CustomTabEntity> get() = mMainTabVoList


    /**
     *  fragment列表
     */
    private val mMainTabFrgList: ArrayList<BaseFragment> by lazy {
        return@lazy arrayListOf<BaseFragment>(SharkFactoryFragment(), SquareHostFragment(), MineFragment())
    }
    val mainTabFrgList: ArrayList<BaseFragment> get() = mMainTabFrgList

}

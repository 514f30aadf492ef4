/*
 * Hosts a moment-editing screen built around an edit fragment, which the view model creates from
 * the tab name and filter passed in the intent. initView binds this activity as the observer of
 * Int values through bindMomentChoiceLd, adds and shows the fragment, then calls onChanged(0) so
 * the header starts in its empty-selection state. Each value received rewrites the select-all
 * label, the title and the delete icon, and is stored in mChoiceSize, which the delete button
 * checks before asking the fragment to delete.
 */
package com.mivarex.discovery.view.activity

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.view.fragment.moment.EditMomentItemFragment
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import kotlinx.android.synthetic.main.act_app_shark_moment_edit.*
import org.jetbrains.anko.topPadding


class SharkMomentEditActivity : BaseActivity(), Observer<Int> {
    private val mMomentVM: MomentVM by viewModels()
    private var mMomentItemFragment: EditMomentItemFragment? = null
    /**
     * Read from the application context when the activity is constructed; the status button's
     * current text is compared with mChoiceAllText to decide what a tap does.
     */
    private val mChoiceAllText = Utils.getApp().getString(R.string.app_moment_choice_all)
    private val mChoiceUnAllText = Utils.getApp().getString(R.string.app_moment_choice_un_all)
    private val mDefaultTitle = Utils.getApp().getString(R.string.app_moment_choice_default_title)
    /**
     * Last value passed to onChanged, with null stored as 0; the delete button only acts while
     * this is non-zero.
     */
    private var mChoiceSize = 0
    private val mTabName: String by lazy {
        intent?.getStringExtra("trans_flag_1") ?: ""
    }
    /**
     * Null when the extra is missing or is not a Pair; the element types are not checked by the
     * cast.
     */
    private val mFilter: Pair<String, String>? by lazy {
        intent?.getSerializableExtra("trans_flag_2") as? Pair<String, String>
    }

    override fun initOnce() {
        super.initOnce()
        //初始化
        initView()
    }

    private fun initView() {
        //绑定观察者
        mMomentVM.bindMomentChoiceLd(this)
        //添加Fragment
        addFragment()
        //初始化
        onChanged(0)

        rl_edit_moment_head.apply {
            topPadding = BarUtils.getStatusBarHeight()
        }


        iv_edit_moment_close.clickThrottleFirst {
            finishAfterTransition()
        }
        // The label doubles as state: showing the choose-all text means a tap selects everything,
        // and any other text means it clears the selection.
        tv_edit_moment_status.clickThrottleFirst(mDis) {
            if (StringUtils.equals(mChoiceAllText, tv_edit_moment_status.text)) {
                mMomentItemFragment?.choiceAll()
            } else {
                mMomentItemFragment?.unChoiceAll()
            }
        }

        tv_edit_moment_delete.clickThrottleFirst(mDis) {
            if (mChoiceSize == 0) return@clickThrottleFirst
            mMomentItemFragment?.deleteChoiceVideos()
        }
    }

    override fun onChanged(t: Int?) {
        tv_edit_moment_status.text = run {
            // The clear-all label appears only when the count equals the fragment's video count
            // and is non-zero: 5 of 5 gives clear-all, while 3 of 5 or 0 of 0 give select-all.
            if (t == mMomentItemFragment?.getVideosSize() && t != 0) {
                mChoiceUnAllText
            } else {
                mChoiceAllText
            }
        }

        tv_edit_moment_title.text = run {
            // A non-zero count fills the format string, so 3 is substituted into its placeholder.
            if (t == 0) mDefaultTitle else String.format(
                Utils.getApp().getString(R.string.app_moment_choice_title),
                t
            )
        }

        // Only the top drawable is set; the left, right and bottom slots are cleared to null.
        tv_edit_moment_delete.setCompoundDrawablesWithIntrinsicBounds(null, run {
            if (t == 0) {
                getDrawable(R.drawable.ic_moment_edit_un_delete)
            } else {
                getDrawable(R.drawable.ic_moment_edit_delete)
            }
        }, null, null)

        mChoiceSize = t ?: 0
    }

    /**
     * Creates the fragment only once and adds it only if it is not yet attached, then always
     * commits a separate show transaction, so the first call commits twice.
     */
    private fun AppCompatActivity.addFragment() {
        if (mMomentItemFragment == null) mMomentItemFragment =
            mMomentVM.getEditFragment(mTabName, mFilter)

        if (!mMomentItemFragment!!.isAdded) {
            inTransaction(supportFragmentManager) {
                add(
                    R.id.fl_edit_moment_container, mMomentItemFragment!!
                )
            }
        }

        inTransaction(supportFragmentManager) {
            show(mMomentItemFragment!!)
        }
    }

    private fun inTransaction(
        fragmentManager: FragmentManager,
        func: FragmentTransaction.() -> FragmentTransaction
    ) {
        // Applies the builder lambda to a new transaction and commits its return value, which add
        // and show give as the same transaction.
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.func().commit()
    }

    override fun layoutResId(): Int = R.layout.act_app_shark_moment_edit

    override fun finish() {
        super.finish()
        // Zero animation resources remove the exit animation on every call to finish.
        overridePendingTransition(0, 0)
    }
}

/*
 * Shows one saved record. It reads the record's database id from the launching intent and loads
 * the record on an IO thread. Once the record arrives on the main thread, it fetches the account
 * in a coroutine and then fills the share layout. The share button takes a screenshot of that
 * layout and puts it in a dialog that the dialog's own callback can dismiss. The coroutine job is
 * cancelled in onDestroy, and the Rx observer is added to mDis.
 */
package com.mivarex.discovery.gameapm

import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.dataengine.model.SimpleSingleObserver
import com.mivarex.discovery.gameapm.databinding.ApmHistoryBinding
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.gameapm.widget.ApmShareDialogView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Described: 历史记录详情页
 */
class ApmHistoryDetailsActivity : CommonDbActivity<ApmHistoryBinding>() {

    override fun layoutResId(): Int = R.layout.apm_history
    /**
     * Shared view-model from ApmFloatVM.getInstance, used both for the record query and for the
     * account lookup.
     */
    internal val mApmVM by lazy { ApmFloatVM.getInstance() }
    internal var mShareDialog: BaseAlertDialog? = null
    private var mAccountJob: Job? = null
    /**
     * Read lazily on first use, after the activity has its intent; a missing extra gives id 0.
     */
    private val mDbId by lazy {
        intent.getLongExtra(
            "trans_flag_1",
            0
        )
    }

    private val mSharkId by lazy {
        intent.getStringExtra(
            "trans_flag_2"
        )
    }


    override fun initOnce() {
        super.initOnce()
        AppNormalDot.dotCorePageBrowsing(
            "",
            "/my/control_record/control_record_detail",
            if (mSharkId.isNotEmpty()) 1 else 0
        )
        mBinding.toolBar.setNavigationOnClickListener { onBackPressed() }
        queryApmDetails(mDbId)
        mBinding.btnApmShare.clickThrottleFirst {
            AppNormalDot.dotKeyIconClick("/my/control_record/control_record_detail", "share_button", "button")
            val view = ApmShareDialogView(this@ApmHistoryDetailsActivity)
            // The screenshot is taken at click time, so it shows whatever initUI has bound by
            // then; the callback reads mShareDialog when it runs, so it sees the dialog built
            // below.
            view.setShareBitmap(mBinding.layoutShareView.getScreenShot()) {
                mShareDialog?.dismiss()
            }
            mShareDialog = BaseAlertDialog.Builder()
                .setTitle(R.string.apm_dialog_share_title)
                .setCustomView(view)
                .setAutoDismiss(true)
                .setCancelable(true)
                .setBackgroundColor(android.R.color.white)
                .setNegativeBtn(
                    R.string.apm_dialog_cancel,
                    R.color.app_common_black_alpha_80
                ) {}
                .setTitleTxtColor(android.R.color.black)
                .create(this@ApmHistoryDetailsActivity)
        }
    }

    private fun queryApmDetails(dbId: Long) {
        val single = object : SimpleSingleObserver<ApmRecordVo>() {
            override fun onFinish(apmRecordVo: ApmRecordVo) {
                super.onFinish(apmRecordVo)
                initUI(apmRecordVo)
            }
        }
        // Added to mDis so the subscription is held with the activity's other disposables.
        mDis.add(single)
        // The query runs on the IO scheduler, and the result is observed on the main thread, where
        // onFinish passes it to initUI.
        mApmVM.queryApmRecordById(dbId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(single)
    }

    override fun onDestroy() {
        // Cancelling the parent job also cancels its nested Main launch, so no pending bind
        // reaches the layout after teardown.
        mAccountJob?.cancel()
        super.onDestroy()
    }

    private fun initUI(apmRecordVo: ApmRecordVo) {
        // The account lookup runs in GlobalScope, off the main thread. The job is kept so
        // onDestroy can cancel it, and the nested launch switches to Main to bind the views.
        mAccountJob = GlobalScope.launch {
            val accountEntity = mApmVM.getAccount()
            launch(Dispatchers.Main) {
                mBinding.layoutShareView.setData(accountEntity,apmRecordVo)
            }
        }
    }
}

/*
 * Shows a share editor for a video passed in the launch intent: it previews the cover, caps the
 * title length, lets the user toggle public sharing, and hands the edited object to SharePanelVM.
 * The share object is read lazily from the intent extra that start writes, and initOnce closes the
 * screen when it is missing. The toggle's view tag holds the public flag. That tag drives the
 * toggle's selected state, the button label and the value copied into the share object.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.viewmodel.SharePanelVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.internals.AnkoInternals

class SharePanelActivity : BaseActivity() {
    companion object {
        const val SHARED_TO_CLOUD = 107

        /**
         * Launches with request code 0 and puts shareVo under the same extra key that mShareVo
         * reads back.
         */
        fun start(act: Activity, shareVo: ShareEditVo) {
            act.startActivityForResult(
                AnkoInternals.createIntent(act, SharePanelActivity::class.java, arrayOf("trans_flag_1" to shareVo)),
                0
            )
        }

        const val CHECK_TAG = "check"
        const val UNCHECK_TAG = "uncheck"
    }


    override fun layoutView(): ViewGroup? = null
    override fun layoutResId(): Int = R.layout.act_app_share_edit

    override fun initOnce() {
        super.initOnce()
        // Without the share object nothing below can work, so the screen closes before any view is
        // wired.
        if (mShareVo == null) {
            finish()
            LogUtils.e("illegal params,shareVo is null")
            return
        }
        findViewById<Toolbar>(R.id.tb_container)
            .setNavigationOnClickListener {
                finish()
            }
        mShareVo?.videoDo?.let {
            Glide.with(this).load(File(it.coverPath)).into(findViewById<ImageView>(R.id.iv_share_video_cover))
        }
        // Title is limited to 75 characters; the excess is cut off
        RxTextView.textChanges(findViewById<EditText>(R.id.et_share_title))
            .skipInitialValue()
            .throttleLast(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Deleting the excess fires another text change, which then measures 75 and passes
                // untouched. For example, pasting 80 characters removes positions 75 to 79.
                if (it.length > 75) {
                    findViewById<EditText>(R.id.et_share_title)?.text?.delete(75, it.length)
                    ToastUtils.showShort(R.string.app_edit_constraint_toast, 75)
                }
            }.addTo(mDis)
        findViewById<Button>(R.id.btn_share).setOnClickListener {
            // An empty title stops the share here, so the description assigned below is always
            // non-empty.
            if (findViewById<EditText>(R.id.et_share_title).text.isNullOrEmpty()) {
                ToastUtils.showLong(R.string.app_share_edit_title_toast)
                return@setOnClickListener
            }
            mShareVo!!.description =
                findViewById<EditText>(R.id.et_share_title).text.toString().let {
                    if (it.isEmpty()) null else it
                }
            mShareVo!!.isOpenShare = findViewById<TextView>(R.id.tv_is_open_share).tag == CHECK_TAG
            // The callback shows a toast only when public sharing is on, then closes the screen.
            mShareEditVm.share(mShareVo!!) {
                if (findViewById<TextView>(R.id.tv_is_open_share)?.tag == CHECK_TAG) {
                    ToastUtils.showShort(R.string.app_share_edit_shared_to_square_toast)
                }
                finish()
            }
        }
        // The initial label and selected state come from whatever tag the toggle already carries.
        findViewById<TextView>(R.id.tv_is_open_share).let {
            findViewById<Button>(R.id.btn_share).text =
                if (it.tag == CHECK_TAG) mShareToSquareText else mShareText
            it.isSelected = it.tag == CHECK_TAG
            it.setOnClickListener {
                // Any tag other than CHECK_TAG counts as unchecked, so one click sets it to
                // CHECK_TAG. The selected state is computed from the old tag before it flips, so
                // it matches the new state.
                it.isSelected = it.tag != CHECK_TAG
                it.tag = if (it.tag == CHECK_TAG) UNCHECK_TAG else CHECK_TAG
                findViewById<Button>(R.id.btn_share).text =
                    if (it.tag == CHECK_TAG) mShareToSquareText else mShareText
            }
        }

    }

    override fun finish() {
        // Hides the keyboard tied to the title field before closing. With no input service, the
        // call is skipped.
        inputServiceManager?.hideSoftInputFromWindow(
            findViewById<EditText>(R.id.et_share_title)?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        super.finish()
    }

    private val mShareEditVm by lazy { ViewModelProviders.of(this).get(SharePanelVM::class.java) }
    private val mShareVo by lazy {
        intent.getParcelableExtra<ShareEditVo>("trans_flag_1")
    }
    private val mShareText by lazy {
        getString(R.string.app_share_edit_btn_share)
    }
    private val mShareToSquareText by lazy {
        getString(R.string.app_share_edit_btn_share_to_square)
    }
    private val inputServiceManager by lazy {
        // The safe cast yields null instead of throwing if the service is not an
        // InputMethodManager.
        getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }
}

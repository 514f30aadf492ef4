/*
 * Shows one user's profile page: a collapsing header with background, avatar, counts and nickname,
 * plus a tab strip whose child fragments come from UserCenterVM. initOnce wires every view and its
 * click handling once. Each UserCenterVo this fragment receives as an Observer fills the header
 * and switches between the follow button (other users) and the skin button (own profile).
 * Collapsing the AppBarLayout fades in the toolbar nickname and passes the offset to the child tab
 * fragments. A new background goes through three steps: album pick, crop in UserSkinActivity, then
 * upload through the view model.
 */
package com.mivarex.discovery.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.BsRoundButton
import com.mivarex.discovery.databinding.UserCenter
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.UserCenterVo
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.mivarex.discovery.view.activity.RelationActivity
import com.mivarex.discovery.view.activity.UserSkinActivity
import com.mivarex.discovery.view.widget.dialog.ImageShowDialog
import com.mivarex.discovery.viewmodel.UserCenterVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.clearTabs
import com.flyco.tablayout.setViewPager
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.topPadding
import java.io.File
import kotlin.math.abs

/**
 * 个人首页
 */
class UserCenterFragment : CommonDbFragment<UserCenter>(), AppBarLayout.OnOffsetChangedListener,
    Observer<UserCenterVo> {

    /**
     * Shared global view model, used here for sign-in checks, the login dialog and login-state
     * callbacks.
     */
    internal val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * 初始化个人中心的viewmodel
     */
    internal val mUserVM by viewModels<UserCenterVM>()

    /**
     * Read from "trans_flag_1" on first access. When the argument is missing, the host activity is
     * finished and an empty string is returned so the lazy still yields a value.
     */
    private val mSharkId by lazy {
        requireArguments().getString("trans_flag_1") ?: run {
            activity?.finish()
            ""
        }
    }

    /**
     * Initial tab index from "trans_flag_2". It falls back to 0 when the argument is absent.
     */
    private val mDefaultIndex by lazy {
        requireArguments().getInt("trans_flag_2", 0)
    }

    /**
     * Holds the login dialog so that onDestroyView can dismiss it.
     */
    var mDialog: Dialog? = null
    override fun initOnce() {
        super.initOnce()

        // Pads the toolbar by the status bar height so its content is not drawn under the status
        // bar.
        requireView().findViewById<Toolbar>(R.id.tb_container).topPadding = BarUtils.getStatusBarHeight()

        // Passes this fragment, which is also the Observer of UserCenterVo, to the view model.
        mUserVM.bindLd(this)

        // Assigned before initTabs and the other view-model calls below.
        mUserVM.sharkId = mSharkId

        initTabs()
        // Set after initTabs, because the tabs must exist before one can be selected.
        requireView().findViewById<SlidingTabLayout>(R.id.stl_container).currentTab = mDefaultIndex
        requireView().findViewById<ImageButton>(R.id.ib_toolbar_back).clickThrottleFirst(mDis) {
            onBackClick()
        }
        requireView().findViewById<AppBarLayout>(R.id.abl_container).addOnOffsetChangedListener(this)

        requireView().findViewById<ImageView>(R.id.iv_avatar).clickThrottleFirst(mDis) {
            clickAvatar()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.layout_be_like).clickThrottleFirst(mDis) {
            showLikeDialog()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.layout_follow).clickThrottleFirst(mDis) {
            // Until a profile has arrived, userVo is null and the tap does nothing. A blank id
            // also skips opening the following list.
            mBinding.userVo?.sharkId?.run {
                if (isNotEmpty() && !isBlank()) {
                    activity?.let {
                        RelationActivity.startFollowing(it, this, false)
                    }
                }
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_fans_num).clickThrottleFirst(mDis) {
            mBinding.userVo?.sharkId?.run {
                if (isNotEmpty() && !isBlank()) {
                    activity?.let {
                        RelationActivity.startFollower(it, this, false)
                    }
                }
            }
        }
        //个人默认可以修改壁纸
        val btnSkin = requireView().findViewById<ImageButton>(R.id.ib_skin)
        // This only makes the button visible; onChanged later sets both the visible and gone
        // states from the loaded data.
        if (mUserVM.isSelf()) {
            btnSkin.visibility = View.VISIBLE
        }
        btnSkin.clickThrottleFirst(mDis) {
            AppNormalDot.dotKeyIconClick("/my/user_center", "change_background_button", "icon")
            // The storage permission is checked first, and the album picker opens only through its
            // callback.
            GlobalHelper.checkStoragePermission {
                startChoiceAlbumPic()
            }
        }
        //他人默认可以关注
        val btnLike = requireView().findViewById<BsRoundButton>(R.id.qrb_follow)
        if (!mUserVM.isSelf()) {
            btnLike.visibility = View.VISIBLE
        }
        btnLike.clickThrottleFirst(mDis) {
            if (!mGlobalVM.hasSignIn()) {
                // Signed-out users get the login dialog. When login succeeds (e == null) on
                // another user's page, the click is replayed so the follow goes ahead.
                mDialog = mGlobalVM.showToLoginDialog(activity) { e ->
                    if (!mUserVM.isSelf() && e == null) {
                        btnLike.callOnClick()
                    }
                }
                return@clickThrottleFirst
            }
            mBinding.userVo?.run {
                // followState 0 means not following, so the tap follows; any other value cancels.
                // For example, 0 → follow=true → the success toast reads "follow success".
                val follow = followState == 0
                mUserVM.reportFollowState(follow) { e ->
                    if (e == null) {
                        ToastUtils.showShort(if (follow) R.string.app_follow_success_text else R.string.app_cancel_follow_success_text)
                    } else {
                        LogUtils.e("reportFollow error:${e.message}")
                        ToastUtils.showLong(if (follow) R.string.app_follow_fail_text else R.string.app_cancel_follow_fail_text)
                    }
                }
            }
        }
        // After a login-state change, the profile is re-fetched and the tabs are rebuilt, since
        // both depend on who is signed in.
        mGlobalVM.bindLoginState(this) {
            refreshProfile()
            initTabs()
        }
    }

    /**
     * Called from initOnce and on login changes. It removes every existing child fragment, then
     * binds the ViewPager again with tab titles and fragments taken from the view model.
     */
    private fun initTabs() {
        // 清除旧的子Fragment后重建Tab
        requireView().findViewById<SlidingTabLayout>(R.id.stl_container).clearTabs()
        childFragmentManager.beginTransaction().run {
            childFragmentManager.fragments.forEach {
                detach(it)
                remove(it)
            }
            // Committing synchronously makes the removals finish before setViewPager adds the new
            // fragments.
            commitNowAllowingStateLoss()
            childFragmentManager.fragments.clear()
        }

        requireView().findViewById<SlidingTabLayout>(R.id.stl_container).setViewPager(
            requireView().findViewById<ViewPager>(R.id.vp_container), mUserVM.personalTabVos.toTypedArray(),
            childFragmentManager,
            mUserVM.personalTabFrgs
        )
    }

    override fun onResume() {
        super.onResume()
        refreshProfile()
    }

    /**
     * AppBarLayout滑动更新Toolbar昵称 和子TabFrg列表滑动
     */
    override fun onOffsetChanged(abl: AppBarLayout?, verticalOffset: Int) {
        val currentOffset = abs(verticalOffset)
        // Offsets within 5px of the last handled one, stored in abl.tag (0 when unset), are
        // ignored. If the last was 100, then 103 is skipped and 106 is handled.
        if (abs(currentOffset - (abl?.tag as? Int ?: 0)) < 5) {
            return
        }
        abl?.tag = currentOffset
        // Returns when abl is null or totalScrollRange is 0, which avoids a division by zero. An
        // offset of 150 with a range of 300 gives a scale of 0.5.
        val offsetScale = currentOffset.toFloat() / (abl?.totalScrollRange?.takeIf { it != 0 } ?: return)
        // 改变Toolbar上用户昵称透明度
        requireView().findViewById<TextView>(R.id.tv_toolbar_nickname)?.apply {
            alpha = offsetScale.coerceAtMost(1f).coerceAtLeast(0f)
        }
        // Only the two known child types receive the raw pixel offset; any other fragment is
        // ignored.
        mUserVM.personalTabFrgs.forEach {
            when (it) {
                is UserItemSharedFragment -> {
                    it.onOffsetChanged(currentOffset)
                }

                is UserItemSimpleFragment -> {
                    it.onOffsetChanged(currentOffset)
                }
            }
        }
    }

    /**
     * 点击头像
     */
    private fun clickAvatar() {
        // Does nothing until a profile has loaded.
        mBinding.userVo ?: return
        if (mUserVM.isSelf()) {
            // On your own profile, when the system account app supports binding, its
            // user-information screen opens instead of the avatar preview.
            if (AppUtil.isSystemBsAccountAppSupportBindXiaomi()) {
                // 跳转到系统设置 设置个人头像
                startActivity(Intent("com.mivarex.bsaccount.action.USERINFORMATION"))
                return
            }
        }
        // Shows the avatar in a preview dialog, passing an empty URL when there is no avatar.
        ImageShowDialog(requireContext(), mBinding.userVo?.avatar ?: "").show()
    }

    private var mLastRequestProfileTime = 0L
    private fun refreshProfile() {
        //如果是自己，未登陆情况直接关闭
        if (mUserVM.isSelf()) {
            if (!mGlobalVM.hasSignIn()) {
                activity?.finish()
                return
            }
        }
        val currentTime = System.currentTimeMillis()
        // Calls within 200 ms of the last request are dropped. For example, calls at 1000 and 1150
        // ms send only one request.
        if (currentTime - mLastRequestProfileTime < 200) {
            return
        }
        mLastRequestProfileTime = currentTime

        mUserVM.requestProfile {

        }
    }

    /**
     * 显示获赞数弹窗
     */
    private fun showLikeDialog() {
        mBinding.userVo?.also {
            // Any dialog already showing is dismissed first, so only one is on screen.
            LikeNumDialogFragment.get()?.dismissAllowingStateLoss()
            LikeNumDialogFragment.create(it).show(childFragmentManager, null)
        }
    }

    /**
     * The header background loads even for a null value, falling back to the error drawable. The
     * steps below need a non-null value.
     */
    override fun onChanged(t: UserCenterVo?) {
        //头部背景
        Glide.with(this)
            .load(t?.userBackground ?: "")
            .error(R.drawable.pic_user_center_top_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mBinding.ivCollapseBg)
        t ?: return
        mBinding.userVo = t

        if (mUserVM.isSelf()) {
            requireView().findViewById<BsRoundButton>(R.id.qrb_follow).visibility = View.GONE
            requireView().findViewById<ImageButton>(R.id.ib_skin).visibility = View.VISIBLE
        } else {
            requireView().findViewById<BsRoundButton>(R.id.qrb_follow).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.ib_skin).visibility = View.GONE
            // The follow button is selected while not following (followState 0).
            requireView().findViewById<BsRoundButton>(R.id.qrb_follow).isSelected = t.followState == 0
        }

        requireView().findViewById<TextView>(R.id.tv_toolbar_nickname).text = t.nickname
    }

    override fun onDestroyView() {
        // The listener and dialogs are released before super tears down the view.
        requireView().findViewById<AppBarLayout>(R.id.abl_container)?.removeOnOffsetChangedListener(this)
        LikeNumDialogFragment.get()?.dismissAllowingStateLoss()
        mDialog?.dismiss()
        super.onDestroyView()

    }

    override fun layoutResId(): Int = R.layout.frg_app_user_center


    override fun onBackClick(): Boolean {
        val activity = activity ?: return super.onBackClick()
        // Finishes the host activity. If the activity list then holds at most one entry, the home
        // screen opens so the app is not left without a page.
        ActivityUtils.finishActivity(activity, true)
        if (ActivityUtils.getActivityList().size <= 1) {
            // 退出后只有自己，跳转首页
            MainHomeActivity.start2Index(activity)
        }
        return true
    }

    companion object {
        const val SELF_TAB_COLLECT = 1

        /**
         * These request codes let onActivityResult tell the album-pick result from the crop
         * result.
         */
        const val REQUEST_ALBUM_PIC = 1
        const val REQUEST_CROP_PIC = 2
    }

    /**
     * 上传照片
     */
    internal fun startChoiceAlbumPic() {
        val album =
            Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }
        startActivityForResult(album, REQUEST_ALBUM_PIC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A cancelled or empty result ends here for both requests.
            data == null || resultCode != Activity.RESULT_OK -> return
            requestCode == REQUEST_ALBUM_PIC -> {
                val imageUri = data.data
                val startCropPicIntent = Intent(requireContext(), UserSkinActivity::class.java)
                // The picked URI is turned into a file whose path goes to UserSkinActivity under
                // "trans_flag_1". The cropped path returns under the same key.
                val imageFile: File = UriUtils.uri2File(imageUri)
                startCropPicIntent.putExtra("trans_flag_1", imageFile.absolutePath)
                startActivityForResult(startCropPicIntent, REQUEST_CROP_PIC)
            }
            requestCode == REQUEST_CROP_PIC -> {
                val croppedFilePath = data.getStringExtra("trans_flag_1")
                croppedFilePath?.also { cropPath ->
                    val activity = requireActivity()
                    // After updateBg calls back, the cropped file is decoded and set directly on
                    // the header. A missing path only shows an error toast.
                    mUserVM.updateBg(activity, cropPath) {
                        val bitmap = BitmapFactory.decodeFile(cropPath)
                        mBinding.ivCollapseBg.setImageBitmap(bitmap)
                        ToastUtils.showLong(getString(R.string.app_user_skin_set_success))
                    }
                } ?: run {
                    ToastUtils.showShort("error file")
                }
            }
            else -> Unit
        }
    }
}

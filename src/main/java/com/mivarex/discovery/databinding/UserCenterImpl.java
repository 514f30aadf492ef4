/*
 * Binds a UserCenterVo to the views of frg_app_user_center: nickname, user ID, like, follower and
 * following counts, avatar, certificate badge and the follow button label. Pending work is tracked
 * as bits in mDirtyFlags, guarded by the instance lock. setUserVo, invalidateAll and change events
 * from the watched object set bits and ask for a rebind. executeBindings later takes and clears
 * the bits and pushes fresh values to the views. The constructor finds the views through
 * mapBindings, clears their binding tags and marks everything dirty, so the first pass fills every
 * view.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class UserCenterImpl extends UserCenter {

    /**
     * No included layout carries its own binding, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views that have an id but take no bound
     * value. Slots 0 to 8 hold the root and the views that do take bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The second number in each entry is the index the private constructor reads. For example,
        // R.id.ctl_container lands in bindings[10], which becomes ctlContainer.
        sViewsWithIds.put(2131296286, 9);
        sViewsWithIds.put(R.id.ctl_container, 10);
        sViewsWithIds.put(R.id.gl_start, 11);
        sViewsWithIds.put(R.id.gl_end, 12);
        sViewsWithIds.put(R.id.iv_collapse_bg, 13);
        sViewsWithIds.put(R.id.view_anchor, 14);
        sViewsWithIds.put(R.id.layout_be_like, 15);
        sViewsWithIds.put(R.id.layout_follow, 16);
        sViewsWithIds.put(R.id.layout_fans, 17);
        sViewsWithIds.put(R.id.tb_container, 18);
        sViewsWithIds.put(R.id.ibToolbarBack, 19);
        sViewsWithIds.put(R.id.tvToolbarNickname, 20);
        sViewsWithIds.put(R.id.ibSkin, 21);
        sViewsWithIds.put(R.id.stl_container, 22);
        sViewsWithIds.put(R.id.vp_container, 23);
    }

    /**
     * The root CoordinatorLayout, taken from bindings[0]; it is kept only so its binding tag can
     * be cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and returns an array of 24 views, one per slot,
     * which the private constructor unpacks.
     */
    public UserCenterImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private UserCenterImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: only userVo, at local field 0. Each bindings
        // slot is cast to the view type its parameter expects.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (android.widget.ImageButton) bindings[21]
                , (android.widget.ImageButton) bindings[19]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
                , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[2]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[22]
                , (androidx.appcompat.widget.Toolbar) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[14]
                , (androidx.viewpager.widget.ViewPager) bindings[23]
        );
        // Binding tags are only needed to locate views during mapBindings; clearing them frees
        // each view's tag for other use.
        this.ivAvatar.setTag(null);
        this.ivCertificate.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrbFollow.setTag(null);
        this.tvBeLikeNum.setTag(null);
        this.tvFansNum.setTag(null);
        this.tvFollow.setTag(null);
        this.tvNickname.setTag(null);
        this.tvUserPhone.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding called on the root
        // finds it.
        setRootTag(root);
        // Forces a full first pass even before setUserVo is called. With no object set, the counts
        // show "0" and the button shows the follow label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any other bits. 0x2 alone is enough because executeBindings
            // treats 0x1 and 0x2 alike through its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true whenever any bit is set, including the all-ones start value before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 25 is the binding id of the userVo variable
        if (25 == variableId) {
            setUserVo((com.mivarex.discovery.pojo.UserCenterVo) variable);
        }
        else {
            // Any id other than 25 is not a variable of this layout, so nothing is stored and
            // false tells the caller.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserVo(@Nullable com.mivarex.discovery.pojo.UserCenterVo UserVo) {
        // Moves the change listener from the previous object to this one at local field 0, so its
        // later property changes reach onFieldChange.
        updateRegistration(0, UserVo);
        this.mUserVo = UserVo;
        synchronized (this) {
            // Bit 0x1 marks userVo dirty. The rebind below is only scheduled, so several setter
            // calls in a row are served by one binding pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 25, userVo, was replaced.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the userVo registration made in setUserVo. No other id is
            // registered, so any other id falls through to false and triggers no rebind.
            case 0:
                return onChangeUserVo((com.mivarex.discovery.pojo.UserCenterVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserVo(com.mivarex.discovery.pojo.UserCenterVo UserVo, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long userVoFollowing = 0;
        java.lang.String userVoCertificateUrl = null;
        com.mivarex.discovery.pojo.UserCenterVo UserVo = mUserVo;
        long userVoFollowers = 0;
        java.lang.String userVoAvatar = null;
        java.lang.String userVoFollowersJavaLangString = null;
        long userVoLikeNum = 0;
        java.lang.String userVoNickNameStrJavaLangStringJavaLangString = null;
        java.lang.String userVoUserIDJavaLangStringJavaLangString = null;
        java.lang.String qrbFollowAndroidStringAppCommonFollowTextQrbFollowAndroidStringAppCommonFollowedText = null;
        int userVoFollowState = 0;
        java.lang.String userVoFollowingJavaLangString = null;
        boolean userVoFollowStateInt0 = false;
        java.lang.String userVoLikeNumJavaLangStringJavaLangString = null;

        // Both 0x1 (userVo replaced or changed) and 0x2 (invalidateAll) lead to the same full
        // refresh of all bound views.
        long dirtyFlagsAny = dirtyFlags & 0x3L;
        if (dirtyFlagsAny != 0) {
            // With a null userVo the defaults stay in place: counts 0, strings null and
            // followState 0.
            if (UserVo != null) {
                // read userVo.following
                userVoFollowing = UserVo.getFollowing();
                // read userVo.certificateUrl
                userVoCertificateUrl = UserVo.getCertificateUrl();
                // read userVo.followers
                userVoFollowers = UserVo.getFollowers();
                // read userVo.avatar
                userVoAvatar = UserVo.getAvatar();
                // read userVo.likeNum
                userVoLikeNum = UserVo.getLikeNum();
                // read userVo.nickNameStr
                userVoNickNameStrJavaLangStringJavaLangString = UserVo.getNickNameStr();
                // read userVo.userID
                userVoUserIDJavaLangStringJavaLangString = UserVo.getUserID();
                // read userVo.followState
                userVoFollowState = UserVo.getFollowState();
            }


            // read String.valueOf(userVo.following)
            userVoFollowingJavaLangString = java.lang.String.valueOf(userVoFollowing);
            // read String.valueOf(userVo.followers)
            userVoFollowersJavaLangString = java.lang.String.valueOf(userVoFollowers);
            // read String.valueOf(userVo.likeNum)
            userVoLikeNumJavaLangStringJavaLangString = java.lang.String.valueOf(userVoLikeNum);
            // read userVo.followState == 0
            userVoFollowStateInt0 = (userVoFollowState) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(userVoFollowStateInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read userVo.followState == 0 ? @string/app_common_follow_text : @string/app_common_followed_text
            qrbFollowAndroidStringAppCommonFollowTextQrbFollowAndroidStringAppCommonFollowedText = ((userVoFollowStateInt0) ? (qrbFollow.getResources().getString(R.string.app_common_follow_text)) : (qrbFollow.getResources().getString(R.string.app_common_followed_text)));
        }
        // Every bound view gets a value on each pass. For example, followers 1200 shows "1200" in
        // tvFansNum. followState 0 puts app_common_follow_text on qrbFollow, while any other
        // state, such as 1, puts app_common_followed_text there.
        if ((dirtyFlags & 0x3L) != 0) {

            // Image loading is handed to the app's BindingAdapter helpers, which receive the URL
            // strings as read, possibly null.
            com.mivarex.discovery.view.adapter.BindingAdapter.loadAvatarNoplaceholder(this.ivAvatar, userVoAvatar);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadCertificateFlag(this.ivCertificate, userVoCertificateUrl);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, which avoids needless relayout on repeated passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qrbFollow, qrbFollowAndroidStringAppCommonFollowTextQrbFollowAndroidStringAppCommonFollowedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeLikeNum, userVoLikeNumJavaLangStringJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansNum, userVoFollowersJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, userVoFollowingJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, userVoNickNameStrJavaLangStringJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserPhone, userVoUserIDJavaLangStringJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userVo
        flag 1 (0x2L): null
        flag 2 (0x4L): followState == 0 ? @string/app_common_follow_text : @string/app_common_followed_text (false)
        flag 3 (0x8L): followState == 0 ? @string/app_common_follow_text : @string/app_common_followed_text (true)
    flag mapping end*/
}

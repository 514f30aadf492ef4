/*
 * Binds a user's profile data to the views of a profile screen. The constructor uses mapBindings
 * to collect the views into an array, hands them to UserMine, and calls invalidateAll so that a
 * first bind is scheduled. setUserVo, and change notices from the registered UserCenterVo, set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then writes the avatar, certificate, nickname, counts, user id text and
 * personal-centre visibility into the views. Bit 0x1 means the user object changed and bit 0x2
 * means a full refresh; the higher bits are set only on the local copy inside one executeBindings
 * pass.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.discovery.R;

/**
 * Fills the view fields declared by UserMine from one bindings array, and keeps them in step with
 * a single observed UserCenterVo.
 */
public class UserMineImpl extends UserMine {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each listed view id its slot in the 28-entry bindings array, which covers slots 11
        // to 27. Slots 0 to 10 are not in this table, and slot 0 is read below as the root
        // CoordinatorLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivarex.discovery.R.id.app_bar, 11);
        sViewsWithIds.put(com.mivarex.discovery.R.id.collapsing_toolbar, 12);
        sViewsWithIds.put(com.mivarex.discovery.R.id.layout_mine_info, 13);
        sViewsWithIds.put(com.mivarex.discovery.R.id.gl_start, 14);
        sViewsWithIds.put(com.mivarex.discovery.R.id.gl_end, 15);
        sViewsWithIds.put(com.mivarex.discovery.R.id.view_anchor, 16);
        sViewsWithIds.put(com.mivarex.discovery.R.id.layout_production, 17);
        sViewsWithIds.put(com.mivarex.discovery.R.id.layout_me_production, 18);
        sViewsWithIds.put(com.mivarex.discovery.R.id.layout_collect, 19);
        sViewsWithIds.put(com.mivarex.discovery.R.id.layout_like, 20);
        sViewsWithIds.put(com.mivarex.discovery.R.id.tv_production_desc, 21);
        sViewsWithIds.put(com.mivarex.discovery.R.id.toolbar, 22);
        sViewsWithIds.put(com.mivarex.discovery.R.id.qmll_user_space, 23);
        sViewsWithIds.put(com.mivarex.discovery.R.id.view_full, 24);
        sViewsWithIds.put(com.mivarex.discovery.R.id.ib_settings, 25);
        sViewsWithIds.put(com.mivarex.discovery.R.id.tabs, 26);
        sViewsWithIds.put(com.mivarex.discovery.R.id.view_pager, 27);
    }
    /**
     * The root CoordinatorLayout, taken from slot 0 of the bindings array; this class uses it only
     * to clear its tag.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Builds a 28-slot bindings array for root and then delegates. Root must be the inflated
     * profile layout, because each slot is later cast to a fixed view type.
     */
    public UserMineImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private UserMineImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the UserCenterVo in registration slot
        // 0. Each slot is cast to the type the parent expects, so a layout whose views differ
        // fails here with a ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (com.mivarex.discovery.common.widget.BsRoundConstraintLayout) bindings[23]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[24]
            , (androidx.viewpager.widget.ViewPager) bindings[27]
            );
        // Clears the tags on the root and on each of the ten views that executeBindings later
        // writes to.
        this.ivAvatar.setTag(null);
        this.ivCertificate.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCollect.setTag(null);
        this.tvFollowNum.setTag(null);
        this.tvLikeNum.setTag(null);
        this.tvNickname.setTag(null);
        this.tvPersonalCenter.setTag(null);
        this.tvProduction.setTag(null);
        this.tvToolbarNickname.setTag(null);
        this.tvUserPhone.setTag(null);
        // Ties this binding to root, then schedules the first bind. That bind runs even with no
        // user set and fills the default texts: counts of "0", the app_mine_desc text, and a
        // hidden personal-centre view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of ORing it in. executeBindings tests every write
     * against mask 0x3, so this bit alone makes every bound view be rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is between a setUserVo, field notice or
     * invalidateAll and the executeBindings that clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 25 is handled, as the user object. A value that is not a UserCenterVo fails
     * the cast, and any other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setUserVo((com.mivarex.discovery.pojo.UserCenterVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserVo(@Nullable com.mivarex.discovery.pojo.UserCenterVo UserVo) {
        // Moves the change listener in registration slot 0 to the new object, so that later
        // notices from it reach onFieldChange.
        updateRegistration(0, UserVo);
        this.mUserVo = UserVo;
        // Bit 0x1 marks the user as changed. notifyPropertyChanged(25) then informs observers of
        // this binding, and the rebind is requested rather than run on the spot.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Routes notices by registration slot. Slot 0, the UserCenterVo, is the only one; a true
     * return means the views need a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserVo((com.mivarex.discovery.pojo.UserCenterVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserVo(com.mivarex.discovery.pojo.UserCenterVo UserVo, int fieldId) {
        // Only fieldId 0 marks the user dirty. A notice for any other field id returns false, so
        // no rebind follows from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // then sets fresh bits and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.discovery.pojo.UserCenterVo userVo = mUserVo;
        java.lang.String userVoCertificateUrl = null;
        int userVoCollectVideoCount = 0;
        java.lang.String userVoAvatar = null;
        long userVoLikeNum = 0;
        java.lang.String userVoNickNameStr = null;
        java.lang.String userVoSharkId = null;
        int userVoShareVideoCount = 0;
        long userVoFollowing = 0;
        java.lang.String userVoUserID = null;
        boolean userVoCollectVideoCountNotNegative = false;
        boolean userVoLikeNumNotNegative = false;
        boolean userVoShareVideoCountNotNegative = false;
        boolean userVoFollowingNotNegative = false;
        boolean userVoUserIDNull = false;
        boolean userVoSharkIdNotEmpty = false;
        int tvPersonalCenterVisibility = 0;
        java.lang.String userVoCollectVideoCountString = null;
        java.lang.String userVoLikeNumString = null;
        java.lang.String userVoShareVideoCountString = null;
        java.lang.String userVoFollowingString = null;
        java.lang.String tvCollectText = null;
        java.lang.String tvLikeNumText = null;
        java.lang.String tvProductionText = null;
        java.lang.String tvFollowNumText = null;
        java.lang.String tvUserPhoneText = null;

        // Mask 0x3 is non-zero after setUserVo (0x1) or invalidateAll (0x2). With a null user
        // every getter is skipped: the counts stay 0, the strings stay null, and the
        // personal-centre view ends up GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (userVo != null) {
                    // read userVo.certificateUrl
                    userVoCertificateUrl = userVo.getCertificateUrl();
                    // read userVo.collectVideoCount
                    userVoCollectVideoCount = userVo.getCollectVideoCount();
                    // read userVo.avatar
                    userVoAvatar = userVo.getAvatar();
                    // read userVo.likeNum
                    userVoLikeNum = userVo.getLikeNum();
                    // read userVo.nickNameStr
                    userVoNickNameStr = userVo.getNickNameStr();
                    // read userVo.sharkId
                    userVoSharkId = userVo.getSharkId();
                    // read userVo.shareVideoCount
                    userVoShareVideoCount = userVo.getShareVideoCount();
                    // read userVo.following
                    userVoFollowing = userVo.getFollowing();
                    // read userVo.userID
                    userVoUserID = userVo.getUserID();
                }

                // Each check below records its outcome as a bit on the local copy only. The bits
                // 0x80, 0x200, 0x8 and 0x2000 later decide whether a count is turned into a
                // string. For example, a collectVideoCount of 12 sets 0x80 and is shown as "12",
                // while -1 sets 0x40 and no string is built for it.
                userVoCollectVideoCountNotNegative = userVoCollectVideoCount >= 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(userVoCollectVideoCountNotNegative) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                userVoLikeNumNotNegative = userVoLikeNum >= 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(userVoLikeNumNotNegative) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                userVoShareVideoCountNotNegative = userVoShareVideoCount >= 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(userVoShareVideoCountNotNegative) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                userVoFollowingNotNegative = userVoFollowing >= 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(userVoFollowingNotNegative) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // A null userID sets 0x800 and later makes tvUserPhone show the app_mine_desc text
                // in place of an id.
                userVoUserIDNull = userVoUserID == null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(userVoUserIDNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read userVo.sharkId.length() > 0
                userVoSharkIdNotEmpty = ((userVoSharkId != null) ? userVoSharkId.length() : 0) > 0;
                // A null sharkId and an empty one both count as length 0. Either sets 0x10 and
                // hides tvPersonalCenter with GONE, so it takes no space; any non-empty id sets
                // 0x20 and shows the view.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userVoSharkIdNotEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read userVo.sharkId.length() > 0 ? android.view.View.VISIBLE : android.view.View.GONE
                tvPersonalCenterVisibility = userVoSharkIdNotEmpty ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Counts become text only when their non-negative bit is set, so a negative count never
        // yields a string. A long such as a likeNum of 1234567 prints in full as "1234567".
        if ((dirtyFlags & 0x80L) != 0) {
                userVoCollectVideoCountString = java.lang.String.valueOf(userVoCollectVideoCount);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                userVoLikeNumString = java.lang.String.valueOf(userVoLikeNum);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                userVoShareVideoCountString = java.lang.String.valueOf(userVoShareVideoCount);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                userVoFollowingString = java.lang.String.valueOf(userVoFollowing);
        }

        // Each fallback string is read from the target view's own resources. For example, a
        // shareVideoCount of -3 gives tvProduction the app_mine_default_num text, while 0 shows
        // "0".
        if ((dirtyFlags & 0x3L) != 0) {

            // read userVo.userID == null ? @string/app_mine_desc : userVo.userID
            tvUserPhoneText = userVoUserIDNull ? tvUserPhone.getResources().getString(R.string.app_mine_desc) : userVoUserID;

            // negative counts fall back to @string/app_mine_default_num
            tvProductionText = userVoShareVideoCountNotNegative ? userVoShareVideoCountString : tvProduction.getResources().getString(R.string.app_mine_default_num);
            tvCollectText = userVoCollectVideoCountNotNegative ? userVoCollectVideoCountString : tvCollect.getResources().getString(R.string.app_mine_default_num);
            tvLikeNumText = userVoLikeNumNotNegative ? userVoLikeNumString : tvLikeNum.getResources().getString(R.string.app_mine_default_num);
            tvFollowNumText = userVoFollowingNotNegative ? userVoFollowingString : tvFollowNum.getResources().getString(R.string.app_mine_default_num);
        }

        // All bound views are written in this one block under the same 0x3 mask. The same nickname
        // feeds both tvNickname and tvToolbarNickname, so the two always agree after a pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.discovery.view.adapter.BindingAdapter.loadAvatarNoplaceholder(this.ivAvatar, userVoAvatar);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadCertificateFlag(this.ivCertificate, userVoCertificateUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollect, tvCollectText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowNum, tvFollowNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeNum, tvLikeNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, userVoNickNameStr);
            this.tvPersonalCenter.setVisibility(tvPersonalCenterVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProduction, tvProductionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarNickname, userVoNickNameStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserPhone, tvUserPhoneText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2 before
     * any bind. Every method that reads or writes it holds this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

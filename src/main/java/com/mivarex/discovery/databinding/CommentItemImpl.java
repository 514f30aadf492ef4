/*
 * Binds one VideoCommentVo to a comment row. It caches the row's views from the inflated layout,
 * watches the bound object for changes, and copies the object's fields into the views on each
 * rebind. setCommentVo and change notifications from the observed object set bit 0x1 in
 * mDirtyFlags, invalidateAll sets bit 0x2, and each then asks for a rebind. executeBindings takes
 * and clears those bits under the object's lock, reads all twelve getters once when either bit is
 * set, and writes text, visibility, images and the like state. The lock guards mDirtyFlags, which
 * the setters write and executeBindings reads and resets.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.VideoCommentVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CommentItemImpl extends CommentItem {

    /**
     * Null tells mapBindings that there are no included layouts to resolve while it fills the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views to slots in the bindings array for views that carry no binding expression but are
     * still handed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 12 becomes the LinearLayout argument and slot 13 the plain View argument in the
        // private constructor. executeBindings never writes data to either of these views.
        sViewsWithIds.put(2131296963, 12);
        sViewsWithIds.put(R.id.view_anchor_line, 13);
    }

    /**
     * Slot 0 of the bindings array, which is the layout root. It is not among the views passed to
     * the superclass, so this class keeps its own reference.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public CommentItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array. It covers slots 0 to 13, matching the highest
        // slot, 13, used in sViewsWithIds and in the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CommentItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single field id 0 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
                , (QMUIRoundButton) bindings[4], (QMUIRoundButton) bindings[6], (QMUIRoundButton) bindings[5]
                , (ImageView) bindings[10], (ImageView) bindings[1], (ImageView) bindings[3]
                , (LottieAnimationView) bindings[8], (LinearLayout) bindings[12], (TextView) bindings[9]
                , (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[11]
                , (View) bindings[13]);
        // initialize views
        this.btnTagAuthor.setTag(null);
        // mapBindings has already resolved these views into the bindings array, so their tags are
        // reset to null.
        this.btnTagFollowState.setTag(null);
        this.btnTagReview.setTag(null);
        this.ivActionbarDelete.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivCertificate.setTag(null);
        this.lavActionbarLikeAnim.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.tvActionbarLikeNum.setTag(null);
        this.tvContent.setTag(null);
        this.tvNickname.setTag(null);
        this.tvSubscribeTime.setTag(null);

        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // Schedules the first full bind even if setCommentVo is never called. With no object
        // bound, the views get the null-object defaults set in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 alone already passes the 0x3 test in
            // executeBindings, so dropping a pending 0x1 bit loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, whether it came from setCommentVo, a field change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the only variable id this binding accepts, and it is the same id passed to
        // notifyPropertyChanged in setCommentVo. Any other id returns false so the caller knows it
        // was ignored. A value of another type throws ClassCastException.
        if (9 == variableId) {
            setCommentVo((VideoCommentVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommentVo(@Nullable VideoCommentVo CommentVo) {
        // Registers the object at local field id 0, so its change events arrive in onFieldChange
        // under case 0.
        updateRegistration(0, CommentVo);
        this.mCommentVo = CommentVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // First tells listeners on this binding that property 9 changed, then schedules
        // executeBindings to apply the new object.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered. Any other id is reported as not handled.
        switch (localFieldId) {
            case 0:
                return onChangeCommentVo((VideoCommentVo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentVo(VideoCommentVo CommentVo, int fieldId) {
        // Only fieldId 0 marks the row dirty. Other field ids return false and change nothing, so
        // a notification about one property of the object does not trigger a rebind here.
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
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentVoFollowStateStr = null;
        int commentVoShowFollowTag = 0;
        int commentVoShowAuthorTag = 0;
        java.lang.String commentVoNickname = null;
        int commentVoShowReviewTag = 0;
        java.lang.String commentVoCertificateUrl = null;
        java.lang.String commentVoLikeNumStr = null;
        int commentVoShowDeleteBtn = 0;
        boolean commentVoIsLike = false;
        java.lang.String commentVoContent = null;
        // Copied to a local so that every read in this pass uses one reference.
        com.mivarex.discovery.pojo.VideoCommentVo commentVo = mCommentVo;
        java.lang.String commentVoTimeStr = null;
        java.lang.String commentVoAvatar = null;
        boolean commentVoNicknameNull = false;
        java.lang.String commentVoNicknameOrNA = null;

        // Either bit 0x1 (object set or changed) or bit 0x2 (full invalidate) causes every value
        // to be reread. No finer bits exist for single properties.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null object every local keeps its default: null strings, 0 for the
                // visibility ints, which is View.VISIBLE, and false for isLike. Example: no object
                // bound shows all four tags and the delete icon, empty texts, and N/A as the
                // nickname.
                if (commentVo != null) {
                    // read commentVo.followStateStr
                    commentVoFollowStateStr = commentVo.getFollowStateStr();
                    // read commentVo.content
                    commentVoContent = commentVo.getContent();
                    // read commentVo.nickname
                    commentVoNickname = commentVo.getNickname();
                    // read commentVo.likeNumStr
                    commentVoLikeNumStr = commentVo.getLikeNumStr();
                    // read commentVo.showFollowTag
                    commentVoShowFollowTag = commentVo.getShowFollowTag();
                    // read commentVo.isLike
                    commentVoIsLike = commentVo.isLike();
                    // read commentVo.avatar
                    commentVoAvatar = commentVo.getAvatar();
                    // read commentVo.certificateUrl
                    commentVoCertificateUrl = commentVo.getCertificateUrl();
                    // read commentVo.timeStr
                    commentVoTimeStr = commentVo.getTimeStr();
                    // read commentVo.showReviewTag
                    commentVoShowReviewTag = commentVo.getShowReviewTag();
                    // read commentVo.showAuthorTag
                    commentVoShowAuthorTag = commentVo.getShowAuthorTag();
                    // read commentVo.showDeleteBtn
                    commentVoShowDeleteBtn = commentVo.getShowDeleteBtn();
                }

                // read commentVo.nickname == null
                commentVoNicknameNull = commentVoNickname == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(commentVoNicknameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read commentVo.nickname == null ? "N/A" : commentVo.nickname
                commentVoNicknameOrNA = ((commentVoNicknameNull) ? ("N/A") : (commentVoNickname));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The show getters go straight to setVisibility, so they must return View visibility
            // constants such as View.VISIBLE or View.GONE.
            this.btnTagAuthor.setVisibility(commentVoShowAuthorTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnTagFollowState, commentVoFollowStateStr);
            this.btnTagFollowState.setVisibility(commentVoShowFollowTag);
            this.btnTagReview.setVisibility(commentVoShowReviewTag);
            this.ivActionbarDelete.setVisibility(commentVoShowDeleteBtn);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadAvatar(this.ivAvatar, commentVoAvatar);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadCertificateFlag(this.ivCertificate, commentVoCertificateUrl);
            // isLike drives both the animation view through loadLikeAnim and the enabled state of
            // the count text below, so the two stay in step on every pass.
            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, commentVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarLikeNum, commentVoLikeNumStr);
            this.tvActionbarLikeNum.setEnabled(commentVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, commentVoContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, commentVoNicknameOrNA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscribeTime, commentVoTimeStr);
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

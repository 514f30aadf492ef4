/*
 * Keeps the show-video item views in step with a ShowedVideoVo and its uploader, and it observes
 * both for change notifications. setVideoVo or a notification sets bits in mDirtyFlags and asks
 * for a rebind. executeBindings then snapshots and clears those bits and uses masks to decide
 * which views to rewrite. Bit 0x1 covers the video's own counts, text and like state, bit 0x2
 * covers the uploader's avatar, badge, follow state and nickname, and bit 0x4 forces a full
 * refresh. Observer slot 0 tracks the video and slot 1 tracks its current uploader, which is
 * re-registered on every pass.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.CommonUserVo;
import com.mivarex.discovery.pojo.ShowedVideoVo;

public class SquareItemVideoImpl extends SquareItemVideo {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no bound expression are found by id rather than by tag and placed in slots 12
        // through 24 of the bindings array; slots 0 through 11 hold the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_start, 12);
        sViewsWithIds.put(R.id.gl_end, 13);
        sViewsWithIds.put(R.id.gl_top, 14);
        sViewsWithIds.put(R.id.barrier_user_info, 15);
        sViewsWithIds.put(R.id.area_user_info, 16);
        sViewsWithIds.put(R.id.player_container, 17);
        sViewsWithIds.put(R.id.fl_player_container, 18);
        sViewsWithIds.put(2131296963, 19);
        sViewsWithIds.put(R.id.ll_actionbar_comment, 20);
        sViewsWithIds.put(R.id.ll_actionbar_share, 21);
        sViewsWithIds.put(2131297377, 22);
        sViewsWithIds.put(2131296964, 23);
        sViewsWithIds.put(R.id.tv_actionbar_more, 24);
    }

    /**
     * Starting with every bit set makes the binding report pending work before its first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SquareItemVideoImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, matching the slots 0 through 24 that the
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private SquareItemVideoImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves two observer slots: slot 0 for the video and slot 1 for its
        // uploader.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[16]
                , (androidx.constraintlayout.widget.Barrier) bindings[15]
                , (com.mivarex.player.core.SharkVideoPlayer) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[21]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[6]
        );
        // Tags are cleared on the root and on the eleven views that executeBindings writes; the
        // other views were located by id.
        this.ivAvatar.setTag(null);
        this.ivCertificate.setTag(null);
        this.lavActionbarLikeAnim.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrbFollow.setTag(null);
        this.tvActionbarComment.setTag(null);
        this.tvActionbarLikeNum.setTag(null);
        this.tvNickname.setTag(null);
        this.tvPlayCount.setTag(null);
        this.tvPlayVideoDuration.setTag(null);
        this.tvSummary.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and 0x5 masks, so a full invalidate rewrites both the
            // video fields and the uploader fields.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is handled; any other id returns false and changes nothing.
        if (28 == variableId) {
            setVideoVo((ShowedVideoVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoVo(@Nullable ShowedVideoVo VideoVo) {
        // Registering slot 0 moves the listener from the previous video to this one; a null value
        // only drops the old listener.
        updateRegistration(0, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized (this) {
            // Bit 0x1 reaches both branches, because 0x1 & 0x5 and 0x1 & 0x7 are both nonzero, so
            // the uploader is re-read as well.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0 means the video object sent
        // the notification and 1 means its uploader did.
        switch (localFieldId) {
            case 0:
                return onChangeVideoVo((ShowedVideoVo) object, fieldId);
            case 1:
                return onChangeVideoVoUploader((CommonUserVo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVideoVo(ShowedVideoVo VideoVo, int fieldId) {
        // fieldId 0 stands for a change to the whole object. A notification naming one property
        // returns false here and marks nothing dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVideoVoUploader(CommonUserVo VideoVoUploader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 passes 0x7 but not 0x5, because 0x2 & 0x5 is 0, so only the avatar,
                // badge, follow state and nickname are refreshed.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps any bit set by a concurrent change for the
            // next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.discovery.pojo.ShowedVideoVo videoVo = mVideoVo;
        java.lang.String nicknameVideoVoUploader = null;
        java.lang.String avatarVideoVoUploader = null;
        // These defaults remain whenever the video or uploader is null, so the views receive null
        // text, follow state 0 and a false like state.
        int followStateVideoVoUploader = 0;
        java.lang.String videoVoTimeAndDevice = null;
        java.lang.String videoVoCommentNumStr = null;
        boolean videoVoIsLike = false;
        java.util.List<com.mivarex.discovery.pojo.TopicVo> videoVoTopicList = null;
        java.lang.String videoVoLikeNumStr = null;
        java.lang.String videoVoDescription = null;
        java.lang.String videoVoDurationStr = null;
        com.mivarex.discovery.pojo.CommonUserVo videoVoUploader = null;
        java.lang.String certificateUrlVideoVoUploader = null;
        java.lang.String videoVoPlayCount = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // A null video skips these reads, so the video views below are reset to the
                // defaults.
                if (videoVo != null) {
                    // read videoVo.likeNumStr
                    videoVoLikeNumStr = videoVo.getLikeNumStr();
                    // read videoVo.topicList
                    videoVoTopicList = videoVo.getTopicList();
                    // read videoVo.playCount
                    videoVoPlayCount = videoVo.getPlayCount();
                    // read videoVo.durationStr
                    videoVoDurationStr = videoVo.getDurationStr();
                    // read videoVo.commentNumStr
                    videoVoCommentNumStr = videoVo.getCommentNumStr();
                    // read videoVo.timeAndDevice
                    videoVoTimeAndDevice = videoVo.getTimeAndDevice();
                    // read videoVo.isLike
                    videoVoIsLike = videoVo.isLike();
                    // read videoVo.description
                    videoVoDescription = videoVo.getDescription();
                }
            }

            // The uploader is read on every pass that has any bit set, because a video change can
            // bring a different uploader object.
            if (videoVo != null) {
                // read videoVo.uploader
                videoVoUploader = videoVo.getUploader();
            }
            // This moves slot 1's listener to the current uploader, or drops it when there is
            // none, so later uploader notifications arrive as local field 1.
            updateRegistration(1, videoVoUploader);

            if (videoVoUploader != null) {
                // read videoVo.uploader.nickname
                nicknameVideoVoUploader = videoVoUploader.getNickname();
                // read videoVo.uploader.followState
                followStateVideoVoUploader = videoVoUploader.getFollowState();
                // read videoVo.uploader.certificateUrl
                certificateUrlVideoVoUploader = videoVoUploader.getCertificateUrl();
                // read videoVo.uploader.avatar
                avatarVideoVoUploader = videoVoUploader.getAvatar();
            }
        }
        // These four views depend only on uploader values, which were read under the same 0x7
        // mask.
        if ((dirtyFlags & 0x7L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadAvatar(this.ivAvatar, avatarVideoVoUploader);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadCertificateFlag(this.ivCertificate, certificateUrlVideoVoUploader);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadFollowState(this.qrbFollow, followStateVideoVoUploader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, nicknameVideoVoUploader);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, videoVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarComment, videoVoCommentNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarLikeNum, videoVoLikeNumStr);
            // The like count view is enabled exactly when the video is liked, and the same flag
            // also drives the like animation view.
            this.tvActionbarLikeNum.setEnabled(videoVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayCount, videoVoPlayCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayVideoDuration, videoVoDurationStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummary, videoVoTimeAndDevice);
            // The title is built from the description together with the topic list, so a change to
            // either one arrives through the video's bit.
            com.mivarex.discovery.view.adapter.BindingAdapter.showTopicSpan(this.tvTitle, videoVoDescription, videoVoTopicList);
        }
    }

    /* flag mapping
        flag 0 (0x1L): videoVo
        flag 1 (0x2L): videoVo.uploader
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a VideoDetailVo and its uploader to the views of the online video detail layout. Two
 * objects are observed: the video in registration slot 0, and its uploader in slot 1, which
 * executeBindings registers again each time it reads the uploader from the video. In mDirtyFlags,
 * bit 0x1 marks the video changed, 0x2 the uploader changed and 0x4 a full refresh. The uploader's
 * avatar, certificate, follow state and name are rewritten on any of these bits. The video's own
 * texts, like state and description are rewritten only on 0x1 or 0x4.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class VideoDetailImpl extends VideoDetail {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places each listed view id at its slot in the 21-entry bindings array, slots 11 to 20.
        // Slots 0 to 10 hold the root and the ten views that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivarex.discovery.R.id.toolbar, 11);
        sViewsWithIds.put(com.mivarex.discovery.R.id.player_online_video, 12);
        sViewsWithIds.put(com.mivarex.discovery.R.id.layout_info, 13);
        sViewsWithIds.put(com.mivarex.discovery.R.id.game_promote, 14);
        sViewsWithIds.put(com.mivarex.discovery.R.id.ll_actionbar_like_anim, 15);
        sViewsWithIds.put(com.mivarex.discovery.R.id.ll_actionbar_comment, 16);
        sViewsWithIds.put(com.mivarex.discovery.R.id.ll_actionbar_share, 17);
        sViewsWithIds.put(2131297377, 18);
        sViewsWithIds.put(com.mivarex.discovery.R.id.ll_actionbar_more, 19);
        sViewsWithIds.put(com.mivarex.discovery.R.id.tv_actionbar_more, 20);
    }

    public VideoDetailImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds a 21-slot bindings array for root and then delegates. Each slot is cast to a
        // fixed view type, so root must come from the matching layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VideoDetailImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the video and its uploader. Slot 0, the
        // root, is passed as playContentParent, so that field is the root ConstraintLayout itself.
        super(bindingComponent, root, 2
            , (com.mivarex.discovery.view.widget.GamePromoteView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.mivarex.player.core.SharkVideoPlayer) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the root and of each view that executeBindings writes, which is the
        // same set that fills slots 0 to 10.
        this.ivAvatar.setTag(null);
        this.ivCertificate.setTag(null);
        this.lavActionbarLikeAnim.setTag(null);
        this.playContentParent.setTag(null);
        this.qrbFollow.setTag(null);
        this.tvActionbarComment.setTag(null);
        this.tvActionbarLikeNum.setTag(null);
        this.tvDesc.setTag(null);
        this.tvPlayCountTime.setTag(null);
        this.tvUsername.setTag(null);
        this.videoCountStr.setTag(null);
        // Ties the binding to root, then schedules a first full bind. With no video set, that bind
        // writes null texts, a follow state of 0 and a like state of false.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x4, which both masks 0x7 and 0x5 catch, so every bound view is rewritten
     * on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains set, until the next executeBindings clears
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 28 is taken, as the video. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setVideoVo((com.mivarex.discovery.pojo.VideoDetailVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.VideoDetailVo VideoVo) {
        // Moves the slot 0 listener to the new video. Slot 1 is left alone here; the next
        // executeBindings registers it to the new video's uploader.
        updateRegistration(0, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Slot 0 notices come from the video and slot 1 notices from its uploader. Each handler
     * accepts only fieldId 0 and returns false for any other field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoVo((com.mivarex.discovery.pojo.VideoDetailVo) object, fieldId);
            case 1 :
                return onChangeVideoVoUploader((com.mivarex.discovery.pojo.CommonUserVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.VideoDetailVo VideoVo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * An uploader change sets only 0x2. Flags of 0x2 pass mask 0x7 but not mask 0x5, so the next
     * pass rewrites the avatar, certificate, follow state and name, while the like count,
     * description and other video texts keep their current values.
     */
    private boolean onChangeVideoVoUploader(com.mivarex.discovery.pojo.CommonUserVo VideoVoUploader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive during this pass set
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoVoLikeNumStr = null;
        java.lang.String videoVoVideoCountStr = null;
        java.lang.String videoVoUploaderNickname = null;
        int videoVoUploaderFollowState = 0;
        java.util.List<com.mivarex.discovery.pojo.TopicVo> videoVoTopic = null;
        com.mivarex.discovery.pojo.VideoDetailVo videoVo = mVideoVo;
        java.lang.String videoVoCommentNumStr = null;
        java.lang.String videoVoDescription = null;
        java.lang.String videoVoUploaderAvatar = null;
        com.mivarex.discovery.pojo.CommonUserVo videoVoUploader = null;
        java.lang.String videoVoPlayCountAndTime = null;
        boolean videoVoIsLike = false;
        java.lang.String videoVoUploaderCertificateUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Video fields are read only when 0x1 or 0x4 is set. On an uploader-only pass they
            // keep their null and false defaults, but the block that writes them uses the same 0x5
            // mask and is skipped too.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (videoVo != null) {
                        // read videoVo.topic
                        videoVoTopic = videoVo.getTopic();
                        // read videoVo.likeNumStr
                        videoVoLikeNumStr = videoVo.getLikeNumStr();
                        // read videoVo.playCountAndTime
                        videoVoPlayCountAndTime = videoVo.getPlayCountAndTime();
                        // read videoVo.commentNumStr
                        videoVoCommentNumStr = videoVo.getCommentNumStr();
                        // read videoVo.videoCountStr
                        videoVoVideoCountStr = videoVo.getVideoCountStr();
                        // read videoVo.isLike
                        videoVoIsLike = videoVo.isLike();
                        // read videoVo.description
                        videoVoDescription = videoVo.getDescription();
                    }
            }
            // read videoVo.uploader
            videoVoUploader = ((videoVo) != (null)) ? (videoVo.getUploader()) : (null);
            // Registers slot 1 again on every pass that has any bit set, so the listener follows
            // whichever uploader the current video holds. With a null video or uploader the value
            // is null, and the uploader fields stay null and 0.
            updateRegistration(1, videoVoUploader);

                if (videoVoUploader != null) {
                    // read videoVo.uploader.nickname
                    videoVoUploaderNickname = videoVoUploader.getNickname();
                    // read videoVo.uploader.followState
                    videoVoUploaderFollowState = videoVoUploader.getFollowState();
                    // read videoVo.uploader.certificateUrl
                    videoVoUploaderCertificateUrl = videoVoUploader.getCertificateUrl();
                    // read videoVo.uploader.avatar
                    videoVoUploaderAvatar = videoVoUploader.getAvatar();
                }
        }

        // Uploader views are written whenever any bit is set. loadFollowState receives 0 when
        // there is no uploader.
        if ((dirtyFlags & 0x7L) != 0) {

            com.mivarex.discovery.view.adapter.BindingAdapter.loadAvatar(this.ivAvatar, videoVoUploaderAvatar);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadCertificateFlag(this.ivCertificate, videoVoUploaderCertificateUrl);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadFollowState(this.qrbFollow, videoVoUploaderFollowState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, videoVoUploaderNickname);
        }
        // tvActionbarLikeNum is enabled exactly when isLike is true, the same flag that drives the
        // Lottie like animation. The description and the topic list go to showTopicSpan together.
        if ((dirtyFlags & 0x5L) != 0) {

            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, videoVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarComment, videoVoCommentNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarLikeNum, videoVoLikeNumStr);
            this.tvActionbarLikeNum.setEnabled(videoVoIsLike);
            com.mivarex.discovery.view.adapter.BindingAdapter.showTopicSpan(this.tvDesc, videoVoDescription, videoVoTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayCountTime, videoVoPlayCountAndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoCountStr, videoVoVideoCountStr);

        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
     * the first pass. Each read and write happens under this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

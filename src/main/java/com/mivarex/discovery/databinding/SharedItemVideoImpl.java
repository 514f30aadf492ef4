/*
 * Implements the video item binding: it locates the layout's views, watches one SelfVideoVo and
 * copies the video's fields into those views on each binding pass. A long of dirty flags records
 * what changed. setVideoVo and a whole-object change notice set bit 0x1, invalidateAll sets 0x2,
 * and each of them then requests a rebind. executeBindings reads the flags and clears them under
 * the object's lock, reads every getter once, and applies the values to the views. All access to
 * the flags goes through synchronized(this), so setters may run off the binding thread.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.SelfVideoVo;

public class SharedItemVideoImpl extends SharedItemVideo {
  /**
   * The layout includes no other binding layouts, so view mapping has no include entries to
   * resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the resource ids of views that carry no binding expression to fixed slots 13 to 20 of the
   * bindings array, after the tagged views in slots 0 to 12.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.gl_start, 13);
    sViewsWithIds.put(R.id.gl_end, 14);
    sViewsWithIds.put(R.id.area_video_detail, 15);
    sViewsWithIds.put(R.id.player_container, 16);
    sViewsWithIds.put(R.id.player_app_self, 17);
    sViewsWithIds.put(R.id.iv_actionbar_more, 18);
    // The view with this numeric resource id fills slot 19, which the constructor passes on as
    // tvActionbarShare.
    sViewsWithIds.put(2131297377, 19);
    sViewsWithIds.put(R.id.ll_actionbar_like_anim, 20);
  }

  public SharedItemVideoImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 21 slots, indices 0 to 20, which covers the 13 tagged views plus the 8
    // id-mapped ones above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private SharedItemVideoImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves one observable slot, index 0, for the video object. Each
    // bindings index must line up with the parent constructor's parameter order, for example slot
    // 0 is the root ConstraintLayout and slot 19 is the share text.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Group) bindings[15]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (android.widget.LinearLayout) bindings[20]
        , (com.mivarex.player.core.SharkVideoPlayer) bindings[17]
        , (androidx.cardview.widget.CardView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags that were used to find the bound views, so those tags are free again once
    // mapping is done.
    this.btnUnPublic.setTag(null);
    this.ivGameIcon.setTag(null);
    this.ivGameInfo.setTag(null);
    this.lavActionbarLikeAnim.setTag(null);
    this.shareContentParent.setTag(null);
    this.tvActionbarComment.setTag(null);
    this.tvActionbarLikeNum.setTag(null);
    this.tvPlayCount.setTag(null);
    this.tvPlayTotalTime.setTag(null);
    this.tvTimestamp.setTag(null);
    this.tvTitle.setTag(null);
    this.tvUploadSquare.setTag(null);
    this.tvVideoSize.setTag(null);
    // Stores this binding on the root view so a later bind on the same view can return it rather
    // than building a second one.
    setRootTag(root);
    // Forces a first full pass, so the views are set even if setVideoVo is never called; video
    // values then fall back to null, 0 and false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every pending flag with the single "rebind all" bit 0x2, which the 0x3 mask in
        // executeBindings still picks up.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left in the flags means executeBindings has not yet consumed a change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 28 is accepted. Any other id returns false, which lets a caller know that
    // this layout has no such variable.
    if (28 == variableId) {
      setVideoVo((SelfVideoVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoVo(@Nullable SelfVideoVo VideoVo) {
    // Registers the new object in observable slot 0 and drops the listener on the previous object,
    // so change notices from an old video no longer mark this binding dirty.
    updateRegistration(0, VideoVo);
    this.mVideoVo = VideoVo;
    synchronized(this) {
      // Bit 0x1 marks the video as changed. The OR keeps any other pending bit, such as 0x2 from
      // invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that property 28 changed, then schedules the pass that
    // applies the new values.
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed slot, so notices from any other slot are ignored and return
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeVideoVo((SelfVideoVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVideoVo(SelfVideoVo VideoVo, int fieldId) {
    // Field id 0 is the whole-object notice. Only that case marks the binding dirty; a notice for
    // one named property returns false and schedules nothing.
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
    // Copying the flags and zeroing them under one lock means any change that arrives during this
    // pass sets fresh bits and causes another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when mVideoVo is null: null text, visibility 0,
    // which is View.VISIBLE, and isLike false.
    java.lang.String videoVoVideoSize = null;
    java.lang.String videoVoGameName = null;
    int videoVoGameInfoVisibility = 0;
    java.lang.String videoVoLikeNumStr = null;
    java.util.List<com.mivarex.discovery.pojo.TopicVo> videoVoTopicList = null;
    java.lang.String videoVoPlayCount = null;
    java.lang.String videoVoDurationStr = null;
    java.lang.String videoVoCommentNumStr = null;
    java.lang.String videoVoIconUrl = null;
    boolean videoVoIsLike = false;
    java.lang.String videoVoDescription = null;
    com.mivarex.discovery.pojo.SelfVideoVo videoVo = mVideoVo;
    int videoVoOpenShareVisibility = 0;
    java.lang.String videoVoSharedDateStr = null;

    // Mask 0x3 covers both the video bit and the invalidate bit. For example, after setVideoVo the
    // flags are 0x1, and 0x1 & 0x3 is nonzero, so the getters run.
    if ((dirtyFlags & 0x3L) != 0) {



        if (videoVo != null) {
          // read videoVo.videoSize
          videoVoVideoSize = videoVo.getVideoSize();
          // read videoVo.gameName
          videoVoGameName = videoVo.getGameName();
          // read videoVo.gameInfoVisibility
          videoVoGameInfoVisibility = videoVo.getGameInfoVisibility();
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
          // read videoVo.iconUrl
          videoVoIconUrl = videoVo.getIconUrl();
          // read videoVo.isLike
          videoVoIsLike = videoVo.isLike();
          // read videoVo.description
          videoVoDescription = videoVo.getDescription();
          // read videoVo.openShareVisibility
          videoVoOpenShareVisibility = videoVo.getOpenShareVisibility();
          // read videoVo.sharedDateStr
          videoVoSharedDateStr = videoVo.getSharedDateStr();
        }
    }
    // The same mask guards the view updates, so a pass with no relevant bit set touches no view.
    if ((dirtyFlags & 0x3L) != 0) {

        this.btnUnPublic.setVisibility(videoVoOpenShareVisibility);
        this.ivGameIcon.setVisibility(videoVoGameInfoVisibility);
        // The icon and name share one visibility value, so they show or hide together, and the
        // same holds for btnUnPublic and tvUploadSquare with the share visibility.
        com.mivarex.discovery.view.adapter.BindingAdapter.loadGameInfoIcon(this.ivGameIcon, videoVoIconUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivGameInfo, videoVoGameName);
        this.ivGameInfo.setVisibility(videoVoGameInfoVisibility);
        // The like state drives both the animation and whether the like count is enabled, so the
        // two stay in step.
        com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, videoVoIsLike);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarComment, videoVoCommentNumStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarLikeNum, videoVoLikeNumStr);
        this.tvActionbarLikeNum.setEnabled(videoVoIsLike);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayCount, videoVoPlayCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayTotalTime, videoVoDurationStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimestamp, videoVoSharedDateStr);
        // The title is built from the description together with the topic list, rather than set as
        // plain text.
        com.mivarex.discovery.view.adapter.BindingAdapter.showTopicSpan(this.tvTitle, videoVoDescription, videoVoTopicList);
        this.tvUploadSquare.setVisibility(videoVoOpenShareVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoSize, videoVoVideoSize);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): videoVo
      flag 1 (0x2L): null
    flag mapping end*/
}

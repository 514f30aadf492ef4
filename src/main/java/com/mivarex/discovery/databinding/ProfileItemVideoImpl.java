/*
 * Copies fields of a SelfVideoVo and a GameInfoVo into the item's views. The setters and the
 * observable change callbacks set bits in mDirtyFlags and request a rebind: 0x1 for the video, 0x2
 * for the title and 0x4 for a full refresh. executeBindings takes a copy of the flags and clears
 * them under a lock, then writes only the views whose source is dirty. The constructor captures
 * the views by index from mapBindings, clears their binding tags and calls invalidateAll, so the
 * first pass fills every view.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ProfileItemVideoImpl extends ProfileItemVideo {
  /**
   * The layout includes no other layouts, so mapBindings gets null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 13 to 20 in the bindings array for views that have an id but no binding
   * expression; slots 0 to 12 hold views that carry expressions.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gl_start, 13);
    sViewsWithIds.put(R.id.gl_end, 14);
    sViewsWithIds.put(R.id.area_video_detail, 15);
    sViewsWithIds.put(R.id.fl_player_container, 16);
    sViewsWithIds.put(R.id.default_view, 17);
    sViewsWithIds.put(R.id.tv_actionbar_share, 18);
    sViewsWithIds.put(R.id.tv_actionbar_delete, 19);
    sViewsWithIds.put(R.id.ll_actionbar_like_anim, 20);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView12;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;

  public ProfileItemVideoImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the size of the bindings array, slots 0 through 20, and it must cover the highest
    // index used in sViewsWithIds and the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ProfileItemVideoImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 local fields are videoVo in slot 0 and titleVo in slot 1, which match the ids passed
    // to updateRegistration and the cases in onFieldChange.
    super(bindingComponent, root, 2
      , (android.view.View) bindings[15]
      , (com.mivarex.discovery.view.widget.VideoItemDefaultView) bindings[17]
      , (android.widget.FrameLayout) bindings[16]
      , (androidx.constraintlayout.widget.Guideline) bindings[14]
      , (androidx.constraintlayout.widget.Guideline) bindings[13]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[5]
      , (com.airbnb.lottie.LottieAnimationView) bindings[8]
      , (android.widget.LinearLayout) bindings[20]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    // The binding tags on these views are no longer needed once the views are captured in fields,
    // so they are cleared.
    this.ivCover.setTag(null);
    this.ivGameIcon.setTag(null);
    this.ivIcPlay.setTag(null);
    this.lavActionbarLikeAnim.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.tvActionbarComment.setTag(null);
    this.tvActionbarLikeNum.setTag(null);
    this.tvTimestamp.setTag(null);
    this.tvTitle.setTag(null);
    // Links the root view to this binding so a later bind call on the same view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x4 passes both masks used later (0x4 & 0x5 = 0x4 and 0x4 & 0x6
        // = 0x4), so the next pass rewrites every view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable ids: 5 = videoVo, 2 = titleVo
    if (5 == variableId) {
      setVideoVo((com.mivarex.discovery.pojo.SelfVideoVo) variable);
    }
    else if (2 == variableId) {
      setTitleVo((com.mivarex.discovery.pojo.GameInfoVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoVo(@Nullable com.mivarex.discovery.pojo.SelfVideoVo VideoVo) {
    // Moves the change listener from the previous video object to the new one, so changes to the
    // old object no longer mark this binding dirty.
    updateRegistration(0, VideoVo);
    this.mVideoVo = VideoVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 5 is the id of the videoVo variable, so observers of this binding learn that the variable
    // was replaced.
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setTitleVo(@Nullable com.mivarex.discovery.pojo.GameInfoVo TitleVo) {
    updateRegistration(1, TitleVo);
    this.mTitleVo = TitleVo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVideoVo((com.mivarex.discovery.pojo.SelfVideoVo) object, fieldId);
      case 1 :
        return onChangeTitleVo((com.mivarex.discovery.pojo.GameInfoVo) object, fieldId);
    }
    return false;
  }
  /**
   * Any fieldId other than 0 returns false and leaves the flags alone, so only whole-object
   * notifications cause a rebind.
   */
  private boolean onChangeVideoVo(com.mivarex.discovery.pojo.SelfVideoVo VideoVo, int fieldId) {
    // field id 0 means any property changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleVo(com.mivarex.discovery.pojo.GameInfoVo TitleVo, int fieldId) {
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
    // The flags are copied and zeroed inside the lock; a setter that runs during this pass sets
    // fresh bits and causes another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.discovery.pojo.SelfVideoVo videoVo = mVideoVo;
    com.mivarex.discovery.pojo.GameInfoVo titleVo = mTitleVo;
    java.lang.String videoVoPlayCount = null;
    java.lang.String videoVoDurationStr = null;
    java.lang.String videoVoDescription = null;
    java.lang.String titleVoIcon = null;
    java.lang.String videoVoVideoSize = null;
    java.lang.String videoVoLikeNumStr = null;
    boolean videoVoIsLike = false;
    // The default 0 equals View.VISIBLE. With a null videoVo, ivIcPlay becomes visible, the text
    // views get null and the like state is false.
    int videoVoShowIcon = 0;
    java.lang.String videoVoCommentNumStr = null;
    java.lang.String videoVoSharedDateStr = null;
    java.lang.String titleVoGameName = null;
    java.lang.String videoVoCoverKey = null;

    // 0x5 covers the video flag and the full refresh. Example: after setTitleVo alone the flags
    // are 0x2, 0x2 & 0x5 = 0, so no video field is read.
    if ((dirtyFlags & 0x5L) != 0) {



            if (videoVo != null) {
                // read videoVo.playCount
                videoVoPlayCount = videoVo.getPlayCount();
                // read videoVo.durationStr
                videoVoDurationStr = videoVo.getDurationStr();
                // read videoVo.description
                videoVoDescription = videoVo.getDescription();
                // read videoVo.videoSize
                videoVoVideoSize = videoVo.getVideoSize();
                // read videoVo.showIcon
                videoVoShowIcon = videoVo.getShowIcon();
                // read videoVo.commentNumStr
                videoVoCommentNumStr = videoVo.getCommentNumStr();
                // read videoVo.isLike
                videoVoIsLike = videoVo.isLike();
                // read videoVo.sharedDateStr
                videoVoSharedDateStr = videoVo.getSharedDateStr();
                // read videoVo.likeNumStr
                videoVoLikeNumStr = videoVo.getLikeNumStr();
                // read videoVo.coverKey
                videoVoCoverKey = videoVo.getCoverKey();
            }
    }
    // 0x6 covers the title flag and the full refresh; after setVideoVo alone the flags are 0x1,
    // and 0x1 & 0x6 = 0 skips the game fields.
    if ((dirtyFlags & 0x6L) != 0) {



            if (titleVo != null) {
                // read titleVo.icon
                titleVoIcon = titleVo.getIcon();
                // read titleVo.gameName
                titleVoGameName = titleVo.getGameName();
            }
    }
    // This repeats the earlier mask test so that every field is read before any view is written.
    if ((dirtyFlags & 0x5L) != 0) {

        com.mivarex.discovery.view.widget.BindingAdapter.loadVideoCover(this.ivCover, videoVoCoverKey);
        this.ivIcPlay.setVisibility(videoVoShowIcon);
        // isLike drives both the like animation and, further down, the color of the like count, so
        // both follow the same value.
        com.mivarex.discovery.view.widget.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, videoVoIsLike);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoVoVideoSize);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, videoVoPlayCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, videoVoDurationStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarComment, videoVoCommentNumStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarLikeNum, videoVoLikeNumStr);
        com.mivarex.discovery.view.widget.BindingAdapter.setLikeTextColor(this.tvActionbarLikeNum, videoVoIsLike);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimestamp, videoVoSharedDateStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, videoVoDescription);
    }
    // The game icon and name are updated only when the title is dirty; a null titleVo passes null
    // to both.
    if ((dirtyFlags & 0x6L) != 0) {

        com.mivarex.discovery.view.widget.BindingAdapter.loadGameInfoIcon(this.ivGameIcon, titleVoIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, titleVoGameName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): videoVo
      flag 1 (0x2L): titleVo
      flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a ForeignVo to the recommended-video row, putting the description in the title, the cover
 * key in the cover image and the uploader's nickname in the author text. It observes both the item
 * (slot 0) and its uploader (slot 1), so their property callbacks land in onFieldChange and set a
 * dirty bit; a true return leads to a rebind. executeBindings clears the flags in one step and
 * refreshes only the views whose bits are set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class RecommendVideoItemImpl extends RecommendVideoItem {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the divider has an ID without an expression, and it takes slot 4, after the root and
    // the three bound views.
    sViewsWithIds.put(R.id.line_bottom, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public RecommendVideoItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RecommendVideoItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are reserved: slot 0 for the item and slot 1 for its uploader.
    super(bindingComponent, root, 2
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.videoAuthor.setTag(null);
    this.videoCover.setTag(null);
    this.videoTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (20 == variableId) {
      setRecommendVideo((com.mivarex.discovery.pojo.ForeignVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRecommendVideo(@Nullable com.mivarex.discovery.pojo.ForeignVo RecommendVideo) {
    // Registering in slot 0 moves the observer from any previous item to this one, so changes to
    // the old item no longer reach onFieldChange.
    updateRegistration(0, RecommendVideo);
    this.mRecommendVideo = RecommendVideo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the updateRegistration calls: 0 comes from setRecommendVideo and 1
    // from executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeRecommendVideo((com.mivarex.discovery.pojo.ForeignVo) object, fieldId);
      case 1 :
        return onChangeRecommendVideoUploader((com.mivarex.discovery.pojo.CommonUserVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRecommendVideo(com.mivarex.discovery.pojo.ForeignVo RecommendVideo, int fieldId) {
    // Only fieldId 0 marks the item dirty; notifications for any other property id are ignored and
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRecommendVideoUploader(com.mivarex.discovery.pojo.CommonUserVo RecommendVideoUploader, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.discovery.pojo.ForeignVo recommendVideo = mRecommendVideo;
    java.lang.String recommendVideoDescription = null;
    com.mivarex.discovery.pojo.CommonUserVo recommendVideoUploader = null;
    java.lang.String recommendVideoUploaderNickname = null;
    java.lang.String recommendVideoCoverKey = null;

    if ((dirtyFlags & 0x7L) != 0) {


        // The title and cover depend only on the item, so they are read when bit 0x1 or the
        // invalidate-all bit 0x4 is set, but not on a bare uploader change (0x2).
        if ((dirtyFlags & 0x5L) != 0) {
                    if (recommendVideo != null) {
                        // read recommendVideo.description
                        recommendVideoDescription = recommendVideo.getDescription();
                        // read recommendVideo.coverKey
                        recommendVideoCoverKey = recommendVideo.getCoverKey();
                    }
        }
                // The uploader is read again on every pass that reaches here, because a new item
                // may carry a different uploader.
                if (recommendVideo != null) {
                    // read recommendVideo.uploader
                    recommendVideoUploader = recommendVideo.getUploader();
                }
                // Registering slot 1 again moves observation to the current uploader, or drops it
                // when the item or its uploader is null.
                updateRegistration(1, recommendVideoUploader);

                    if (recommendVideoUploader != null) {
                        // read recommendVideo.uploader.nickname
                        recommendVideoUploaderNickname = recommendVideoUploader.getNickname();
                    }
    }
    // Example: an uploader notification sets only 0x2. Since 0x2 & 0x7 is non-zero, the author
    // text updates; since 0x2 & 0x5 is zero, the cover and title stay as they are.
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoAuthor, recommendVideoUploaderNickname);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.videoCover, recommendVideoCoverKey);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, recommendVideoDescription);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): recommendVideo
      flag 1 (0x2L): recommendVideo.uploader
      flag 2 (0x4L): null
    flag mapping end*/
}

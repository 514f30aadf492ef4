/*
 * Implements the clip item binding: it finds the layout's views, watches one MomentItemVo.VideoVo
 * and writes its values into the views during each pass. Three bound views have no public field
 * and are kept in private mboundView fields. Dirty bits record what changed: 0x1 for the clip and
 * 0x2 for a full invalidate. The setter and whole-object notices set bits and request a rebind,
 * and executeBindings consumes the bits under the object's lock.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo;

public class SharkTimeItemImpl extends SharkTimeItem {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the split icon lacks a binding expression, so it alone is found by id, in slot 8 after
   * the tagged slots 0 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_btn_split, 8);
  }
  /**
   * These views are bound from the clip but exposed through no public field, so they are read from
   * the bindings array here.
   */
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final ImageView mboundView4;
  @NonNull
  private final TextView mboundView5;

  public SharkTimeItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, 0 to 8: eight tagged views plus the split icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SharkTimeItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices must follow the parent constructor's parameter order, with slot 0 as the root
    // ConstraintLayout.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags once the views are found.
    this.btnSharktimeSave.setTag(null);
    this.btnSharktimeShare.setTag(null);
    this.clItemContainer.setTag(null);
    this.ivVideoCover.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.tvSharktimeTitleAlbum.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the pending flags to just the full-rebind bit.
        mDirtyFlags = 0x2L;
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
    // Variable id 28 is the only one accepted; any other id returns false.
    if (28 == variableId) {
      setVideoVo((MomentItemVo.VideoVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoVo(@Nullable MomentItemVo.VideoVo VideoVo) {
    // Moves the observer in slot 0 to the new clip, so notices from the old clip stop marking this
    // binding dirty.
    updateRegistration(0, VideoVo);
    this.mVideoVo = VideoVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVideoVo((MomentItemVo.VideoVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVideoVo(MomentItemVo.VideoVo VideoVo, int fieldId) {
    // Only the whole-object notice, field id 0, causes a rebind.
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
    // Reads and clears the flags atomically, so a change during the pass schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String videoVoSaveBtnText = null;
    com.mivarex.discovery.record.protocol.RecordEnum.VideoType videoVoVideoType = null;
    java.lang.String videoVoItemDesc = null;
    int videoVoPlayBtnVisibility = 0;
    boolean videoVoIsVideo = false;
    boolean videoVoIsSaved = false;
    java.lang.String videoVoCoverPath = null;
    java.lang.String videoVoLabel = null;
    int videoVoDescBtnVisibility = 0;
    com.mivarex.discovery.pojo.MomentItemVo.VideoVo videoVo = mVideoVo;

    // Computed from isSaved even when the clip is null. With a null clip isSaved stays false, so
    // this becomes true and the save button is enabled.
    boolean videoVoIsSavedNot = false;

    // The 0x3 mask picks up either the clip bit or the invalidate bit.
    if ((dirtyFlags & 0x3L) != 0) {



        if (videoVo != null) {
          // read videoVo.saveBtnText
          videoVoSaveBtnText = videoVo.getSaveBtnText();
          // read videoVo.videoType
          videoVoVideoType = videoVo.getVideoType();
          // read videoVo.playBtnVisibility
          videoVoPlayBtnVisibility = videoVo.getPlayBtnVisibility();
          // read videoVo.isVideo()
          videoVoIsVideo = videoVo.isVideo();
          // read videoVo.isSaved()
          videoVoIsSaved = videoVo.isSaved();
          // read videoVo.coverPath
          videoVoCoverPath = videoVo.getCoverPath();
          // read videoVo.itemDesc
          videoVoItemDesc = videoVo.getItemDesc();
          // read videoVo.label
          videoVoLabel = videoVo.getLabel();
          // read videoVo.descBtnVisibility
          videoVoDescBtnVisibility = videoVo.getDescBtnVisibility();
        }


        // read !videoVo.isSaved()
        videoVoIsSavedNot = !videoVoIsSaved;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The save button is enabled only while the clip is not saved, and share is enabled only
        // when it is a video.
        this.btnSharktimeSave.setEnabled(videoVoIsSavedNot);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSharktimeSave, videoVoSaveBtnText);
        this.btnSharktimeShare.setEnabled(videoVoIsVideo);
        com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.ivVideoCover, videoVoCoverPath);
        // The video type picks both the item background and the title's drawable through static
        // helpers on VideoVo.
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo.setSharkTimeItemBg(this.mboundView1, videoVoVideoType);
        this.mboundView4.setVisibility(videoVoPlayBtnVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, videoVoItemDesc);
        this.mboundView5.setVisibility(videoVoDescBtnVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSharktimeTitleAlbum, videoVoLabel);
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo.setDrawable(this.tvSharktimeTitleAlbum, videoVoVideoType);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): videoVo
      flag 1 (0x2L): null
    flag mapping end*/
}

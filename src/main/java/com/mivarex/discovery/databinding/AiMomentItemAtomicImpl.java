/*
 * Copies a VideoVo onto the moment item views: its label, duration, cover path, video type and
 * several visibility values. setVideoVo, invalidateAll and onChangeVideoVo only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * instance lock. If either tracked bit was set, it reads every VideoVo getter and pushes all
 * values to the views at once.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo.VideoVo;
import com.mivarex.discovery.record.protocol.RecordEnum;

public class AiMomentItemAtomicImpl extends AiMomentItemAtomic {
  /**
   * With no included layouts, mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the four guideline ids to slots 6 to 9 of the bindings array. The views in slots 0 to 5
   * are located without these ids.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gl_start, 6);
    sViewsWithIds.put(R.id.gl_end, 7);
    sViewsWithIds.put(R.id.gl_top, 8);
    sViewsWithIds.put(R.id.gl_bottom, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.ImageView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;

  public AiMomentItemAtomicImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree into a 10-slot array, one slot per view this binding holds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AiMomentItemAtomicImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves local field 0 for the VideoVo. The slots are passed in the
    // parent constructor's parameter order, so, for example, bindings[9] becomes glBottom and
    // bindings[1] becomes ivCover.
    super(bindingComponent, root, 1
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the tags on the bound views once the views have been mapped.
    this.btnUnPublic.setTag(null);
    this.ivCover.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll schedules the first full
    // bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so any earlier bits are replaced by flag 1 alone.
        // executeBindings tests the mask 0x3, so this bit forces the same full bind as a new
        // videoVo.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The check stays true from construction or any invalidation until executeBindings has
      // zeroed the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than 20, so callers can tell this binding does not own that
    // variable.
    boolean variableSet = true;
    // 20 is the binding id of the videoVo variable
    if (20 == variableId) {
      setVideoVo((VideoVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoVo(@Nullable VideoVo videoVo) {
    // Moves the change listener from the previous object to this one as local field 0, which is
    // how onFieldChange later hears about it.
    updateRegistration(0, videoVo);
    this.mVideoVo = videoVo;
    synchronized(this) {
      // The bit is set under the lock because executeBindings reads and clears the flags there.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that property 20 changed, then schedules executeBindings.
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the VideoVo, is tracked, so any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeVideoVo((VideoVo) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object notice, fieldId 0, marks videoVo dirty and returns true. A notice for a
   * single property returns false and leaves the views as they are.
   */
  private boolean onChangeVideoVo(VideoVo videoVo, int fieldId) {
    // 0 means that every property of the object may have changed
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
    // Copies and clears the flags in one locked step. A change that arrives while the views are
    // being updated sets a new bit and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VideoVo videoVo = mVideoVo;
    java.lang.String videoVoDurationStr = null;
    RecordEnum.VideoType videoVoVideoType = null;
    // The visibility locals start at 0, which equals View.VISIBLE. With a null videoVo every view
    // is therefore made visible, and the label, duration, cover path and type are passed as null.
    int videoVoCutIconVisibility = 0;
    int videoVoRootVisibility = 0;
    int videoVoCloudIconVisibility = 0;
    int videoVoAlbumIconVisibility = 0;
    int videoVoCoverVisibility = 0;
    java.lang.String videoVoCoverPath = null;
    java.lang.String videoVoLabel = null;

    // Mask 0x3 covers flag 0 (videoVo) and flag 1 (invalidateAll). For example, after setVideoVo
    // the flags hold at least 0x1, and 0x1 & 0x3 is 1, so every getter is read.
    if ((dirtyFlags & 0x3L) != 0) {



                if (videoVo != null) {
                    // read videoVo.durationStr
                    videoVoDurationStr = videoVo.getDurationStr();
                    // read videoVo.videoType
                    videoVoVideoType = videoVo.getVideoType();
                    // read videoVo.cutIconVisibility
                    videoVoCutIconVisibility = videoVo.getCutIconVisibility();
                    // read videoVo.rootVisibility
                    videoVoRootVisibility = videoVo.getRootVisibility();
                    // read videoVo.cloudIconVisibility
                    videoVoCloudIconVisibility = videoVo.getCloudIconVisibility();
                    // read videoVo.albumIconVisibility
                    videoVoAlbumIconVisibility = videoVo.getAlbumIconVisibility();
                    // read videoVo.coverVisibility
                    videoVoCoverVisibility = videoVo.getCoverVisibility();
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.label
                    videoVoLabel = videoVo.getLabel();
                }
    }
    // This is the same mask as above, so the views are written exactly when the values were just
    // read.
    if ((dirtyFlags & 0x3L) != 0) {

      this.btnUnPublic.setVisibility(videoVoCutIconVisibility);
      this.ivCover.setVisibility(videoVoCoverVisibility);
      // The cover path goes to the app's loadVideoCover adapter together with the image view, not
      // to a plain image setter.
      com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.ivCover, videoVoCoverPath);
      this.mboundView0.setVisibility(videoVoRootVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoVoLabel);
      this.mboundView2.setVisibility(videoVoAlbumIconVisibility);
      // Passes the video type and the label text view to VideoVo's static setDrawable.
      com.mivarex.discovery.pojo.MomentItemVo.VideoVo.setDrawable(this.mboundView2, videoVoVideoType);
      this.mboundView4.setVisibility(videoVoCloudIconVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, videoVoDurationStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): videoVo
      flag 1 (0x2L): null
    flag mapping end*/
}

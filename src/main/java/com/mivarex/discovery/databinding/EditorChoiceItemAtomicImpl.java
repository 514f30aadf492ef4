/*
 * Concrete binding that pushes one EditorVideoItemVo.VideoVo into the choice item layout. The
 * constructor resolves nine views into a slot array, stores them, clears their tags and marks
 * everything dirty. setVideoVo and change callbacks from the observed video set bit 0 of
 * mDirtyFlags; executeBindings later takes and clears the flags under the lock, reads each getter
 * of the video once and applies the results to the cover, the button and two text views. The flags
 * are touched both by setters and by the rebind pass, which is why each access is synchronized on
 * this.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class EditorChoiceItemAtomicImpl extends EditorChoiceItemAtomic {

  /**
   * No included layouts, so mapBindings has nothing to resolve through include tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding-array slots; slots 5 to 8 here match the guideline casts in the
   * private constructor, while slots 0 to 4 are the views whose tags are cleared there.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gl_start, 5);
    sViewsWithIds.put(R.id.gl_end, 6);
    sViewsWithIds.put(R.id.gl_top, 7);
    sViewsWithIds.put(R.id.gl_bottom, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView4;

  public EditorChoiceItemAtomicImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the size of the bindings array: slots 0 to 4 plus the four guidelines listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private EditorChoiceItemAtomicImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, for the single observable video; each cast must match the
    // view that sits at that slot, or construction fails with a ClassCastException.
    super(bindingComponent, root, 1
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the tags mapBindings used to locate these views once they are held in fields.
    this.btnUnPublic.setTag(null);
    this.ivCover.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    // Links the root view to this binding so a later bind() on it returns this instance.
    setRootTag(root);
    // Marks everything dirty so the first pass fills every view, even before a video is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 forces a full pass without any variable change; executeBindings tests 0x3, so
      // either bit leads to the same full update.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the all-ones initial flags, means a pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 28 is the binding variable id for videoVo; any other id returns false so the caller knows
    // this binding did not take it.
    if (28 == variableId) {
      setVideoVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVideoVo(@Nullable com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo VideoVo) {
    // Observes the new video under local field 0 and drops the listener on the previous one, so
    // onFieldChange receives its callbacks.
    updateRegistration(0, VideoVo);
    this.mVideoVo = VideoVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that videoVo changed, then schedules executeBindings
    // instead of running it inline.
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 is ever registered here, so every other id returns false.
        return onChangeVideoVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVideoVo(com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo VideoVo, int fieldId) {
    // fieldId 0 means the whole object changed and marks the binding dirty; a notification for any
    // single property returns false and triggers no rebind.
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
    synchronized(this) {
      // Taking and resetting the flags inside the lock means a change that lands while views are
      // being written sets them again and produces another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field declaration
    java.lang.String videoVoLabel = null;
    java.lang.String videoVoCoverPath = null;
    java.lang.String videoVoItemDesc = null;
    com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo videoVo = mVideoVo;
    int videoVoCoverVisibility = 0;
    int videoVoCutIconVisibility = 0;
    int videoVoDescBtnVisibility = 0;
    com.mivarex.discovery.record.protocol.RecordEnum.VideoType videoVoVideoType = null;
    int videoVoAlbumIconVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null video every local keeps its default: null strings, visibility 0, which is
        // View.VISIBLE, and a null video type.
        if (videoVo != null) {
          // read videoVo.label
          videoVoLabel = videoVo.getLabel();
          // read videoVo.coverPath
          videoVoCoverPath = videoVo.getCoverPath();
          // read videoVo.itemDesc
          videoVoItemDesc = videoVo.getItemDesc();
          // read videoVo.coverVisibility
          videoVoCoverVisibility = videoVo.getCoverVisibility();
          // read videoVo.cutIconVisibility
          videoVoCutIconVisibility = videoVo.getCutIconVisibility();
          // read videoVo.descBtnVisibility
          videoVoDescBtnVisibility = videoVo.getDescBtnVisibility();
          // read videoVo.videoType
          videoVoVideoType = videoVo.getVideoType();
          // read videoVo.albumIconVisibility
          videoVoAlbumIconVisibility = videoVo.getAlbumIconVisibility();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The button's visibility is driven by cutIconVisibility from the video.
      this.btnUnPublic.setVisibility(videoVoCutIconVisibility);
      this.ivCover.setVisibility(videoVoCoverVisibility);
      // Loads the cover through the app's adapter with 12 as its corner argument; the thumbnail in
      // EditorChoiceVideoImpl passes 4.
      com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCoverCorners(this.ivCover, videoVoCoverPath, 12);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoVoLabel);
      this.mboundView2.setVisibility(videoVoAlbumIconVisibility);
      // The label view's drawable is chosen from the video type by a static helper on
      // MomentItemVo.VideoVo, after its text and visibility are set.
      com.mivarex.discovery.pojo.MomentItemVo.VideoVo.setDrawable(this.mboundView2, videoVoVideoType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, videoVoItemDesc);
      this.mboundView4.setVisibility(videoVoDescBtnVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): videoVo
      flag 1 (0x2L): null
    flag mapping end*/
}

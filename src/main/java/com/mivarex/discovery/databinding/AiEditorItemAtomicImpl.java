/*
 * Binds a VideoVo to one atomic editor item: its cover image, check state, label, duration and two
 * "can not check" markers. Setters and change callbacks OR a bit into mDirtyFlags and ask for a
 * rebind. executeBindings later copies the flags and zeroes them under the instance lock. If the
 * VideoVo bit or the initial bit is set, it reads every VideoVo getter once and pushes the values
 * into the views. The views come by index from the array that mapBindings fills from the layout.
 * onFieldChange maps slot 0 to the VideoVo and slot 1 to the VideoItemVo.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AiEditorItemAtomicImpl extends AiEditorItemAtomic {
  /**
   * Both are null, so there are no included layouts and no ID map; every view in the bindings
   * array is found by its binding tag.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * These views are bound in executeBindings but are not exposed as public fields.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that was passed to updateRegistration for the object that reported
    // the change.
    switch (localFieldId) {
      case 0 :
        return onChangeVideoVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo) object, fieldId);
      case 1 :
        return onChangeItemVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVideoVo(com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo VideoVo, int fieldId) {
    // Only fieldId 0, meaning the whole object changed, marks the value dirty. Any other property
    // ID returns false, so no rebind is requested.
    switch (fieldId) {
      // whole object changed
      case 0: {
        synchronized(this) {
            // Bit 0x1 marks the VideoVo as dirty.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemVo(com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo ItemVo, int fieldId) {
    switch (fieldId) {
      // whole object changed
      case 0: {
        synchronized(this) {
            // Bit 0x2 marks the VideoItemVo as dirty.
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  public AiEditorItemAtomicImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and returns 7 slots. Index 0 is the root, and the tagged views
    // sit at the indexes that are cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AiEditorItemAtomicImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable slots. Indexes 4, 5, 6 and 1 give the checkbox, the two
    // markers and the cover.
    super(bindingComponent, root, 2
      , (android.widget.CheckBox) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[1]
      );
    // Clears the binding tags that mapBindings used to find each view.
    this.editorItemCheck.setTag(null);
    this.ivCanNotCheck.setTag(null);
    this.ivCanNotCheckCover.setTag(null);
    this.ivCover.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Stores this binding on the root, so the binding already attached to that view can be found
    // later.
    setRootTag(root);
    // Sets only the initial bit 0x4, so the first executeBindings fills the views even before any
    // VideoVo is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses assignment rather than OR. Other pending bits can be dropped because 0x4 alone
        // already makes executeBindings refresh every view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the initial 0x4.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any ID this layout does not declare, so a generic caller can tell whether
    // the variable applied.
    boolean variableSet = true;
    // 28: videoVo
    if (28 == variableId) {
      setVideoVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo) variable);
    }
    // 17: itemVo
    else if (17 == variableId) {
      setItemVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVideoVo(@Nullable com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo VideoVo) {
    // Moves the change listener in slot 0 from the old value to the new one; a null value simply
    // unregisters.
    updateRegistration(0, VideoVo);
    this.mVideoVo = VideoVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear about property 28 before the rebind is scheduled.
    notifyPropertyChanged(28);
    // requestRebind merges with other pending requests, so several setter calls before the next
    // frame lead to one executeBindings.
    super.requestRebind();
  }
  @Override
  public void setItemVo(@Nullable com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo ItemVo) {
    this.mItemVo = ItemVo;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a setter that runs during binding sets
      // fresh bits for the next pass, and those bits are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null videoVo these defaults apply: unchecked, not checkable (so both markers are
    // VISIBLE), cover visibility 0 (VISIBLE), and null text that empties the label and duration.
    boolean videoVoCanChecked = false;
    java.lang.String videoVoCoverPath = null;
    java.lang.String videoVoLabel = null;
    int videoVoAlbumIconVisibility = 0;
    java.lang.String videoVoDurationStr = null;
    // Reading the field once into a local makes every value below come from the same object, even
    // if the setter runs again.
    com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo videoVo = mVideoVo;
    int videoVoVisibility = 0;
    int videoVoCheckBoxStatusVisibility = 0;
    boolean videoVoChecked = false;

    // 0x5 combines the VideoVo bit 0x1 with the initial bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {



        if (videoVo != null) {
          // read VideoVo.AlbumIconVisibility
          videoVoAlbumIconVisibility = videoVo.getAlbumIconVisibility();
          // read VideoVo.coverPath
          videoVoCoverPath = videoVo.getCoverPath();
          // read VideoVo.canChecked
          videoVoCanChecked = videoVo.getCanChecked();
          // read VideoVo.label
          videoVoLabel = videoVo.getLabel();
          // read VideoVo.visibility
          videoVoVisibility = videoVo.getCoverVisibility();
          // read VideoVo.checked
          videoVoChecked = videoVo.getChecked();
          // read VideoVo.durationStr
          videoVoDurationStr = videoVo.getDurationStr();
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(videoVoCanChecked) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // the "can not check" marks are hidden when the item can be checked
        videoVoCheckBoxStatusVisibility = videoVoCanChecked ? View.GONE : View.VISIBLE;
    }
    // Every view is written from the same snapshot. For example, canChecked true sets both markers
    // to GONE, while the checkbox follows checked.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.editorItemCheck, videoVoChecked);
        this.ivCanNotCheck.setVisibility(videoVoCheckBoxStatusVisibility);
        this.ivCanNotCheckCover.setVisibility(videoVoCheckBoxStatusVisibility);
        this.ivCover.setVisibility(videoVoVisibility);
        // The cover is loaded from its path through the app's own binding adapter, with a corner
        // value of 4.
        com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCoverCorners(this.ivCover, videoVoCoverPath, 4);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoVoLabel);
        // The label's visibility follows getAlbumIconVisibility rather than a label property.
        this.mboundView2.setVisibility(videoVoAlbumIconVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoVoDurationStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

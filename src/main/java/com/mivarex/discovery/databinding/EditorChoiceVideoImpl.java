/*
 * Concrete binding that shows one VideoVo as a rounded thumbnail and a duration text. The
 * constructor fills four slots, stores the views, clears their tags and marks everything dirty.
 * setVo and change callbacks from the observed video set bit 0 of mDirtyFlags, and executeBindings
 * takes and clears the flags under the lock, reads the cover path and cut duration string, then
 * writes them to the thumbnail and the text view. The delete view is only held as a field and is
 * not written here.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class EditorChoiceVideoImpl extends EditorChoiceVideo {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the delete view is found by id, at slot 3; the thumbnail, root and text view sit at slots
   * 1, 0 and 2.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_delete, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public EditorChoiceVideoImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: root, thumbnail, duration text and delete view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EditorChoiceVideoImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes btnDelete and slot 1 the thumbnail, in the order the superclass constructor
    // expects.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    this.ivEditerVideoThumb.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Links the root to this binding so a later bind() on it returns this instance.
    setRootTag(root);
    // Marks all bindings dirty so the first pass runs even with no video set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 forces a full pass; executeBindings tests 0x3, so it has the same effect as a change
      // to vo.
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
    // 29 is the id of the vo variable; other ids return false.
    if (29 == variableId) {
      setVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo Vo) {
    // Moves the change listener from the previous video to the new one under local field 0.
    updateRegistration(0, Vo);
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers first, then schedules the pass rather than running it now.
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVo(com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo Vo, int fieldId) {
    // fieldId 0 means the whole object changed; single-property notifications return false and
    // trigger no rebind.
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
      // Snapshot and reset under the lock, so a change arriving mid-pass sets the flags again and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field declaration
    java.lang.String voCoverPath = null;
    java.lang.String voCutDurationStr = null;
    com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo vo = mVo;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null vo leaves both strings null, so the text is cleared and the loader receives a
        // null path.
        if (vo != null) {
          // read vo.coverPath
          voCoverPath = vo.getCoverPath();
          // read vo.CutDurationStr
          voCutDurationStr = vo.getCutDurationStr();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Corner argument 4 here, against 12 for the cover in EditorChoiceItemAtomicImpl.
      com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCoverCorners(this.ivEditerVideoThumb, voCoverPath, 4);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voCutDurationStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vo
      flag 1 (0x2L): null
    flag mapping end*/
}

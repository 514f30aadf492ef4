/*
 * Binds a VideoItemVo to the vertical editor group. It fills the game time and the video count,
 * and sets the select-all button's text to one of two strings depending on whether the item is
 * checked. setItemVo registers the item in observable slot 0, sets dirty bit 0x1 and requests a
 * rebind. executeBindings copies and clears the flags under the lock. If bit 0x1 or the initial
 * bit 0x2 is set, it reads the item once and writes the three text views. The icon and the
 * RecyclerView are exposed to callers but not written here.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

@SuppressWarnings("ALL")
public class AiEditorItemImpl extends AiEditorItem {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have IDs but no bound expressions get fixed array slots: the icon goes to 4 and the
   * RecyclerView to 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_game_icon, 4);
    sViewsWithIds.put(R.id.rv_item_vertical_container, 5);
  }

  /**
   * These views are bound in executeBindings but are not exposed as public fields.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable slot; any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeItemVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemVo(com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo ItemVo, int fieldId) {
    // Only the whole-object notification, fieldId 0, marks the item dirty. Single-property
    // notifications return false and cause no rebind.
    switch (fieldId) {
      // whole object changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public AiEditorItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 6 slots: 0 is the root, 1 and 2 the text views, 3 the button, and 4 and 5 come
    // from the ID map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AiEditorItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the observable slot count. Indexes 3, 4 and 5 give the button, the icon and the
    // RecyclerView.
    super(bindingComponent, root, 1
      , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      );
    // Clears the binding tags on the views that mapBindings found by tag.
    this.btnSelectAll.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the flags to the initial bit 0x2 alone, which executeBindings handles the same
        // way as an item change.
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
    // 17: itemVo
    if (17 == variableId) {
      setItemVo((com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItemVo(@Nullable com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo ItemVo) {
    // Moves the listener in slot 0 from the old item to the new one, so a later whole-object
    // change on the new item marks it dirty.
    updateRegistration(0, ItemVo);
    this.mItemVo = ItemVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear about property 17 before the rebind runs.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock so that bits set by a concurrent setter
      // survive for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null item, checked stays false, so the button shows editor_video_choice_all and both
    // text views are emptied.
    java.lang.String videoVoCountStr = null;
    java.lang.String itemVoGameTime = null;
    com.mivarex.discovery.pojo.EditorVideoItemVo.VideoItemVo itemVo = mItemVo;
    int itemVoCheckedViewBtnTextRes = 0;
    boolean itemVoCheckedBoolean = false;
    java.lang.String itemVoCheckedViewBtnText = null;

    if ((dirtyFlags & 0x3L) != 0) {


        if (itemVo != null) {
          // read VideoItemVo.checked
          itemVoCheckedBoolean = itemVo.getChecked();
          // read VideoItemVo.videoCountStr
          videoVoCountStr = itemVo.getVideoCountStr();
          // read VideoItemVo.gameTime
          itemVoGameTime = itemVo.getGameTime();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemVoCheckedBoolean) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

      if((dirtyFlags & 0x3L) != 0) {
        if(itemVoCheckedBoolean) {
            itemVoCheckedViewBtnTextRes = R.string.editor_video_cancle_all;
        }
        else {
            itemVoCheckedViewBtnTextRes = R.string.editor_video_choice_all;
        }
        // The string is resolved through the button's own Resources, so it follows that view's
        // context configuration.
        itemVoCheckedViewBtnText = this.btnSelectAll.getResources().getString(itemVoCheckedViewBtnTextRes);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // All three text views are set together from one snapshot of the item.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSelectAll, itemVoCheckedViewBtnText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemVoGameTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoVoCountStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemVo
      flag 1 (0x2L): null
      flag 2 (0x4L): itemVo.checked is false: editor_video_choice_all
      flag 3 (0x8L): itemVo.checked is true: editor_video_cancle_all
    flag mapping end*/
}

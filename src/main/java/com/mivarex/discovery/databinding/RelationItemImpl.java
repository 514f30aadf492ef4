/*
 * Shows a CommonUserVo in a relation row: the avatar value goes to the avatar image, the nickname
 * to a text view without a public field, and the follow state to the follow text view. setUserVo
 * registers the user for observation in slot 0, so notifications that reach onChangeUserVo mark it
 * dirty just as setUserVo does. executeBindings then snapshots and clears the flags and rewrites
 * all three views together.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelationItemImpl extends RelationItem {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Because no views have IDs without expressions, the four binding slots are exactly the root,
   * the avatar, the nickname text and the follow view.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final TextView mboundView2;

  public RelationItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RelationItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.clContainer.setTag(null);
    this.ivAvatar.setTag(null);
    // The nickname text view has no public field; it is kept here so executeBindings can set it.
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.qrbFollow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the invalidate-all bit; either 0x1 or 0x2 passes the 0x3 check in
        // executeBindings.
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
    if (25 == variableId) {
      setUserVo((com.mivarex.discovery.pojo.CommonUserVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserVo(@Nullable com.mivarex.discovery.pojo.CommonUserVo UserVo) {
    // Moves observation from any earlier user to this one before storing it.
    updateRegistration(0, UserVo);
    this.mUserVo = UserVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUserVo((com.mivarex.discovery.pojo.CommonUserVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserVo(com.mivarex.discovery.pojo.CommonUserVo UserVo, int fieldId) {
    // Only fieldId 0 counts as a change; other property ids return false and leave the flags
    // alone.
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
    // Defaults to 0, so a null user passes follow state 0 to loadFollowStateThorough, along with a
    // null avatar and nickname.
    int userVoFollowState = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mivarex.discovery.pojo.CommonUserVo userVo = mUserVo;
    java.lang.String userVoNickname = null;
    java.lang.String userVoAvatar = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // All three values are read together, so any change to the user refreshes every view.
        if (userVo != null) {
            // read userVo.nickname
            userVoNickname = userVo.getNickname();
            // read userVo.followState
            userVoFollowState = userVo.getFollowState();
            // read userVo.avatar
            userVoAvatar = userVo.getAvatar();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.mivarex.discovery.view.adapter.BindingAdapter.loadAvatar(this.ivAvatar, userVoAvatar);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userVoNickname);
        com.mivarex.discovery.view.adapter.BindingAdapter.loadFollowStateThorough(this.qrbFollow, userVoFollowState);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userVo
      flag 1 (0x2L): null
    flag mapping end*/
}

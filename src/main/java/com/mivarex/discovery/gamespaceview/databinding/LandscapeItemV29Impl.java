/*
 * Binding used when the landscape video item was inflated from the API-29 resource folder;
 * DataBinderMapperImpl picks it when the root tag is layout-v29/game_space_item_video_view_0. Its
 * view slots, dirty-flag bits and like-animation binding match LandscapeItemImpl: the constructor
 * locates 13 views and invalidates everything, and each rebind feeds landscapeVo.isLike() into the
 * Lottie view through GameSpaceBindingAdapter.
 */
package com.mivarex.discovery.gamespaceview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.gamespaceview.BR;
import com.mivarex.discovery.gamespaceview.R;
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo;
import com.mivarex.discovery.gamespaceview.utils.GameSpaceBindingAdapter;
import com.mivarex.player.core.LandScapePlayer;

public class LandscapeItemV29Impl extends LandscapeItem {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the view's slot in the array from mapBindings; slots 0 (root) and 1 (like
    // animation) are absent, so numbering starts at 2.
    sViewsWithIds.put(R.id.player_landscape_item, 2);
    sViewsWithIds.put(R.id.rl_landscape_item_info, 3);
    sViewsWithIds.put(R.id.guide_left, 4);
    sViewsWithIds.put(R.id.guide_right, 5);
    sViewsWithIds.put(R.id.layout_landscape_share, 6);
    sViewsWithIds.put(R.id.iv_landscape_item_share, 7);
    sViewsWithIds.put(R.id.iv_landscape_item_user_avatar, 8);
    sViewsWithIds.put(R.id.tv_landscape_item_nickname, 9);
    sViewsWithIds.put(R.id.tv_landscape_item_follow, 10);
    sViewsWithIds.put(R.id.tv_landscape_item_title, 11);
    sViewsWithIds.put(R.id.iv_full_screen, 12);
  }

  /**
   * Bit 0x1 means landscapeVo changed and 0x2 a full invalidation; the initial -1 sets all bits,
   * so the binding counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public LandscapeItemV29Impl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LandscapeItemV29Impl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 sizes the observed-field table for landscapeVo; the casts follow the slot numbers,
    // e.g. bindings[12] is the full-screen icon and bindings[2] the player.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[0]
        , (View) bindings[4]
        , (View) bindings[5]
        , (ImageView) bindings[12]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (LottieAnimationView) bindings[1]
        , (FrameLayout) bindings[6]
        , (LandScapePlayer) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        );
    this.flLandscapeContainerItem.setTag(null);
    this.lavLandscapeItemLike.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, dropping a pending 0x1; nothing is lost because
        // executeBindings tests both bits with the same 0x3 mask.
        mDirtyFlags = 2;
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
    if (BR.landscapeVo == variableId) {
      setLandscapeVo((GameSpaceLandscapeVideoVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLandscapeVo(@Nullable GameSpaceLandscapeVideoVo LandscapeVo) {
    // Registering before storing keeps slot 0 observing the same object that mLandscapeVo holds.
    updateRegistration(0, LandscapeVo);
    this.mLandscapeVo = LandscapeVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.landscapeVo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLandscapeVo((com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLandscapeVo(GameSpaceLandscapeVideoVo LandscapeVo, int fieldId) {
    if (fieldId == BR._all) {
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
      // Reading and zeroing under one lock means a concurrent setter's bit survives for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GameSpaceLandscapeVideoVo landscapeVo = mLandscapeVo;
    boolean landscapeVoIsLike = false;

    // Example: flags of 1 after a setter give 1 & 3 = 1, so isLike() is read; with landscapeVo
    // null the animation is bound with false.
    if ((dirtyFlags & 0x3L) != 0) {
                if (landscapeVo != null) {
                    // read landscapeVo.isLike
                    landscapeVoIsLike = landscapeVo.isLike();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        GameSpaceBindingAdapter.gameSpaceloadLikeAnim(this.lavLandscapeItemLike, landscapeVoIsLike);
    }
}
}

/*
 * Fills the game promote layout from a GamePromoteVo: icon, rating, name, subtitle, category and a
 * description that appears only for one status value. setGameInfo and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings then copies and clears those bits under the
 * instance lock, reads the object's values once and pushes them to the views through binding
 * adapters. A null GamePromoteVo still binds, producing null texts, rating 0 and a hidden
 * description.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.GamePromoteVo;
import com.mivarex.discovery.view.adapter.BindingAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class GamePromoteBindingImpl extends GamePromoteBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the button is registered by id, into slot 7; slots 1 to 6 hold the views that
    // executeBindings writes to.
    sViewsWithIds.put(R.id.btn_confirm, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a new gameInfo and bit 0x2 a full invalidation; binding runs when either bit of
   * mask 0x3 is set.
   */
  private long mDirtyFlags = -1;

  public GamePromoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private GamePromoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (QMUIRoundButton) bindings[7]
        , (RatingBar) bindings[6]
        , (ImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.gameRating.setTag(null);
    this.ivGameIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvGameDesc.setTag(null);
    this.tvGameName.setTag(null);
    this.tvGameSubtitle.setTag(null);
    this.tvGameType.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 14 is also the id setGameInfo passes to notifyPropertyChanged; any other id returns false
    // and stores nothing.
    if (14 == variableId) {
      setGameInfo((GamePromoteVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGameInfo(@Nullable GamePromoteVo GameInfo) {
    // The value is stored first, then bit 0x1 is set and a rebind is requested, so views change on
    // the next executeBindings and not here.
    this.mGameInfo = GameInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setGameInfo that arrives during
      // binding sets a fresh bit and triggers another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String gameInfoGameFutureDesc = null;
    String gameInfoGameName = null;
    int gameInfoGameStatus = 0;
    boolean gameInfoGameStatusStatusReserve = false;
    String gameInfoGameIcon = null;
    int gameInfoGameRating = 0;
    String gameInfoGameSubTitle = null;
    String gameInfoGameCategory = null;
    GamePromoteVo gameInfo = mGameInfo;
    int gameInfoGameStatusStatusReserveViewVISIBLEViewGONE = 0;

    // Example: after only setGameInfo the copied flags are 0x1, and 0x1 & 0x3 is nonzero, so every
    // bound view is refreshed; with flags 0 nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {



        if (gameInfo != null) {
          // read gameInfo.gameFutureDesc
          gameInfoGameFutureDesc = gameInfo.getGameFutureDesc();
          // read gameInfo.gameName
          gameInfoGameName = gameInfo.getGameName();
          // read gameInfo.gameStatus
          gameInfoGameStatus = gameInfo.getGameStatus();
          // read gameInfo.gameIcon
          gameInfoGameIcon = gameInfo.getGameIcon();
          // read gameInfo.gameRating
          gameInfoGameRating = gameInfo.getGameRating();
          // read gameInfo.gameSubTitle
          gameInfoGameSubTitle = gameInfo.getGameSubTitle();
          // read gameInfo.gameCategory
          gameInfoGameCategory = gameInfo.getGameCategory();
        }
        // read gameInfo.gameStatus == 3
        gameInfoGameStatusStatusReserve = gameInfoGameStatus == 3;
      if((dirtyFlags & 0x3L) != 0) {
        if(gameInfoGameStatusStatusReserve) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }


        // read gameInfo.gameStatus == 3 ? View.VISIBLE : View.GONE
        gameInfoGameStatusStatusReserveViewVISIBLEViewGONE = ((gameInfoGameStatusStatusReserve) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      RatingBarBindingAdapter.setRating(this.gameRating, gameInfoGameRating);
      BindingAdapter.loadIcon(this.ivGameIcon, gameInfoGameIcon);
      // Example: gameStatus 3 makes tvGameDesc VISIBLE; any other status, including the default 0
      // when gameInfo is null, makes it GONE.
      this.tvGameDesc.setVisibility(gameInfoGameStatusStatusReserveViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.tvGameDesc, gameInfoGameFutureDesc);
      TextViewBindingAdapter.setText(this.tvGameName, gameInfoGameName);
      TextViewBindingAdapter.setText(this.tvGameSubtitle, gameInfoGameSubTitle);
      TextViewBindingAdapter.setText(this.tvGameType, gameInfoGameCategory);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the constructor registers no observable local fields.
    return false;
  }

}

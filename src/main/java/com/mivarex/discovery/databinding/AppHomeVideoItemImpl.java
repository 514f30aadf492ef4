/*
 * Copies a ForeignVo.VideoVo into the video row through a dirty-flag cycle. setForeignVo and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and reads seven values from the object: duration text,
 * description, source, like state and three visibilities. It applies them to eight views. The
 * player, its card container, and the share and more controls get no values here; they are only
 * exposed through their fields.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.ForeignVo;

public class AppHomeVideoItemImpl extends AppHomeVideoItem {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 8 to 12 are found by view id because none of these views gets a bound value. Slots 0
    // to 7 come from layout binding tags, and 13 in the constructor sizes the array for all of
    // them.
    sViewsWithIds.put(R.id.player_container, 8);
    sViewsWithIds.put(R.id.fl_player_container, 9);
    sViewsWithIds.put(R.id.ll_actionbar_share, 10);
    sViewsWithIds.put(R.id.ll_actionbar_more, 11);
    sViewsWithIds.put(R.id.tv_actionbar_more, 12);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView7;

  public AppHomeVideoItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private AppHomeVideoItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.mivarex.player.core.SharkVideoPlayer) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.lavActionbarLikeAnim.setTag(null);
    this.llActionbarComment.setTag(null);
    this.llActionbarLikeAnim.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 7 has no public field and is the only view that receives the source text.
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.qmuiBtnAd.setTag(null);
    this.tvHomeContentTitle.setTag(null);
    this.tvPlayDuration.setTag(null);
    setRootTag(root);
    // Overrides the all-ones field initializer, so the dirty state becomes 0x2 and the first
    // executeBindings writes defaults to every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 on its own passes the 0x3 mask, so invalidateAll rebinds every view even when
        // mForeignVo is unchanged.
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
      // 13 is the binding id of foreignVo
      if (13 == variableId) {
        setForeignVo((ForeignVo.VideoVo) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setForeignVo(@Nullable ForeignVo.VideoVo ForeignVo) {
    // Swaps the slot 0 observer from the old object to the new one, so notifications from the
    // previous VideoVo stop affecting this row.
    updateRegistration(0, ForeignVo);
    this.mForeignVo = ForeignVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 13, then schedules executeBindings; the views update on that
    // later pass.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeForeignVo((ForeignVo.VideoVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeForeignVo(ForeignVo.VideoVo ForeignVo, int fieldId) {
    // only a change of the whole object (field id 0) triggers a rebind
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        // True asks the library to rebind. Other field ids return false, so a change to a single
        // property of the object does not refresh the views.
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Changes that arrive while binding runs set new bits after this snapshot and get another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String foreignVoDurationStr = null;
    java.lang.String foreignVoDescription = null;
    android.text.SpannableString foreignVoSource = null;
    int foreignVoVideoVisibility = 0;
    boolean foreignVoLike = false;
    int foreignVoAdVisibility = 0;
    int foreignVoPictureVisibility = 0;
    com.mivarex.discovery.pojo.ForeignVo.VideoVo foreignVo = mForeignVo;

    if ((dirtyFlags & 0x3L) != 0) {
        // With foreignVo null the defaults stay: null strings, like false, and visibility 0 for
        // each of the three visibility values.
        if (foreignVo != null) {
          // read foreignVo.durationStr
          foreignVoDurationStr = foreignVo.getDurationStr();
          // read foreignVo.description
          foreignVoDescription = foreignVo.getDescription();
          // read foreignVo.source
          foreignVoSource = foreignVo.getSource();
          // read foreignVo.videoVisibility
          foreignVoVideoVisibility = foreignVo.getVideoVisibility();
          // read foreignVo.like
          foreignVoLike = foreignVo.isLike();
          // read foreignVo.adVisibility
          foreignVoAdVisibility = foreignVo.getAdVisibility();
          // read foreignVo.pictureVisibility
          foreignVoPictureVisibility = foreignVo.getPictureVisibility();
        }
      }
    if ((dirtyFlags & 0x3L) != 0) {
        com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, foreignVoLike);
        // A single videoVisibility value drives both the comment and the like containers, so they
        // are always shown or hidden together.
        this.llActionbarComment.setVisibility(foreignVoVideoVisibility);
        this.llActionbarLikeAnim.setVisibility(foreignVoVideoVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, foreignVoSource);
        this.qmuiBtnAd.setVisibility(foreignVoAdVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeContentTitle, foreignVoDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayDuration, foreignVoDurationStr);
        // Duration text and duration visibility come from separate fields, so the text is set even
        // while pictureVisibility hides it.
        this.tvPlayDuration.setVisibility(foreignVoPictureVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): foreignVo
      flag 1 (0x2L): null
    flag mapping end*/
}

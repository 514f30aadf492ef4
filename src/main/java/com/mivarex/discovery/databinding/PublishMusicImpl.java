/*
 * Pushes an EditorMusicItemVo's cover key, name and singer into the thumbnail and two text views.
 * setVo and invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind,
 * and executeBindings later snapshots and clears those bits before it applies the values. The item
 * itself is not observed, so changes made inside it after setVo appear only after another setVo or
 * invalidateAll.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class PublishMusicImpl extends PublishMusic {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views that have IDs but no expressions to binding-array slots 4 to 10; slots 0 to 3 hold
   * the root and the expression-bound views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_music_preview, 4);
    sViewsWithIds.put(R.id.lav_actionbar_like_anim, 5);
    sViewsWithIds.put(R.id.iv_music_state, 6);
    sViewsWithIds.put(R.id.tv_use, 7);
    sViewsWithIds.put(R.id.tv_used, 8);
    sViewsWithIds.put(R.id.tv_waiting, 9);
    sViewsWithIds.put(R.id.tv_downloading, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PublishMusicImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PublishMusicImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (com.mivarex.discovery.view.widget.MusicProgressImageView) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the tags that mapBindings used to locate the expression-bound views.
    this.ivMusicThumb.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvMusicSubtitle.setTag(null);
    this.tvMusicTitle.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit so the first executeBindings fills the views even if setVo is
    // never called; with a null item, all three values are null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only variable id 29 is accepted; any other id returns false so the caller knows it was not
    // handled.
    if (29 == variableId) {
      setVo((com.mivarex.discovery.pojo.EditorMusicItemVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVo(@Nullable com.mivarex.discovery.pojo.EditorMusicItemVo Vo) {
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the flags under one lock means bits set while the update below runs
      // wait for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.mivarex.discovery.pojo.EditorMusicItemVo vo = mVo;
    java.lang.String VoCoverKey = null;
    java.lang.String VoName = null;
    java.lang.String voSinger = null;

    // Either bit triggers the reads: after setVo the flags are 0x1 and after invalidateAll they
    // are 0x2, and both 0x1 & 0x3 and 0x2 & 0x3 are non-zero. With a null vo, all three strings
    // stay null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (vo != null) {
            // read vo.coverKey
            VoCoverKey = vo.getCoverKey();
            // read vo.name
            VoName = vo.getName();
            // read vo.singer
            voSinger = vo.getSinger();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The thumbnail gets the cover key with a fixed last argument of 2; the subtitle shows the
        // singer and the title shows the name.
        com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCoverCorners(this.ivMusicThumb, VoCoverKey, 2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicSubtitle, voSinger);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicTitle, VoName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vo
      flag 1 (0x2L): null
    flag mapping end*/
}

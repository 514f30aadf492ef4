/*
 * Concrete binding for the music setting screen: it fills the music thumbnail, title and subtitle
 * from the bound EditorMusicItemVo and leaves the other views unbound. Construction maps the
 * layout's views into 23 slots, hands them to the parent constructor and then marks everything
 * dirty. setVo sets a dirty bit and requests a rebind. executeBindings later snapshots and clears
 * the bits under the instance lock, then reads the item's cover key, name and singer. A null item
 * leaves those values null, and the nulls are passed on to the adapters.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorMusicItemVo;

public class SettingMusicImpl extends SettingMusic {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views without binding expressions are found by id and placed in slots 4 to 22. Slots 0 to 3
   * hold the root and the three bound views, which the mapping step locates by their layout tags
   * instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_left, 4);
    sViewsWithIds.put(R.id.guide_right, 5);
    sViewsWithIds.put(R.id.tv1, 6);
    sViewsWithIds.put(R.id.layout_music, 7);
    sViewsWithIds.put(R.id.iv_music_preview, 8);
    sViewsWithIds.put(R.id.tv_replace, 9);
    sViewsWithIds.put(R.id.tv_music_start_time, 10);
    sViewsWithIds.put(R.id.tv_music_end_time, 11);
    sViewsWithIds.put(R.id.center_layout, 12);
    sViewsWithIds.put(R.id.slice_music, 13);
    sViewsWithIds.put(R.id.lightning_view, 14);
    sViewsWithIds.put(R.id.tv2, 15);
    sViewsWithIds.put(R.id.seek_video_volume, 16);
    sViewsWithIds.put(R.id.tv3, 17);
    sViewsWithIds.put(R.id.seek_back_volume, 18);
    sViewsWithIds.put(R.id.cb_background_fade_in_out, 19);
    sViewsWithIds.put(R.id.cb_background_loop, 20);
    sViewsWithIds.put(R.id.btn_cancel, 21);
    sViewsWithIds.put(R.id.btn_confirm, 22);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  // it is used to drive the dirty flags
  private long mDirtyFlags = -1L;

  public SettingMusicImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the highest slot, 22, plus one, so the array has room for every mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private SettingMusicImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[21]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[22]
        , (android.widget.CheckBox) bindings[19]
        , (android.widget.CheckBox) bindings[20]
        , (android.widget.FrameLayout) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.mivarex.discovery.view.widget.LightningView) bindings[14]
        , (android.widget.SeekBar) bindings[18]
        , (android.widget.SeekBar) bindings[16]
        , (com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the marker tags from the three bound views and the root once mapping has used them;
    // setRootTag then ties this binding to its root view.
    this.ivMusicThumb.setTag(null);
    this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.tvMusicSubtitle.setTag(null);
    this.tvMusicTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means rebind everything. It replaces the initial -1, so the constructor's first
        // pass sees exactly 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any remaining bit, including the initial -1, counts as pending work.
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
    // 21 is the vo variable id; any other id returns false and leaves state unchanged.
    if (21 == variableId) {
      setVo((EditorMusicItemVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVo(@Nullable EditorMusicItemVo Vo) {
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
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
      mDirtyFlags = 0;
    }
    java.lang.String voCoverKey = null;
    java.lang.String voName = null;
    java.lang.String voSinger = null;
    com.mivarex.discovery.pojo.EditorMusicItemVo vo = mVo;

    // Either bit forces an update. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2; after
    // setVo alone, 0x1 & 0x3 = 1. Both results are nonzero.
    if ((dirtyFlags & 0x3L) != 0) {

        if (vo != null) {
          // read vo.coverKey
          voCoverKey = vo.getCoverKey();
          // read vo.name
          voName = vo.getName();
          // read vo.singer
          voSinger = vo.getSinger();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The thumbnail is loaded through the project's BindingAdapter with the cover key and a
      // fixed argument of 2, while the title and subtitle take the name and singer.
      com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCoverCorners(this.ivMusicThumb, voCoverKey, 2);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicSubtitle, voSinger);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicTitle, voName);
    }
  }
}

/*
 * Binds one music row in the editor: an EditorMusicItemVo supplies a cover key, name, singer and
 * visibility value, and executeBindings writes them into the thumbnail, title, subtitle and tvUse
 * views. setVo and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the same lock, and refreshes all four
 * views when either bit is set. Views that have ids but no expressions are found through
 * sViewsWithIds and passed to the parent constructor together with the bound ones.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.EditorMusicItemVo;
import com.mivarex.discovery.view.adapter.BindingAdapter;
import com.mivarex.discovery.view.widget.MusicProgressImageView;

public class EditorMusicImpl extends EditorMusic {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.play_anim_view, 5);
        sViewsWithIds.put(R.id.loading_anim_view, 6);
        sViewsWithIds.put(R.id.iv_music_state, 7);
        sViewsWithIds.put(R.id.tv_waiting, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public EditorMusicImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up the root and its views once into a nine-slot array, then hands that array to
        // the private constructor, which casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EditorMusicImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameter order. A slot holding a
        // different view type throws ClassCastException here, when the binding is built.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (MusicProgressImageView) bindings[1]
                , (LottieAnimationView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );
        this.ivMusicThumb.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMusicSubtitle.setTag(null);
        this.tvMusicTitle.setTag(null);
        this.tvUse.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first bind fills the views even if setVo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 already forces every view update, so a 0x1 bit it
            // overwrites loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 29 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (29 == variableId) {
            setVo((EditorMusicItemVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVo(@Nullable EditorMusicItemVo Vo) {
        // No observer is registered on the new vo, so later changes inside it do not refresh the
        // views. Setting vo again, or calling invalidateAll, does.
        this.mVo = Vo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setVo that lands during the bind sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voCoverKey = null;
        int voLocalExistVisibility = 0;
        java.lang.String voName = null;
        java.lang.String voSinger = null;
        com.mivarex.discovery.pojo.EditorMusicItemVo vo = mVo;

        // Mask 0x3 catches either bit. After setVo the flags are 0x1, and 0x1 & 0x3 = 1. After
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Both refresh the views.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null vo the strings stay null and the visibility stays 0, which is
            // View.VISIBLE, so tvUse is shown.
            if (vo != null) {
                // read vo.getLocalExistVisibility()
                voLocalExistVisibility = vo.getLocalExistVisibility();
                // read vo.getCoverKey()
                voCoverKey = vo.getCoverKey();
                // read vo.getName()
                voName = vo.getName();
                // read vo.getSinger()
                voSinger = vo.getSinger();
            }
        }
        // All four views are written together, so a change to any single vo field rewrites the
        // thumbnail, both texts and tvUse's visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapter.loadVideoCoverCorners(this.ivMusicThumb, voCoverKey, 2);
            TextViewBindingAdapter.setText(this.tvMusicSubtitle, voSinger);
            TextViewBindingAdapter.setText(this.tvMusicTitle, voName);
            this.tvUse.setVisibility(voLocalExistVisibility);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}

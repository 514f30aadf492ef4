/*
 * Shows a skin preview from one SSJSkinVO: the thumbnail int is handed to BindingAdapter.loadIcon
 * for the image view, and the round layout is VISIBLE only while isChecked is true, otherwise
 * GONE. Changes reach the views through a dirty-flag long shared under the object's lock.
 * setSkinVo and invalidateAll raise bits and request a rebind, and executeBindings snapshots and
 * zeroes the bits, then applies both properties together. Construction maps three views, clears
 * their tags and invalidates, so at least one pass happens.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSsjPreviewSkinBindingLandImpl extends ItemSsjPreviewSkinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout boundFrameLayout;
    @NonNull
    private final com.mivarex.discovery.common.widget.BsRoundLinearLayout boundRoundLayout;

    /**
     * Holds 0x1 for a new skinVo and 0x2 for a full refresh. The initial -1 has all bits on, so
     * the binding counts as pending before any pass.
     */
    private long mDirtyFlags = -1L;

    public ItemSsjPreviewSkinBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots map to the frame root (0), the image view (1) and the round layout (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSsjPreviewSkinBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivSsjSkin.setTag(null);
        this.boundFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.boundFrameLayout.setTag(null);
        this.boundRoundLayout = (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[2];
        this.boundRoundLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the views are filled on the first pass whether or not a value was
        // supplied.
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
        // Id 22 is the one variable this layout takes. The cast throws ClassCastException if the
        // value is not an SSJSkinVO.
        if (22 == variableId) {
            setSkinVo((com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJSkinVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinVo(@Nullable com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJSkinVO SkinVo) {
        this.mSkinVo = SkinVo;
        synchronized(this) {
            // Sets bit 0x1 without clearing others, so a pending full refresh is kept; for
            // example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so bits raised by a concurrent
            // setter after this point are left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJSkinVO skinVo = mSkinVo;
        boolean androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked = false;
        int androidxDatabindingViewDataBindingSafeUnboxSkinVoSkinThumbnail = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // If skinVo is null, isChecked stays false and the thumbnail stays 0, so loadIcon
                // gets 0 and the round layout is hidden.
                if (skinVo != null) {
                    // read skinVo.isChecked()
                    androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked = skinVo.isChecked();
                    // read skinVo.skinThumbnail
                    androidxDatabindingViewDataBindingSafeUnboxSkinVoSkinThumbnail = skinVo.getSkinThumbnail();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.discovery.view.adapter.BindingAdapter.loadIcon(this.ivSsjSkin, androidxDatabindingViewDataBindingSafeUnboxSkinVoSkinThumbnail);
            this.boundRoundLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}

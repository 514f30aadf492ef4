/*
 * Concrete binding for item_moment_details_picture that pushes the picture string into the
 * ImageView through BindingAdapter.loadVideoCover. mDirtyFlags carries two bits: 0x1, set by
 * setPicture, and 0x2, set by invalidateAll. Setters mark bits and request a rebind.
 * executeBindings later copies and clears the flags under the lock and redraws if either bit was
 * set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.view.adapter.BindingAdapter;

public class ItemMomentDetailsPictureBindingImpl extends ItemMomentDetailsPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemMomentDetailsPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMomentDetailsPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pic.setTag(null);
        setRootTag(root);
        // The initial -1 is replaced by 0x2 here, so the first pass always loads the current
        // picture, even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // 19 is the generated binding id of the "picture" variable
        if (19 == variableId) {
            setPicture((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicture(@Nullable String Picture) {
        this.mPicture = Picture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
            // Copying and then zeroing under the lock means a setPicture that lands after the copy
            // keeps its bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String picture = mPicture;
        // Mask 0x3 covers both bits. Flags of 0x1 after setPicture or 0x2 after invalidateAll both
        // reload the image; flags of 0 skip the call.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.loadVideoCover(this.pic, picture);
        }
    }
}

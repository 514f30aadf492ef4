/*
 * Concrete binding for the empty-video album layout: its single LinearLayout root is taken from
 * slot 0, and it has no observable fields or variables. Construction clears the root's tag and
 * then invalidates. That marks bit 0x1 and requests a rebind, and executeBindings only resets the
 * flags.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutAppAlbumEmptyVideoBindingImpl extends LayoutAppAlbumEmptyVideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There is no id-to-slot table, because the root is the only view this binding holds.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAppAlbumEmptyVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is sized 1, for slot 0, the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutAppAlbumEmptyVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, since the layout uses no data.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag used to locate the root during mapping is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, so setting it marks the binding pending.
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        // The binding pass has nothing to bind, so it only resets the dirty flags while holding
        // the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change is reported as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for the empty audio store layout. It has no variables and no observable fields,
 * so the binding pass only clears its dirty state. On construction it maps the root and the
 * DefaultView into a two-slot array, tags the root and requests a first rebind. mDirtyFlags is
 * shared between the invalidate, pending-check and execute methods, and every access is guarded by
 * synchronizing on this.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.common.widget.DefaultView;
import com.mivarex.discovery.record.R;

public class LayoutEmptyAudioStoreBindingImpl extends LayoutEmptyAudioStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dv_moment, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutEmptyAudioStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2: the root view at index 0 and the DefaultView at index
        // 1, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyAudioStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is tracked.
        super(bindingComponent, root, 0
            , (DefaultView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag on the root view that binding had put there, once its slot has been
        // mapped.
        this.mboundView0.setTag(null);
        // Associates the root with this binding, so a later bind on the same view can return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag and asks for a rebind; executeBindings later resets it to
                // zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the first binding pass, the flags are nonzero here, so this reports pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags, since there are no bound expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

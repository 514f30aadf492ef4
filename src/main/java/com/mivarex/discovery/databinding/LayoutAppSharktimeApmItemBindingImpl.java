/*
 * Implements the APM item binding for a layout with one widget and no variables or observable
 * fields. Construction maps the root's tagged views into an array, takes the widget from slot 0,
 * clears its tag, tags the root, and then marks everything dirty. invalidateAll sets the dirty
 * flags and asks for a rebind, and executeBindings clears them. hasPendingBindings stays true from
 * invalidation until executeBindings runs. All flag reads and writes are synchronized on the
 * instance.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.widget.ApmSharkTimeWidget;

public class LayoutAppSharktimeApmItemBindingImpl extends LayoutAppSharktimeApmItemBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no extra views with ids
     * to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * A nonzero value means a rebind is pending. It starts as -1 and is set to 1 by invalidateAll,
     * which the constructor calls.
     */
    private long mDirtyFlags = -1L;

    public LayoutAppSharktimeApmItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root and returns an array of 1 slot, matching the single widget
        // the layout declares.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutAppSharktimeApmItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are watched. bindings[0] is cast
        // to the widget type that the layout is expected to have at its root.
        super(bindingComponent, root, 0
            , (ApmSharkTimeWidget) bindings[0]
            );
        // Clears the widget's tag, which mapBindings used to find it, so the tag is free for other
        // use.
        this.viewApmItem.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit marks the one bindable state as needing a rebind;
                // requestRebind is called outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so this stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, and it ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for apm_history. mapBindings fills a four-slot array from the root: slot 0 is
 * the ConstraintLayout, and the id table sends the toolbar, share view and button to slots 1 to 3.
 * The private constructor casts those slots into the parent's fields. A dirty-flag long, read and
 * written under the binding's lock, marks a pending rebind. invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;

public class ApmHistoryBindingImpl extends ApmHistoryBinding {
    /**
     * -1 at construction; invalidateAll then sets it to 1, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here are the indices the constructor casts: tool_bar 1,
        // layout_share_view 2 and btn_apm_share 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.layout_share_view, 2);
        sViewsWithIds.put(R.id.btn_apm_share, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ApmHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApmHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[3]
                , (com.mivarex.discovery.gameapm.widget.ApmShareView) bindings[2]
                , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, since only that method sets the flag
        // to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

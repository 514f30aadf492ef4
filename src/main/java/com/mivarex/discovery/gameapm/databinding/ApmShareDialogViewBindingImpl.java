/*
 * Concrete binding for apm_share_dialog_view. mapBindings fills a seven-slot array, with slot 0
 * the root LinearLayout and slots 1 to 6 taken from the id table. The private constructor casts
 * each slot into the parent's fields. A synchronized dirty-flag long tracks whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * writing to any view.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;

public class ApmShareDialogViewBindingImpl extends ApmShareDialogViewBinding {

    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout and image ids alternate in slot order, layout_wx 1 then iv_share_wx 2 and so on;
        // the constructor casts the same indices, for example bindings[6] for ivShareLocal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_wx, 1);
        sViewsWithIds.put(R.id.iv_share_wx, 2);
        sViewsWithIds.put(R.id.layout_wx_circle, 3);
        sViewsWithIds.put(R.id.iv_share_wx_circle, 4);
        sViewsWithIds.put(R.id.layout_local, 5);
        sViewsWithIds.put(R.id.iv_share_local, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ApmShareDialogViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids, so mapping more ids needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ApmShareDialogViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
        );
        // Slot 0 is the root LinearLayout, outside the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so all three see a
        // consistent flag.
        synchronized(this) {
            mDirtyFlags = 1L;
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
        return true;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag is the only way hasPendingBindings turns false after construction.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete binding for act_apm_share. mapBindings fills an 8-slot array, with slot 0 the root
 * RelativeLayout and slots 1 to 7 the ids in the static table, and the constructor casts each slot
 * into the parent's fields. A synchronized dirty-flag long tracks whether a rebind is pending. The
 * constructor calls invalidateAll, which sets the flag and requests a rebind. executeBindings
 * clears the flag without touching any view.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;

public class ActApmShareBindingImpl extends ActApmShareBinding{
    /**
     * Starts as -1, all bits set, until invalidateAll replaces it with 1; any nonzero value means
     * a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are slot indices; for example, R.id.iv_close maps to 3, and the constructor
        // casts bindings[3] to ImageView for ivClose.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apm_share, 1);
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.iv_wechat, 5);
        sViewsWithIds.put(R.id.iv_wechat_circle, 6);
        sViewsWithIds.put(R.id.iv_local, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActApmShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 is the root plus the seven ids above, so a new id needs both a table entry
        // and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActApmShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.mivarex.discovery.gameapm.widget.ApmShareView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        // The root sits in slot 0, outside the id table.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, then marks it dirty and requests a rebind.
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
        // Zeroing the flag ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
